package com.b.a;

/**
 * Stand-in for the shop web SDK's user: the app's user id.
 */
public class g {
    final String userId;

    public g(String userId) {
        this.userId = userId;
    }
}
