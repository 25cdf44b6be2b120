/*
 * Builds a dialog with chained setters from one inflated layout. The layout holds a header, a
 * message, a list, a custom-content area and two buttons, and each setter toggles which parts show
 * and returns the dialog. User input reaches one DialogActionListener as an action code plus text,
 * through small listener classes that read the listener and button fields. Instances come only
 * from create, which stores the activity in a static weak reference shared by all instances. show
 * and dismiss check it so nothing happens while that activity is finishing, and a completed
 * dismiss clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.widget.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShelfDialog extends Dialog implements DialogInterface {
    /**
     * Static, so it holds the activity from the latest create call; a second dialog created before
     * the first is dismissed replaces it for both.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * -1 means no start delay; any other value becomes an absolute start delay in
     * startEntranceAnimation.
     */
    private int animationDuration;
    /**
     * Read by DialogShowListener; while it is null, showing runs no animation.
     */
    AnimatorProvider animatorProvider;
    private LinearLayout buttonLayout;
    private LinearLayout contentLayout;
    /**
     * Every click and cancel listener reads this; while it is null, user actions are dropped.
     */
    DialogActionListener listener;
    /**
     * Package-visible so the button listeners can read the label at click time.
     */
    TextView leftButton;
    private ListView listView;
    TextView rightButton;
    private View rootView;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private TextView messageView;

    /**
     * Views are inflated here, before onCreate, so setters can be chained straight after create.
     */
    private ShelfDialog(Context context, int theme) {
        super(context, theme);
        this.animatorProvider = null;
        this.animationDuration = -1;
        initViews(context);
    }

    public static ShelfDialog create(Activity context) {
        // The activity also serves as the dialog's context.
        activityRef = new WeakReference<>(context);
        return new ShelfDialog(context, R.style.dialog_untran);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // -2 is WRAP_CONTENT, so the height follows the content.
        params.height = -2;
        // The width is 90% of the display width: a 1080-pixel display gives 972.
        params.width = (int) (d.getWidth() * 0.9f);
        // Dialog runs onCreate on the first show, so the size applies before the window first
        // appears.
        getWindow().setAttributes(params);
    }

    private void initViews(Context context) {
        this.rootView = View.inflate(context, R.layout.dialog_shelf, null);
        this.headerLayout = (RelativeLayout) this.rootView.findViewById(R.id.dialog_header);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.messageView = (TextView) this.rootView.findViewById(R.id.text_msg);
        this.listView = (ListView) this.rootView.findViewById(R.id.dialog_list);
        this.buttonLayout = (LinearLayout) this.rootView.findViewById(R.id.dialog_buttons);
        this.leftButton = (TextView) this.rootView.findViewById(R.id.left);
        this.rightButton = (TextView) this.rootView.findViewById(R.id.right);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentView);
        // The content is set once here, so each setter only changes the visibility or content of
        // existing views.
        setContentView(this.rootView);
        // Installed once; every show then checks for an entrance animation.
        setOnShowListener(new DialogShowListener(this));
    }

    public ShelfDialog setTitleText(CharSequence title) {
        // A null title hides the title view instead of showing it empty.
        setVisibleIfNotNull(this.titleView, title);
        this.titleView.setText(title);
        return this;
    }

    /** Chainable title for callers that write setTitle("..."); Dialog's own setTitle returns void. */
    public ShelfDialog setTitle(String title) {
        return setTitleText(title);
    }

    public ShelfDialog hideHeader() {
        hideViews(this.headerLayout);
        return this;
    }

    /**
     * Hides the message, the list and the custom area; the header and buttons are left as they
     * are.
     */
    public ShelfDialog hideContent() {
        hideViews(this.messageView);
        hideViews(this.listView);
        hideViews(this.contentLayout);
        return this;
    }

    public ShelfDialog setMessage(CharSequence message) {
        // Message mode shows the message and the button row and hides the list, so calling it
        // after setItems switches the dialog back.
        showViews(this.messageView, this.buttonLayout);
        hideViews(this.listView);
        setVisibleIfNotNull(this.messageView, message);
        this.messageView.setText(message);
        return this;
    }

    public ShelfDialog setItemList(ArrayList<String> strings) {
        // The list modes hide the button row, so user input then arrives as action 3 row taps.
        hideViews(this.messageView, this.buttonLayout);
        showViews(this.listView);
        // Converts to an array and delegates. An empty list gives a zero-length array and an empty
        // list view.
        return setItems((String[]) strings.toArray(new String[strings.size()]));
    }

    public ShelfDialog setItems(String[] items) {
        hideViews(this.messageView, this.buttonLayout);
        showViews(this.listView);
        // Each string is bound into the text_item view of the plain row layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dialog_list_item_content, R.id.text_item, items);
        this.listView.setAdapter(adapter);
        // A fresh click listener is tied to this adapter, so reported text always comes from the
        // latest items.
        this.listView.setOnItemClickListener(new ListItemClickListener(this, adapter));
        return this;
    }

    public ShelfDialog setIconItems(String[] items, int[] icons) {
        hideViews(this.messageView, this.buttonLayout);
        showViews(this.listView);
        // icons needs an entry for every index of items; IconListAdapter reads both arrays at each
        // row position.
        IconListAdapter adapter = new IconListAdapter(this, items, icons);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterItemClickListener(this, adapter));
        return this;
    }

    public ShelfDialog setLeftButtonRes(int textResId) {
        // getText keeps any styling from the string resource.
        return setLeftButtonText(getContext().getText(textResId));
    }

    public ShelfDialog setLeftButtonText(CharSequence text) {
        this.leftButton.setText(text);
        // The click listener is attached only here, so a button never given text sends no action.
        this.leftButton.setOnClickListener(new LeftButtonClickListener(this));
        return this;
    }

    public ShelfDialog setRightButtonRes(int textResId) {
        return setRightButtonText(getContext().getText(textResId));
    }

    public ShelfDialog setRightButtonText(CharSequence text) {
        this.rightButton.setText(text);
        this.rightButton.setOnClickListener(new RightButtonClickListener(this));
        return this;
    }

    public ShelfDialog setCustomView(View v) {
        // Clears any earlier custom view so the area holds only the newest one. Visibility is left
        // alone, so after hideContent a new view stays hidden.
        if (this.contentLayout.getChildCount() > 0) {
            this.contentLayout.removeAllViews();
        }
        this.contentLayout.addView(v);
        return this;
    }

    public ShelfDialog setOutsideCancelable(boolean canceled) {
        setCanceledOnTouchOutside(canceled);
        // Dialog keeps one cancel listener, so this replaces one set by setBackCancelable; both
        // report action 4.
        setOnCancelListener(new OutsideCancelListener(this));
        return this;
    }

    public ShelfDialog setBackCancelable(boolean canceled) {
        setCancelable(canceled);
        // This replaces any cancel listener set by setOutsideCancelable; both report action 4.
        setOnCancelListener(new BackCancelListener(this));
        return this;
    }

    /**
     * Chainable form of setCancelable, the same as setBackCancelable.
     */
    public ShelfDialog setCancelable2(boolean canceled) {
        return setBackCancelable(canceled);
    }

    /**
     * The same as setBackCancelable.
     */
    public ShelfDialog setDialogCancelable(boolean canceled) {
        return setBackCancelable(canceled);
    }


    /**
     * false leaves visibility untouched; it never shows the buttons again.
     */
    public ShelfDialog hideButtons(boolean isHidden) {
        if (isHidden) {
            hideViews(this.buttonLayout);
        }
        return this;
    }

    public ShelfDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Any non-null value, not only text, makes the view visible.
     */
    private void setVisibleIfNotNull(View v, Object button) {
        if (button == null) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Gets a fresh animator from the provider and hands it the whole root view.
     */
    void startEntranceAnimation(AnimatorProvider animator) {
        BaseAnimator animatorTo = animator.getAnimator();
        if (this.animationDuration != -1) {
            // With the default of -1 there is no delay; a value of 300 or -300 gives a delay of
            // 300.
            animatorTo.setStartDelay(Math.abs(this.animationDuration));
        }
        animatorTo.attachTo(this.rootView);
    }

    // Showing is skipped while the owning activity is finishing
    @Override // android.app.Dialog
    public void show() {
        // A missing or collected activity reference counts as not finishing, so showing proceeds.
        if (activityRef == null || activityRef.get() == null || !activityRef.get().isFinishing()) {
            super.show();
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        // Dismissal happens only while the dialog is showing and the activity is not finishing.
        // Afterwards the shared reference is cleared and nulled, so later show and dismiss calls
        // on any instance skip the finishing check.
        if ((activityRef == null || activityRef.get() == null || !activityRef.get().isFinishing()) && isShowing()) {
            super.dismiss();
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
        }
    }
}
