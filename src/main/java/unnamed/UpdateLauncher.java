/*
 * Maps an integer action code to one of four Baidu auto-update SDK entry points, creating the
 * matching callback for each. Any other code does nothing.
 */
package unnamed;

import android.content.Context;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

public final class UpdateLauncher {

    /**
     * The codes are private, so callers must pass the raw number. For example, update(context, 4)
     * calls cpUpdateCheck with a new CpUpdateHandler.
     */
    private static final int ACTION_UI_UPDATE = 1;
    private static final int ACTION_SILENCE_UPDATE = 2;
    private static final int ACTION_AS_UPDATE = 3;
    private static final int ACTION_CP_UPDATE = 4;

    private UpdateLauncher() {
    }

    public static void update(Context context, int updateAction) {
        switch (updateAction) {
            case ACTION_UI_UPDATE:
                BDAutoUpdateSDK.uiUpdateAction(context, new UpdateCheckLogger());
                break;
            case ACTION_SILENCE_UPDATE:
                BDAutoUpdateSDK.silenceUpdateAction(context);
                break;
            case ACTION_AS_UPDATE:
                BDAutoUpdateSDK.asUpdateAction(context, new SilentUpdateCheckCallback());
                break;
            case ACTION_CP_UPDATE:
                BDAutoUpdateSDK.cpUpdateCheck(context, new CpUpdateHandler(context));
                break;
            // Unknown codes, including 0 and negative values, are ignored silently.
            default:
                break;
        }
    }
}
