package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the paths and addresses of the app's server pages and API: page paths are joined by the
 * callers to the site root (stageController.getBaseUrl()), API addresses name the /api/v1 tree,
 * and share links point at the host server.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /**
     * Returns the path with every character outside printable ASCII (Chinese region names, spaces)
     * percent-encoded as UTF-8; reserved characters such as "?", "&amp;" and "=" are kept.
     */
    public static String build(String path) {
        if (path == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(path.length());
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c > ' ' && c < 0x7f) {
                url.append(c);
            } else {
                int end = i + 1;
                // A surrogate pair is encoded as one code point.
                if (Character.isHighSurrogate(c) && end < path.length()) {
                    end++;
                }
                try {
                    url.append(URLEncoder.encode(path.substring(i, end), "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    url.append(path, i, end);
                }
                i = end - 1;
            }
        }
        return url.toString();
    }

    /**
     * Path of the practice page of a subject's module. The exercise screen hands it on as the
     * course key of the study plan.
     */
    public static String buildPageUrl(String kemuName, String moduleName) {
        return build("/exer/page?kemu=" + kemuName + "&topic=" + moduleName);
    }

    /**
     * Share link of a community problem on the host server.
     */
    public static String buildProblemUrl(String problemId) {
        return AppSettings.stageController.getHostServer() + "/wenda/show/" + problemId;
    }

    /**
     * Full API address of a path, e.g. "http://host/api/v1/message/apps"; also used as the key of
     * cached responses.
     */
    public static String getFullUrl(String path) {
        return AppSettings.stageController.getBaseUrl() + "/api/v1" + build(path);
    }
}
