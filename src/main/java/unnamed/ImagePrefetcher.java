/*
 * Walks question JSON and asks WebResourceCache to preload the image URLs it finds. prefetchArray
 * is the entry point. Each element is either a JSON object or a string that
 * QuestionLoader.getQuestionObject turns into one, and each object goes to prefetchImages. That
 * method takes URLs from the imgs arrays of the question and of its solutions. It also takes them
 * from the HTML in the content fields of the question, its solutions and its choices, which
 * prefetchHtmlImages scans with two patterns.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePrefetcher {
    /**
     * One JSONException ends the whole item and is logged. For example, a malformed solutions
     * entry also skips every choice after it, and prefetchArray then moves on to the next element.
     */
    private static void prefetchImages(JSONObject json) {
        try {
            int i;

            if (json.has("content"))
                prefetchHtmlImages(json.getString("content"));

            if (json.has("imgs")) {
                JSONArray imgs = json.getJSONArray("imgs");

                for (i = 0; i < imgs.length(); i++) {
                    String img = imgs.getString(i);
                    if (img != null && !img.trim().isEmpty())
                        WebResourceCache.preload(img);
                }
            }

            if (json.has("solutions")) {
                JSONArray solutions = json.getJSONArray("solutions");
                for (i = 0; i < solutions.length(); i++) {
                    JSONObject solution = solutions.getJSONObject(i);
                    if (solution.has("imgs")) {
                        JSONArray imgsSolution = solution.getJSONArray("imgs");
                        for (int j = 0; j < imgsSolution.length(); j++) {
                            String img = imgsSolution.getString(j);
                            if (img != null && !img.trim().isEmpty())
                                WebResourceCache.preload(img);
                        }
                    }

                    if (solution.has("content"))
                        prefetchHtmlImages(solution.getString("content"));
                }
            }

            if (json.has("choices")) {
                JSONArray choices = json.getJSONArray("choices");
                for (i = 0; i < choices.length(); i++) {
                    JSONObject choice = choices.getJSONObject(i);
                    if (choice.has("content"))
                        prefetchHtmlImages(choice.getString("content"));
                }
            }
        } catch (JSONException e) {
            EventReporter.logException(
                    "[LegacyOfflineProxy] processItemData() ", e);
        }
    }

    /**
     * Scans two markup forms separately, both case-insensitive: a <img>URL</img> wrapper, and tags
     * whose URL is the quoted src value, so <img src="a.png" /> yields a.png. The dot does not
     * match newlines, so a tag split across lines is not found.
     */
    private static void prefetchHtmlImages(String html) {
        String regex = "<img>(.+?)</img>";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            // Trimming strips padding inside the wrapper: <img> a.png </img> gives a.png.
            String link = matcher.group(1).trim();
            WebResourceCache.preload(link);
        }

        String regex_new = "<img.+?src=\"(.+?)\".+?/>";
        pattern = Pattern.compile(regex_new, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(html);
        while (matcher.find()) {
            String link = matcher.group(1).trim();
            WebResourceCache.preload(link);
        }
    }

    /**
     * Each element has its own try block, so a bad element is logged and the rest of the array is
     * still processed.
     */
    public static void prefetchArray(JSONArray array) {
        int size = array.length();
        for (int i = 0; i < size; i++) {
            try {
                // items may be stored as strings rather than objects
                JSONObject json = array.optJSONObject(i);
                // optJSONObject returns null for string elements. getString then passes the stored
                // text to getQuestionObject, and a null result is skipped.
                if (json == null) {
                    json = QuestionLoader.getQuestionObject(array
                            .getString(i));
                }

                if (json != null)
                    prefetchImages(json);
            } catch (JSONException e) {
                EventReporter.logException(
                        "[LegacyOfflineProxy] processItemArray() ", e);
            }
        }
    }
}
