/*
 * An IOException subtype carrying only a message, usable wherever IOException is declared.
 */
package unnamed;

import java.io.IOException;

public class TransferException extends IOException {

    public TransferException(String message) {
        super(message);
    }

}
