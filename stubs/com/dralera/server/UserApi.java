// Part of the stand-in for the app's backend server (see ApiServer): sign-in (device, OAuth,
// phone), status, profile, study target, schools nearby, check-in, messages, recommended apps,
// tips and the study carousel.
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.dralera.server.Json.arr;
import static com.dralera.server.Json.obj;

final class UserApi {

    private UserApi() {
    }

    static void register(ApiServer s, final Data d) {
        s.api("*", "/users/device_bind", false, r -> {
            String device = r.p("android_id", r.p("imei", r.p("mac_wifi", "")));
            return login(d, r, "DEVICE", device);
        });
        s.api("*", "/oauth/report", false, r -> {
            if (r.p("access_token") == null || r.p("uid") == null) {
                return obj("success", false, "reason", "授权信息不完整");
            }
            JsonObject out = login(d, r, accountType(r.p("account_type", "")), r.p("uid"));
            out.addProperty("social", r.p("account_type"));
            return out;
        });
        s.api("*", "/users/sms", false, r -> {
            String phone = r.need("phone_number");
            if (!phone.matches("1\\d{10}")) {
                throw new Req.ApiError(1003, "手机号码格式不正确");
            }
            String code = String.format("%06d", d.random.nextInt(1000000));
            d.smsCodes.put(phone, code);
            d.lastSms.put(phone, code);
            return null;
        });
        s.api("*", "/users/verify_phone", false, r -> {
            String phone = r.need("phone_number");
            String code = r.p("code");
            if (code == null || !code.equals(d.smsCodes.get(phone))) {
                return obj("success", false, "reason", "验证码错误或已过期");
            }
            d.smsCodes.remove(phone);
            return login(d, r, "PHONE", phone);
        });
        s.api("*", "/users/status", false, r -> {
            Data.User u = d.user(r.user);
            if (u == null) {
                return obj("result", "guest");
            }
            if (r.p("stage") != null) {
                u.lastStage = r.stage();
            }
            return obj("result", "user", "code", u.code, "uptoken", u.uptoken);
        });
        // Fetch (no fields) and upload (profile fields) share the path; both answer the profile.
        s.api("*", "/users/info", true, r -> {
            Data.User u = d.user(r.user);
            Map<String, String> p = r.params;
            if (p.containsKey("nick")) {
                u.nick = p.get("nick");
            }
            if (p.containsKey("sex")) {
                u.sex = p.get("sex");
            }
            if (p.containsKey("school")) {
                u.school = p.get("school");
            }
            if (p.containsKey("head")) {
                u.head = p.get("head");
            }
            if (r.p("plan_switch") != null) {
                u.planSwitch = "on".equals(r.p("plan_switch")) ? "on" : "off";
            }
            if (r.p("plan_time") != null) {
                u.planTime = r.p("plan_time");
            }
            if (r.p("plan_count") != null) {
                u.planCount = r.num("plan_count", 10);
            }
            return profile(d, u);
        });
        s.api("GET", "/users/math/target", true, r -> d.user(r.user).target.deepCopy());
        s.api("PUT|POST", "/users/math/target", true, r -> {
            JsonObject target = d.user(r.user).target.deepCopy();
            for (String key : new String[] {"target_year", "target_subject", "chuzhong_year"}) {
                if (r.p(key) != null) {
                    target.addProperty(key, r.num(key, 0));
                }
            }
            for (String key : new String[] {"target_region", "chuzhong_region"}) {
                if (r.params.containsKey(key)) {
                    target.addProperty(key, r.params.get(key));
                }
            }
            if (r.p("jiaocai") != null) {
                JsonElement jiaocai = Json.parse(r.p("jiaocai"));
                if (jiaocai == null || !jiaocai.isJsonObject()) {
                    throw new Req.ApiError(1003, "数据错误");
                }
                target.add("jiaocai", jiaocai);
            }
            d.user(r.user).target = target;
            return null;
        });
        s.api("*", "/geo/near", false, r -> {
            List<String> names = new ArrayList<String>(d.schools.keySet());
            final String key = r.p("key");
            if (key != null) {
                List<String> found = new ArrayList<String>();
                for (String name : names) {
                    if (name.contains(key)) {
                        found.add(name);
                    }
                }
                names = found;
            } else if (r.p("lat") != null && r.p("lng") != null) {
                final double lat;
                final double lng;
                try {
                    lat = Double.parseDouble(r.p("lat"));
                    lng = Double.parseDouble(r.p("lng"));
                } catch (NumberFormatException e) {
                    throw new Req.ApiError(1003, "坐标格式错误");
                }
                Collections.sort(names, new Comparator<String>() {
                    public int compare(String a, String b) {
                        return Double.compare(distance(d.schools.get(a), lat, lng), distance(d.schools.get(b), lat, lng));
                    }
                });
            }
            return obj("schools", arr(names.subList(0, Math.min(20, names.size()))));
        });
        s.api("*", "/users/checkin", true, r -> {
            Data.User u = d.user(r.user);
            u.checkins.add(day(0));
            int count = 0;
            while (u.checkins.contains(day(-count))) {
                count++;
            }
            return obj("results", obj("records", arr(u.checkins), "rights", new JsonArray(), "count", count));
        });
        // Broadcasts of the request's stage and types, and the user's own community messages,
        // newer than timestamp (epoch seconds; milliseconds are taken too). One of timestamp's
        // own second is given once to a session: times are whole seconds.
        s.api("*", "/message/get", false, r -> {
            long since = 0;
            try {
                since = Long.parseLong(r.p("timestamp", "0").trim());
            } catch (NumberFormatException e) {
                since = 0;
            }
            if (since > 100000000000L) {
                since /= 1000L;
            }
            Set<String> types = r.p("types") == null ? null : new HashSet<String>(Arrays.asList(r.p("types").split("\\|")));
            String stage = r.stage();
            String session = r.cookie("session_id");
            Set<String> given = d.delivered.computeIfAbsent(session == null ? "" : session, k -> new HashSet<String>());
            JsonArray out = new JsonArray();
            for (Data.Message m : d.messages) {
                boolean mine = m.to != null && m.to.equals(r.user);
                boolean broadcast = m.to == null && (m.stage.length() == 0 || m.stage.equals(stage))
                        && (types == null || types.contains(m.type));
                if ((mine || broadcast) && (m.time > since || m.time == since && !given.contains(m.id))) {
                    given.add(m.id);
                    out.add(obj("id", m.id, "type", m.type, "timestamp", m.time, "content", m.content.deepCopy()));
                }
            }
            return obj("messages", out);
        });
        // The push topics the device reports (TopicManager), kept per user ("" when signed out).
        s.api("PUT|POST", "/message/topics", false, r -> {
            d.topics.put(r.user == null ? "" : r.user, r.p("topics", "[]"));
            return obj("topics", r.p("topics", "[]"));
        });
        s.api("*", "/message/apps", false, r -> obj("apps", d.apps.deepCopy()));
        s.api("*", "/users/talk", false, r -> {
            int count = r.num("count", 100);
            JsonArray talks = new JsonArray();
            for (int i = 0; i < Math.min(count, d.talks.size()); i++) {
                talks.add(d.talks.get(i).deepCopy());
            }
            return obj("talks", talks, "articles", d.articles.deepCopy());
        });
        s.api("*", "/message/streams", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject stream : d.streams) {
                if (r.stage().equals(Json.str(stream, "stage"))) {
                    JsonObject copy = stream.deepCopy();
                    copy.remove("stage");
                    out.add(copy);
                }
            }
            return obj("messages", out);
        });
    }

    /**
     * Signs in the owner of the account; an account not seen before is bound to the user of the
     * session, or to a new user ("created": true).
     */
    static JsonObject login(Data d, Req r, String type, String openid) {
        String key = type + ":" + openid;
        Data.User u = d.user(d.accounts.get(key));
        boolean created = false;
        if (u == null) {
            u = d.user(r.user);
            if (u == null) {
                u = d.newUser(null);
                u.lastStage = r.stage();
                created = true;
            }
            u.accounts.put(type, openid);
            d.accounts.put(key, u.code);
        }
        d.signIn(r, u);
        return obj("success", true, "code", u.code, "created", created, "last_stage", u.lastStage,
                "target", u.target.deepCopy());
    }

    /** The profile as /users/info answers it. */
    static JsonObject profile(Data d, Data.User u) {
        JsonObject o = obj("head", u.head, "nick", u.nick, "sex", u.sex, "school", u.school,
                "wenda_score", d.score(u.code));
        if (u.planSwitch != null) {
            o.addProperty("plan_switch", u.planSwitch);
        }
        if (u.planTime != null) {
            o.addProperty("plan_time", u.planTime);
        }
        if (u.planCount != null) {
            o.addProperty("plan_count", u.planCount);
        }
        JsonObject accounts = new JsonObject();
        for (Map.Entry<String, String> e : u.accounts.entrySet()) {
            accounts.addProperty(e.getKey(), e.getValue());
        }
        o.add("accounts", accounts);
        return o;
    }

    private static String accountType(String socialType) {
        switch (socialType) {
            case "1":
                return "QQ";
            case "2":
                return "SINA";
            case "3":
                return "RENREN";
            case "4":
                return "PHONE";
            case "5":
                return "DEVICE";
            case "6":
                return "WEIXIN";
            default:
                return "OAUTH" + socialType;
        }
    }

    private static double distance(double[] school, double lat, double lng) {
        double dLat = school[0] - lat;
        double dLng = (school[1] - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    /** A day relative to today, yyyy-MM-dd. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }
}
