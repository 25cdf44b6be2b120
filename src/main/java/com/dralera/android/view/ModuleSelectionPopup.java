/*
 * Builds a full-window popup that offers three study modules. Each module is drawn as a card with
 * a radial gradient in its own two colours, rounded corners and a white rounded submit label. The
 * constructor fills the module list before initViews runs, because initViews pairs card i with
 * module i. show fades the whole view in while the card area scales up from the screen's top-right
 * corner, and dismissAnimated plays the reverse. A tap on the background goes through
 * ModuleSelectionClickListener, which calls onCancel before that reverse animation starts.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralera.android.entity.Module;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;

import unnamed.RoundedDrawable;
import unnamed.ScreenUtils;

public class ModuleSelectionPopup extends PopupWindow {
    private final Rect clipRect = new Rect();
    private final int[] anchorLocation = new int[2];

    private View contentView;
    private View backgroundView;
    private View mainContent;
    /**
     * Fixed at three slots, each matched by index to the module at the same position in modules.
     */
    private View[] moduleViews = new View[3];
    /**
     * 100dp converted to pixels at the device density; used as every card's radial gradient
     * radius.
     */
    private float gradientRadius;
    /**
     * 8dp in pixels; used for every card corner and doubled for the submit label's drawable.
     */
    private float cornerRadius;
    private int screenWidth;
    private int screenHeight;

    private Context context;
    private Drawable submitBackground;

    /**
     * Package-visible so ModuleSelectionClickListener can read it; it may be null, which that
     * listener checks.
     */
    ModuleSelectListener dismissListener;
    private LinkedList<Module> modules;

    public ModuleSelectionPopup(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public ModuleSelectionPopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.gradientRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        this.submitBackground = new RoundedDrawable((int) (cornerRadius * 2), false, Color.WHITE);
        setWidth(width);
        setHeight(height);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        modules = new LinkedList<>();
        Module tongbu = new Module();
        tongbu.setTitle("同步练习");
        tongbu.setDesc("适用于高一高二教材同步");
        // Two ARGB stops per card, handed to the card's GradientDrawable in initViews.
        tongbu.setColors(new int[]{0xfffbd263, 0xfff3a84b});
        tongbu.setAction(com.dralera.android.entity.CourseKind.TONGBU);

        Module zonghe = new Module();
        zonghe.setTitle("综合刷题");
        zonghe.setDesc("适用于高三总复习");
        zonghe.setColors(new int[]{0xff00cd9b, 0xff00bf85});
        zonghe.setAction(com.dralera.android.entity.CourseKind.ZONGHE);

        Module zhishidian = new Module();


        zhishidian.setTitle("知识点讲解");
        zhishidian.setDesc("用于查看学习方法和解题技巧");
        zhishidian.setColors(new int[]{0xff00bfff, 0xff0099fe});
        zhishidian.setAction(com.dralera.android.entity.CourseKind.MODULE);

        // Insertion order must follow the card ids in initViews: sync practice, comprehensive,
        // knowledge point.
        modules.add(tongbu);
        modules.add(zonghe);
        modules.add(zhishidian);

        // A fully transparent background, so only the inflated layout's own views are drawn.
        setBackgroundDrawable(new ColorDrawable(0));

        // Must come after modules is filled, since initViews reads modules.get(i) for each card.
        initViews();
        update();
    }

    /**
     * GradientDrawable.setCornerRadii takes eight values, an x and a y radius for each of the four
     * corners. All eight get cornerRadius, so every corner is equally round.
     */
    private float[] buildCornerRadii() {
        float[] radii = new float[8];
        for (int i = 0; i < radii.length; i++) {
            radii[i] = cornerRadius;
        }
        return radii;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.moduleselection, null, false);
        backgroundView = contentView.findViewById(R.id.background_view);
        contentView.setClickable(false);
        // A tap on the root that no card consumes reaches this listener and cancels the popup.
        contentView.setOnClickListener(new ModuleSelectionClickListener(this));
        mainContent = contentView.findViewById(R.id.main_content);
        moduleViews[0] = contentView.findViewById(R.id.module_tongbu);
        moduleViews[1] = contentView.findViewById(R.id.module_zhonghe);
        moduleViews[2] = contentView.findViewById(R.id.module_zhishidian);

        for (int i = 0; i < moduleViews.length; i++) {
            View view = moduleViews[i];
            final Module module = modules.get(i);

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            TextView submit = (TextView) view.findViewById(R.id.submit);

            title.setText(module.getTitle());
            desc.setText(module.getDesc());
            WidgetUtils.setBackgroundCompat(submit, submitBackground);
            view.setOnClickListener(new ModuleClickListener(this, module));
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,module.getColors());
            drawable.setGradientRadius(gradientRadius);
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            drawable.setCornerRadii(buildCornerRadii());

            WidgetUtils.setBackgroundCompat(view, drawable);
        }

        setContentView(contentView);
    }

    public void show(View parent) {
        // Cancels any animation still running on either view before the new ones start.
        contentView.clearAnimation();
        mainContent.clearAnimation();

        Animation alphaIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        // Scales from 0 to full size around an absolute pivot of (screenWidth, 0), the top-right
        // corner. On a 1080-pixel-wide screen the pivot is x 1080, y 0.
        ScaleAnimation scaleIn = new ScaleAnimation(0, 1f, 0, 1f, ScaleAnimation.ABSOLUTE, screenWidth, ScaleAnimation.ABSOLUTE, 0);

        scaleIn.setDuration(200);
        scaleIn.setInterpolator(new AccelerateDecelerateInterpolator());

        contentView.startAnimation(alphaIn);
        mainContent.startAnimation(scaleIn);

        // With MATCH_PARENT sizes, placing the popup at 0,0 without gravity makes it cover the
        // window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Fades out and shrinks toward the same top-right pivot over 200 ms. This method never calls
     * dismiss itself; the end of the scale-out is handed to a DismissAnimationListener that holds
     * this popup.
     */
    public void dismissAnimated() {
        contentView.clearAnimation();
        mainContent.clearAnimation();

        Animation alphaOut = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        ScaleAnimation scaleOut = new ScaleAnimation(1f, 0, 1f, 0, ScaleAnimation.ABSOLUTE, screenWidth, ScaleAnimation.ABSOLUTE, 0);

        scaleOut.setDuration(200);
        scaleOut.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleOut.setAnimationListener(new DismissAnimationListener(this));

        contentView.startAnimation(alphaOut);
        mainContent.startAnimation(scaleOut);
    }

    /**
     * The same listener receives onCancel when the background is tapped.
     */
    public void setDismissListener(ModuleSelectListener listener) {
        dismissListener = listener;
    }

}
