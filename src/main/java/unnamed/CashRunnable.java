/*
 * Acts on the cash button's current label: the label ScratchDialogFragment sets for status 1 opens
 * CashActivity with a prize-info URL for this lottery, while any other label closes the dialog and
 * finishes the host with result code 1002.
 */
package unnamed;

import android.content.Intent;

import com.dralera.android.activity.CashActivity;

class CashRunnable implements Runnable {
	final CashClickListener holder;

	CashRunnable(CashClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		if ("马上兑换".equals(holder.prizeView.getText().toString().trim())) {
			Intent intent = new Intent(holder.owner.getActivity(), CashActivity.class);
			// Example: lottery id 42 gives the kemu prefix followed by
			// /campaign/prize/info?lid=42.
			intent.putExtra("tag_url",
					AppSettings.stageController.getExerciseKemu() + "/campaign/prize/info?lid="
							+ this.holder.lottery.getLotteryId());
			holder.owner.getActivity().startActivity(intent);
			// Switches to the label used for other statuses, so a second click takes the closing
			// branch.
			holder.prizeView.setText("刷题赚卡");
		} else {
			holder.owner.dismiss();
			holder.owner.getActivity().setResult(1002);
			holder.owner.getActivity().finish();
		}
	}
}
