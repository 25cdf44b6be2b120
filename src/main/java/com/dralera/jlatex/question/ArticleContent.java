/*
 * Plain public fields for an article's title, subtitle, body and rendering flags, with no logic of
 * their own.
 */
package com.dralera.jlatex.question;

/**
 * <p>阅读题文章的标题、副标题和正文
 */
public class ArticleContent {

    public String title;

    public String subtitle;

    /**<p>文章正文，可含HTML和<code>LaTeX</code>公式
     */
    public String content;

    /**<p>题目类型，决定正文的渲染方式，为4时正文中的<code>____</code>是可点击的空白
     */
    public int questionType;

    /**<p>是否在标题下显示分割线
     */
    public boolean showDivider;
}
