package unnamed;

import android.os.Bundle;

/**
 * Result callback shared by the loaders and proxies: the result arrives as a bundle (often with
 * an int "status" or "code"), or as null when there is nothing to report beyond completion.
 * Implementors return null unless they hand a transformed bundle back.
 */
public interface BundleTransform {
    Bundle transform(Bundle data);
}
