package unnamed;

import android.os.Build;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.dralera.android.entity.Subject;
import com.dralera.android.preference.PreferenceHelper;
import com.dralera.android.sys.SubjectProvider;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.DraleraWebViewClient;
import com.telvivia.apptifen2016.R;

public abstract class BaseAppConfig implements SubjectProvider {
    public static String baseUrl = "http://www.app.example";

    public final void initServerUrls() {
    	if("itest".equals(ApiConfig.getChannel())){ // itest 渠道使用另一服务器
			BaseAppConfig.baseUrl = "http://test.app.example";
		}
    	if(false){
    		baseUrl = null;
    	}

        if (Build.VERSION.SDK_INT < 11) {
            DraleraWebViewClient.setBaseUrl("file:///android_asset/app/");
        } else {
            DraleraWebViewClient.setBaseUrl(String.format("%s/static/app/", BaseAppConfig.baseUrl));
        }

        ApiClient.setBaseUrl(String.format("%s/api/v1", BaseAppConfig.baseUrl));
    }

    public String getBaseUrl() {
    	return BaseAppConfig.baseUrl;
    }

    /**
     * Built-in server of the app, used when no other server was chosen.
     */
    private static final String DEFAULT_SERVER = "http://www.app.example";

    public String getDefaultServer() {
        return DEFAULT_SERVER;
    }

    /**
     * Server of this configuration before the debug preferences: the one saved in
     * ServerDebugDialog (API < 11), else the default server.
     */
    public String getHost() {
        String host = AppSettings.getHostServer();
        return host != null ? host : getDefaultServer();
    }

    /**
     * 重新确定服务器: takes the server chosen in the debug settings (PreferenceHelper.getServerHost,
     * or the ServerDebugDialog host below API 11) into baseUrl and points the API client and the
     * web views at it.
     */
    public void reset() {
        String host;
        if (Build.VERSION.SDK_INT < 11) {
            host = getHost();
        } else {
            host = PreferenceHelper.getServerHost(PreferenceManager.getDefaultSharedPreferences(AppSettings.getAppContext()));
        }
        BaseAppConfig.baseUrl = host;
        initServerUrls();
    }

    /**
     * 高中(高考)阶段. Only GaokaoAppConfig returns true.
     */
    public boolean isHighSchool() {
        return false;
    }

    /**
     * 初中(中考)阶段.
     */
    public boolean isJuniorHigh() {
        return !isHighSchool();
    }

    /** Same as isJuniorHigh. */
    public boolean isChuzhong() {
        return isJuniorHigh();
    }

    /** Same as isJuniorHigh. */
    public boolean isMiddleSchool() {
        return isJuniorHigh();
    }

    /** Same as isJuniorHigh: the stage ends with 中考. */
    public boolean isZhongkao() {
        return isJuniorHigh();
    }

    /** Same as isHighSchool. */
    public boolean isGaozhong() {
        return isHighSchool();
    }

    /** Same as isHighSchool. */
    public boolean isSeniorHigh() {
        return isHighSchool();
    }

    /** Same as isHighSchool: the stage ends with 高考. */
    public boolean isGaokao() {
        return isHighSchool();
    }

    /**
     * Same as isHighSchool: 高中 is kemu 1 (pageKemu 1), 初中 is kemu 2.
     */
    public boolean isFirstKemu() {
        return isHighSchool();
    }

    /** Same as isFirstKemu. */
    public boolean isFirstStage() {
        return isFirstKemu();
    }

    /**
     * Same as isHighSchool: subjects are picked from KemuCatalog.getPrimaryKemuIds() in 高中 and
     * from getSecondaryKemuIds() in 初中.
     */
    public boolean isPrimaryStage() {
        return isHighSchool();
    }

    /**
     * Same as isHighSchool: only 高中 has features that depend on the grade (高三).
     */
    public boolean isGradeDependent() {
        return isHighSchool();
    }

    /**
     * Site root for pages, share links and cookies; same as getBaseUrl.
     */
    public String getHostServer() {
        return getBaseUrl();
    }

    /** Same as getBaseUrl: the theme cookie is set for the site of the base URL. */
    public String getCookieDomain() {
        return getBaseUrl();
    }

    /** Same as getBaseUrl: course and prize links are relative to it. */
    public String getExerciseKemu() {
        return getBaseUrl();
    }

    /** WeChat app id, same as getWxAppId. */
    public String getAppId() {
        return getWxAppId();
    }

    /** Same as getLogoResId. */
    public int getDrawableId(String type) {
        return getLogoResId(type);
    }

    /** Title of the app's dialogs: the app name. */
    public String getDialogTitle() {
        return getAppName();
    }

    /** Same as getDialogTitle. */
    public String getDisplayName() {
        return getDialogTitle();
    }

    /** Same as getDialogTitle. */
    public String getStageTitle() {
        return getDialogTitle();
    }

    /** Same as getDialogTitle. */
    public String getExitTitle() {
        return getDialogTitle();
    }

    /** Sender named in notifications: the app name. */
    public String getOfflineSubject() {
        return getAppName();
    }

    /** Text of a pushed message that has none: the app name. */
    public String getDefaultContent() {
        return getAppName();
    }

    /** Topic table of this stage (getCatalog): course index -> unit names. */
    public ArrayTable getCurrentStage() {
        return getCatalog();
    }

    /** Topic table of this stage (getCatalog): module index -> knowledge points. */
    public ArrayTable getKnowledgeTree() {
        return getCatalog();
    }

    /** Topic table of this stage (getCatalog), to find whether a course has units. */
    public ArrayTable getCourseTree() {
        return getCatalog();
    }

    /**
     * True once a stage has been chosen; before that only the comprehensive module is offered.
     */
    public boolean isStageReady() {
        return AppSettings.isStageSaved();
    }

    /**
     * True when the subject menu lists more than six subjects.
     */
    public boolean hasManySubjects() {
        SparseArray<Subject> subjects = getSubjects(false);
        return subjects != null && subjects.size() > 6;
    }

    public String getAppName() {
        return "高考中考提分";
    }

    public String getWxAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public abstract boolean isSubjectChoiceEnabled();

    public abstract boolean isSubjectChoiceDisabled();

    public int getLogoResId(String type) {
        if ("login".equals(type)) {
            return R.drawable.dralera_logo;
        } else if ("logo".equals(type)) {
            return R.drawable.dralera_icon;
        } else if ("tasklogo".equals(type)) {
            return R.drawable.gz_tasktip_logo;
        } else {
            return R.drawable.gz_dralera_icon;
        }
    }

    public String getShareText() {
        return "小伙伴们都在用的高考提分神器；学渣，学糕，学酥…进阶学霸的必经之路；"+
                "知识模块专项突破，让你考场试卷见“熟人er”；草稿本功能，谁说做题一定要用纸的，屏幕就能当草稿纸你们造吗；"+
                "漂亮的数学符号，满足外貌协会的视觉挑剔.";
    }

}
