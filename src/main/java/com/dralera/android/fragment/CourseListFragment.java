/*
 * Shows an expandable course list. After the layout is inflated and its view injected,
 * onViewCreated attaches a toggle listener that receives this fragment. Only then does it call
 * setup on the expandable layout, so the listener is in place before setup runs.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.view.ExpandableLayout;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

public class CourseListFragment extends BaseFragment{
	
	@InjectView(R.id.expandable_layout) ExpandableLayout mExpandableLayout;
	/**
	 * Created in onViewCreated, after injection has filled mExpandableLayout.
	 */
	private ExpandToggleListener expandListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_list, container ,false);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View root , Bundle savedInstanceState){
		super.onViewCreated(root, savedInstanceState);
		expandListener = new ExpandToggleListener(this);
		mExpandableLayout.setOnOnExpandableClickListener(expandListener);
		mExpandableLayout.setup();
	}
}
