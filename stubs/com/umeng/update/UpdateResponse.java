// Stand-in for UpdateResponse of the Umeng update SDK (not served by any registry): the answer of
// an update check, the newest version the update server holds.
package com.umeng.update;

public class UpdateResponse {
    final int versionCode;
    final String versionName;
    final String notes;

    UpdateResponse(int versionCode, String versionName, String notes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
    }
}
