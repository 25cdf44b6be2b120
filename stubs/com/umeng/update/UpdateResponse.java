// Stand-in for UpdateResponse of the Umeng update SDK (not served by any registry): the answer of
// an update check. The stand-in's checks never find an update, so it carries no version data.
package com.umeng.update;

public class UpdateResponse {
    UpdateResponse() {
    }
}
