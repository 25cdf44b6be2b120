/*
 * A check-complete callback that ignores completion; UpdateLauncher passes it for asUpdateAction.
 */
package unnamed;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

final class SilentUpdateCheckCallback implements UICheckUpdateCallback {

    @Override
    public void onCheckComplete() {
    }
}
