/*
 * Receives start, result and finish events for a permission request, each keyed by permission
 * name.
 */
package unnamed;

import com.dralera.permission.PermissionRequester;

public interface PermissionCallback {
    void onStart2(String permission);

    void onPermissionResult(String permission, PermissionRequester.Result result);

    void onFinish(String permission);
}
