/*
 * Common reply envelope holding a message and a code, the code kept as a string.
 */
package com.garrotia.wpx.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("code")
    private String code;

    public int getCode() {
        // Missing or non-numeric codes fall back to 0, which ApiEngine treats as success; for
        // example, "abc" gives 0 and "-1" gives -1.
        int _code = 0;
        try {
            _code = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return _code;
    }

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
