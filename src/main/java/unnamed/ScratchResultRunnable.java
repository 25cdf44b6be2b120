/*
 * Reveals the scratch result by showing the control row and the prize text. A status-1 lottery is
 * marked status 2 and reported, a star burst plays over the card, and a highlighted message is
 * shown. Any other lottery shows its content text instead. The stored lottery is deleted
 * afterwards.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.telvivia.apptifen2016.R;

class ScratchResultRunnable implements Runnable {
	final ScratchSwipeListener holder;

	ScratchResultRunnable(ScratchSwipeListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.layout.setVisibility(View.VISIBLE);
		holder.prizeView.setVisibility(View.VISIBLE);
		if (holder.lottery != null && holder.lottery.getStatus() == 1) {
			// Because the status is now 2, a later run takes the plain-content branch instead of
			// replaying the burst.
			holder.lottery.setStatus(2);
			LotteryManager.reportLotteryStatus(holder.lottery);
			StarBurstAnimator animator = new StarBurstAnimator(
					holder.owner.guaguaContainer, 50, R.drawable.guagua_star, 1200);
			animator.setDuration(500, new AccelerateInterpolator()).setRotation(120f, 180f).setScaleRange(0.1f, 0.25f)
					.setAlphaRange(0.1f, 0.6f).animate(holder.owner.guaguaView, 40);
			holder.prizeView.setText("恭喜您，中奖啦");
			holder.prizeView.setTextColor(Color.parseColor("#ffd118"));
			holder.prizeView.setTextSize(24);
		} else {
			holder.prizeView.setText(holder.lottery.getContent());
			holder.prizeView.setTextColor(holder.owner.getResources().getColor(R.color.text_color_lv0));
			holder.prizeView.setTextSize(16);
		}
		LotteryManager.deleteLottery();
	}
}
