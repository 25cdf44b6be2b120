package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Reports the apps the user installed on the device (system apps left out), when a pushed
 * "appdata" message asks for it: one "app-data" event with the package names and their count.
 */
public class AppInstallReporter {

    public static void start() {
        Context context = AppSettings.getAppContext();
        if (context == null) {
            return;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        StringBuilder names = new StringBuilder();
        int count = 0;
        for (PackageInfo info : packages) {
            ApplicationInfo app = info.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if (count > 0) {
                names.append(',');
            }
            names.append(info.packageName);
            count++;
        }
        EventReporter.reportEventDefault("app-data", "installed", names.toString(), count);
    }
}
