package com.dralera.jlatex.question;

/**
 * <p>由Gson从阅读题的JSON解析出的文章
 */
public class Article extends ArticleContent {
}
