// Part of the stand-in for the app's backend server (see ApiServer): the community (wenda):
// problems, solutions, comments, likes, accepting, users' lists. Problems, solutions and
// comments are all answered in the app's Comment shape; raw times are epoch seconds.
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.dralera.server.Json.obj;

final class WendaApi {

    private WendaApi() {
    }

    static void register(ApiServer s, final Data d) {
        // stage, tag? (subject name), limit, cursor_id? (last problem_id), _type "2" unanswered
        // only, sort_type "1" best first (likes and answers), else newest first.
        s.api("*", "/wenda/problems/query", false, r -> {
            String tag = r.p("tag");
            List<Data.Problem> list = new ArrayList<Data.Problem>();
            for (Data.Problem p : d.problems.values()) {
                if (p.stage.equals(r.stage()) && (tag == null || tag.equals(p.tag))
                        && (!"2".equals(r.p("_type")) || p.solutions.isEmpty())) {
                    list.add(p);
                }
            }
            Collections.sort(list, "1".equals(r.p("sort_type")) ? new Comparator<Data.Problem>() {
                public int compare(Data.Problem a, Data.Problem b) {
                    int byHeat = heat(d, b) - heat(d, a);
                    return byHeat != 0 ? byHeat : Long.compare(b.time, a.time);
                }
            } : NEWEST);
            int from = 0;
            if (r.p("cursor_id") != null) {
                from = list.size();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id.equals(r.p("cursor_id"))) {
                        from = i + 1;
                    }
                }
            }
            return obj("problems", problems(d, list, from, r.num("limit", 10)));
        });
        s.api("*", "/wenda/exp-problems", true, r -> {
            String title = r.need("title");
            if (title.length() < 10) {
                throw new Req.ApiError(1003, "标题至少要10个字");
            }
            String stage = r.stage();
            String kemu = "";
            for (String code : Data.KEMU_NAMES.keySet()) {
                if (code.startsWith(stage) && Data.KEMU_NAMES.get(code).equals(r.p("tag"))) {
                    kemu = code;
                }
            }
            Data.Problem p = d.problem(r.user, stage, kemu, "exp", title, r.need("content"), "", Data.now());
            if (kemu.length() == 0) {
                p.tag = r.p("tag", "全部");
            }
            p.img = r.p("img_url", "");
            return obj("problem", problem(d, p));
        });
        s.api("GET", "/wenda/problems/{pid}", false, r -> obj("problem", problem(d, find(d, r.var("pid"), 1001))));
        s.api("DELETE", "/wenda/problems/{pid}", true, r -> {
            Data.Problem p = find(d, r.var("pid"), 1005);
            own(r, p.user);
            for (String sid : new ArrayList<String>(p.solutions)) {
                deleteSolution(d, d.solutions.get(sid));
            }
            d.problems.remove(p.id);
            return null;
        });
        // Accepted answers first, then oldest first; my_solution is the user's own answer or {}.
        s.api("GET", "/wenda/problems/{pid}/solutions", false, r -> {
            Data.Problem p = find(d, r.var("pid"), 1001);
            List<Data.Solution> list = new ArrayList<Data.Solution>();
            JsonObject mine = new JsonObject();
            for (String sid : p.solutions) {
                Data.Solution s1 = d.solutions.get(sid);
                list.add(s1);
                if (s1.user.equals(r.user)) {
                    mine = solution(d, s1, r.user, 2);
                }
            }
            Collections.sort(list, new Comparator<Data.Solution>() {
                public int compare(Data.Solution a, Data.Solution b) {
                    return a.accepted != b.accepted ? b.accepted - a.accepted : Long.compare(a.time, b.time);
                }
            });
            JsonArray out = new JsonArray();
            int offset = Math.max(0, r.num("offset", 0));
            for (int i = offset; i < Math.min(list.size(), offset + r.num("limit", 10)); i++) {
                out.add(solution(d, list.get(i), r.user, 2));
            }
            return obj("solutions", out, "my_solution", mine);
        });
        s.api("POST", "/wenda/problems/{pid}/solutions", true, r -> {
            Data.Problem p = find(d, r.var("pid"), 1005);
            for (String sid : p.solutions) {
                if (d.solutions.get(sid).user.equals(r.user)) {
                    throw new Req.ApiError(1003, "你已经回答过这个问题了");
                }
            }
            Data.Solution s1 = new Data.Solution();
            s1.id = d.newId();
            s1.problem = p.id;
            s1.user = r.user;
            s1.content = r.p("content", "");
            s1.img = r.p("img_url", "");
            if (s1.content.length() == 0 && s1.img.length() == 0) {
                throw new Req.ApiError(1003, "回答内容不能为空");
            }
            s1.time = Data.now();
            d.solutions.put(s1.id, s1);
            p.solutions.add(s1.id);
            notify(d, p.user, r.user, "solution", p, s1, s1.content, s1.img);
            return obj("solution", solution(d, s1, r.user, 2));
        });
        s.api("*", "/wenda/solutions/accepteds", true, r -> {
            Data.Solution s1 = d.solutions.get(r.need("solution_id"));
            if (s1 == null) {
                throw new Req.ApiError(1005, "回答已被删除");
            }
            Data.Problem p = d.problems.get(s1.problem);
            own(r, p.user);
            if (p.status == 1) {
                throw new Req.ApiError(1003, "已经采纳过回答了");
            }
            s1.accepted = 1;
            p.status = 1;
            notify(d, s1.user, r.user, "accepted", p, s1, s1.content, "");
            return obj("solution", obj("problem", problem(d, p), "solution", solution(d, s1, r.user, 2)));
        });
        s.api("PUT", "/wenda/solutions/{sid}", true, r -> {
            Data.Solution s1 = d.solutions.get(r.var("sid"));
            if (s1 == null) {
                throw new Req.ApiError(1004, "回答已被删除");
            }
            own(r, s1.user);
            s1.content = r.p("content", "");
            s1.img = r.p("img_url", "");
            return obj("solution", solution(d, s1, r.user, 2));
        });
        s.api("DELETE", "/wenda/solutions/{sid}", true, r -> {
            Data.Solution s1 = d.solutions.get(r.var("sid"));
            if (s1 == null) {
                throw new Req.ApiError(1005, "回答已被删除");
            }
            own(r, s1.user);
            deleteSolution(d, s1);
            return null;
        });
        s.api("GET", "/wenda/solutions/{sid}/comments", false, r -> {
            Data.Solution s1 = d.solutions.get(r.var("sid"));
            if (s1 == null) {
                throw new Req.ApiError(1001, "回答已被删除");
            }
            return obj("comments", comments(d, s1, "desc".equals(r.p("order")), r.num("offset", 0), r.num("limit", 10)));
        });
        s.api("POST", "/wenda/solutions/{sid}/comments", true, r -> {
            Data.Solution s1 = d.solutions.get(r.var("sid"));
            if (s1 == null) {
                throw new Req.ApiError(1005, "回答已被删除");
            }
            Data.Comment c = new Data.Comment();
            c.id = d.newId();
            c.solution = s1.id;
            c.user = r.user;
            c.content = r.need("content");
            c.atUser = r.p("at_usercode", "");
            c.atContent = r.p("at_content", "");
            c.time = Data.now();
            d.comments.put(c.id, c);
            s1.comments.add(c.id);
            Data.Problem p = d.problems.get(s1.problem);
            notify(d, s1.user, r.user, "comment", p, s1, c.content, "");
            if (c.atUser.length() > 0 && !c.atUser.equals(s1.user)) {
                notify(d, c.atUser, r.user, "comment", p, s1, c.content, "");
            }
            return obj("comment", comment(d, c));
        });
        s.api("DELETE", "/wenda/comments/{cid}", true, r -> {
            Data.Comment c = d.comments.get(r.var("cid"));
            if (c == null) {
                throw new Req.ApiError(1005, "评论已被删除");
            }
            own(r, c.user);
            d.comments.remove(c.id);
            d.solutions.get(c.solution).comments.remove(c.id);
            return null;
        });
        s.api("POST|DELETE", "/wenda/solutions/{sid}/favour", true, r -> {
            Data.Solution s1 = d.solutions.get(r.var("sid"));
            if (s1 == null) {
                throw new Req.ApiError(1005, "回答已被删除");
            }
            if (r.method.equals("DELETE")) {
                s1.favours.remove(r.user);
            } else if (s1.favours.add(r.user)) {
                notify(d, s1.user, r.user, "favour", d.problems.get(s1.problem), s1, s1.content, "");
            }
            return obj("result", s1.favours.size());
        });
        s.api("GET", "/wenda/questions/{qid}/problems", false, r -> {
            if (!d.questions.containsKey(r.var("qid"))) {
                throw new Req.ApiError(1001, "题目不存在");
            }
            List<Data.Problem> list = new ArrayList<Data.Problem>();
            for (Data.Problem p : d.problems.values()) {
                if (p.questionId.equals(r.var("qid"))) {
                    list.add(p);
                }
            }
            Collections.sort(list, NEWEST);
            return obj("problems", problems(d, list, r.num("offset", 0), r.num("limit", 10)));
        });
        s.api("POST", "/wenda/questions/{qid}/problems", true, r -> {
            JsonObject q = d.questions.get(r.var("qid"));
            if (q == null) {
                throw new Req.ApiError(1005, "题目不存在");
            }
            String kemu = Json.str(q, "kemu");
            Data.Problem p = d.problem(r.user, kemu.startsWith("chuzhong") ? "chuzhong" : "gaozhong", kemu, "timu",
                    "", r.need("content"), r.var("qid"), Data.now());
            p.img = r.p("img_url", "");
            return obj("problem", problem(d, p));
        });
        // A solution with its problem and comments (oldest first).
        s.api("*", "/wenda/group", false, r -> {
            Data.Solution s1 = d.solutions.get(r.need("solution_id"));
            if (s1 == null) {
                throw new Req.ApiError(1001, "回答已被删除");
            }
            return obj("problem", problem(d, d.problems.get(s1.problem)), "solution", solution(d, s1, r.user, 0),
                    "comments", comments(d, s1, false, r.num("offset", 0), r.num("limit", 10)));
        });
        s.api("*", "/wenda/users/{uc}/count", false, r -> {
            int problems = 0;
            int solutions = 0;
            for (Data.Problem p : d.problems.values()) {
                problems += p.user.equals(r.var("uc")) ? 1 : 0;
            }
            for (Data.Solution s1 : d.solutions.values()) {
                solutions += s1.user.equals(r.var("uc")) ? 1 : 0;
            }
            return obj("solutions", solutions, "problems", problems);
        });
        s.api("*", "/wenda/users/{uc}/problems", false, r -> {
            List<Data.Problem> list = new ArrayList<Data.Problem>();
            for (Data.Problem p : d.problems.values()) {
                if (p.user.equals(r.var("uc")) && p.stage.equals(r.stage())) {
                    list.add(p);
                }
            }
            Collections.sort(list, NEWEST);
            return obj("problems", problems(d, list, r.num("offset", 0), r.num("limit", 10)));
        });
        s.api("*", "/wenda/users/{uc}/solutions", false, r -> {
            List<Data.Solution> list = new ArrayList<Data.Solution>();
            for (Data.Solution s1 : d.solutions.values()) {
                if (s1.user.equals(r.var("uc")) && d.problems.get(s1.problem).stage.equals(r.stage())) {
                    list.add(0, s1);
                }
            }
            JsonArray out = new JsonArray();
            int offset = Math.max(0, r.num("offset", 0));
            for (int i = offset; i < Math.min(list.size(), offset + r.num("limit", 10)); i++) {
                out.add(solution(d, list.get(i), r.user, 2));
            }
            return obj("solutions", out);
        });
    }

    private static final Comparator<Data.Problem> NEWEST = new Comparator<Data.Problem>() {
        public int compare(Data.Problem a, Data.Problem b) {
            return Long.compare(b.time, a.time);
        }
    };

    private static int heat(Data d, Data.Problem p) {
        int heat = p.solutions.size();
        for (String sid : p.solutions) {
            heat += d.solutions.get(sid).favours.size();
        }
        return heat;
    }

    private static Data.Problem find(Data d, String pid, int missing) {
        Data.Problem p = d.problems.get(pid);
        if (p == null) {
            throw new Req.ApiError(missing, "问题已被删除");
        }
        return p;
    }

    private static void own(Req r, String owner) {
        if (!owner.equals(r.user)) {
            throw new Req.ApiError(1003, "只能操作自己的内容");
        }
    }

    private static void deleteSolution(Data d, Data.Solution s1) {
        for (String cid : s1.comments) {
            d.comments.remove(cid);
        }
        d.solutions.remove(s1.id);
        Data.Problem p = d.problems.get(s1.problem);
        p.solutions.remove(s1.id);
        if (s1.accepted == 1) {
            p.status = 0;
        }
    }

    /** A community message to the owner, unless the owner did it. */
    private static void notify(Data d, String to, String actor, String kind, Data.Problem p, Data.Solution s1,
            String content, String img) {
        if (to.equals(actor)) {
            return;
        }
        Data.User a = d.user(actor);
        d.message("wenda", p.stage, to, obj("content", content, "img_url", img, "username", a.nick,
                "avatar_url", a.head, "kind", kind, "problem_id", p.id, "question_id", p.questionId,
                "solution_id", s1.id, "kemu", p.kemu, "problem_type", p.type, "tag", p.tag));
    }

    private static void author(Data d, JsonObject o, String code) {
        Data.User u = d.user(code);
        o.addProperty("usercode", code);
        o.addProperty("username", u == null ? "" : u.nick);
        o.addProperty("avatar_url", u == null ? "" : u.head);
        o.addProperty("wenda_score", d.score(code));
    }

    static JsonObject problem(Data d, Data.Problem p) {
        JsonObject o = obj("problem_id", p.id, "question_id", p.questionId, "problem_type", p.type, "title", p.title,
                "content", p.content, "img_url", p.img, "tag", p.tag, "kemu", p.kemu, "timestamp", p.time,
                "solutions_total", String.valueOf(p.solutions.size()), "status", p.status);
        author(d, o, p.user);
        return o;
    }

    private static JsonArray problems(Data d, List<Data.Problem> list, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(list.size(), Math.max(0, offset) + limit); i++) {
            out.add(problem(d, list.get(i)));
        }
        return out;
    }

    /** A solution as seen by viewer, with its first few comments inline. */
    static JsonObject solution(Data d, Data.Solution s1, String viewer, int inline) {
        Data.Problem p = d.problems.get(s1.problem);
        JsonObject o = obj("solution_id", s1.id, "problem_id", p.id, "question_id", p.questionId,
                "problem_type", p.type, "title", p.title, "tag", p.tag, "kemu", p.kemu, "content", s1.content,
                "img_url", s1.img, "timestamp", s1.time, "favour", String.valueOf(s1.favours.size()),
                "vote", viewer != null && s1.favours.contains(viewer), "accepted", s1.accepted,
                "comments_total", String.valueOf(s1.comments.size()), "comments", comments(d, s1, false, 0, inline));
        author(d, o, s1.user);
        return o;
    }

    private static JsonArray comments(Data d, Data.Solution s1, boolean newestFirst, int offset, int limit) {
        List<String> ids = new ArrayList<String>(s1.comments);
        if (newestFirst) {
            Collections.reverse(ids);
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(ids.size(), (long) Math.max(0, offset) + limit); i++) {
            out.add(comment(d, d.comments.get(ids.get(i))));
        }
        return out;
    }

    static JsonObject comment(Data d, Data.Comment c) {
        Data.User at = d.user(c.atUser);
        JsonObject o = obj("comment_id", c.id, "solution_id", c.solution,
                "problem_id", d.solutions.get(c.solution).problem, "content", c.content, "timestamp", c.time,
                "at_usercode", c.atUser, "at_username", at == null ? "" : at.nick, "at_content", c.atContent);
        author(d, o, c.user);
        return o;
    }
}
