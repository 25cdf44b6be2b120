/*
 * Builds the JSON strings and javascript: URLs handed to the question web pages. The page
 * descriptors carry the subject name from KemuCatalog plus type, title and night-mode fields. A
 * script calls getNativeQuestionID with a list of question ids. Each builder still returns JSON
 * text when a put fails, holding only the fields set before the failure.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionJsonHelper {

    /**
     * 目录页面链接生成页面
     */
    public static String buildPageJson(int kemuIndex, int type, String title, int subtype,boolean isNight) {

        JSONObject question = new JSONObject();
        // If getKemuName throws ArrayIndexOutOfBoundsException, which happens before any put, a
        // new exception carrying every argument is posted to CrashReport and "{}" is returned.
        try {

            question.put("kemu", KemuCatalog.getKemuName(kemuIndex));
            question.put("type", type);
            question.put("title", title);
            question.put("subtype", subtype);
            question.put("isNight", isNight);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException = new ArrayIndexOutOfBoundsException("error ! pageKemu = " + kemuIndex + " type = " + type + " title = " + title + " subtype = " + subtype);
            CrashReport.postCatchedException(arrayIndexOutOfBoundsException);
            arrayIndexOutOfBoundsException.printStackTrace();
            e.printStackTrace();
        }
        return question.toString();
    }

    /**
     * 综合生成获取页面总数的 js 类型，subtype == 5
     */
    public static String buildTotalJson(int kemuIndex, int type, String title,boolean isNight, int total) {
        JSONObject question = new JSONObject();
        try {

            // Unlike in buildPageJson, an ArrayIndexOutOfBoundsException from getKemuName is not
            // caught here and reaches the caller.
            question.put("kemu", KemuCatalog.getKemuName(kemuIndex));
            question.put("type", type);
            question.put("title", title);
            question.put("subtype", 5);
            question.put("total", total);
            question.put("isNight",isNight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return question.toString();
    }

    /**
     * A type-3 descriptor has a fixed type of 3 and a page total, and has no subtype key.
     */
    public static String buildType3Json(int kemuIndex, String title, boolean isNight,int total) {
        JSONObject question = new JSONObject();
        try {
            question.put("kemu", KemuCatalog.getKemuName(kemuIndex));
            question.put("type", 3);
            question.put("title", title);
            question.put("total", total);
            question.put("isNight", isNight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return question.toString();
    }

    public static String buildQuestionIdsJs(JSONArray questionIds) {
        String ids = "";

        // Null or empty ids give "", so callers get an empty string rather than a script.
        if (questionIds != null
                && questionIds.length() != 0) {
            JSONObject js = new JSONObject();
            try {
                js.put("qid", questionIds);
                js.put("msg", "");
                js.put("code", "200");
            } catch (JSONException e) {

                e.printStackTrace();
            }

            Logger.logDebug("JS ------ javascript:getNativeQuestionID('" + js.toString()
                    + "')");
            // The JSON text is wrapped in single quotes as the script's only argument, with qid
            // holding the ids, msg empty and code "200".
            ids = "javascript:getNativeQuestionID('" + js.toString() + "')";


        }

        return ids;
    }
    public static String buildQuestionIdsJsFromGson(JsonArray questionIds) {
        String ids = "";

        if (questionIds != null
                && questionIds.size() != 0) {
            JSONObject js = new JSONObject();
            JSONArray questionIdsJson=new JSONArray();
            try {
                for (int i = 0; i < questionIds.size(); i++) {
                    // Each Gson element is read with getAsString, so numeric ids become strings in
                    // the output array.
                    questionIdsJson.put(questionIds.get(i).getAsString());
                }
                js.put("qid", questionIdsJson);
                js.put("msg", "");
                js.put("code", "200");
            } catch (JSONException e) {

                e.printStackTrace();
            }

            Logger.logDebug("JS ------ javascript:getNativeQuestionID('" + js.toString()
                    + "')");
            ids = "javascript:getNativeQuestionID('" + js.toString() + "')";


        }

        return ids;
    }


}
