/*
 * Handles the logout button of ServerDebugDialog by checking the typed server address first and,
 * only when it is valid, opening a confirmation dialog whose answer LogoutConfirmListener handles.
 */
package unnamed;

import android.view.View;

import com.telvivia.apptifen2016.R;

class LogoutClickListener implements
        android.view.View.OnClickListener {
    final ServerDebugDialog OWNER;

    LogoutClickListener(ServerDebugDialog serverDebugDialog) {
        this.OWNER = serverDebugDialog;
    }

    @Override
    public void onClick(View v) {
        // An invalid address stops logout here with a red toast, before the data-clearing prompt
        // is ever shown.
        if (!ServerUrlValidator.isValid(OWNER.serverInput.getText().toString().trim())) {
            ToastUtil.showToast("服务器不是有效的地址", ToastColors.redColor);

        } else {
            ShelfDialog shelfDialog = ShelfDialog.create(OWNER.getActivity());
            shelfDialog.setTitleText(AppSettings.stageController.getDialogTitle())
                    .setMessage("一旦退出您在本机上的所有数据将会被清空, 请谨慎哟~~")
                    .setLeftButtonRes(R.string.confirm).setRightButtonRes(R.string.cancel)
                    .setListener(new LogoutConfirmListener(this, shelfDialog))
                    .show();
        }
    }
}
