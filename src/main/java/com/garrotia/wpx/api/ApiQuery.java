/*
 * Query subclass that builds each request URL from a base address, read once per instance, plus a
 * relative path given to withPath.
 */
package com.garrotia.wpx.api;

import com.lanmerio.query.internal.IQuery;
import com.lanmerio.query.internal.Query;

public class ApiQuery extends Query {

    // 服务器地址, set by the wpx.api system property
    private final String baseUrl = System.getProperty("wpx.api", "http://203.0.113.19:19100/shop/rest/");

    /**
     * Joins by plain concatenation with no separator added, then returns this for chaining.
     */
    public IQuery withPath(String path) {
        this.url(baseUrl + path);
        return this;
    }

    /**
     * ApiQuery请使用{@link #withPath(String)}来指定相对路径
     */
    @Override
    @Deprecated
    public IQuery url(String url) {
        return super.url(url);
    }
}
