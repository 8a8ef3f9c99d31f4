package com.hybrid.sdk.url;

import java.util.Locale;

/**
 * Stand-in for the shop web SDK's filter of URLs that are no pages, and so stay out of the history.
 */
public class UrlFilter {
    public static boolean isFiltered(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("about:") || lower.startsWith("javascript:") || lower.startsWith("data:");
    }
}
