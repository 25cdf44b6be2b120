/*
 * Full-screen dialog that edits the "hour:minute" text from AppSettings.getAlarmExerciseTime. The
 * text is parsed into the hour and minute fields, and two pickers start from those values and
 * update them through their listeners. The confirm button writes the fields back, while cancel
 * only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralera.widget.WidgetUtils;
import com.dralera.widget.view.SimpleNumberPicker;
import com.telvivia.apptifen2016.R;

/**
 * 设置时间的对话框
 */
public class TimePickerDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * Working values, changed only by the picker listeners and read by ConfirmClickListener.
     */
    int hour;
    int minute;

    public static TimePickerDialogFragment newInstance() {
        return new TimePickerDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view;
        // The translucent no-title theme lets the dimmed window background set below show around
        // the content.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_time_picker, null);
        final View cotentView = view.findViewById(R.id.contentView);
        //应用于内容区域大样式
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // The 12 dp radius set above is in pixels here, e.g. 24 px at density 2; white fill and no
        // stroke.
        cotentView.setBackgroundDrawable(
                new RoundedDrawable((int) radius, false, 0xffffffff));

        String time = AppSettings.getAlarmExerciseTime();
        // Requires a colon in the stored text; without one, indexOf gives -1 and substring throws.
        // "7:05" parses to 7 and 5.
        int pos = time.indexOf(":");
        hour = Integer.valueOf(time.substring(0, pos));
        minute = Integer.valueOf(time.substring(pos + 1));

        //小时
        SimpleNumberPicker hourPicker = (SimpleNumberPicker) view.findViewById(R.id.hour);
        // The ranges match a 24-hour clock.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));

        //分钟
        SimpleNumberPicker minutePicker = (SimpleNumberPicker) view.findViewById(R.id.minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));

        //取消和确定按钮
        final TextView cancle = (TextView) view.findViewById(R.id.cancle);
        // Both buttons share the 24 dp radius and differ only in fill colour.
        final float btnRadius =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        RoundedDrawable cancleNormal = new RoundedDrawable((int) btnRadius,
                false,
                0xFFDDDDDD);
        RoundedDrawable confirmBg = new RoundedDrawable((int) btnRadius,
                false,
                0xFFFFDC73);
        cancle.setOnClickListener(new CancelClickListener(this));
        WidgetUtils.setBackground(cancle, cancleNormal);
        cancle.setTextColor(0xFF999999);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new ConfirmClickListener(this));
        WidgetUtils.setBackground(confirm, confirmBg);
        confirm.setTextColor(0xFFB28500);

        // Black at alpha 130 of 255 dims the screen behind the dialog.
        Drawable background = new ColorDrawable(0xFF000000);
        background.setAlpha(130);
        dialog.getWindow().setBackgroundDrawable(background);
        dialog.getWindow().setContentView(view);
        // The window fills the screen and the content is centred.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        // Cancelling by touching outside closes the dialog without saving, like the cancel button.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

}
