/*
 * Lets the user pick a school from a server list: nearby schools while the search box is empty,
 * keyword matches otherwise. onCreate wires the list to schoolAdapter, whose backing list
 * schoolNames showSchools refills in place, and starts a nearby query with a loading dialog. The
 * activity is its own TextWatcher: every edit runs searchSchools, which shows a cached result
 * younger than seven days from HashStorage or calls fetchSchools, and afterTextChanged caps input
 * at maxLength characters. cachedResults is loaded from HashStorage in onResume and written back
 * in onPause. Tapping a result saves it, queues a Sync, reports an event and closes the screen.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.view.CleanableEditText;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.Logger;
import unnamed.RoundedDrawable;
import unnamed.ScreenUtils;
import unnamed.UserInfo2;

public class ProfileSchoolActivity extends BaseActivity implements TextWatcher{
    @InjectView(R.id.school_toolbar) Toolbar mToolBar;
    @InjectView(R.id.search_result) ListView search_result;
    @InjectView(R.id.tv_tips) TextView tv_tips;
    @InjectView(R.id.search_school) CleanableEditText search_school;
    @InjectView(R.id.search_layout) LinearLayout search_layout;

    /**
     * Keyed by search keyword; each value is an object holding a "timestamp" in milliseconds,
     * while the result JSON is read from HashStorage under the same keyword. Null until onResume
     * loads it or the first non-empty search creates it.
     */
    JSONObject cachedResults = null;
    /**
     * Character cap checked in onTextChanged and enforced in afterTextChanged.
     */
    int maxLength = 20;

    /**
     * Set in onTextChanged and read in afterTextChanged, which runs after it for the same edit.
     */
    private CharSequence currentText;
    private ArrayList<String> schoolNames;
    private ArrayAdapter<String> schoolAdapter;
    /**
     * Cursor range read in afterTextChanged; selectionStart - 1 is the character before the
     * cursor, the one removed when input goes over the cap.
     */
    private int selectionStart;
    private int selectionEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profileschool);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("\u7f16\u8f91\u5b66\u6821");
        mToolBar.setLogoDescription("\u7f16\u8f91\u5b66\u6821");
        mToolBar.setTitleTextColor(-1);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        schoolNames = new ArrayList<String>();
        RoundedDrawable resultBg = new RoundedDrawable(ScreenUtils.dpToPx(this, 8.0F), false, -1);

        fetchNearbySchools(true);

        // The cast needs the list's parent to be a LinearLayout. Left and right margins are both
        // set to the leftMargin dimension, and top and bottom become 0.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)search_result.getLayoutParams();
        int marginParm = (int)getResources().getDimension(R.dimen.leftMargin);
        linearLayoutParams.setMargins(marginParm, 0, marginParm, 0);
        search_result.setLayoutParams(linearLayoutParams);

        search_result.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        search_layout.setVisibility(View.VISIBLE);
        search_result.setBackgroundDrawable(resultBg);
        tv_tips.setVisibility(View.VISIBLE);
        // The adapter shows schoolNames directly, so showSchools only has to change that list and
        // notify.
        schoolAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_searchschool, R.id.tv_searschool, schoolNames);
        search_result.setAdapter(schoolAdapter);
        tv_tips.setText(R.string.fujindexuexiao);
        search_school.addTextChangedListener(this);
    }

    /**
     * The chosen name is saved as the user's school, a Sync with the nickname screen's values is
     * queued, and a "setting"/"target-school" event carries the name before the screen closes.
     */
    @OnItemClick(R.id.search_result)
    public void itemClick(int position) {
        Logger.logDebug("onItemSelected", "position is " + position);
        String str = (String)search_result.getItemAtPosition(position);
        UserInfo2.saveSchool(str);
        com.dralera.android.sync.Sync sync = new Sync();
        sync.setMethod(2);
        sync.setLogin(1);
        sync.setType(1);
        SyncManager.getInstance().pushSync(sync);
        EventReporter.logAndReportEvent("setting", "target-school", str);
        goBack();
    }

    /**
     * The flag only decides whether the loading dialog is shown: true for the first load in
     * onCreate, false when the search box is cleared.
     */
    private void fetchNearbySchools(boolean isLocationForNearby) {
        String cachedLocation = HashStorage.getHash("lbs");

        RequestParams params = new RequestParams();
        // Without a stored "lbs" entry, the request carries no coordinates. If "lontitude" is
        // present but "latitude" is missing, get throws after lng was put, so the request goes out
        // with lng alone.
        if (cachedLocation != null) {
            try {
                JSONObject object = new JSONObject(cachedLocation);
                params.put("lng", String.valueOf(object.get("lontitude")));
                params.put("lat", String.valueOf(object.get("latitude")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fetchSchools(params, null, isLocationForNearby);
    }

    /**
     * Handle of the latest /geo/near request, kept so a newer query can cancel one still pending.
     */
    private RequestHandle searchRequest = null;
    private void fetchSchools(RequestParams params, final String key, boolean showDialog) {
        // A dialog is created on every call but shown only when showDialog is true; the dialog,
        // the flag and the keyword all go to SchoolUpdateCallback.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.showMessage("\u6570\u636e\u83b7\u53d6\u4e2d");

        if (showDialog)
            loadingDialog.show();

        Log.d("fetchSchoolInfo", "start '/geo/near'");
        // Cancels an unfinished request so only the newest query's response is pending;
        // cancel(false) does not interrupt a thread already running it. Nearby and keyword
        // searches use the same endpoint and differ only in params.
        if (searchRequest != null && !searchRequest.isFinished() && !searchRequest.isCancelled()) {
            searchRequest.cancel(false);
        }

        searchRequest = ApiClient.getCdn("/geo/near", params, new SchoolUpdateCallback(this, "[getNearSchool](/geo/near)", key, showDialog, loadingDialog));
    }

    /**
     * Throws JSONException when "schools" is missing, leaving the list unchanged. Each element
     * goes through String.valueOf, so a non-string element shows in its JSON form.
     */
    void showSchools(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("schools");
        // Empties the list in place, because a new list would not be the one schoolAdapter
        // displays.
        schoolNames.removeAll(schoolNames);
        for (int i = 0 ; i < array.length() ; i++) {
            schoolNames.add(String.valueOf(array.get(i)));
        }

        schoolAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("beforeTextChanged", s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("onTextChanged", s.toString());
        try {
            currentText = s;
            // Warns on each edit while the text is over 20 characters. The search below still runs
            // with the over-long text, and trimming happens in afterTextChanged.
            if (currentText.length() > maxLength) {
                showDefaultToast("\u6700\u591a\u8f93\u516520\u4e2a\u5b57\u7b26");
            }
            searchSchools(s.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = search_school.getSelectionStart();
        selectionEnd = search_school.getSelectionEnd();

        // With maxLength 20, typing a 21st character with the cursor at 21 deletes range 20 to 21,
        // leaving 20 characters, and puts the cursor at 20. setText runs this watcher again with
        // the shortened text, which then passes the check.
        if (currentText.length() > maxLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart - 1;
            search_school.setText(s);
            search_school.setSelection(tempSelection);
        }
    }

    /**
     * An empty key switches the tips to the nearby label and runs a nearby query without a dialog.
     * Otherwise, a cached entry younger than seven days whose results are still in HashStorage is
     * shown directly, and anything else starts a keyword request.
     */
    private void searchSchools(String key) throws JSONException {
        if (TextUtils.isEmpty(key)) {
            tv_tips.setText(R.string.fujindexuexiao);

            // 显示附近学校
            fetchNearbySchools(false);
        }
        else {
            tv_tips.setText(R.string.sousuojieguo);
            boolean load = false;
            if (cachedResults == null) {
                cachedResults = new JSONObject();
            }

            // 有缓存
            int limit = 20;
            JSONObject object = cachedResults.optJSONObject(key);

            long earlistTime = 0;
            String earlistKey = null;
            if (object != null) {
                long time = object.getLong("timestamp");
                long currentTime = System.currentTimeMillis();
                // 604800000 ms is 7 × 24 × 3600 × 1000, seven days. A fresh entry whose stored
                // results are empty still falls through to a network request.
                if (currentTime - time < 604800000l) {
                    String info = HashStorage.getHash(key);
                    if (!TextUtils.isEmpty(info)) {
                        showSchools(new JSONObject(info));
                        load = true;
                    }
                }
                else {
                    // An expired entry is removed from both stores before the size check below.
                    HashStorage.removeHash(key);
                    cachedResults.remove(key);
                }

                // Runs only when the key had an entry and the index then holds more than 20
                // keywords. Starting from the current time, the loop keeps the smallest timestamp:
                // with 5, 3 and 9 it ends on 3, and that keyword is removed from the index and
                // from HashStorage.
                if (cachedResults.length() > limit) {
                    // terminology of LRU
                    earlistTime = currentTime;
                    Iterator<String> it = cachedResults.keys();
                    while (it.hasNext()) {
                        String hashKey = it.next();
                        JSONObject hash = cachedResults.getJSONObject(hashKey);
                        time = hash.getLong("timestamp");
                        if (time < earlistTime) {
                            earlistKey = hashKey;
                            earlistTime = time;
                        }
                    }

                    cachedResults.remove(earlistKey);
                    HashStorage.removeHash(earlistKey);
                }

            }

            // Sends the keyword as "key" and also passes it to the callback; typed searches show
            // no dialog.
            if (!load) {
                RequestParams params = new RequestParams();
                params.put("key", key);
                fetchSchools(params, key, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the in-memory index with the persisted one. A parse failure keeps the previous
        // value, which may be null.
        String queryList = HashStorage.getHash("db_query_key");
        if (!TextUtils.isEmpty(queryList)) {
            try {
                cachedResults = new JSONObject(queryList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the index only if a search or onResume has created it.
        if (cachedResults != null)
            HashStorage.putHash("db_query_key", cachedResults.toString());
    }
}
