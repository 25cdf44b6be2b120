/*
 * Gives every DownloadListener callback an empty body, so a subclass overrides only the events it
 * cares about and ignores the rest.
 */
package unnamed;

import java.io.File;

public class DownloadListenerAdapter implements DownloadListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onFileInfo(String filename, String md5, int size) {

    }

    @Override
    public void onProgress(int percent) {

    }


    @Override
    public void onStatusChanged(int state) {

    }

    @Override
    public void onFinished(File file) {

    }

    @Override
    public void onError(int msg, String desc) {

    }

}
