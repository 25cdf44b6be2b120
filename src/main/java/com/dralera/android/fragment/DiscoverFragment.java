/*
 * Discover screen offering entry points to other screens. A single onClick method serves all seven
 * entries, switching on the clicked view's id. Five entries start an activity within the app,
 * three of them after reporting an event. The composition entry opens a web container at a
 * stage-dependent URL. The shop entry opens an external link through the system viewer, and the
 * test paper entry has no case of its own.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralera.android.activity.ChartsActivity;
import com.dralera.android.activity.CommunityActivity;
import com.dralera.android.activity.DownloadActivity;
import com.dralera.android.activity.QRCodeActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.Logger;

public class DiscoverFragment extends BaseFragment {
	
	/**
	 * Arguments are set only when given.
	 */
	public static DiscoverFragment newInstance(Bundle arg){
		DiscoverFragment fragment = new DiscoverFragment(); 
		if(arg != null)
		  fragment.setArguments(arg);
	   return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_discover, container,false);
		// Injection attaches the click listeners to all seven views; if any of them is missing, it
		// fails here.
		ButterKnife.inject(this, root);
		return root;
	}
	
	
	@OnClick({R.id.tv_community,R.id.tv_composition, R.id.tv_ranking_list,
			R.id.rl_test_paper, R.id.tv_shop, R.id.tv_qrcode,
			R.id.tv_app_recommend})
	public void onClick(View view){
		switch(view.getId()){
		case R.id.tv_community:
			Intent toCommunity = new Intent(getActivity(), CommunityActivity.class);
			startActivity(toCommunity);
			break;
		case R.id.tv_composition:
			// Only the stage gaozhong selects the gaozhong URL; any other stage, including null,
			// gets chuzhong, and the two branches differ only in that query value.
			if ("gaozhong".equals(AppSettings.getStage())) {
				String url = AppSettings.stageController.getBaseUrl()+ "/tiku/zuowen?stage=gaozhong";
				Logger.logDebug("URL :" + url);
				Intent intent = new Intent(getActivity(), WebContainerActivity.class);
				// The extras pass the container's options under tag_ keys, with the same names and
				// values in both branches.
				intent.putExtra("tag_has_error_menu", true);
				intent.putExtra("tag_pickerror_id","5507ab9836ec3531bae8aa39");
				intent.putExtra("tag_pickerror_kemu", "提分作文");
				intent.putExtra("tag_url", url);
				intent.putExtra("tag_title", "范文");
				intent.putExtra("tag_refresh", false);
				startActivity(intent);
			}else{
				String url = AppSettings.stageController.getBaseUrl()+ "/tiku/zuowen?stage=chuzhong";
				Logger.logDebug("URL :" + url);
				Intent intent = new Intent(getActivity(), WebContainerActivity.class);
				intent.putExtra("tag_has_error_menu", true);
				intent.putExtra("tag_pickerror_id","5507ab9836ec3531bae8aa39");
				intent.putExtra("tag_pickerror_kemu", "提分作文");
				intent.putExtra("tag_url", url);
				intent.putExtra("tag_title", "范文");
				intent.putExtra("tag_refresh", false);
				startActivity(intent);
			}
			break;
		
		case R.id.tv_ranking_list:
			// The event is reported before the activity starts.
			EventReporter.logAndReportEvent("personcentre", "启动", "排行榜");
			Intent toCharts = new Intent(getActivity(), ChartsActivity.class);
			startActivity(toCharts);
			break;
		case R.id.tv_qrcode:
			EventReporter.logAndReportEvent("setting", "启动", "扫一扫");
			Intent toQrcode = new Intent(getActivity() , QRCodeActivity.class);
			startActivity(toQrcode);
			break;
		case R.id.tv_shop:
			// An implicit ACTION_VIEW intent lets the system choose an app that can show the link;
			// startActivity throws ActivityNotFoundException if no app can.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.store.example/g/jiaofu"));
			startActivity(intent);
			break;
		case R.id.tv_app_recommend:
			EventReporter.logAndReportEvent("setting", "启动", "应用推荐");
			Intent downloadDraleRa = new Intent(getActivity(), DownloadActivity.class);
			startActivity(downloadDraleRa);
			break;
		// Clicks on rl_test_paper reach this default, so they do nothing.
		default:
			break;
		}
	}
}
