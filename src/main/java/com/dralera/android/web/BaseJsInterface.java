/*
 * Exposes native operations to scripts running in a WebView: each @JavascriptInterface method
 * forwards to a static helper for event reporting, question and knowledge storage, answer history,
 * statistics, app details or launching other activities. The class has no fields, so one instance
 * can serve any number of pages. Question and knowledge reads and writes catch their exceptions
 * and report them, with the reads then returning null to the page.
 */
package com.dralera.android.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.net.URISyntaxException;

import unnamed.FavoriteStore;
import unnamed.EventReporter;
import unnamed.ApiConfig;
import unnamed.KemuCatalog;
import unnamed.AppSettings;
import unnamed.CommonUtils;
import unnamed.ExerciseStats;
import unnamed.ItemHistoryProxy;
import unnamed.TalkProxy;
import unnamed.KnowledgeProxy;
import unnamed.QuestionLoader;
import unnamed.Logger;

public class BaseJsInterface implements Cloneable{
    @Override
    protected Object clone() {
        // Returns a new instance rather than calling super.clone(). With no fields to copy, the
        // result behaves the same as a copy.
        return new BaseJsInterface();
    }

    @JavascriptInterface
    public String getHostAddress() {
        // Gives the page the base URL of the current stage controller. HttpClientManager sends the
        // same value as its Referer header.
        return AppSettings.stageController.getBaseUrl();
    }

    @JavascriptInterface
    public void onEvent(String category, String name, String value) {
        EventReporter.logAndReportEvent(category, name, value);
    }

    @JavascriptInterface
    public void onKVEvent(String category, String name, String key, int value) {
        EventReporter.reportEventDefault(category, name, key, value);
    }

    @JavascriptInterface
    public void reportError(String errmsg) {
        // The prefix marks the logged message as coming from page script.
        EventReporter.logMessage("[WebView]"+errmsg);
    }

    @JavascriptInterface
    public String getQuestionDetail(String qid) {
        // Stays null when loading throws, so the page receives null instead of an exception
        // crossing the bridge.
        String str = null;

        try {
            str = QuestionLoader.getQuestion(qid);
        } catch (Exception e) {
            EventReporter.logException("[BaseJSInterface] getQuestionDetail error", e);
        }

        return str;
    }

    @JavascriptInterface
    public String getKnowData(String know) {
        String str = null;
        try {
            str = KnowledgeProxy.getKnow(know);
        } catch (Exception e) {
            EventReporter.logException("[BaseJSInterface] getKnowData error", e);
        }

        return str;
    }

    @JavascriptInterface
    public void updateKnowData(String user, String str) {
        try {
            KnowledgeProxy.saveKnow(user, str);
        } catch (Exception e) {
            EventReporter.logException("[BaseJSInterface] updateKnowData error", e);
        }
    }

    @JavascriptInterface
    public void updateItemResponse(String qid, int ok) {
        // One answer result goes to both the answer history and the wrong-answer store with the
        // same flag, so the two are updated together.
        Log.d("[BaseJSInterface]", "update item response, qid:"+qid + ", answer:"+ok);
        ItemHistoryProxy.updateItemResponse(qid, ok);
        FavoriteStore.updateWrong(qid, ok);
    }

    @JavascriptInterface
    public void reportItemResponse(String qid, String kemu) {
        Log.d("[BaseJSInterface]", "report item response, qid:"+qid);
        // The page sends the subject as a string. It is turned into the numeric index that the
        // history store is keyed by.
        int intKemu = KemuCatalog.getKemuIndex(kemu);
        ItemHistoryProxy.syncItem(qid, intKemu);
    }

    @JavascriptInterface
    public void saveQuestionDetail(String qid, String body) {
        try {
            QuestionLoader.saveQuestion(qid, body);
        } catch (Exception e) {
            EventReporter.logException("[BaseJSInterface] saveQuestionDetail error", e);
        }
    }

    @JavascriptInterface
    public void saveItemHistory(String qid, int type, int choice, boolean answer, int ms, String examId, String kemu) {
        Log.d("[BaseJSInterface]", String.format("try to save item history, qid: %s, type: %d, answer: %d, correct: %s, elapsed: %d, eid: %s, kemu: %s", qid, type, choice, answer, ms, examId, kemu));
        try {
            int iKemu = KemuCatalog.getKemuIndex(kemu);
            // Script sends the literal string "undefined" when there is no exam, and that is
            // stored as a null exam id. A null examId throws here instead and is caught below, so
            // nothing is saved.
            String eid = examId.equals("undefined") ? null : examId;
            // type selects how the answer is recorded. For 1 and 4 the correct flag becomes 1 or
            // 0, and only wrong answers reach the wrong-answer store. For 2 and 3 the flag is not
            // used and the choice is always passed to the wrong-answer store. Any other type saves
            // nothing.
            switch (type) {
                case 1:
                    ItemHistoryProxy.addAnsweredItem(qid, choice, answer ? 1 : 0, ms, eid, iKemu);
                    if (!answer) {
                        FavoriteStore.addWrongWithChoice(qid, choice, iKemu);
                    }
                    break;
                case 2:
                    ItemHistoryProxy.addItemWithAnswerType2(qid, choice, ms, eid, iKemu);
                    FavoriteStore.addWrongWithChoiceTwo(qid, choice, iKemu);
                    break;
                case 3:
                    ItemHistoryProxy.addItemWithAnswer(qid, choice, ms, eid, iKemu);
                    FavoriteStore.addWrongWithChoiceThree(qid, choice, iKemu);
                    break;
                case 4:
                    ItemHistoryProxy.addAnsweredItemType4(qid, choice, answer ? 1 : 0, ms, eid, iKemu);
                    if (!answer) {
                        FavoriteStore.addWrongWithChoiceFour(qid, choice, iKemu);
                    }
                    break;
            }
        } catch (Exception e) {
            EventReporter.logException("[BaseJSInterface] saveItemHistory error", e);
        }
        Log.d("[BaseJSInterface]", "saveItemHistory  succeed");
    }

    @JavascriptInterface
    public String getBasicStats() {
        // Statistics are computed for the subject currently chosen for practice, then turned into
        // a string with toString for the page.
        return ExerciseStats.getBasicStats(AppSettings.getExerciseKemu().getIndex()).toString();
    }

    @JavascriptInterface
    public String getKaodianStats() {
        return ExerciseStats.getKaodianStats().toString();
    }

    @JavascriptInterface
    public String getTalk() {
        return TalkProxy.getRandomTalkContent();
    }

    @JavascriptInterface
    public int getAndroidAPI() {
        return CommonUtils.getSdkVersion();
    }

    @JavascriptInterface
    public int getVersionCode() {
        return ApiConfig.getVersionCode();
    }

    @JavascriptInterface
    public String getPackageName() {
        return ApiConfig.getPackageName();
    }

    @JavascriptInterface
    public boolean startIntent(String url) {
        // Only URIs in intent form are accepted.
        Intent intent = null;
        boolean isOK = true;

        boolean validated = false;
        boolean carryExtras = false;

        // Two forms are parsed. A full "intent:" URI is parsed with URI_INTENT_SCHEME, and a bare
        // "#Intent;" fragment is parsed with flags 0. Any other string leaves intent null, so the
        // method returns false.
        if (url.startsWith("intent:")) {
            validated = true;
            carryExtras = true;
        } else if (url.startsWith("#Intent;")) {
            validated = true;
        }

        if (validated) {
            try {
                // A syntax error leaves intent null, and the check below turns that into a false
                // result.
                intent = Intent.parseUri(url, carryExtras ? Intent.URI_INTENT_SCHEME : 0);
            } catch (URISyntaxException e) {
                // If there was a problem, abort.
                e.printStackTrace();
            }
        }
        // If all good, bubble new intent out to the Android system to deal with
        if (intent != null) {
            // The intent gets the browsable category and loses its component and selector. The
            // page can then reach only activities that match by action and data and accept
            // browsable launches, not a component it names. setSelector exists only from API 15,
            // hence the version check.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // setFlags replaces any flags the URI carried. NEW_TASK allows startActivity from a
            // context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppSettings.getAppContext().startActivity(intent);
        } else {
            isOK = false;
        }
        return isOK;
    }

    @JavascriptInterface
    public void contact(String ucam) {
    }

    @JavascriptInterface
    public boolean openURL(String url) {

        boolean result = false;

        if (url != null) {
            // Any exception from parsing or launching is logged and the result stays false, for
            // example when no activity handles the URL. A true result means only that
            // startActivity returned.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppSettings.getAppContext().startActivity(intent);
                result = true;
            } catch (Exception e) {
                Logger.logError(e);
            }
        } else {
            Logger.logError("A invalid URL");
        }

        return result;
    }
}
