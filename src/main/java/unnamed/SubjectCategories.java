/*
 * Builds a fixed two-level catalogue of school subjects and their topics once, in a static
 * initializer, and exposes it through overrides of BaseAppConfig. Each topic map is attached as
 * the child array of its subject entry, and all subject entries go into one top-level map keyed by
 * subject id. Every instance shares these static maps, while each instance owns its own catalog
 * source object. The two subject-choice flags are fixed so that choice is reported as off.
 */
package unnamed;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;

public class SubjectCategories extends BaseAppConfig {

    /**
     * Topic maps, one per subject; their entries pass null as the child array, so the tree stops
     * at this level.
     */
    private static final SparseArray<Subject> mathTopics;
    private static final SparseArray<Subject> chineseTopics;
    private static final SparseArray<Subject> englishTopics;
    private static final SparseArray<Subject> physicsTopics;
    private static final SparseArray<Subject> chemistryTopics;
    private static final SparseArray<Subject> biologyTopics;
    private static final SparseArray<Subject> historyTopics;
    private static final SparseArray<Subject> geographyTopics;
    private static final SparseArray<Subject> politicsTopics;
    private static final SparseArray<Subject> subjects;

    /**
     * Created once per config instance, so two instances hand out different source objects from
     * getCatalog.
     */
    private final ArrayTable source = new DefaultCatalogSource();

    static {

        // 数学
        mathTopics = new SparseArray<>(6);
        // Each key matches the id passed as the entry's last argument, so a lookup by key returns
        // the entry carrying that same id. Topic ids sit in a separate block per subject (1 to 6
        // here, 101 to 104 for physics, 801 to 803 for geography), so keys from different subjects
        // never collide.
        mathTopics.put(1, new Subject("daishu", "代数", null, 1));
        mathTopics.put(2, new Subject("daishushi", "代数式", null, 2));
        mathTopics.put(3, new Subject("jihetuxing", "几何图形", null, 3));
        mathTopics.put(4, new Subject("tuxingbianhua", "图形变化", null, 4));
        mathTopics.put(5, new Subject("hanshu", "函数", null, 5));
        mathTopics.put(6, new Subject("fangchengyubudengshi", "方程与不等式（组）", null, 6));

        // 语文
        chineseTopics = new SparseArray<>(2);
        chineseTopics.put(301, new Subject("jichuzhishi", "基础知识", null, 301));
        chineseTopics.put(302, new Subject("mingjumoxie", "名句默写", null, 302));
        chineseTopics.put(303, new Subject("gujinyuedu", "古今阅读", null, 303));
        chineseTopics.put(304, new Subject("zuowen", "作文", null, 304));

        // 英语
        englishTopics = new SparseArray<>(2);
        englishTopics.put(401, new Subject("yuyanzhishi", "语言知识", null, 401));
        englishTopics.put(402, new Subject("wanxingtiankong", "完型填空", null, 402));
        englishTopics.put(403, new Subject("yuedujineng", "阅读技能", null, 403));
        englishTopics.put(404, new Subject("shumianbiaoda", "书面表达", null, 404));

        // 物理
        physicsTopics = new SparseArray<>(4);
        physicsTopics.put(101, new Subject("lixue", "力学", null, 101));
        physicsTopics.put(102, new Subject("wutaiyureneng", "物态与热能", null, 102));
        physicsTopics.put(103, new Subject("shengxueyuguangxue", "声学与光学", null, 103));
        physicsTopics.put(104, new Subject("dianxue", "电学", null, 104));

        // 化学
        chemistryTopics = new SparseArray<>(4);
        chemistryTopics.put(201, new Subject("wuzhi", "物质", null, 201));
        chemistryTopics.put(202, new Subject("fangchengshiyushiyan", "方程式与实验", null, 202));
        chemistryTopics.put(203, new Subject("suanjianyanyurongye", "酸碱盐与溶液", null, 203));
        chemistryTopics.put(204, new Subject("jinshuyutandeyanghuawu", "金属与碳的氧化物", null, 204));

        // 生物
        biologyTopics = new SparseArray<>(10);
        biologyTopics.put(701, new Subject("shengwutidejiegoucengci", "生物体的结构层次", null, 701));
        biologyTopics.put(702, new Subject("shengwuyuhuanjing", "生物与环境", null, 702));
        biologyTopics.put(703, new Subject("shengwuquanzhongdelvsezhiwu", "生物圈中的绿色植物", null, 703));
        biologyTopics.put(704, new Subject("shengwuquanzhongderen", "生物圈中的人", null, 704));
        biologyTopics.put(705, new Subject("dongwudeyundonghexingwei", "动物的运动和行为", null, 705));
        biologyTopics.put(706, new Subject("shengwudeshengzhifayuyuyichuan", "生物的生殖、发育与遗传", null, 706));
        biologyTopics.put(707, new Subject("shengwudeduoyangxing", "生物的多样性", null, 707));
        biologyTopics.put(708, new Subject("shengwujishu", "生物技术", null, 708));
        biologyTopics.put(709, new Subject("jiankangdishenghuo", "健康地生活", null, 709));
        biologyTopics.put(710, new Subject("kexuetanjiu", "科学探究", null, 710));

        // 历史
        historyTopics = new SparseArray<>(4);
        historyTopics.put(601, new Subject("zhongguogudaishi", "中国古代史", null, 601));
        historyTopics.put(602, new Subject("zhongguojindaishi", "中国近代史", null, 602));
        historyTopics.put(603, new Subject("zhongguoxiandaishi", "中国现代史", null, 603));
        historyTopics.put(604, new Subject("shijielishi", "世界历史", null, 604));

        // 地理
        geographyTopics = new SparseArray<>(3);
        geographyTopics.put(801, new Subject("diqiuheditu", "地球和地图", null, 801));
        geographyTopics.put(802, new Subject("shijiedili", "世界地理", null, 802));
        geographyTopics.put(803, new Subject("zhongguodili", "中国地理", null, 803));

        // 政治
        politicsTopics = new SparseArray<>(4);
        politicsTopics.put(501, new Subject("xinlidaode", "心理道德", null, 501));
        politicsTopics.put(502, new Subject("falvbufen", "法律部分", null, 502));
        politicsTopics.put(503, new Subject("guoqingbufen", "国情部分", null, 503));
        politicsTopics.put(504, new Subject("shishiredian", "时事热点", null, 504));

        // 科目
        subjects = new SparseArray<>(9);
        // Entries are inserted out of key order, but SparseArray keeps its keys sorted, so
        // iterating by index yields ids 2, 3, 4, 7, 8, 9, 10, 17, 18, which is maths, physics,
        // chemistry, Chinese, English, history, politics, biology, geography. Subject ids live in
        // a different map from topic ids, so subject key 2 here and topic key 2 under maths are
        // distinct entries.
        subjects.put(2,  new Subject("chuzhongshuxue", "数学", mathTopics, 2));
        subjects.put(7,  new Subject("chuzhongyuwen", "语文", chineseTopics, 7));
        subjects.put(8,  new Subject("chuzhongyingyu", "英语", englishTopics, 8));
        subjects.put(3,  new Subject("chuzhongwuli", "物理", physicsTopics, 3));
        subjects.put(4,  new Subject("chuzhonghuaxue", "化学", chemistryTopics, 4));
        subjects.put(17, new Subject("chuzhongshengwu", "生物", biologyTopics, 17));
        subjects.put(9,  new Subject("chuzhonglishi", "历史", historyTopics, 9));
        subjects.put(18, new Subject("chuzhongdili", "地理", geographyTopics, 18));
        subjects.put(10, new Subject("chuzhongzhengzhi", "政治", politicsTopics, 10));
    }

    /**
     * Returns the per-instance field rather than building a new source on each call.
     */
    @Override
    public ArrayTable getCatalog() {
        return source;
    }

    /**
     * Both choice flags are constants and agree with each other: enabled is false and disabled is
     * true.
     */
    @Override
    public boolean isSubjectChoiceEnabled() {
        return false;
    }

    @Override
    public boolean isSubjectChoiceDisabled() {
        return true;
    }

    /**
     * The flag is ignored; the same static map is returned on every call and for every instance,
     * so a change one caller makes to it is seen by all callers.
     */
    @Override
    public SparseArray<Subject> getSubjects(boolean subjectChoice) {
        return subjects;
    }

}
