/*
 * Handles sketch-layer actions for ExerciseTitleBar: saving captures the activity's window as an
 * image into the gallery, and closing hides the layer.
 */
package com.dralera.android.view;

import unnamed.EventReporter;
import unnamed.WebPageActivity;

import com.dralera.android.social.PageSection;
import com.dralera.android.social.ShareImageCreator;

class SketchSaveCallback implements SketchActionListener {
	final ExerciseTitleBar owner;
    final WebPageActivity activity;
	SketchSaveCallback(ExerciseTitleBar owner,WebPageActivity activity){
		this.owner = owner;
		this.activity = activity;
	}
	@Override
	public void onSave() {
		ShareImageCreator saveToGallbery = new ShareImageCreator().setContentView(activity.getWindow()
				.getDecorView()).setSaveToGallery(true);
		PageSection headerSection = PageSection.HEADER;
		
		// A non-null build result counts as success and chooses the toast shown; the event is
		// reported in either case.
		if(saveToGallbery.setSection(PageSection.NONE)
		        .setShowDecoration(false)
		        .build()!=null){
		   activity.showToast("已成功保存到相册");
		}else{
			activity.showDefaultToast("保存失败");
		}
		// 上报事件
		EventReporter.logAndReportEvent("behavior", "click", "save-sketch");
	}

	@Override
	public void onClose() {
		// 关闭sketch
		owner.hideSketchLayer();
	}

}
