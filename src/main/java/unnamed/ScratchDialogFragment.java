/*
 * Shows a full-screen, non-cancelable scratch-card dialog for the Lottery stored under "Lottery"
 * in its arguments. The card image decoded from that lottery becomes the GuaGuaKa background.
 * ScratchSwipeListener reports scratching progress and posts ScratchResultRunnable, which reveals
 * the hidden control row and the prize text. The share and cash buttons share one style, and their
 * labels depend on the lottery status; CashRunnable later reads the cash label back to decide what
 * to do. createAnimation builds a shrinking, spinning fade whose events go to
 * ScratchAnimationListener.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.view.GuaGuaKa;
import com.dralera.widget.ButtonStyleBuilder;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

public class ScratchDialogFragment extends android.support.v4.app.DialogFragment {
	/**
	 * Read by ScratchResultRunnable: the container hosts the star burst and the card view anchors
	 * it.
	 */
	RelativeLayout guaguaLayout;
	FrameLayout guaguaContainer;
	GuaGuaKa guaguaView;
	/**
	 * Shared by CashClickListener and ScratchSwipeListener, which post their runnables here.
	 */
	final Handler handler = AppExecutor.getHandler();

	public static ScratchDialogFragment newInstance(Bundle bundle) {
		ScratchDialogFragment fragment = new ScratchDialogFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		// Together with setCancelable(false) below, neither outside taps nor the back key close
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
		View root = getActivity().getLayoutInflater().inflate(
						R.layout.dialog_scratch, null);

		guaguaLayout = (RelativeLayout) root.findViewById(R.id.guagua_layout);
		LinearLayout layout = (LinearLayout) root
				.findViewById(R.id.control_layout);
		guaguaContainer = (FrameLayout) root
				.findViewById(R.id.guagua_container);
		// Kept hidden until ScratchResultRunnable shows it after scratching is reported.
		layout.setVisibility(View.GONE);
		LinearLayout goshare = (LinearLayout) root.findViewById(R.id.goshare);
		// This description view is also handed to ScratchSwipeListener as the prize view, so its
		// text is later replaced with the result.
		TextView desc = (TextView) root.findViewById(R.id.textdesc);
		TextView share = (TextView) root.findViewById(R.id.goshare_tv);
		TextView cash = (TextView) root.findViewById(R.id.gocash);
		desc.setText("赶快刮开刮奖区\n看看幸运卡里藏着神马");
		desc.setTextColor(getResources().getColor(
						R.color.text_color_lv1));
		guaguaView = (GuaGuaKa) root.findViewById(R.id.guagua);
		Lottery lottery = (Lottery) getArguments().getSerializable(
				"Lottery");
		Bitmap bitmap = LotteryManager.decodeLotteryBitmap(lottery);
		// Without a decoded bitmap the card keeps the background from its layout.
		if (bitmap != null) {
			WidgetUtils.setBackground(guaguaView, new BitmapDrawable(bitmap));
		}
		guaguaView
				.setOnSwipListener(new ScratchSwipeListener(this, layout, desc,
						lottery));
		ButtonStyleBuilder builder = ButtonStyleBuilder.create().setStyle("",
				Color.parseColor("#00CB9D"),
				(int) (28 * getResources().getDisplayMetrics().density + 0.5f));
		WidgetUtils.applyButtonStyle(goshare, builder);
		WidgetUtils.applyButtonStyle(cash, builder);
		// Status 1 selects the first pair of labels, and CashRunnable checks the cash text against
		// that first cash label before opening CashActivity.
		if (lottery.getStatus() == 1) {
			share.setText("去炫耀");
			cash.setText("马上兑换");
		} else {
			share.setText("提升中奖");
			cash.setText("刷题赚卡");
		}
		cash.setOnClickListener(new CashClickListener(this, cash, lottery));
		goshare.setOnClickListener(new ShareClickListener(this));

		((ImageView) root.findViewById(R.id.guagua_close))
				.setOnClickListener(new AnimateClickListener(this));

		ColorDrawable drawable = new ColorDrawable(Color.BLACK);
		drawable.setAlpha(130);
		dialog.getWindow().setBackgroundDrawable(drawable);
		dialog.getWindow().setContentView(root);
		WindowManager.LayoutParams attributes = dialog.getWindow()
				.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.CENTER;

		setCancelable(false);

		return dialog;
	}

	final AnimationSet createAnimation() {
		// Passing true applies the set's interpolator to every child animation.
		AnimationSet animSet = new AnimationSet(true);
		animSet.setInterpolator(new AccelerateInterpolator());
		// Shrinks the view to nothing around its centre while it turns twice (720°) and fades out,
		// all within 500 ms.
		ScaleAnimation anim1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animSet.addAnimation(anim1);
		RotateAnimation ra = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animSet.addAnimation(ra);
		animSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		animSet.setDuration(500);
		animSet.setAnimationListener(new ScratchAnimationListener(this));
		return animSet;
	}
}
