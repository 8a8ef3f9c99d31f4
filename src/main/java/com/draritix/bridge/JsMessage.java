/*
 * Parses a JSON call request carrying "method", "types" and "args" into a method name and an
 * optional single string argument. The message is valid only when all three keys parse. Equality,
 * hash code and toString all use the raw JSON text.
 */
package com.draritix.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JS调用请求的包装类型
 */
public final class JsMessage {
    private String json;
    private String arg;
    private String method;

    /**
     * JSON是否解析成功
     */
    private boolean valid = false;

    public JsMessage(final String json) {
        parseJson(json);
    }

    private void setArg(final String arg) {
        this.arg = arg;
    }

    private void setValid(boolean valid) {
        this.valid = valid;
    }

    private void setMethod(final String method) {
        this.method = method;
    }

    private void parseJson(final String json) {
        this.json = json;
        if (json != null) {
            try {
                JSONObject jo = new JSONObject(json);
                JSONArray types = jo.getJSONArray("types");
                JSONArray args = jo.getJSONArray("args");

                setMethod(jo.getString("method"));

                // The argument is taken only when the first type is "string" (any case) and args
                // is non-empty; e.g. types ["string"] with args ["abc"] gives "abc", while types
                // ["int"] gives null.
                String arg = "string".equalsIgnoreCase(types.length() > 0 ? types.getString(0) : null) && args.length() > 0
                        ? args.optString(0)
                        : null;
                setArg(arg);

                setValid(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isValid() {
        return valid;
    }

    public String getArg() {
        return arg;
    }

    public String getMethod() {
        return method;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsMessage message = (JsMessage) o;

        return !(json != null ? !json.equals(message.json) : message.json != null);

    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json;
    }
}
