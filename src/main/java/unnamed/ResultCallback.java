package unnamed;

import android.os.Bundle;

/**
 * used to transform bundle data
 *
 */
public interface ResultCallback {

	/**
	 * Receives a bundle of result data and may return a transformed bundle.
	 */
	Bundle transform(Bundle parameter);
}
