/*
 * Opens a banner item's link in WebContainerActivity when the bound view is clicked, passing the
 * item's link, a display title and a refresh flag as intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.BannerInfo;

/**
 * 活动链接点击
 */
class ActivityLinkClickListener implements View.OnClickListener {
    final BannerManager host;
    final BannerInfo item;
    final RelativeLayout layout;

    ActivityLinkClickListener(BannerManager host, BannerInfo item, RelativeLayout layout) {
        this.host = host;
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Context context = view.getContext();
        intent.setClass(context, WebContainerActivity.class);
        intent.putExtra("tag_url", this.item.getLink());
        String title;
        // A null or empty item title falls back to a fixed Chinese heading, so the web page is
        // always given a non-empty title.
        if (TextUtils.isEmpty(this.item.getTitle())) {
            title = "活动详情";
        } else {
            title = this.item.getTitle();
        }

        intent.putExtra("tag_title", title);
        intent.putExtra("tag_refresh", true);
        intent.setFlags(268435456);
        this.layout.getContext().startActivity(intent);
    }
}
