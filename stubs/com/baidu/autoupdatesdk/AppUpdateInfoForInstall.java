// Stand-in for AppUpdateInfoForInstall of the Baidu auto-update SDK (not served by any registry):
// a newer version already downloaded and ready to install.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    private final String installPath;

    AppUpdateInfoForInstall(String installPath) {
        this.installPath = installPath;
    }

    /**
     * The path of the downloaded package.
     */
    public String getInstallPath() {
        return installPath;
    }
}
