/*
 * Gson model for an article entry with title, page, content, link and a needLogin flag kept as a
 * string.
 */
package com.garrotia.wpx.model;

import com.google.gson.annotations.SerializedName;

public class ArticleInfo {
    //标题
    @SerializedName("title")
    public String title;
    //网页
    @SerializedName("page")
    public String page;
    //内容
    @SerializedName("content")
    public String content;
    @SerializedName("link")
    public String link;
    @SerializedName("needLogin")
    public String needLogin;
}
