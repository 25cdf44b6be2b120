// Stand-in for UICheckUpdateCallback of the Baidu auto-update SDK (not served by any registry):
// told when an update check (with the SDK's own dialogs) is over.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
