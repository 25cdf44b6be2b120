/*
 * Carries out logout after confirmation: it resets the stage controller, saves the typed server,
 * wipes user data, opens the login screen in a fresh task and finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

//真实退出登录
class LogoutConfirmListener implements
        DialogActionListener {
    final LogoutClickListener owner;
    final ShelfDialog dialog;

    LogoutConfirmListener(LogoutClickListener logoutClickListener, ShelfDialog shelfDialog) {
        this.owner = logoutClickListener;
        this.dialog = shelfDialog;
    }

    @Override
    public void onAction(int index, String flag) {
        dialog.dismiss();
        // The dialog is dismissed first for every choice, and any index other than 1 does nothing
        // more.
        if (index == 1) {
            AppSettings.stageController.reset();
            // If saveServer rejects the address, it shows its own toast, and user data stays and
            // no navigation happens, though the stage controller has already been reset.
            if (owner.OWNER.saveServer()) {
                AppLauncher.clearUserData();
                Intent loginIntent = new Intent(ApiConfig.getLoginActivity());
                Bundle bundle = new Bundle();
                bundle.putInt("wait_time", 0);
                loginIntent.putExtras(bundle);

                // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, so older devices instead flag
                // the current intent with "finish" and return it as the activity result.
                if (Build.VERSION.SDK_INT < 11) {
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);//在2.3下启动登陆activity
                    owner.OWNER.getActivity().getIntent().putExtra("finish", true);
                    owner.OWNER.getActivity().setResult(Activity.RESULT_OK, owner.OWNER.getActivity().getIntent());
                } else {
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);//新建task并启动登陆activity
                }
                owner.OWNER.startActivity(loginIntent);
                owner.OWNER.getActivity().finish();

            }

        }

    }
}
