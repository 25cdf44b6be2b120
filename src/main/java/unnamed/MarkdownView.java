/*
 * Turns a Markdown asset into an HTML page and shows it in the WebView. load reads the asset
 * through readAsset, wraps the body that toHtml builds in a page with an optional stylesheet link,
 * and loads it with the asset folder as base. toHtml walks the lines once and keeps three pieces
 * of state: an open paragraph buffer, the open list or quote, and whether a fenced code block is
 * open. closeBlocks flushes the paragraph and the list or quote whenever a different block starts.
 * inline escapes the text and then rewrites inline spans as tags.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView that shows a Markdown file from the app assets as HTML with a stylesheet. Knows the
 * common block forms (headings, paragraphs, lists, quotes, code blocks, rules) and inline forms
 * (code, bold, italic, links, images).
 */
public class MarkdownView extends WebView {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * A heading is one to six # followed by whitespace, and trailing # and spaces are dropped: "##
     * Title ##" gives level 2 with the text "Title".
     */
    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    /**
     * A rule is three or more of the same -, * or _ character, with spaces allowed between them;
     * "* * *" matches, but "-*-" does not because of the back-reference.
     */
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*\\d+\\.\\s+(.*)$");
    private static final Pattern QUOTE = Pattern.compile("^\\s*>\\s?(.*)$");

    public MarkdownView(Context context) {
        super(context);
    }

    /**
     * @param markdownUrl <code>file:///android_asset/</code> url of the Markdown file
     * @param cssUrl      url of the stylesheet, linked from the page
     */
    public void load(String markdownUrl, String cssUrl) {
        String markdown;
        try {
            markdown = readAsset(markdownUrl);
        } catch (IOException e) {
            Log.e("MarkdownView", "can't read " + markdownUrl, e);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"/>"
                + (TextUtils.isEmpty(cssUrl) ? "" : "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssUrl + "\"/>")
                + "</head><body>" + toHtml(markdown) + "</body></html>";
        // The base is the asset folder, so relative src and href values in the page resolve
        // against the assets.
        loadDataWithBaseURL(ASSET_PREFIX, html, "text/html", "UTF-8", null);
    }

    private String readAsset(String url) throws IOException {
        // AssetManager.open takes a path relative to the assets folder, so the prefix is cut off;
        // any other url is passed on unchanged as such a path.
        String path = url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url;
        InputStream in = getContext().getAssets().open(path);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } finally {
            in.close();
        }
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        StringBuilder paragraph = new StringBuilder();
        // Open block: "ul", "ol", "blockquote", or null
        String list = null;
        boolean fenced = false;
        boolean hardBreak = false;
        // A limit of -1 keeps trailing empty strings; they count as blank lines and only close
        // blocks.
        for (String line : markdown.split("\n", -1)) {
            // Inside a fence, each line is escaped and copied as it is until a line starting with
            // ``` closes the fence; no other rule applies there.
            if (fenced) {
                if (line.trim().startsWith("```")) {
                    html.append("</code></pre>\n");
                    fenced = false;
                } else {
                    html.append(escape(line)).append('\n');
                }
                continue;
            }
            Matcher m;
            if (line.trim().startsWith("```")) {
                list = closeBlocks(html, paragraph, list);
                html.append("<pre><code>");
                fenced = true;
            } else if (line.trim().length() == 0) {
                list = closeBlocks(html, paragraph, list);
            } else if ((m = HEADING.matcher(line)).matches()) {
                list = closeBlocks(html, paragraph, list);
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2)))
                        .append("</h").append(level).append(">\n");
            } else if (RULE.matcher(line).matches()) {
                list = closeBlocks(html, paragraph, list);
                html.append("<hr/>\n");
            } else if ((m = BULLET.matcher(line)).matches() || (m = NUMBERED.matcher(line)).matches()) {
                // m still holds whichever matcher succeeded, so its pattern tells a bullet from a
                // numbered item; "1. a" after "- b" closes the ul and opens an ol.
                String type = m.pattern() == BULLET ? "ul" : "ol";
                if (!type.equals(list)) {
                    list = closeBlocks(html, paragraph, list);
                    html.append('<').append(type).append(">\n");
                    list = type;
                }
                html.append("<li>").append(inline(m.group(1))).append("</li>\n");
            } else if ((m = QUOTE.matcher(line)).matches()) {
                if (!"blockquote".equals(list)) {
                    list = closeBlocks(html, paragraph, list);
                    html.append("<blockquote>\n");
                    list = "blockquote";
                }
                html.append("<p>").append(inline(m.group(1))).append("</p>\n");
            } else if (line.startsWith("    ") && list == null && paragraph.length() == 0) {
                html.append("<pre><code>").append(escape(line.substring(4))).append("</code></pre>\n");
            } else {
                // A plain line after a list item or quote closes that block before it starts a
                // paragraph.
                if (list != null) {
                    list = closeBlocks(html, paragraph, list);
                }
                if (paragraph.length() > 0) {
                    // If the previous line ended in two spaces, the lines are joined with <br/>;
                    // otherwise they are joined with a newline.
                    paragraph.append(hardBreak ? "<br/>" : "\n");
                }
                paragraph.append(inline(line.trim()));
                hardBreak = line.endsWith("  ");
            }
        }
        // A fence still open at the end is closed so the page stays well formed.
        if (fenced) {
            html.append("</code></pre>\n");
        }
        closeBlocks(html, paragraph, list);
        return html.toString();
    }

    /**
     * Ends the open paragraph and list or quote.
     *
     * @return null, the new open block
     */
    private static String closeBlocks(StringBuilder html, StringBuilder paragraph, String list) {
        if (paragraph.length() > 0) {
            html.append("<p>").append(paragraph).append("</p>\n");
            paragraph.setLength(0);
        }
        if (list != null) {
            html.append("</").append(list).append(">\n");
        }
        return null;
    }

    private static String inline(String text) {
        String s = escape(text);
        // Escaping runs first so the tags added here are not escaped. Images are replaced before
        // links, because "![a](b)" also contains the link form.
        s = s.replaceAll("`([^`]+)`", "<code>$1</code>");
        s = s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)", "<img alt=\"$1\" src=\"$2\"/>");
        s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
        // Autolinks are matched in their escaped form, &lt;...&gt;, because escape has already
        // run; [^\s&] stops the address at the &gt;.
        s = s.replaceAll("&lt;((?:https?|mailto):[^\\s&]+)&gt;", "<a href=\"$1\">$1</a>");
        s = s.replaceAll("(\\*\\*|__)(.+?)\\1", "<strong>$2</strong>");
        // A single * or _ around text, with no space just inside the marks and no word character
        // or * just outside them, so "a*b*c" and snake_case stay as they are; this runs after the
        // bold rule, so paired ** marks are already gone.
        s = s.replaceAll("(?<![\\w*])([*_])(?!\\s)(.+?)(?<!\\s)\\1(?![\\w*])", "<em>$2</em>");
        return s;
    }

    /**
     * & is replaced first so the & of the entities added next is not escaped again.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
