package unnamed;

import android.os.Build;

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
