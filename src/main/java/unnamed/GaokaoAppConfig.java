/*
 * Supplies the high-school stage configuration to BaseAppConfig. A static initializer builds
 * per-subject topic tables and three subject tables that share them. getSubjects picks one of the
 * three from the arts/science value that SubjectHelper resolves, and SubjectHelper's resolution
 * consults isSubjectChoiceEnabled and isSubjectChoiceDisabled on AppSettings.stageController, so
 * when that controller is this class those two answers shape the outcome. isHighSchool returning
 * true turns every high-school alias in BaseAppConfig on and every junior-high alias off, while
 * catalog lookups go to one CurriculumTopics instance per configuration.
 */
package unnamed;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

public class GaokaoAppConfig extends BaseAppConfig {
    /**
     * Topic tables below are keyed by the same number passed as each Subject's last constructor
     * argument, except where noted, and are static, so every instance and several subject tables
     * share the same objects.
     */
    private static final SparseArray<Subject> mathTopics;
    private static final SparseArray<Subject> physicsTopics;
    private static final SparseArray<Subject> chemistryTopics;
    private static final SparseArray<Subject> englishTopics;
    private static final SparseArray<Subject> chineseTopics;
    private static final SparseArray<Subject> historyTopics;
    private static final SparseArray<Subject> politicsTopics;
    private static final SparseArray<Subject> geographyTopics;
    private static final SparseArray<Subject> biologyTopics;
    /**
     * Nine-subject table, returned when includeAll is true or when the resolved subject is neither
     * 0 nor 1.
     */
    private static final SparseArray<Subject> subjectsByGrade;
    /**
     * Per-instance catalog created in the constructor; getCatalog returns this same object on
     * every call.
     */
    private final ArrayTable dataStore;
    /**
     * Second math table keyed 51 to 62; getSubjects reaches it only through subjectsByGradeNew.
     */
    private static final SparseArray<Subject> mathTopicsAlt;
    /**
     * Six-subject table returned when the resolved subject is 1.
     */
    private static final SparseArray<Subject> subjectsByGradeAlt;

    /**
     * Six-subject table returned when the resolved subject is 0; its math entry carries
     * mathTopicsAlt instead of mathTopics.
     */
    private static final SparseArray<Subject> subjectsByGradeNew;

    static {
        // Capacities given to SparseArray are only initial sizes; each table grows as entries are
        // put, so a capacity below the entry count still holds every entry.
        mathTopics = new SparseArray<Subject>(12);
        mathTopics.put(1,  new Subject("jihe", "\u96c6\u5408\u4e0e\u903b\u8f91\u7528\u8bed", null, 1));
        mathTopics.put(2,  new Subject("hanshuyudaoshu", "\u51fd\u6570\u4e0e\u5bfc\u6570", null, 2));
        mathTopics.put(3,  new Subject("sanjiao", "\u4e09\u89d2\u4e0e\u5e73\u9762\u5411\u91cf", null, 3));
        mathTopics.put(4,  new Subject("budengshi", "\u4e0d\u7b49\u5f0f", null, 4));
        mathTopics.put(5,  new Subject("shulie", "\u6570\u5217", null, 5));
        mathTopics.put(6,  new Subject("litijihe", "\u7acb\u4f53\u51e0\u4f55\u4e0e\u7a7a\u95f4\u5411\u91cf", null, 6));
        mathTopics.put(7,  new Subject("pingmianjihe", "\u5e73\u9762\u89e3\u6790\u51e0\u4f55", null, 7));
        mathTopics.put(8,  new Subject("gailv", "\u6982\u7387\u4e0e\u8ba1\u6570\u539f\u7406", null, 8));
        mathTopics.put(9,  new Subject("suanfa", "\u7b97\u6cd5\u4e0e\u6846\u56fe", null, 9));
        mathTopics.put(10, new Subject("tuili", "\u63a8\u7406\u4e0e\u8bc1\u660e", null, 10));
        mathTopics.put(11, new Subject("fushu", "\u590d\u6570", null, 11));
        mathTopics.put(12, new Subject("xuanjiang", "\u9009\u8bb2\u5185\u5bb9", null, 12));

        // Same slugs as mathTopics with keys and ids shifted by 50, so entry 56 pairs with
        // mathTopics entry 6; the labels at 56 and 58 differ from those of entries 6 and 8.
        mathTopicsAlt = new SparseArray<Subject>(12);
        mathTopicsAlt.put(51,  new Subject("jihe", "\u96c6\u5408\u4e0e\u903b\u8f91\u7528\u8bed", null, 51));
        mathTopicsAlt.put(52,  new Subject("hanshuyudaoshu", "\u51fd\u6570\u4e0e\u5bfc\u6570", null, 52));
        mathTopicsAlt.put(53,  new Subject("sanjiao", "\u4e09\u89d2\u4e0e\u5e73\u9762\u5411\u91cf", null, 53));
        mathTopicsAlt.put(54,  new Subject("budengshi", "\u4e0d\u7b49\u5f0f", null, 54));
        mathTopicsAlt.put(55,  new Subject("shulie", "\u6570\u5217", null, 55));
        mathTopicsAlt.put(56,  new Subject("litijihe", "\u7acb\u4f53\u51e0\u4f55", null, 56));
        mathTopicsAlt.put(57,  new Subject("pingmianjihe", "\u5e73\u9762\u89e3\u6790\u51e0\u4f55", null, 57));
        mathTopicsAlt.put(58, new Subject("gailv", "\u6982\u7387\u4e0e\u7edf\u8ba1", null, 58));
        mathTopicsAlt.put(59, new Subject("suanfa", "\u7b97\u6cd5\u4e0e\u6846\u56fe", null, 59));
        mathTopicsAlt.put(60, new Subject("tuili", "\u63a8\u7406\u4e0e\u8bc1\u660e", null, 60));
        mathTopicsAlt.put(61, new Subject("fushu", "\u590d\u6570", null, 61));
        mathTopicsAlt.put(62, new Subject("xuanjiang", "\u9009\u8bb2\u5185\u5bb9", null, 62));

        physicsTopics = new SparseArray<Subject>(6);
        physicsTopics.put(101, new Subject("lixue", "\u529b\u5b66", null, 101));
        physicsTopics.put(102, new Subject("rexue", "\u70ed\u5b66", null, 102));
        physicsTopics.put(103, new Subject("diancixue", "\u7535\u78c1\u5b66", null, 103));
        physicsTopics.put(104, new Subject("guangxue", "\u5149\u5b66", null, 104));
        physicsTopics.put(105, new Subject("yuanziwulixueyuxiangduilun", "\u539f\u5b50\u7269\u7406\u5b66\u4e0e\u76f8\u5bf9\u8bba", null, 105));
        physicsTopics.put(106, new Subject("wulishiyan", "\u7269\u7406\u5b9e\u9a8c", null, 106));

        chemistryTopics = new SparseArray<Subject>(6);
        chemistryTopics.put(201, new Subject("wuzhijiegou", "\u7269\u8d28\u7ed3\u6784", null, 201));
        chemistryTopics.put(202, new Subject("huaxuefanying", "\u5316\u5b66\u53cd\u5e94", null, 202));
        chemistryTopics.put(203, new Subject("youjihuaxue", "\u6709\u673a\u5316\u5b66", null, 203));
        chemistryTopics.put(204, new Subject("huaxueshiyan", "\u5316\u5b66\u5b9e\u9a8c", null, 204));
        chemistryTopics.put(205, new Subject("huaxueyushenghuo", "\u5316\u5b66\u4e0e\u751f\u6d3b", null, 205));
        chemistryTopics.put(206, new Subject("huaxueyujishu", "\u5316\u5b66\u4e0e\u6280\u672f", null, 206));

        englishTopics = new SparseArray<Subject>(5);
        englishTopics.put(401, new Subject("cifazhishi", "\u8bcd\u6cd5\u77e5\u8bc6", null, 401));
        englishTopics.put(402, new Subject("jufazhishi", "\u53e5\u6cd5\u77e5\u8bc6", null, 402));
        englishTopics.put(403, new Subject("yinghanhuyi", "\u82f1\u6c49\u4e92\u8bd1", null, 403));
        // For keys 404 to 406 the Subject's last argument differs from the key: key 404 holds 406,
        // key 405 holds 404 and key 406 holds 405, so a lookup by key and one by that argument
        // reach different entries here.
        englishTopics.put(404, new Subject("wanxingtiankong", "\u5b8c\u578b\u586b\u7a7a", null, 406));
        englishTopics.put(405, new Subject("yuedujineng", "\u9605\u8bfb\u6280\u80fd", null, 404));
        englishTopics.put(406, new Subject("shumianbiaoda", "\u4e66\u9762\u8868\u8fbe", null, 405));

        chineseTopics = new SparseArray<Subject>(2);
        chineseTopics.put(301, new Subject("jichuzhishi", "\u57fa\u7840\u77e5\u8bc6", null, 301));
        chineseTopics.put(302, new Subject("wenxuewenhuachangshihemingjumingpian", "\u6587\u5b66\u3001\u6587\u5316\u5e38\u8bc6\u548c\u540d\u53e5\u540d\u7bc7", null, 302));
        chineseTopics.put(303, new Subject("gudaishiwenjianshang", "\u53e4\u4ee3\u8bd7\u6587\u9274\u8d4f", null, 303));
        chineseTopics.put(304, new Subject("xiandaiwenyuedu", "\u73b0\u4ee3\u6587\u9605\u8bfb", null, 304));
        chineseTopics.put(305, new Subject("xiezuo", "\u5199\u4f5c", null, 305));

        historyTopics = new SparseArray<Subject>(7);
        historyTopics.put(501, new Subject("zhongguogudaishi", "\u4e2d\u56fd\u53e4\u4ee3\u53f2", null, 501));
        historyTopics.put(502, new Subject("zhongguojindaishi", "\u4e2d\u56fd\u8fd1\u4ee3\u53f2", null, 502));
        historyTopics.put(503, new Subject("zhongguoxiandaishi", "\u4e2d\u56fd\u73b0\u4ee3\u53f2", null, 503));
        historyTopics.put(504, new Subject("shijiegudaishi", "\u4e16\u754c\u53e4\u4ee3\u53f2", null, 504));
        historyTopics.put(505, new Subject("shijiejindaishi", "\u4e16\u754c\u8fd1\u4ee3\u53f2", null, 505));
        historyTopics.put(506, new Subject("shijiexiandaishi", "\u4e16\u754c\u73b0\u4ee3\u53f2", null, 506));
        historyTopics.put(507, new Subject("gujinzhongwaidashiji", "\u53e4\u4eca\u4e2d\u5916\u5927\u4e8b\u8bb0", null, 507));

        politicsTopics = new SparseArray<Subject>(6);
        politicsTopics.put(601, new Subject("jingjishenghuo", "\u7ecf\u6d4e\u751f\u6d3b", null, 601));
        politicsTopics.put(602, new Subject("zhengzhishenghuo", "\u653f\u6cbb\u751f\u6d3b", null, 602));
        politicsTopics.put(603, new Subject("wenhuashenghuo", "\u6587\u5316\u751f\u6d3b", null, 603));
        politicsTopics.put(604, new Subject("shenghuoyuzhexue", "\u751f\u6d3b\u4e0e\u54f2\u5b66", null, 604));
        politicsTopics.put(605, new Subject("zhengzhichangshi", "\u653f\u6cbb\u5e38\u8bc6", null, 605));

        geographyTopics = new SparseArray<Subject>(4);
        geographyTopics.put(701, new Subject("diqiuyudilixinxijishu", "\u5730\u7403\u4e0e\u5730\u7406\u4fe1\u606f\u6280\u672f", null, 701));
        geographyTopics.put(702, new Subject("zirandili", "\u81ea\u7136\u5730\u7406", null, 702));
        geographyTopics.put(703, new Subject("renwendili", "\u4eba\u6587\u5730\u7406", null, 703));
        geographyTopics.put(704, new Subject("quyudiliyukechixufazhan", "\u533a\u57df\u5730\u7406\u4e0e\u53ef\u6301\u7eed\u53d1\u5c55", null, 704));

        biologyTopics = new SparseArray<Subject>(6);
        biologyTopics.put(801, new Subject("fenziyuxibao", "\u5206\u5b50\u4e0e\u7ec6\u80de", null, 801));
        biologyTopics.put(802, new Subject("yichuanyujinhua", "\u9057\u4f20\u4e0e\u8fdb\u5316", null, 802));
        biologyTopics.put(803, new Subject("wentaiyuhuanjing", "\u7a33\u6001\u4e0e\u73af\u5883", null, 803));
        biologyTopics.put(804, new Subject("shengwujishushijian", "\u751f\u7269\u6280\u672f\u5b9e\u8df5", null, 804));
        // There is no key 805; the keys jump from 804 to 806.
        biologyTopics.put(806, new Subject("xiandaishengwukejizhuanti", "\u73b0\u4ee3\u751f\u7269\u79d1\u6280\u4e13\u9898", null, 806));

        // SparseArray iterates in ascending key order, not put order, so this table lists keys 1,
        // 5, 6, 11, 12, 13, 14, 15, 16 regardless of the order below.
        subjectsByGrade = new SparseArray<Subject>(9);
        subjectsByGrade.put(1,  new Subject("gaozhongshuxue", "\u6570\u5b66", mathTopics, 1));
        subjectsByGrade.put(11, new Subject("gaozhongyuwen", "\u8bed\u6587", chineseTopics, 11));
        subjectsByGrade.put(12, new Subject("gaozhongyingyu", "\u82f1\u8bed", englishTopics, 12));
        subjectsByGrade.put(5,  new Subject("gaozhongwuli", "\u7269\u7406", physicsTopics, 5));
        subjectsByGrade.put(6,  new Subject("gaozhonghuaxue", "\u5316\u5b66", chemistryTopics, 6));
        subjectsByGrade.put(16, new Subject("gaozhongshengwu", "\u751f\u7269", biologyTopics, 16));
        subjectsByGrade.put(13, new Subject("gaozhonglishi", "\u5386\u53f2", historyTopics, 13));
        subjectsByGrade.put(15, new Subject("gaozhongdili", "\u5730\u7406", geographyTopics, 15));
        subjectsByGrade.put(14, new Subject("gaozhongzhengzhi", "\u653f\u6cbb", politicsTopics, 14));

        // New Subject objects built with the same arguments as six full-table entries; the topic
        // tables inside are the same shared instances, so a change to physicsTopics shows through
        // both tables.
        subjectsByGradeAlt = new SparseArray<Subject>(6);
        subjectsByGradeAlt.put(1,  new Subject("gaozhongshuxue", "\u6570\u5b66", mathTopics, 1));
        subjectsByGradeAlt.put(11, new Subject("gaozhongyuwen", "\u8bed\u6587", chineseTopics, 11));
        subjectsByGradeAlt.put(12, new Subject("gaozhongyingyu", "\u82f1\u8bed", englishTopics, 12));
        subjectsByGradeAlt.put(5,  new Subject("gaozhongwuli", "\u7269\u7406", physicsTopics, 5));
        subjectsByGradeAlt.put(6,  new Subject("gaozhonghuaxue", "\u5316\u5b66", chemistryTopics, 6));
        subjectsByGradeAlt.put(16, new Subject("gaozhongshengwu", "\u751f\u7269", biologyTopics, 16));

        // Keys 1, 11, 12, 13, 14, 15 in iteration order, pairing mathTopicsAlt with the Chinese,
        // English, history, geography and politics tables.
        subjectsByGradeNew = new SparseArray<Subject>(6);
        subjectsByGradeNew.put(1,  new Subject("gaozhongshuxue", "\u6570\u5b66", mathTopicsAlt, 1));
        subjectsByGradeNew.put(11, new Subject("gaozhongyuwen", "\u8bed\u6587", chineseTopics, 11));
        subjectsByGradeNew.put(12, new Subject("gaozhongyingyu", "\u82f1\u8bed", englishTopics, 12));
        subjectsByGradeNew.put(13, new Subject("gaozhonglishi", "\u5386\u53f2", historyTopics, 13));
        subjectsByGradeNew.put(15, new Subject("gaozhongdili", "\u5730\u7406", geographyTopics, 15));
        subjectsByGradeNew.put(14, new Subject("gaozhongzhengzhi", "\u653f\u6cbb", politicsTopics, 14));
    }

    /**
     * Each instance creates its own CurriculumTopics, while all subject tables stay static and
     * shared.
     */
    public GaokaoAppConfig() {
        dataStore = new CurriculumTopics();
    }

    /**
     * With includeAll false the resolved subject chooses the table: 0 gives subjectsByGradeNew, 1
     * gives subjectsByGradeAlt, and anything else, such as 2, falls through to the full table.
     * BaseAppConfig.hasManySubjects calls this with false, so it is true only when the nine-entry
     * table comes back, since both smaller tables hold six.
     */
    @Override
    public SparseArray<Subject> getSubjects(boolean includeAll) {
        // includeAll true skips SubjectHelper entirely, so no stored subject, province or year is
        // read.
        if (!includeAll) {
            // isArts and isScience each resolve the subject on their own, so this path may read
            // storage and the region rule twice.
            if (SubjectHelper.isArts()) {
                return subjectsByGradeNew;
            } else if (SubjectHelper.isScience()) {
                return subjectsByGradeAlt;
            }

        }
        return subjectsByGrade;
    }

    @Override
    public ArrayTable getCatalog() {
        // BaseAppConfig's getCurrentStage, getKnowledgeTree and getCourseTree all return this same
        // object.
        return dataStore;
    }

    /**
     * Reads the app_name string resource instead of the base literal; AppSettings.getAppContext
     * must return a usable Context by the time this runs.
     */
    @Override
    public String getAppName() {
        return AppSettings.getAppContext().getString(R.string.app_name);
    }

    @Override
    public boolean isSubjectChoiceEnabled() {
        // In SubjectHelper.resolveSubject, true lets the user flag plus a new-gaokao region force
        // subject 2.
        return true;
    }

    @Override
    public boolean isSubjectChoiceDisabled() {
        // false keeps resolveSubject from forcing subject 2 unconditionally, leaving the stored
        // value and the region rule to decide.
        return false;
    }

    @Override
    public boolean isHighSchool() {
        // Flips BaseAppConfig's stage aliases: isJuniorHigh and its synonyms become false, while
        // isGaokao, isFirstKemu, isPrimaryStage, isGradeDependent and the other high-school
        // synonyms become true.
        return true;
    }
}
