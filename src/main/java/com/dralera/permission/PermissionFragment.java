package com.dralera.permission;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * View-less fragment that asks the system for one permission at a time on behalf of
 * PermissionRequester and passes each answer back to the requester that asked. Pending requests
 * are not kept across a recreation of the activity.
 */
public class PermissionFragment extends Fragment {

    static final String TAG = "com.dralera.permission.PermissionFragment";

    private final SparseArray<PermissionRequester> requesters = new SparseArray<>();
    private final SparseArray<String> permissions = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(PermissionRequester requester, String permission) {
        // Fragments may only use the lower 16 bits of a request code.
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        requesters.put(requestCode, requester);
        permissions.put(requestCode, permission);
        requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * An interrupted request arrives with empty arrays and counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        PermissionRequester requester = requesters.get(requestCode);
        String permission = permissions.get(requestCode);
        if (requester == null) {
            return;
        }
        requesters.remove(requestCode);
        permissions.remove(requestCode);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        requester.onRequestResult(permission, granted,
                !granted && shouldShowRequestPermissionRationale(permission));
    }
}
