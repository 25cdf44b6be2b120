/*
 * Reads the page, topic, task type and subtype from its arguments once its view exists, then asks
 * ItemProxy for the items with a LoadingCallback as listener. That callback posts either an error
 * display back onto this fragment or, after a delay, the result to callback. If callback is still
 * null when the result arrives, the result is dropped. The listener is cleared when the view is
 * destroyed.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import unnamed.BundleTransform;
import unnamed.Logger;
import unnamed.ItemProxy;
import unnamed.TalkProxy;
import unnamed.ToastColors;
import unnamed.ToastUtil;

/**
 * Shows a loading tip while ItemProxy fetches the exercise set named in the arguments.
 * The result is passed on to callback.
 */
public class LoadingFragment extends BaseFragment {
	private int pageKemu;
	private int taskType;
	private String topic;
	private int subtype;

	@InjectView(R.id.pb_loading) ProgressBar loadingBar;
	@InjectView(R.id.tv_content) TextView contentView;

	/**
	 * Receiver of a successful load; it may stay null, in which case BundleCallbackRunnable skips
	 * it.
	 */
	BundleTransform callback;

	public static LoadingFragment newInstance(Bundle bundle) {
		LoadingFragment fragment = new LoadingFragment();
		// Without arguments the fields keep 0 and null, so loadContent takes the error path
		// because topic is null.
		if (bundle != null)
			fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loading, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		contentView = (TextView) view.findViewById(R.id.tv_content);
		loadingBar  = (ProgressBar) view.findViewById(R.id.pb_loading);

		Bundle bundle = getArguments();
		if (bundle != null) {
			pageKemu = bundle.getInt("pageKemu");
			topic = bundle.getString("topic");
			taskType = bundle.getInt("taskType");
			subtype = bundle.getInt("subtype");
		}

		//设置advandText和点击事件
		loadContent();
	}

	final void loadContent() {
		contentView.setText(TalkProxy.getRandomTalkContent());
		// Removes any click listener that an earlier error display set on the content text.
		contentView.setOnClickListener(null);
		loadingBar.setVisibility(View.VISIBLE);//显示进度条
		ItemProxy.setListener(new LoadingCallback(this));
		// Bundle.getInt returns 0 for a missing key, so only an explicit -1 or a missing topic
		// fails this check; e.g. a bundle with a topic but no taskType still submits, with
		// taskType 0.
		if (pageKemu != -1 && taskType != -1 && topic != null) {
			ItemProxy.submit(pageKemu, topic, taskType, subtype);
		} else {
			Logger.logError("Error param:pageKemu=" + pageKemu + " ;taskType=" + taskType + " ;topic=" + topic);
			ToastUtil.showToast("请返回重试,数据出现了错误", ToastColors.redColor);
			getActivity().finish();
		}
	}

	public void setCallback(BundleTransform callback) {
		this.callback = callback;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ItemProxy.clearListener();
	}
}
