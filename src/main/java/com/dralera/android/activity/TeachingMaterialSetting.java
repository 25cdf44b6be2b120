/*
 * Lists the user's textbook choice for each subject and lets them leave through a next button or
 * the back action. onCreate binds the views, styles the toolbar and button, and reads goMain from
 * the launching intent. It then attaches the adapter and fills teachingMaterials from the stored
 * JSON choices, and the adapter reads that list directly. goMain decides where leaving leads: the
 * next button opens MainActivity and back opens PersonInfoActivity, and either way this screen
 * finishes.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.entity.SubjectInfo;
import com.dralera.android.view.LoadingDialog;
import com.dralera.base.BaseActivity;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RoundedDrawable;
import unnamed.StudyDataHelper;

public class TeachingMaterialSetting extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.next_btn)
    TextView next_btn;

    private TextView textbookTip;
    /**
     * Shared with the adapter, which reads it for both item count and row content.
     */
    ArrayList<SubjectInfo> teachingMaterials = new ArrayList<>();
    TeachingMaterialSetting$TeachingMaterialAdapter adapter;
    /**
     * Stays false when the intent or its goMain extra is absent.
     */
    private boolean goMain = false;

    @OnClick(R.id.next_btn)
    public void nextClick(View view) {
        // When goMain is false the screen only finishes, returning to whatever screen started it.
        if (goMain) {
            Intent intent = new Intent();
            intent.setClass(TeachingMaterialSetting.this, MainActivity.class);
            startActivity(intent);
        }
        TeachingMaterialSetting.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocaisetting);
        // Injection searches the content view, so it must follow setContentView.
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("教材设置");
        mToolBar.setLogoDescription("教材设置");
        mToolBar.setTitleTextColor(android.graphics.Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        textbookTip = (TextView) findViewById(R.id.textbook_tip);
        // ViewCompat is used so the alpha call also goes through on older API levels.
        android.support.v4.view.ViewCompat.setAlpha(textbookTip, 0.8f);

        Intent intent = getIntent();
        if (null != intent) {
            goMain = intent.getBooleanExtra("goMain", false);
        }

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lm.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(lm);
        adapter = new TeachingMaterialSetting$TeachingMaterialAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // next button
        int dimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        // dimen is 24dp converted to pixels for the current screen, e.g. 72px at a density of 3.0,
        // and is passed to RoundedDrawable together with the fill colour.
        RoundedDrawable drawable = new RoundedDrawable(dimen, false,
                android.graphics.Color.parseColor("#FFFFDC73"));
        WidgetUtils.setBackground(next_btn, drawable);
        next_btn.setTextColor(android.graphics.Color.parseColor("#FFB28500"));

        // Each JSON key is a subject and its string value is the chosen textbook. For example, a
        // key mapped to "B" becomes a SubjectInfo with kemu set to the key and teachingMaterial
        // set to "B". Values that are not strings are skipped. On JSONException the trace is
        // printed and the list keeps whatever it holds at that point.
        try {
            JSONObject json = StudyDataHelper.loadTextbookChoices();
            teachingMaterials.clear();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = json.get(key);
                if (obj instanceof String) {
                    SubjectInfo subject = new SubjectInfo();
                    subject.setKemu(key);
                    subject.setTeachingMaterial(String.valueOf(obj));
                    teachingMaterials.add(subject);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dialog it has already shown, so the caller can dismiss it once saving ends.
     */
    final LoadingDialog showSavingDialog() {
        LoadingDialog savingDlg = new LoadingDialog(TeachingMaterialSetting.this);
        savingDlg.showMessage("保存中");
        savingDlg.show();
        return savingDlg;
    }

    @Override
    public void goBack() {
        // Mirrors nextClick but goes to PersonInfoActivity and plays a slide animation before this
        // screen finishes.
        if (goMain) {
            Intent intent = new Intent();
            intent.setClass(TeachingMaterialSetting.this, PersonInfoActivity.class);
            startActivity(intent);
            TeachingMaterialSetting.this.overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_right_out);
        }
        TeachingMaterialSetting.this.finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }

}
