/*
 * Displays text as HTML in which formulas between dollar signs become inline images and, for
 * fill-in questions, each run of four underscores becomes a numbered, clickable blank. After
 * construction, setText goes through setLatexText, which parses the HTML, marks blanks, renders
 * formulas and can insert line breaks before equals signs before handing the result to TextView.
 * The parsed Spannable is kept in a field, so the next call can recycle its bitmaps and subclasses
 * can restyle blanks and redisplay them through setText(Spannable). Clicks on blanks and images
 * reach the listener fields through two relay objects created once per view.
 */
package com.dralera.jlatex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AssetResourceLoader;
import unnamed.BlankDrawable;
import unnamed.BlankSpan;
import unnamed.CharacterAtom;
import unnamed.ClickableMovementMethod;
import unnamed.EqualsMarkSpan;
import unnamed.FormulaDrawable;
import unnamed.FormulaIcon;
import unnamed.FormulaIconBuilder;
import unnamed.FormulaImageSpan;
import unnamed.FormulaParseException;
import unnamed.FormulaResources;
import unnamed.HtmlImageLoader;
import unnamed.HtmlParser;
import unnamed.LatexColor;
import unnamed.LatexFormula;
import unnamed.OnSpanClickListener;
import unnamed.OnURLImageClickListener;

/**
 * <p>支持渲染以<code>$</code>括住的<code>LaTeX</code>公式的<code>TextView</code>
 *
 */
public class LatexView extends TextView {

    /**<p>为HTML中的图片提供加载，并转发图片点击
     */
    HtmlImageLoader renderer;

    /**<p>这是一个正则表达式对象，默认的是<code>\$([^\$]*)\$</code>表示渲染的文本里任何以<code>$</code>符号括住的字符串都会转成图片
     */
    private Pattern dollarPattern;

    /**<p>表示公式内容的字符串
     */
    private Spannable spannable;

    /**<p>题目的类型，默认是<code>{@link #TYPE_ABCD}</code><br>为<code>{@link #TYPE_FILLINGUP}</code>时文本中的<code>____</code>会被标记为可点击的空白
     */
    private int questionType = TYPE_ABCD;

    /**<p>选择题的题目类型
     */
    private static final int TYPE_ABCD = 2;

    /**<p>填空题的题目类型
     */
    private static final int TYPE_FILLINGUP = 4;

    /**
     * 空白被点击时的回调
     */
    OnSpanClickListener spanClickListener;
    /**
     * Created during field initialization, after the superclass constructor but before initView;
     * the relay reads spanClickListener at click time, so a listener set later still receives
     * clicks.
     */
    private OnSpanClickListener defaultSpanClickListener = new SpanClickRelay(this);

    /**
     * 图片被点击时的回调
     */
    OnURLImageClickListener urlImageClickListener;
    /**
     * This must be non-null before initView, which passes it to HtmlImageLoader.create; field
     * initializers run first, so it is.
     */
    private OnURLImageClickListener defaultUrlImageClickListener = new UrlImageClickRelay(this);

    public LatexView(Context context) {
        super(context);
        initView();
    }

    public LatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LatexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called last by every constructor; renderer stays null until here, which setText relies on to
     * tell construction-time calls apart.
     */
    private void initView() {
        // Zero extra pixels with a 1.5 multiplier: a 20 px line becomes 30 px.
        this.setLineSpacing(0f, 1.5f);

        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);

        this.renderer = HtmlImageLoader.create(getContext(), defaultUrlImageClickListener);

        setMovementMethod(ClickableMovementMethod.getInstance());
    }

    /**
     * 消费所有轨迹球事件
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Returning true marks every trackball event handled, so TextView's own trackball handling
        // does not run.
        return true;
    }

    /**<p>设置题目类型，默认是<code>{@link #TYPE_ABCD}</code><br>最好在<code>{@link #setText(CharSequence)}</code>前调用
     * <br>可选的类型有<code>{@link #TYPE_ABCD}</code>、<code>{@link #TYPE_FILLINGUP}</code>
     *
     * @param questionType 将要设置的题目的渲染类型
     */
    public void setQuestionType(int questionType) {
        // Read only inside setLatexText, so text already shown keeps its blanks or lack of them
        // until the next setText.
        this.questionType = questionType;
    }

    /**
     * Every setText that ends here after construction, including the CharSequence overloads, is
     * parsed as HTML with formulas, and breaks lines at equals signs.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor can call setText before initView assigns renderer; such text is
        // shown as given, with no HTML or formula parsing.
        if (renderer == null) {
            super.setText(text, type);
            return;
        }
        // recognize is fixed to true here; call setLatexText directly to render without line
        // breaks at equals signs.
        setLatexText(text, true, type);
    }

    /**
     * Calls TextView.setText directly with a spannable buffer and skips parsing, so an already
     * rendered Spannable such as getSpannable() can be shown again after its spans change.
     */
    public void setText(Spannable text) {
        super.setText(text, BufferType.SPANNABLE);
    }

    /**
     * @param recognize 是否在公式中的等号处换行
     */
    public void setLatexText(CharSequence latex, boolean recognize, BufferType type) {

        // Null or empty input returns early and leaves the previous text and spannable in place.
        if (TextUtils.isEmpty(latex)) return;

        // Bitmaps of the previous render's formula images are recycled before the field is
        // replaced, while that old text is still set on the view.
        if (spannable != null) recycleBitmaps(spannable);

        String latexStr = latex.toString();

        // An escaped dollar is swapped for an image tag before parsing, so it no longer counts as
        // a formula delimiter for dollarPattern.
        if (latexStr.contains("\\$")) latexStr = latexStr.replace("\\$", "<img src='http://this.is.a.dollar' />");

        spannable = (Spannable) HtmlParser.fromHtml(latexStr, renderer.getImageGetter(), null);

        // Blanks are marked on the parsed text before formulas are rendered, so both kinds of span
        // share the same character offsets.
        if (questionType == TYPE_FILLINGUP) spannable = markBlanks(spannable);
        CharSequence result = spannable;
        // Tested on the string after escaped dollars were replaced, so text with only escaped
        // dollars skips formula rendering.
        if (latexStr.contains("$")) {
            try {
                result = renderFormulas(spannable, recognize);
            } catch (FormulaParseException e) {
                // On a parse failure result remains the spannable: any spans already set are kept,
                // but no line breaks are inserted.
                e.printStackTrace();
            }
        }
        super.setText(result, type == null ? BufferType.SPANNABLE : type);
        renderer.bindTextView(this);
    }


    /**
     * Only formula spans whose drawable is a BitmapDrawable are recycled; null drawables, other
     * drawable types and already recycled bitmaps are skipped.
     */
    private void recycleBitmaps(Spannable spannable) {
        FormulaImageSpan[] images = spannable.getSpans(0, spannable.length(), FormulaImageSpan.class);
        if (images == null || images.length <= 0) {
            return;
        }
        for (FormulaImageSpan image : images) {
            Drawable drawable = image.getDrawable();
            if (drawable == null) {
                continue;
            }
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Offsets are taken from text.toString(), and spans are set on the spannable field; the caller
     * passes that same object, so they agree.
     */
    private CharSequence renderFormulas(Spannable text, boolean recognize) {
        if (dollarPattern == null) {
            dollarPattern = Pattern.compile("\\$([^\\$]*)\\$");
        }
        Matcher mat = dollarPattern.matcher(text.toString());
        // The loader is static and shared, so the first view to render sets it from its own assets
        // and later views reuse it.
        if (FormulaResources.loader == null) {
            FormulaResources.loader = new AssetResourceLoader(getResources().getAssets());
        }

        ArrayList<Integer> errorList = new ArrayList<>();

        LatexColor foreground = new LatexColor(getTextColors().getDefaultColor());

        while (mat.find()) {
            final int start = mat.start();
            final int end = mat.end();
            final String group = mat.group(1);

            LatexFormula tl = new LatexFormula(group);

            FormulaIconBuilder builder = new FormulaIconBuilder(tl);
            builder.setStyle(0);

            final float textSize = getTextSize();
            builder.setSize(textSize);
            builder.setForeground(foreground);

            // Before layout getWidth() is 0, so the width falls back to three times the text size;
            // with 40 px text that is 120 px.
            float lineWidth = getWidth() == 00 ? 3 * textSize : getWidth();
            builder.setWidth(2, lineWidth, 0);
            builder.setLineSpacing(2, 1f);

            FormulaIcon[] icons = builder.build();

            // Icon i covers one character at start + i, except the last, which stretches to end.
            // For $a=b$ starting at 10 (end 15) with three icons, the spans are [10,11), [11,12)
            // and [12,15), so the dollars and source are hidden behind images.
            for (int i = 0; i < icons.length; i++) {
                final FormulaIcon icon = icons[i];
                icon.setForeground(foreground);

                FormulaDrawable bid = new FormulaDrawable(icon);

                if (recognize && bid.isSingleCharacter()) {
                    // A single-character drawable is assumed to hold a CharacterAtom; an equals
                    // sign records its offset and gets an EqualsMarkSpan over that character.
                    if (((CharacterAtom) icon.getAtom()).getCharacter() == '=') {
                        errorList.add(mat.start() + i);
                        spannable.setSpan(new EqualsMarkSpan(), start + i, start + i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    Log.d("icon", "char:" + icon.getAtom().toString());
                }
                bid.setBounds(0, 0, icon.getIconWidth(), icon.getIconHeight());

                spannable.setSpan(new FormulaImageSpan(bid), start + i,
                        i < icons.length - 1 ? (start + i + 1) : end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Line breaks are added only when recognize is set and at least one equals sign was found;
        // otherwise the spannable itself is returned.
        if (recognize && errorList.size() > 0) {

            SpannableStringBuilder builder = new SpannableStringBuilder(spannable);
            int inserted = 0;
            for (int index : errorList) {
                // Each newline shifts later text by one, so inserted offsets the next index:
                // recorded 11 and 20 become inserts at 11 and 21. This needs errorList in
                // ascending order, which holds because matches and icons are visited left to
                // right.
                builder.insert(index + inserted++, "\n");
            }
            return builder;
        }
        return spannable;
    }

    private Pattern blankPattern;

    private Spannable markBlanks(Spannable text) {
        if (blankPattern == null) {
            // Exactly four underscores form a blank: eight in a row yield two adjacent blanks, and
            // five yield one blank plus a plain underscore.
            blankPattern = Pattern.compile("[_]{4}");
        }
        Matcher matcher = blankPattern.matcher(text.toString());
        int index = 0;
        final int lineHeight = getLineHeight();
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            // Labels are 1-based while positions are 0-based, so the third blank shows 3 and
            // reports position 2.
            BlankDrawable blankDrawable = new BlankDrawable(String.valueOf(index + 1), lineHeight, getResources());

            BlankSpan span = new BlankSpan(blankDrawable);
            span.setPosition(index);
            span.setOnSpanClickListener(defaultSpanClickListener);
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }
        return text;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    /**
     * @param position 空白位置的顺序
     * @return 空白在窗口中的位置（底边中点，跨行时取左边），找不到时为(0, 0)
     */
    public Point getBlankLocation(int position) {

        // Reads the displayed text, which may contain inserted newlines, so the blank offsets come
        // from there and not from the spannable field.
        Spannable text = (Spannable) getText();
        BlankSpan[] spans = text.getSpans(0, text.length(),
                BlankSpan.class);
        Layout layout = getLayout();
        // Returns (0, 0) when there are no blanks, no layout yet, or position is past the last
        // blank.
        if (spans.length <= 0 || layout == null || position >= spans.length) {
            return new Point();
        }
        BlankSpan span = spans[position];
        final int start = text.getSpanStart(span);
        final int end = text.getSpanEnd(span);

        float left = layout.getPrimaryHorizontal(start);
        float right = layout.getPrimaryHorizontal(end);
        Rect rect = new Rect();
        final int startLine = layout.getLineForOffset(start);
        final boolean multiLine = startLine != layout.getLineForOffset(end);
        layout.getLineBounds(startLine, rect);
        int location[] = new int[]{0, 0};
        getLocationInWindow(location);
        // Line bounds are moved from layout to window coordinates by adding the view's window
        // position and top padding and subtracting the scroll.
        final int offsetY = location[1] - getScrollY() + getCompoundPaddingTop();
        rect.top += offsetY;
        rect.bottom += offsetY;
        // With a blank from 100 to 160 in the layout, a view at window x 20, left padding 8 and no
        // scroll, rect.left is 128, rect.right 188 and x 158.
        rect.left += location[0] + left + getCompoundPaddingLeft() - getScrollX();
        rect.right = (int) (rect.left + right - left);
        int x = (rect.left + rect.right) / 2;
        int y = rect.bottom;
        // A blank that wraps to another line has no single midpoint, so the left edge on its first
        // line is used.
        if (multiLine) {
            x = rect.left;
        }
        return new Point(x, y);
    }

    /**
     * The relays read this field on each click, so it can be set before or after setText; null
     * falls back to logging.
     */
    public void setOnSpanClickListener(OnSpanClickListener listener) {
        spanClickListener = listener;
    }

    public void setOnURLImageClickListener(OnURLImageClickListener listener) {
        urlImageClickListener = listener;
    }

}
