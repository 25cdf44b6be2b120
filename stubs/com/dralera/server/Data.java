// Part of the stand-in for the app's backend server (see ApiServer): the in-memory state and the
// small seed it starts with.
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.dralera.server.Json.arr;
import static com.dralera.server.Json.obj;

final class Data {

    /** Where uploaded and seeded files are served; the app builds the same address. */
    static final String PIC_HOST = "http://pic.images.example/";
    static final String SITE = "http://www.app.example";

    static final class User {
        String code;
        String nick = "";
        String sex = "";
        String school = "";
        String head = "";
        String planSwitch;
        String planTime;
        Integer planCount;
        String lastStage = "gaozhong";
        String uptoken;
        /** The study target in the shape of GET /users/math/target. */
        JsonObject target = obj("jiaocai", new JsonObject(), "target_year", 0, "target_subject", 0,
                "target_region", "", "chuzhong_year", 0, "chuzhong_region", "");
        /** Account type (DEVICE, PHONE, QQ, SINA, WEIXIN, ...) to its openid. */
        final Map<String, String> accounts = new LinkedHashMap<String, String>();
        /** Check-in days, yyyy-MM-dd. */
        final TreeSet<String> checkins = new TreeSet<String>();
        /** Favourites ("timu") and wrong answers ("wrong"), keyed type + ":" + qid. */
        final Map<String, Collected> collections = new LinkedHashMap<String, Collected>();
    }

    static final class Collected {
        String qid;
        String kemu;
        String type;
        long created;
        long seq;
        boolean deleted;
        JsonObject attachs = new JsonObject();
    }

    static final class Problem {
        String id;
        String user;
        String stage;
        String kemu;
        String tag;
        String title = "";
        String content;
        String img = "";
        /** "timu" for a thread on an exercise question, "exp" for a forum post. */
        String type;
        String questionId = "";
        long time;
        int status;
        final List<String> solutions = new ArrayList<String>();
    }

    static final class Solution {
        String id;
        String problem;
        String user;
        String content;
        String img = "";
        long time;
        int accepted;
        final Set<String> favours = new LinkedHashSet<String>();
        final List<String> comments = new ArrayList<String>();
    }

    static final class Comment {
        String id;
        String solution;
        String user;
        String content;
        String atUser = "";
        String atContent = "";
        long time;
    }

    static final class Message {
        String id;
        String type;
        /** "" for every stage. */
        String stage = "";
        /** User code of a personal message, null for a broadcast. */
        String to;
        long time;
        JsonObject content;
    }

    final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<String, User>();
    /** TYPE + ":" + openid to user code. */
    final Map<String, String> accounts = new HashMap<String, String>();
    final Map<String, String> sessions = new HashMap<String, String>();
    /** Phone number to the SMS code waiting to be verified. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** Phone number to the code last sent, kept after use. */
    final Map<String, String> lastSms = new HashMap<String, String>();
    final Map<String, JsonObject> questions = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> knowledge = new LinkedHashMap<String, JsonObject>();
    final Map<String, Problem> problems = new LinkedHashMap<String, Problem>();
    final Map<String, Solution> solutions = new LinkedHashMap<String, Solution>();
    final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();
    final List<Message> messages = new ArrayList<Message>();
    /**
     * Package + "/" + channel to its newest version (version_code, version_name, notes,
     * apk_url), as the update check gives it.
     */
    final Map<String, JsonObject> releases = new HashMap<String, JsonObject>();
    /** Session id ("" without one) to the ids of the messages its pulls were given. */
    final Map<String, Set<String>> delivered = new HashMap<String, Set<String>>();
    /** User code ("" for a signed-out device) to its push topics, a JSON array text. */
    final Map<String, String> topics = new HashMap<String, String>();
    /** Answer reports (/exer/report_question, /exer/report/timu), issue and error reports. */
    final List<JsonObject> answerReports = new ArrayList<JsonObject>();
    final List<JsonObject> issueReports = new ArrayList<JsonObject>();
    final List<JsonObject> errorReports = new ArrayList<JsonObject>();
    final Map<String, JsonObject> charges = new HashMap<String, JsonObject>();
    /** Lottery id to {user, lottery: {lottery_id, content, status, stage}}. */
    final Map<String, JsonObject> lotteries = new LinkedHashMap<String, JsonObject>();
    /** User code to the number of its answer reports when its last lottery was drawn. */
    final Map<String, Integer> lotteryDrawn = new HashMap<String, Integer>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileTypes = new HashMap<String, String>();
    final JsonArray apps = new JsonArray();
    final JsonArray talks = new JsonArray();
    final JsonArray articles = new JsonArray();
    final List<JsonObject> streams = new ArrayList<JsonObject>();
    /** School name to {lat, lng}. */
    final Map<String, double[]> schools = new LinkedHashMap<String, double[]>();

    private int nextId = 1000;
    private int nextUser = 1;
    long collectionSeq = 0;

    /** Subject codes of both stages to their display names. */
    static final Map<String, String> KEMU_NAMES = new LinkedHashMap<String, String>();

    static {
        String[] names = {"shuxue", "数学", "yuwen", "语文", "yingyu", "英语", "wuli", "物理",
                "huaxue", "化学", "shengwu", "生物", "lishi", "历史", "dili", "地理", "zhengzhi", "政治"};
        for (String stage : new String[] {"gaozhong", "chuzhong"}) {
            for (int i = 0; i < names.length; i += 2) {
                KEMU_NAMES.put(stage + names[i], names[i + 1]);
            }
        }
    }

    Data() {
        seed();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    int lotteryDrawnAt(String user) {
        Integer n = lotteryDrawn.get(user);
        return n == null ? 0 : n;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    User newUser(String nick) {
        User u = new User();
        u.code = "u" + nextUser++;
        u.nick = nick != null ? nick : "同学" + u.code.substring(1);
        u.uptoken = token(16);
        users.put(u.code, u);
        return u;
    }

    User user(String code) {
        return code == null ? null : users.get(code);
    }

    /** Starts a session for the user; the request sends its cookie back. */
    void signIn(Req r, User u) {
        String id = token(20);
        sessions.put(id, u.code);
        r.newSession = id;
        r.user = u.code;
    }

    /** Community score: 2 per answer, 1 per like received, 10 per accepted answer. */
    int score(String code) {
        int score = 0;
        for (Solution s : solutions.values()) {
            if (s.user.equals(code)) {
                score += 2 + s.favours.size() + (s.accepted == 1 ? 10 : 0);
            }
        }
        return score;
    }

    void message(String type, String stage, String to, JsonObject content) {
        Message m = new Message();
        m.id = "m" + newId();
        m.type = type;
        m.stage = stage;
        m.to = to;
        m.time = now();
        content.addProperty("timestamp", m.time);
        m.content = content;
        messages.add(m);
    }

    // ---- seed -------------------------------------------------------------------------------

    private void seed() {
        long t = now();
        // The running build (the manifest's versionCode 1) is the newest there is.
        releases.put("com.telvivia.tifenapp/official", obj("version_code", 1, "version_name", "1.0",
                "notes", "首个版本", "apk_url", PIC_HOST + "apps/tifenapp-1.0.apk"));
        file("head/u1.png", png(), "image/png");
        file("head/u2.png", png(), "image/png");
        file("apps/dict.png", png(), "image/png");
        file("apps/dict.apk", apk(), "application/vnd.android.package-archive");
        file("streams/hanshu.png", png(), "image/png");
        file("streams/chuzhong.png", png(), "image/png");
        file("reading/bus.png", png(), "image/png");

        User u1 = newUser("学霸小明");
        u1.sex = "男";
        u1.school = "北京市第四中学";
        u1.head = PIC_HOST + "head/u1.png";
        u1.target.addProperty("target_year", 2017);
        u1.target.addProperty("target_subject", 1);
        u1.target.addProperty("target_region", "北京");
        u1.accounts.put("PHONE", "13800000001");
        accounts.put("PHONE:13800000001", u1.code);
        User u2 = newUser("数学王老师");
        u2.sex = "女";
        u2.school = "上海中学";
        u2.head = PIC_HOST + "head/u2.png";

        // 高中数学
        choice("10001", "gaozhongshuxue", "函数与导数", "函数 $f(x)=x^2-2x$ 的最小值是",
                new String[] {"$-1$", "$0$", "$1$", "$2$"}, 0, "配方得 $f(x)=(x-1)^2-1$，当 $x=1$ 时取最小值 $-1$。");
        choice("10002", "gaozhongshuxue", "函数与导数", "函数 $f(x)=e^x$ 在 $x=0$ 处的导数值为",
                new String[] {"$0$", "$1$", "$e$", "$\\frac{1}{e}$"}, 1, "$f'(x)=e^x$，所以 $f'(0)=e^0=1$。");
        choice("10003", "gaozhongshuxue", "三角与平面向量", "$\\sin 30^\\circ$ 的值为",
                new String[] {"$\\frac{1}{2}$", "$\\frac{\\sqrt{2}}{2}$", "$\\frac{\\sqrt{3}}{2}$", "$1$"}, 0,
                "特殊角的三角函数值：$\\sin 30^\\circ=\\frac{1}{2}$。");
        choice("10004", "gaozhongshuxue", "数列", "等差数列 $1,3,5,\\ldots$ 的第 $10$ 项是",
                new String[] {"$17$", "$19$", "$21$", "$20$"}, 1, "$a_n=1+2(n-1)$，$a_{10}=19$。");
        JsonObject big = obj("id", "10005", "kemu", "gaozhongshuxue", "topic", "函数与导数", "type", 4,
                "content", "求函数 $f(x)=x^3-3x$ 的单调区间。", "imgs", arr(),
                "solutions", arr(obj("content", "$f'(x)=3x^2-3=3(x-1)(x+1)$。当 $x<-1$ 或 $x>1$ 时 $f'(x)>0$，"
                        + "函数单调递增；当 $-1<x<1$ 时 $f'(x)<0$，函数单调递减。", "imgs", arr())),
                "knowledge", arr("k1"));
        questions.put("10005", big);
        // 高中物理
        choice("20001", "gaozhongwuli", "力学", "物体从静止开始自由下落，$2\\,s$ 末的速度为（$g=10\\,m/s^2$）",
                new String[] {"$10\\,m/s$", "$20\\,m/s$", "$30\\,m/s$", "$40\\,m/s$"}, 1, "$v=gt=10\\times2=20\\,m/s$。");
        choice("20002", "gaozhongwuli", "电磁学", "某电阻两端电压为 $6\\,V$，通过的电流为 $2\\,A$，其阻值为",
                new String[] {"$2\\,\\Omega$", "$3\\,\\Omega$", "$12\\,\\Omega$", "$8\\,\\Omega$"}, 1, "由欧姆定律 $R=\\frac{U}{I}=3\\,\\Omega$。");
        // 初中数学
        choice("30001", "chuzhongshuxue", "方程与不等式（组）", "方程 $2x+3=7$ 的解是",
                new String[] {"$x=1$", "$x=2$", "$x=3$", "$x=5$"}, 1, "移项得 $2x=4$，所以 $x=2$。");
        choice("30002", "chuzhongshuxue", "函数", "一次函数 $y=2x+1$ 的图象与 $y$ 轴的交点是",
                new String[] {"$(0,1)$", "$(1,0)$", "$(0,2)$", "$(-\\frac{1}{2},0)$"}, 0, "令 $x=0$ 得 $y=1$。");
        // 高中英语 阅读理解
        JsonObject reading = obj("id", "40001", "kemu", "gaozhongyingyu", "topic", "阅读理解", "type", 64,
                "title", "A Library on Wheels", "subtitle", "阅读理解",
                "content", "Every Saturday morning a small blue bus stops in the village square. It is not an "
                        + "ordinary bus: inside there are more than two thousand books. Mrs. Green started the "
                        + "library on wheels ten years ago, when the village school closed its reading room. "
                        + "Children borrow picture books, farmers borrow books about plants, and old people "
                        + "ask for large-print novels. \"A book can take you anywhere,\" Mrs. Green says.",
                "children", arr(
                        child("When does the bus come to the village?", new String[] {"Every morning.",
                                "Every Saturday morning.", "Once a month.", "Every Sunday evening."}, 1,
                                "第一句 Every Saturday morning a small blue bus stops in the village square."),
                        child("Why did Mrs. Green start the library?", new String[] {"She wanted to sell books.",
                                "The bus was too old.", "The school closed its reading room.", "Farmers asked her to."}, 2,
                                "文中 when the village school closed its reading room 说明了原因。"),
                        child("<img src='" + PIC_HOST + "reading/bus.png'/> About how many books are in the bus?",
                                new String[] {"$2\\times10^{2}$", "$2\\times10^{3}$", "$10^{4}$", "$20$"}, 1,
                                "more than two thousand books，即 $2\\times10^{3}$ 本以上。")));
        questions.put("40001", reading);
        // 高中英语 完型填空: each ____ is a blank, answered by the child question of the same number
        JsonObject cloze = obj("id", "40002", "kemu", "gaozhongyingyu", "topic", "完型填空", "type", 32,
                "title", "A Letter from Tom", "subtitle", "完型填空",
                "content", "Dear Mary, I arrived ____ Beijing last week. The weather here is ____ than in London, "
                        + "so I wear a T-shirt every day.",
                "children", arr(child("", new String[] {"in", "at", "on", "to"}, 0, "大地点前用 in。"),
                        child("", new String[] {"cold", "colder", "warm", "warmer"}, 3, "than 前用比较级，穿 T 恤说明更暖和。")));
        questions.put("40002", cloze);

        knowledge.put("k1", obj("id", "k1", "name", "函数与导数", "content", "导数的几何意义、利用导数研究函数的单调性与极值。"));
        knowledge.put("k2", obj("id", "k2", "name", "三角与平面向量", "content", "特殊角三角函数值、诱导公式、向量的数量积。"));

        // 问答: a thread on question 10001 with an answer and a comment, and a forum post
        Problem p = problem(u1.code, "gaozhong", "gaozhongshuxue", "timu", "", "老师，这道题为什么最小值是 -1？", "10001", t - 2 * 86400);
        Solution s = new Solution();
        s.id = newId();
        s.problem = p.id;
        s.user = u2.code;
        s.content = "把函数配方：f(x)=(x-1)²-1，平方项最小为 0，所以 x=1 时取得最小值 -1。";
        s.time = t - 86400;
        s.favours.add(u1.code);
        solutions.put(s.id, s);
        p.solutions.add(s.id);
        Comment c = new Comment();
        c.id = newId();
        c.solution = s.id;
        c.user = u1.code;
        c.content = "明白了，谢谢老师！";
        c.time = t - 80000;
        comments.put(c.id, c);
        s.comments.add(c.id);
        problem(u2.code, "gaozhong", "gaozhongshuxue", "exp", "高三数学复习经验分享：错题本怎么用",
                "每做完一套题，把错题抄下来并写清错因，周末集中重做一遍。大家还有什么好方法？", "", t - 3600);

        Message welcome = new Message();
        welcome.id = "m1";
        welcome.type = "text";
        welcome.time = t - 3600;
        welcome.content = obj("title", "欢迎使用", "content", "每天坚持做题，提分看得见！", "timestamp", welcome.time);
        messages.add(welcome);
        Message course = new Message();
        course.id = "m2";
        course.type = "link";
        course.stage = "gaozhong";
        course.time = t - 1800;
        course.content = obj("title", "函数与导数专题课上线", "subtitle", "名师带你梳理高考核心考点",
                "link", SITE + "/course/show/1", "need_browser", false, "timestamp", course.time);
        messages.add(course);

        apps.add(obj("name", "示例词典", "description", "离线英汉词典，查词又快又准", "icon", PIC_HOST + "apps/dict.png",
                "url", PIC_HOST + "apps/dict.apk", "apk_name", "dict.apk"));
        String[] tips = {"错题是最好的老师，记得常回头看看错题本。", "每天做十道题，比考前熬一个通宵更有用。",
                "遇到不会的题，先想想它考的是哪个知识点。", "计算题写清步骤，既能少出错，也能多得步骤分。",
                "学累了就起来走走，休息也是学习的一部分。"};
        for (String tip : tips) {
            talks.add(obj("content", tip));
        }
        articles.add(obj("title", "如何高效整理错题", "content", "按知识点分类，写清错因，定期重做。"));
        streams.add(obj("id", "s1", "stage", "gaozhong", "detail", obj("pic_url", PIC_HOST + "streams/hanshu.png",
                "link", SITE + "/course/show/1", "title", "函数与导数专题"), "sender_info", new JsonObject()));
        streams.add(obj("id", "s2", "stage", "chuzhong", "detail", obj("pic_url", PIC_HOST + "streams/chuzhong.png",
                "link", SITE + "/course/show/2", "title", "中考数学一轮复习"), "sender_info", new JsonObject()));
        schools.put("北京市第四中学", new double[] {39.9334, 116.3722});
        schools.put("中国人民大学附属中学", new double[] {39.9726, 116.3120});
        schools.put("北京市第八十中学", new double[] {39.9880, 116.4720});
        schools.put("上海中学", new double[] {31.1519, 121.4434});
        schools.put("华南师范大学附属中学", new double[] {23.1390, 113.3530});
        schools.put("南京外国语学校", new double[] {32.0580, 118.7900});
    }

    private void choice(String id, String kemu, String topic, String content, String[] choices, int answer,
            String solution) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < choices.length; i++) {
            list.add(obj("value", i, "option", String.valueOf((char) ('A' + i)), "content", choices[i], "right", i == answer));
        }
        questions.put(id, obj("id", id, "kemu", kemu, "topic", topic, "type", 1, "content", content, "imgs", arr(),
                "choices", list, "answer", answer, "solutions", arr(obj("content", solution, "imgs", arr()))));
    }

    private static JsonObject child(String content, String[] choices, int answer, String solution) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < choices.length; i++) {
            list.add(obj("value", i, "option", String.valueOf((char) ('A' + i)), "content", choices[i], "right", i == answer));
        }
        return obj("correct_answer", arr(answer), "content", content, "choices", list,
                "solutions", arr(obj("content", solution, "imgs", arr())));
    }

    Problem problem(String user, String stage, String kemu, String type, String title, String content,
            String questionId, long time) {
        Problem p = new Problem();
        p.id = newId();
        p.user = user;
        p.stage = stage;
        p.kemu = kemu;
        p.tag = KEMU_NAMES.containsKey(kemu) ? KEMU_NAMES.get(kemu) : "全部";
        p.type = type;
        p.title = title;
        p.content = content;
        p.questionId = questionId;
        p.time = time;
        problems.put(p.id, p);
        return p;
    }

    void file(String key, byte[] bytes, String type) {
        files.put(key, bytes);
        fileTypes.put(key, type);
    }

    /** A 1x1 PNG. */
    private static byte[] png() {
        return java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk"
                + "YPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    }

    /** A small zip standing for the recommended app's package. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("stand-in package of the recommended app".getBytes("UTF-8"));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
