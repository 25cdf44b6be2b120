/*
 * Shows the about screen. onCreateView inflates the layout, then onViewCreated looks up the
 * version, logo, contact and service-call views and gives the service-call view a click listener.
 * It then fills those views through loadVersionInfo. Clicks on back, rate and licence reach the
 * annotated methods through the matching view injector. The view fields are assigned only in
 * onViewCreated, so loadVersionInfo must run after those lookups.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.EventReporter;

public class AboutFragment extends BaseFragment {
    private TextView versionView;
    private TextView weixinView;
    private ImageView logoView;
    private TextView serviceCallView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root gets no layout params from a parent.
        View view = inflater.inflate(R.layout.fragment_about, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionView = ((TextView) view.findViewById(R.id.version_name));
        logoView = (ImageView) view.findViewById(R.id.logo);
        weixinView = (TextView) view.findViewById(R.id.weixin_tv);
        serviceCallView = (TextView) view.findViewById(R.id.servercall_tv);
        serviceCallView.setOnClickListener(new ServiceCallClickListener(this));
        loadVersionInfo();
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.score)
    public void score(View view) {
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is wrapped in a chooser, so the user picks which app opens the store page.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(it, "评分"));
        // The event is reported after the chooser is started, whatever the user then picks.
        EventReporter.logAndReportEvent("setting", "启动", "评价");
    }

    @OnClick(R.id.licence)
    public void faq(View verson) {
    }

    /**
     * Sets the version text to the package's versionName prefixed with v, so versionName 2.1 shows
     * v2.1. It also sets a stage-specific logo, the service-call text parsed as HTML, and one of
     * two contact strings chosen by isHighSchool.
     */
    private void loadVersionInfo() {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            String packageName = getActivity().getPackageName();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            String version = packInfo.versionName;
            versionView.setText("v" + version);
            logoView.setImageResource(AppSettings.stageController.getDrawableId("logo"));
            Spanned zixuncall = Html.fromHtml(getString(R.string.ap_zixuncall));
            serviceCallView.setText(zixuncall);
            if (AppSettings.stageController.isHighSchool()) {
                weixinView.setText(R.string.ap_weixin_gz);
            } else {
                weixinView.setText(R.string.ap_weixin_cz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
