/*
 * Base activity for pages drawn in a web view. It holds the theme mode, the kemuType from the
 * launch extras, and the page fields that getPageConfig turns into JSON for the page's script.
 * Subclasses set pageType and related fields before calling getPageConfig.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract class for all web-based activities
 */
public abstract  class WebPageActivity extends BaseActivity {
	
	/**
	 * Static, so a theme switch in one activity is seen by every activity that reads this field.
	 */
	protected static int themeMode = 4113;

	protected Bundle extras;
	
	public int kemuType = 0;
	
	protected int pageType;
	protected int pageSubtype;
	protected int currentPage ;//page index
	protected int totalCount ;// total question num
	protected String pageTitle;//module title
	protected String pageDescription;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		extras = getIntent().getExtras();
		// Initilize some variables if given
		if (extras != null)
			kemuType = extras.getInt("pageKemu");
		// The theme is applied before super.onCreate, so it is in place before the subclass builds
		// its views.
		setBackGroundColor();
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * set activity theme from the stored theme mode
	 */
	protected void setBackGroundColor(){
		themeMode = ThemeModeUtils.getThemeMode(this);
		int theme = (isNightMode())?R.style.NightTheme:R.style.NormalTheme;
		// setTheme only runs for subclasses that opt in through shouldApplyTheme.
		if(shouldApplyTheme()) {
			setTheme(theme);
		}
	}
	
	public int refreshThemeMode(){
		themeMode = ThemeModeUtils.switchThemeMode(this,themeMode);
		return themeMode;
	}
	
	protected final int getKemuType(){
		return kemuType;
	}

	abstract public boolean shouldApplyTheme();
	
	public void setPageType(int type) {
		this.pageType = type;
	}
	
	public void setPageTitle(String title){
		this.pageTitle = title;
	}
	
	@JavascriptInterface
	public boolean isNightMode() {
		return ThemeModeUtils.isNightTheme(themeMode);
	}
	
	@JavascriptInterface
	public String getKemu() {
		String kemuStr = KemuCatalog.getKemuName(kemuType);
		Logger.logDebug("kemuStr is "+kemuStr);
		return kemuStr;
	}

	/**
	 * Interface method to get page config
	 * @return config of current page in JSON format (see protocols)
	 */
	@JavascriptInterface
	public String getPageConfig() {
		JSONObject ret = new JSONObject();
		
		try {
			ret.put("kemu", KemuCatalog.getKemuName(kemuType));
			ret.put("type", pageType);
			ret.put("subtype", pageSubtype);
			// org.json's put drops the key when the value is null, so a missing title is left out
			// rather than sent as null.
			ret.put("title", pageTitle);
			ret.put("current", currentPage);
			ret.put("total", totalCount);
			if(pageDescription != null){
				ret.put("description", pageDescription);
			}

		} catch (JSONException e) {
			Logger.logError(e.getMessage());
		}
		return ret.toString();
	}
}
