// Stand-in for UmengUpdateAgent of the Umeng update SDK (not served by any registry; its update
// server cannot be reached from here). An update check answers "no update" (status 1): the
// running build is the newest there is.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int STATUS_NO = 1;

    private static UmengUpdateListener updateListener;

    /**
     * The listener told by later checks; null for none.
     */
    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Checks for a newer version; the listener is told on the main looper after this call has
     * returned.
     */
    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO, new UpdateResponse());
            }
        });
    }

    /**
     * Checks at once, as asked by the user (in the real SDK this skips its Wi-Fi-only and
     * ignored-version rules, which the stand-in does not have).
     */
    public static void forceUpdate(Context context) {
        update(context);
    }

    /**
     * Offers the update in a dialog. The stand-in's checks never find an update, so there is
     * never one to offer: nothing to show.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
    }
}
