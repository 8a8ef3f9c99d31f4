/*
 * Builds request engines for the query library and hooks into its request and response steps.
 * Before sending, parameters gain the token from App.instance.services when credentials exist,
 * plus a sign digest over their sorted values. After receiving, the body is checked for a non-zero
 * code and parsed into the requested model with Gson. Each static factory creates a fresh engine
 * bound to an activity or fragment for every query it returns, so no engine is shared between
 * queries.
 */
package com.garrotia.wpx.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.garrotia.wpx.App;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.c.Md5Util;
import com.lanmerio.query.OkEngine;
import com.lanmerio.query.internal.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class ApiEngine extends OkEngine {
    /**
     * Private, so engines are only made through the attach methods, which also bind them to a
     * query.
     */
    private ApiEngine(Context context, Activity activity, boolean reactOnUIOnly) {
        super(context, activity);
        setOnlyReactOnUI(reactOnUIOnly);
    }

    public static ApiQuery forActivity(Activity activity, boolean onlyOnUI) {
        return attachToActivity(activity, onlyOnUI, new ApiQuery());
    }

    /**
     * Always passes false for the UI-only flag; forFragmentOnUi lets the caller choose it.
     */
    public static ApiQuery forFragment(Fragment fragment) {
        return attachToFragment(fragment, false, new ApiQuery());
    }

    public static ApiQuery forFragmentOnUi(Fragment fragment, boolean onlyOnUI) {
        return attachToFragment(fragment, onlyOnUI, new ApiQuery());
    }

    public static <QUERY extends Query> QUERY attachToActivity(Activity activity, boolean onlyOnUI, QUERY query) {
        ApiEngine engine = new ApiEngine(activity, activity, onlyOnUI);
        query.setEngine(engine);
        return query;
    }

    /**
     * Takes context and activity from the fragment, so the fragment should be attached when this
     * is called; otherwise both are null when the engine is built.
     */
    public static <QUERY extends Query> QUERY attachToFragment(Fragment fragment, boolean onlyOnUI, QUERY query) {
        ApiEngine engine = new ApiEngine(fragment.getContext(), fragment.getActivity(), onlyOnUI);
        query.setEngine(engine);
        return query;
    }

    /**
     * Wraps the body between two fixed strings, prefix first, and returns Md5Util.md5 of the
     * joined text.
     */
    private String sign(String signBody) {
        String salt = "DE5934F76EE2BC7B6B54D5F252825644D67BC2A0FE11038A0C34D988E18942545E88EACD531419AF";
        String saltEnd = "8CF455E31010D37BC48EFAF86F13AA35BBE2850F777ABD62E5239EB9B547426C5E88EACD531419AF";
        String result = salt + signBody + saltEnd;
        return Md5Util.md5(result);
    }

    /**
     * Mutates and returns the same map; a null map is returned untouched, with no token or sign.
     */
    @Override
    protected HashMap<String, String> onRequestParameterBuild(HashMap<String, String> parameters) {
        if (parameters != null) {
            // 添加登录信息
            if (App.instance.services.hasCredentials()) {
                parameters.put("token", App.instance.services.getToken());
            }
            // 添加验证签名
            ArrayList<String> keys = new ArrayList<>(parameters.keySet());
            Collections.sort(keys);

            StringBuilder signBody = new StringBuilder();
            for (String key : keys) {
                String value = parameters.get(key);
                signBody.append(value);
            }
            //产生校验码
            String sign = sign(signBody.toString());
            // The sign key is only added when a non-null digest comes back.
            if (sign != null) parameters.put("sign", sign);
        }
        return parameters;
    }

    /**
     * A null body yields null rather than an empty model; a new Gson instance is made on each
     * call.
     */
    @Override
    protected <MODEL> MODEL onResponseDataParse(String json, Class<MODEL> modelClass) {
        if (json != null) return new Gson().fromJson(json, modelClass);
        return null;
    }

    /**
     * Returns null, meaning no error, for a null body, a code of 0, or any exception while parsing
     * or reading the result. BaseResponse.getCode turns a missing or non-numeric code into 0, so
     * such bodies also pass. Any other code becomes an Error carrying the server message; for
     * example, code "401" gives Error(401, message).
     */
    @Override
    protected com.lanmerio.query.Error onResponseErrorCheck(String dataString) {
        if (dataString != null) {
            try {
                BaseResponse base = new Gson().fromJson(dataString, BaseResponse.class);
                int code = base.getCode();
                if (code != 0) {
                    String message = base.getMessage();
                    return new com.lanmerio.query.Error(code, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
