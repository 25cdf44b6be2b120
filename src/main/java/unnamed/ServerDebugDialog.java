/*
 * Builds a full-screen, dimmed dialog for choosing the host server and the remote-assets setting.
 * The server field is filled from stored settings, suggests a fixed list of addresses and gets a
 * clear icon handled by ClearButtonTouchListener. The setup and logout buttons go to
 * SetupClickListener and LogoutClickListener, which read this fragment's serverInput and call
 * saveServer to validate and store the entry. These views exist only after onCreateDialog has run,
 * so saveServer must not be called before it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvivia.apptifen2016.R;

public class ServerDebugDialog extends android.support.v4.app.DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_debug, null);
        // The toggle starts from the stored remote-assets preference and is written back only in
        // saveServer.
        boolean isRemoteAssets = com.dralera.android.preference.PreferenceHelper.isRemoteAssets((Context) getActivity());
        descView = (TextView) contentView.findViewById(R.id.desc);
        assetsToggle = (ToggleButton) contentView.findViewById(R.id.assets_toggle);
        assetsToggle.setChecked(isRemoteAssets);
        descView.setText(com.dralera.android.preference.PreferenceHelper.getServerDescription(getActivity()));

        ArrayAdapter<String> autoServersAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, SERVERS);
        serverInput = (AutoCompleteTextView) contentView.findViewById(R.id.server);
        serverInput.setAdapter(autoServersAdapter);

        // The same Drawable is shown as the field's right compound drawable and passed to the
        // touch listener, which uses its intrinsic width to size the tap zone.
        Drawable clearTextIcon = getResources().getDrawable(R.drawable.shanchu);
        serverInput.setCompoundDrawablesWithIntrinsicBounds(null, null, clearTextIcon, null);
        String currentUrl = AppSettings.getHostServer();
        // With no stored host, the stage controller's default server fills the field.
        if (currentUrl == null) {
            currentUrl = AppSettings.stageController.getDefaultServer();
        }
        serverInput.setText(currentUrl);
        serverInput.setOnTouchListener(new ClearButtonTouchListener(this, clearTextIcon));

        contentView.findViewById(R.id.setup).setOnClickListener(new SetupClickListener(this));
        contentView.findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));

        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        // Black at alpha 120 out of 255 dims the activity behind the full-screen window.
        Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(120);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().setContentView(contentView);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.BlurDialog;
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Suggestions for the auto-complete dropdown; any other typed text is still accepted and is
     * checked only in saveServer.
     */
    private static final String[] SERVERS = new String[]{
            "http://test.app.example",
            "http://www.app.example",
            "http://192.168.1.16:10000",
            "http://192.168.1.16:11000",
            "http://192.168.1.16:12000",
            "http://192.168.1.16:13000",
            "http://192.168.1.16:14000",
            "http://192.168.1.16:15000",
            "http://192.168.1.16:16000",
            "http://192.168.1.16:"
    };
    private ToggleButton assetsToggle;

    private TextView descView;
    /**
     * Package-visible so the click and touch listeners can read and reset the typed address.
     */
    AutoCompleteTextView serverInput;


    /**
     * Validates the trimmed field text. If valid, it stores the assets toggle and host server,
     * refreshes the description and returns true. Otherwise it shows a red toast and returns false
     * with nothing stored.
     */
    final boolean saveServer() {
        boolean isOk = false;
        String serverName = serverInput.getText().toString().trim();
        if (!ServerUrlValidator.isValid(serverName)) {
            ToastUtil.showToast("服务器不是有效的地址", ToastColors.redColor);

        } else {
            AppSettings.setRemoteAssets(assetsToggle.isChecked());

            ToastUtil.showToast("服务器:" + serverName, ToastColors.blueColor);
            descView.setText(com.dralera.android.preference.PreferenceHelper.getServerDescription(getActivity()));
            AppSettings.setHostServer(serverName);
            Logger.logError("serverName in SERVERS at " + serverName);
            isOk = true;
        }
        return isOk;
    }


}
