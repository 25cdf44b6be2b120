package unnamed;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Html.fromHtml for question text that holds LaTeX between <code>$</code> signs and images written
 * as <code>&lt;img&gt;url&lt;/img&gt;</code>.
 */
public class HtmlParser {

    private static final Pattern IMG_BODY = Pattern.compile("<img>\\s*([^<\\s]+)\\s*</img>", Pattern.CASE_INSENSITIVE);

    private static final Pattern FORMULA = Pattern.compile("\\$[^\\$]*\\$");

    /**
     * Before parsing, <code>&lt;img&gt;url&lt;/img&gt;</code> becomes <code>&lt;img src="url"/&gt;</code>
     * and <code>&lt;</code>, <code>&gt;</code> inside formulas are escaped so that they stay part of
     * the formula instead of being read as tags.
     *
     * @return a Spannable with the HTML styles and one image span per image
     */
    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        String html = IMG_BODY.matcher(source).replaceAll("<img src=\"$1\"/>");

        Matcher matcher = FORMULA.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String formula = matcher.group().replace("<", "&lt;").replace(">", "&gt;");
            matcher.appendReplacement(sb, Matcher.quoteReplacement(formula));
        }
        matcher.appendTail(sb);

        return Html.fromHtml(sb.toString(), imageGetter, tagHandler);
    }
}
