// Stand-in for UmengUpdateListener of the Umeng update SDK (not served by any registry): the
// callback of an update check.
package com.umeng.update;

/**
 * updateStatus: 0 an update is there, 1 no update, 2 no Wi-Fi (not checked), 3 timed out.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
