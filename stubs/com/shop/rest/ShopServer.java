package com.shop.rest;

import com.garrotia.wpx.c.Md5Util;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shop's REST server, which can't be had: the user calls the app makes, as POST
 * forms under /shop/rest/ on 127.0.0.1. Users, SMS codes and tokens live in memory; an SMS is
 * written on the console. Run alone with the port as its argument.
 */
public class ShopServer {
    static final String OK = "0";
    static final String BAD_SIGN = "1001";
    static final String NOT_FOUND = "1004";
    static final String BAD_TOKEN = "1005";
    static final String WRONG_CODE = "2101";
    static final String WRONG_PASSWORD = "2104";
    static final String REGISTERED = "2105";
    static final String NOT_REGISTERED = "2106";

    private static final String SALT = "DE5934F76EE2BC7B6B54D5F252825644D67BC2A0FE11038A0C34D988E18942545E88EACD531419AF";
    private static final String SALT_END = "8CF455E31010D37BC48EFAF86F13AA35BBE2850F777ABD62E5239EB9B547426C5E88EACD531419AF";

    private final HttpServer server;
    private final PrintStream console;
    private final SecureRandom random = new SecureRandom();
    /** mobile to user */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** mobile and smsType to the code last sent */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** token to mobile */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static final class User {
        final String userId;
        String password;
        final String invitationCode;

        User(String userId, String password, String invitationCode) {
            this.userId = userId;
            this.password = password;
            this.invitationCode = invitationCode;
        }
    }

    public ShopServer(int port, PrintStream console) throws IOException {
        this.console = console;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/shop/rest/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * @return the address the app's ApiQuery takes as its base URL
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shop/rest/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath().substring("/shop/rest/".length());
        Map<String, String> answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !isSigned(form)) {
            answer = answer(BAD_SIGN, "bad request signature");
        } else {
            answer = route(path, form);
        }
        console.println(path + " -> " + answer.get("code"));
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, String> route(String path, Map<String, String> form) {
        String mobile = form.get("mobile");
        User user = mobile == null ? null : users.get(mobile);
        switch (path) {
            case "user/isMobileRegister":
                return user != null ? answer(REGISTERED, "mobile is registered") : answer(NOT_REGISTERED, "mobile is not registered");
            case "sms/sendSmsCode":
                return sendSmsCode(mobile, user, form.get("smsType"));
            case "user/register":
                if (user != null) {
                    return answer(REGISTERED, "mobile is registered");
                }
                if (!takeCode(mobile, "1", form.get("code"))) {
                    return answer(WRONG_CODE, "wrong verification code");
                }
                users.put(mobile, new User(String.valueOf(100000 + users.size()), form.get("password"), form.get("invitationCode")));
                return answer(OK, "registered");
            case "user/resetPassword":
                if (user == null) {
                    return answer(NOT_REGISTERED, "mobile is not registered");
                }
                if (!takeCode(mobile, "2", form.get("code"))) {
                    return answer(WRONG_CODE, "wrong verification code");
                }
                user.password = form.get("password");
                return answer(OK, "password reset");
            case "user/login":
                if (user == null || !user.password.equals(form.get("password"))) {
                    return answer(WRONG_PASSWORD, "wrong mobile or password");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, mobile);
                Map<String, String> login = answer(OK, "logged in");
                login.put("token", token);
                login.put("userId", user.userId);
                login.put("userName", mobile);
                return login;
            case "user/logout":
                String given = form.get("token");
                return given != null && tokens.remove(given) != null ? answer(OK, "logged out") : answer(BAD_TOKEN, "not logged in");
            default:
                return answer(NOT_FOUND, "no such call: " + path);
        }
    }

    private Map<String, String> sendSmsCode(String mobile, User user, String smsType) {
        if (mobile == null || mobile.isEmpty()) {
            return answer(NOT_REGISTERED, "no mobile");
        }
        if ("2".equals(smsType) && user == null) {
            return answer(NOT_REGISTERED, "mobile is not registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + ":" + smsType, code);
        console.println("SMS to " + mobile + ": your verification code is " + code);
        return answer(OK, "code sent");
    }

    /**
     * A matching code is used up.
     */
    private boolean takeCode(String mobile, String smsType, String code) {
        return code != null && codes.remove(mobile + ":" + smsType, code);
    }

    /**
     * The sign is the MD5 of the salt, the other values in the order of their keys, and the end salt.
     */
    private static boolean isSigned(Map<String, String> form) {
        TreeMap<String, String> values = new TreeMap<>(form);
        String sign = values.remove("sign");
        StringBuilder body = new StringBuilder(SALT);
        for (String value : values.values()) {
            body.append(value);
        }
        return sign != null && sign.equals(Md5Util.md5(body.append(SALT_END).toString()));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, String> answer(String code, String message) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(Integer.parseInt(args[0]), System.out);
        server.start();
        System.out.println("Shop REST server at " + server.baseUrl());
    }
}
