// Stand-in for AppUpdateInfo of the Baidu auto-update SDK (not served by any registry): a newer
// version offered by a check. The stand-in's checks never find one, so it carries no data.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
    AppUpdateInfo() {
    }
}
