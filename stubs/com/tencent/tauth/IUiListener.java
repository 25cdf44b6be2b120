// Stand-in for IUiListener of the Tencent QQ Connect SDK (not served by any registry): the
// callback of a QQ sign-in or QQ Open API call.
package com.tencent.tauth;

/**
 * Told once per call, on the main looper: the answer (a JSONObject), an error, or a cancel.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
