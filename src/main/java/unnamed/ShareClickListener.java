/*
 * Click handler that reports a share event and then shares an image-type post through ShareHelper,
 * built from the host's activity and its guaguaLayout view, with a fixed source label and text.
 */
package unnamed;

import android.view.View;

import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;

class ShareClickListener implements View.OnClickListener {
    final ScratchDialogFragment host;

    ShareClickListener(ScratchDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventReporter.logAndReportEvent("share", "抽奖活动-点击分享", null);
        ShareHelper shareHelper = new ShareHelper(host.getActivity(), host.guaguaLayout);
        shareHelper.setSource("抽奖活动");
        shareHelper.setContent("分享", "刷题就像闯关打怪，不刷到最后，你怎么知道下一张不是大奖呢！");
        shareHelper.setType(ShareType.IMAGE);
        shareHelper.share();
    }
}
