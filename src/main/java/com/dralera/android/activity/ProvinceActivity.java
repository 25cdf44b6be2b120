/*
 * Shows a list of provinces sorted by index letter, with a side bar of those letters and a header
 * row for the province found from the device location. onCreate binds the views, reads the
 * "province_report" extra and calls setupList. setupList picks the province array for the current
 * school stage, turns it into IndexItems through buildIndexedList, sorts them and attaches them
 * with ProvinceAdapter. Clicks and side-bar letter changes go to ProvinceItemClickListener and
 * SidebarLetterListener.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.base.BaseActivity;
import com.dralera.widget.sidebar.IndexItem;
import com.dralera.widget.sidebar.IndexItemComparator;
import com.dralera.widget.sidebar.PinyinConverter;
import com.dralera.widget.sidebar.SideBar;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ProvinceHelper;
import unnamed.UserInfo2;

/**
 * 省份选择界面
 */
public class ProvinceActivity extends BaseActivity {

    @InjectView(R.id.mtoolbar)
    Toolbar mToolbar;
    @InjectView(R.id.sidebar)
    SideBar sideBar;
    @InjectView(R.id.dialog)
    TextView dialog;
    ListView cityListView;
    ProvinceAdapter cityAdapter;
    private PinyinConverter pinyinHelper;
    private List<IndexItem> provinces;
    boolean isReportMode = true;
    /**
     * 当前网络定位城市
     */
    String locatedCity;
    /**
     * 当前已经存在的城市
     */
    String currentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("\u53c2\u8003\u7701\u4efd");


        mToolbar.setLogoDescription("\u53c2\u8003\u7701\u4efd");
        mToolbar.setTitleTextColor(-1);
        mToolbar.setNavigationIcon(R.drawable.back_btn_selector);
        // A missing extra also yields true.
        isReportMode = getIntent().getBooleanExtra("province_report", true);
        setupList();
    }

    /**
     * Order matters: pinyinHelper must be set before buildIndexedList uses it, and provinces must
     * be filled before createHeaderView searches them.
     */
    private void setupList() {
        currentCity = UserInfo2.getProvince();
        currentCity = ProvinceHelper.matchProvince(currentCity);
        locatedCity = ProvinceHelper.getProvinceByLbs();
        pinyinHelper = PinyinConverter.getInstance();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SidebarLetterListener(this));

        // Not injected but looked up after setContentView, so the id must be in the activity
        // layout or the listener call below throws a NullPointerException.
        cityListView = (ListView) ProvinceActivity.this.findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new ProvinceItemClickListener(this));
        if (AppSettings.stageController.isHighSchool()) {
            // 高中
            provinces = buildIndexedList(getResources().getStringArray(R.array.provinces_high_school));
        }
        else {
            // 初中
            provinces = buildIndexedList(getResources().getStringArray(R.array.provinces_junior_middle_school));
        }
        // buildIndexedList keeps array order, so the items are sorted here.
        Collections.sort(provinces, new IndexItemComparator());
        cityAdapter = new ProvinceAdapter(this, this, provinces);
        // Added before setAdapter, as ListView requires on older Android versions; the header
        // takes position 0, ahead of the province rows.
        cityListView.addHeaderView(createHeaderView());
        cityListView.setAdapter(cityAdapter);
    }

    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.item_select_city, null);
        TextView category = (TextView) view.findViewById(R.id.tv_catagory);
        TextView cityName = (TextView) view.findViewById(R.id.tv_city_name);

        category.setText("\u81ea\u52a8\u5b9a\u4f4d");
        cityName.setText(findProvinceByCity(locatedCity));
        cityName.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_city_location), null, null, null);
        cityName.setCompoundDrawablePadding(24);
        return view;
    }

    /**
     * Each name's first pinyin letter, upper-cased, becomes its index letter when it is A–Z; names
     * outside that range get no letter but stay in the list. Distinct letters are sorted and
     * handed to the side bar, and the items are returned in array order.
     */
    private List<IndexItem> buildIndexedList(String[] strProvince) {
        List<IndexItem> provinces = new ArrayList<IndexItem>();
        ArrayList<String> letters = new ArrayList<>();

        for (int i = 0; i < strProvince.length; i++) {
            IndexItem $item = new IndexItem();
            $item.setName(strProvince[i]);

            String letter = pinyinHelper.toPinyin(strProvince[i]);
            String firstLetter = letter.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                // A name whose pinyin starts with "zhongqing" is filed under C, and C rather than
                // Z is recorded for it among the side bar letters.
                if (letter.startsWith("zhongqing")) {
                    firstLetter = "C";
                    $item.setLetter("C");
                }
                else {
                    $item.setLetter(firstLetter.toUpperCase());
                }
                if (!letters.contains(firstLetter)) {
                    letters.add(firstLetter);
                }
            }
            provinces.add($item);
        }
        Collections.sort(letters);
        sideBar.setIndexText(letters);
        return provinces;
    }

    /**
     * 通过城市匹配省份
     */
    String findProvinceByCity(String currentProvince) {
        // Null or empty input gives the fallback text. Otherwise the first name in the sorted
        // provinces that contains the input wins, so an input matching several names returns the
        // earliest of them.
        if (currentProvince == null || TextUtils.isEmpty(currentProvince)) {
            return "\u672a\u77e5\u7701\u4efd";
        }

        for (IndexItem item : provinces) {
            if (item.getName().contains(currentProvince)) {
                return item.getName();
            }
        }
        return "\u672a\u77e5\u7701\u4efd";
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }
}
