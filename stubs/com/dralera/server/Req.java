// Part of the stand-in for the app's backend server (see ApiServer): one request as the
// handlers see it.
package com.dralera.server;

import com.sun.net.httpserver.Headers;

import java.util.HashMap;
import java.util.Map;

final class Req {

    /**
     * A refused request: answered with status 400 and this error_code (1001 not there, 1002 not
     * signed in, 1003 bad parameter or not allowed, 1004 solution gone, 1005 target gone).
     */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        ApiError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /**
     * The effective verb: the _method field when given, else the wire verb.
     */
    final String method;
    final String path;
    final Map<String, String> params;
    final Headers headers;
    final byte[] body;
    final Map<String, String> vars = new HashMap<String, String>();
    /**
     * Code of the signed-in user of the session cookie, or null.
     */
    String user;
    /**
     * Set when the request signs a user in; sent back as the session cookie.
     */
    String newSession;

    Req(String method, String path, Map<String, String> params, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    String p(String key) {
        String v = params.get(key);
        return v == null || v.length() == 0 ? null : v;
    }

    String p(String key, String def) {
        String v = p(key);
        return v == null ? def : v;
    }

    int num(String key, int def) {
        String v = p(key);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1003, "参数错误: " + key);
        }
    }

    /**
     * A parameter that must be there.
     */
    String need(String key) {
        String v = p(key);
        if (v == null) {
            throw new ApiError(1003, "缺少参数: " + key);
        }
        return v;
    }

    String var(String name) {
        return vars.get(name);
    }

    /**
     * The stage of the request: the stage field, else the stage header every app request
     * carries, else gaozhong.
     */
    String stage() {
        String s = p("stage");
        if (s == null) {
            s = headers.getFirst("stage");
        }
        return "chuzhong".equals(s) ? "chuzhong" : "gaozhong";
    }

    String cookie(String name) {
        java.util.List<String> all = headers.get("Cookie");
        if (all != null) {
            for (String line : all) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
        }
        return null;
    }
}
