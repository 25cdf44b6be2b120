/*
 * Fans each permission event out to a group of callbacks, calling them one after another in the
 * collection's iteration order with the same arguments. The collection is kept as passed, and the
 * varargs constructor wraps its array with Arrays.asList, a fixed-size view. An exception from one
 * callback stops delivery to those after it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

import com.dralera.permission.PermissionRequester;

public class CompositeCallback implements PermissionCallback {

    private final Collection<PermissionCallback> callbacks;

    public CompositeCallback(PermissionCallback... callbacks) {
        this(Arrays.asList(callbacks));
    }

    public CompositeCallback(Collection<PermissionCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onStart2(String permission) {
        for (PermissionCallback callback : callbacks) {
            callback.onStart2(permission);
        }
    }

    @Override
    public void onFinish(String permission) {
        for (PermissionCallback callback : callbacks) {
            callback.onFinish(permission);
        }
    }

    @Override
    public void onPermissionResult(String permission, PermissionRequester.Result result) {
        for (PermissionCallback callback : callbacks) {
            callback.onPermissionResult(permission, result);
        }
    }
}
