/*
 * Checked exception for download failures, thrown with or without a message.
 */
package unnamed;

class DownloadException extends Exception {
    DownloadException() {
        super();
    }

    DownloadException(String message) {
        super(message);
    }
}
