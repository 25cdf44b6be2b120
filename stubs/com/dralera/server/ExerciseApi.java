// Part of the stand-in for the app's backend server (see ApiServer): practice question ids,
// question bodies, similar questions, knowledge points, the daily question, answer reports,
// history, wrong answers, favourites, statistics and error reports.
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static com.dralera.server.Json.arr;
import static com.dralera.server.Json.obj;
import static com.dralera.server.Json.str;

/**
 * Registers request handlers on an ApiServer that read and change one shared Data object. The
 * question and knowledge maps are only read, while answer reports, issue and error reports and
 * each user's collections, keyed by type and question id, grow as requests arrive. Both
 * answer-report handlers go through record, which appends the report and, when the answer is
 * judged wrong, calls collect to file it under the user's wrong answers. Each add, refresh or
 * delete of a collection entry takes the next value of d.collectionSeq, and the sync handler pages
 * entries above the client's last_id in that order, so the counter must only grow. History,
 * wrong-answer lists and statistics rescan every stored answer report on each call.
 */
final class ExerciseApi {

    /** Question type bits, as the flag of /exer/gaopin selects them: 1 choice, 4 worked
     *  problem, 32 cloze, 64 reading comprehension. */
    private static final int READING = 64;
    private static final int CLOZE = 32;

    private ExerciseApi() {
    }

    static void register(ApiServer s, final Data d) {
        // Ids of the subject's questions whose type bit is in flag, those of the module (topic)
        // first; a module with none of its own gets the subject's.
        s.api("*", "/exer/gaopin", false, r -> {
            String kemu = r.need("kemu");
            String topic = r.p("topic");
            int flag = r.num("flag", 0);
            List<String> ofKemu = new ArrayList<String>();
            List<String> ofTopic = new ArrayList<String>();
            for (JsonObject q : d.questions.values()) {
                if (kemu.equals(str(q, "kemu")) && (flag == 0 || (Json.num(q, "type", 1) & flag) != 0)) {
                    ofKemu.add(str(q, "id"));
                    if (topic != null && topic.equals(str(q, "topic"))) {
                        ofTopic.add(str(q, "id"));
                    }
                }
            }
            List<String> ids = ofTopic.isEmpty() ? ofKemu : ofTopic;
            int limit = Math.max(0, r.num("limit", 50));
            return obj("results", obj("questions", arr(ids.subList(0, Math.min(limit, ids.size())))));
        });
        s.api("*", "/tiku/questions", false, r -> {
            JsonElement ids = Json.parse(r.need("json_tids"));
            if (ids == null || !ids.isJsonArray()) {
                throw new Req.ApiError(1003, "json_tids 格式错误");
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject q = id.isJsonPrimitive() ? d.questions.get(id.getAsString()) : null;
                if (q != null) {
                    out.add(q.deepCopy());
                }
            }
            return obj("questions", out);
        });
        // Other questions of the same subject and type, those of the same module first.
        s.api("*", "/tiku/question/similarity", false, r -> {
            JsonObject q = d.questions.get(r.need("tid"));
            if (q == null) {
                throw new Req.ApiError(1001, "题目不存在");
            }
            List<String> same = new ArrayList<String>();
            List<String> other = new ArrayList<String>();
            for (JsonObject b : d.questions.values()) {
                if (b != q && str(b, "kemu").equals(str(q, "kemu")) && Json.num(b, "type", 1) == Json.num(q, "type", 1)) {
                    (str(b, "topic").equals(str(q, "topic")) ? same : other).add(str(b, "id"));
                }
            }
            same.addAll(other);
            return obj("brother_ids", arr(same));
        });
        s.api("*", "/tiku/relevances", false, r -> {
            List<String> ids = new ArrayList<String>();
            if (r.p("rids") != null) {
                Collections.addAll(ids, r.p("rids").split(","));
            }
            JsonElement json = Json.parse(r.p("json_rids"));
            if (json != null && json.isJsonArray()) {
                for (JsonElement id : json.getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            JsonObject out = new JsonObject();
            for (String id : ids) {
                JsonObject k = d.knowledge.get(id.trim());
                if (k != null) {
                    out.add(id.trim(), k.deepCopy());
                }
            }
            return out;
        });
        // One question of the subject a day, for the last seven days (server's local dates).
        s.api("*", "/exer/daily", false, r -> {
            String kemu = r.need("kemu");
            List<JsonObject> pool = new ArrayList<JsonObject>();
            for (JsonObject q : d.questions.values()) {
                if (kemu.equals(str(q, "kemu")) && (Json.num(q, "type", 1) & (READING | CLOZE)) == 0) {
                    pool.add(q);
                }
            }
            JsonObject results = new JsonObject();
            for (int back = 6; back >= 0 && !pool.isEmpty(); back--) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -back);
                long epochDay = (c.getTimeInMillis() + TimeZone.getDefault().getOffset(c.getTimeInMillis())) / 86400000L;
                JsonObject q = pool.get((int) (epochDay % pool.size()));
                results.add(new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime()),
                        obj("id", str(q, "id"), "description", "每日一题 · " + str(q, "topic")));
            }
            return obj("results", results);
        });
        // A choice answer (action 4) is judged against the question's answer index; the app sends
        // the choice from 1 (A = 1, as its wrong book stores it). A self-rated answer (action 5)
        // is right when rated 4 and wrong when rated 2.
        s.api("*", "/exer/report_question", true, r -> {
            String tid = r.need("tid");
            JsonObject q = d.questions.get(tid);
            String value = r.p("value", "");
            int action = r.num("action", 4);
            Boolean correct = null;
            if (action == 4 && q != null && q.has("answer")) {
                correct = value.equals(String.valueOf(q.get("answer").getAsInt() + 1));
            } else if (action == 5 && (value.equals("4") || value.equals("2"))) {
                correct = value.equals("4");
            }
            record(d, r.user, tid, r.p("kemu", q == null ? "" : str(q, "kemu")), correct, value,
                    obj("action", action, "value", value, "time", r.num("time", 0), "eid", r.p("eid")));
            return null;
        });
        // JSON body {tid, kemu, action, use_time, value: [answer per child question]}; an
        // answer is right when it is the value, the option letter or (cloze) the text of the
        // right choice.
        s.api("*", "/exer/report/timu", true, r -> {
            JsonElement body;
            try {
                body = Json.parse(new String(r.body, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            if (body == null || !body.isJsonObject() || str(body.getAsJsonObject(), "tid") == null) {
                throw new Req.ApiError(1003, "数据错误");
            }
            JsonObject b = body.getAsJsonObject();
            JsonObject q = d.questions.get(str(b, "tid"));
            JsonArray values = b.get("value") != null && b.get("value").isJsonArray() ? b.getAsJsonArray("value") : new JsonArray();
            Boolean correct = null;
            if (q != null && q.has("children")) {
                JsonArray children = q.getAsJsonArray("children");
                correct = values.size() == children.size();
                for (int i = 0; i < children.size() && i < values.size(); i++) {
                    JsonObject child = children.get(i).getAsJsonObject();
                    String right = child.getAsJsonArray("correct_answer").get(0).getAsString();
                    String option = String.valueOf((char) ('A' + Integer.parseInt(right)));
                    String given = values.get(i).isJsonNull() ? "" : values.get(i).getAsString();
                    String content = str(child.getAsJsonArray("choices").get(Integer.parseInt(right)).getAsJsonObject(), "content");
                    correct &= given.equals(right) || given.equalsIgnoreCase(option) || given.equals(content);
                }
            }
            String kemu = str(b, "kemu") != null ? str(b, "kemu") : q == null ? "" : str(q, "kemu");
            record(d, r.user, str(b, "tid"), kemu, correct, values.toString(), obj("action", Json.num(b, "action", 4),
                    "value", values, "use_time", b.get("use_time") == null ? JsonNull.INSTANCE : b.get("use_time")));
            return null;
        });
        s.api("*", "/exer/history", true, r -> obj("timus", history(d, r.user, r.stage(), false)));
        s.api("*", "/exer/incorrects", true, r -> obj("incorrects", history(d, r.user, r.stage(), true)));
        s.api("*", "/exer/collection/add", true, r -> {
            collect(d, d.user(r.user), collectionType(r), r.need("oid"), r.p("kemu"), null);
            return null;
        });
        s.api("*", "/exer/collection/del", true, r -> {
            Data.Collected c = d.user(r.user).collections.get(collectionType(r) + ":" + r.need("oid"));
            if (c != null && !c.deleted) {
                c.deleted = true;
                c.seq = ++d.collectionSeq;
            }
            return null;
        });
        // Changes after last_id of one stage's (kemu = stage) favourites or wrong answers, 20 a
        // page.
        s.api("*", "/exer/collection/sync", true, r -> {
            String stage = r.need("kemu");
            String type = collectionType(r);
            long last;
            try {
                last = Long.parseLong(r.p("last_id", "0"));
            } catch (NumberFormatException e) {
                throw new Req.ApiError(1003, "参数错误: last_id");
            }
            List<Data.Collected> changed = new ArrayList<Data.Collected>();
            for (Data.Collected c : d.user(r.user).collections.values()) {
                if (c.type.equals(type) && c.kemu.startsWith(stage) && c.seq > last) {
                    changed.add(c);
                }
            }
            Collections.sort(changed, new Comparator<Data.Collected>() {
                public int compare(Data.Collected a, Data.Collected b) {
                    return Long.compare(a.seq, b.seq);
                }
            });
            List<Data.Collected> page = changed.subList(0, Math.min(20, changed.size()));
            JsonArray add = new JsonArray();
            JsonArray del = new JsonArray();
            for (Data.Collected c : page) {
                if (c.deleted) {
                    del.add(arr(c.qid));
                } else {
                    add.add(arr(c.qid, c.kemu, c.type, c.created, new JsonArray(), c.attachs.deepCopy()));
                }
                last = c.seq;
            }
            return obj("more", changed.size() > page.size() ? 1 : 0, "last_id", String.valueOf(last),
                    "add_collections", add, "del_collections", del);
        });
        // Per subject of the stage (kemu = stage): answers reported, share right among judged
        // answers, and the share of other users who reported fewer.
        s.api("*", "/exer/report/detail", true, r -> {
            String stage = r.p("kemu", r.stage());
            Map<String, Map<String, Integer>> totals = new HashMap<String, Map<String, Integer>>();
            Map<String, int[]> mine = new LinkedHashMap<String, int[]>();
            for (JsonObject rep : d.answerReports) {
                String kemu = str(rep, "kemu");
                if (!kemu.startsWith(stage)) {
                    continue;
                }
                Map<String, Integer> users = totals.get(kemu);
                if (users == null) {
                    totals.put(kemu, users = new HashMap<String, Integer>());
                }
                String user = str(rep, "usercode");
                users.put(user, users.containsKey(user) ? users.get(user) + 1 : 1);
                if (user.equals(r.user)) {
                    int[] counts = mine.get(kemu);
                    if (counts == null) {
                        mine.put(kemu, counts = new int[3]);
                    }
                    counts[0]++;
                    if (!rep.get("correct").isJsonNull()) {
                        counts[1]++;
                        counts[2] += rep.get("correct").getAsBoolean() ? 1 : 0;
                    }
                }
            }
            JsonObject out = new JsonObject();
            int others = d.users.size() - 1;
            for (Map.Entry<String, int[]> e : mine.entrySet()) {
                int[] c = e.getValue();
                int fewer = others;
                for (Map.Entry<String, Integer> u : totals.get(e.getKey()).entrySet()) {
                    if (!u.getKey().equals(r.user) && u.getValue() >= c[0]) {
                        fewer--;
                    }
                }
                out.add(e.getKey(), obj("total_num", c[0], "total_ratio", c[1] == 0 ? 0.0 : (double) c[2] / c[1],
                        "percentage_rank", others <= 0 ? 1.0 : (double) fewer / others));
            }
            return out;
        });
        s.api("*", "/feedback/report/issue", false, r -> {
            r.need("obj_type");
            r.need("obj_id");
            d.issueReports.add(report(r, null));
            return null;
        });
        s.api("*", "/math/questions/{qid}/error", false, r -> {
            d.errorReports.add(report(r, r.var("qid")));
            return null;
        });
    }

    private static String collectionType(Req r) {
        String type = r.need("collection_type");
        if (!type.equals("timu") && !type.equals("wrong")) {
            throw new Req.ApiError(1003, "参数错误: collection_type");
        }
        return type;
    }

    /** Adds (or refreshes) a favourite or wrong answer. */
    private static void collect(Data d, Data.User u, String type, String qid, String kemu, JsonObject attachs) {
        Data.Collected c = u.collections.get(type + ":" + qid);
        if (c == null || c.deleted) {
            if (c == null) {
                c = new Data.Collected();
                u.collections.put(type + ":" + qid, c);
            }
            c.qid = qid;
            c.type = type;
            c.created = System.currentTimeMillis();
            c.deleted = false;
        }
        JsonObject q = d.questions.get(qid);
        if (kemu != null) {
            c.kemu = kemu;
        } else if (c.kemu == null) {
            c.kemu = q == null ? "" : str(q, "kemu");
        }
        if (attachs != null) {
            c.attachs = attachs;
        }
        c.seq = ++d.collectionSeq;
    }

    /** Stores an answer report; a wrong answer also goes into the user's wrong answers. */
    private static void record(Data d, String user, String tid, String kemu, Boolean correct, String choice,
            JsonObject fields) {
        JsonObject rep = obj("usercode", user, "tid", tid, "kemu", kemu, "correct", correct,
                "at", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            rep.add(e.getKey(), e.getValue());
        }
        d.answerReports.add(rep);
        if (Boolean.FALSE.equals(correct)) {
            collect(d, d.user(user), "wrong", tid, kemu, obj("choice", choice));
        }
    }

    /** [[qid, kemu, epoch ms]] of the stage, latest report per question, newest first. */
    private static JsonArray history(Data d, String user, String stage, boolean wrongOnly) {
        LinkedHashMap<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
        for (JsonObject rep : d.answerReports) {
            if (user.equals(str(rep, "usercode")) && str(rep, "kemu").startsWith(stage)) {
                latest.remove(str(rep, "tid"));
                latest.put(str(rep, "tid"), rep);
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>(latest.values());
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (JsonObject rep : list) {
            boolean wrong = !rep.get("correct").isJsonNull() && !rep.get("correct").getAsBoolean();
            if (!wrongOnly || wrong) {
                out.add(arr(str(rep, "tid"), str(rep, "kemu"), rep.get("at")));
            }
        }
        return out;
    }

    /** An issue or error report: every field sent, the user and the time. */
    private static JsonObject report(Req r, String qid) {
        JsonObject o = obj("usercode", r.user, "at", System.currentTimeMillis());
        if (qid != null) {
            o.addProperty("qid", qid);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("_method")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        return o;
    }
}
