/*
 * Full-screen dialog that shows one tip image taken from its arguments; its button marks the tip's
 * tag as seen in private preferences and then closes the dialog. The arguments carry the image's
 * resource id as an int under "resource" and the tag name under "tag".
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.telvivia.apptifen2016.R;

/**
 * 弹出提示图片的对话框
 */
public class TipsDialogFragment extends android.support.v4.app.DialogFragment {


    /**
     * The arguments are stored with setArguments, so they survive recreation of the fragment.
     */
    public static TipsDialogFragment newInstance(Bundle args) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view;
        Bundle args = getArguments();
        // Returns no dialog when the arguments are missing, the resource id is 0 or the tag is
        // null.
        if (args == null || args.getInt("resource") == 0 || args.getString("tag") == null)
            return null;

        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_tips, null);
        ImageView tipImage = (ImageView) view.findViewById(R.id.tip_image);
        tipImage.setImageResource(args.getInt("resource"));
        Button dismissdialog = (Button) view.findViewById(R.id.dismissdialog);
        // The listener gets the same Bundle so it can read the tag on click.
        dismissdialog.setOnClickListener(new TipsDismissClickListener(this, args));

        // Black at alpha 130 of 255 dims what lies behind the tip.
        Drawable background = new ColorDrawable(0xFF000000);
        background.setAlpha(130);
        dialog.getWindow().setBackgroundDrawable(background);
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Mode 0 is private; TipsDismissClickListener writes the seen flags into this file.
     */
    protected SharedPreferences getPrefs() {
        // One file for all instances, keyed by each tip's tag.
        return getActivity().getSharedPreferences("DialogScreenFragment", Context.MODE_PRIVATE);
    }

}
