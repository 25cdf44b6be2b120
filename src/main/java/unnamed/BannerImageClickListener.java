/*
 * Click handler for a loaded banner image. It opens WebContainerActivity on the banner's link,
 * reading the BannerInfo and layout from the BannerImageLoadCallback that created it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dralera.android.activity.WebContainerActivity;

class BannerImageClickListener
  implements View.OnClickListener
{
  final BannerImageLoadCallback callback;

  BannerImageClickListener(BannerImageLoadCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(view.getContext(), WebContainerActivity.class);
    intent.putExtra("tag_url", this.callback.bannerInfo.getLink());
    // An empty or null banner title falls back to a fixed default, so the web page is never given
    // a blank title.
    String title = TextUtils.isEmpty(this.callback.bannerInfo.getTitle()) ? "活动详情" : this.callback.bannerInfo.getTitle();
    intent.putExtra("tag_title", title);
    intent.putExtra("tag_refresh", true);
    intent.setFlags(268435456);
    this.callback.layout.getContext().startActivity(intent);
  }
}
