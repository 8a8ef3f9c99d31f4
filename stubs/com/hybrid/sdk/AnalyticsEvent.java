package com.hybrid.sdk;

/**
 * Stand-in for the analytics service's event: the user it is about.
 */
public class AnalyticsEvent {
    final String userId;

    public AnalyticsEvent(String userId) {
        this.userId = userId;
    }
}
