/*
 * Image-load callback for one banner. When ImageLoaderHelper delivers the bitmap, it fills the
 * image view, makes it clickable and reveals the layout with a slide-in animation. A null bitmap
 * is only logged, and the layout keeps whatever visibility it had.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralera.android.entity.BannerInfo;
import com.dralera.base.BaseApplication;
import com.telvivia.apptifen2016.R;

class BannerImageLoadCallback
  extends ImageLoadCallback
{
  final BannerManager manager;
  final ImageView imageView;
  final BannerInfo bannerInfo;
  final RelativeLayout layout;

  BannerImageLoadCallback(BannerManager manager, ImageView imageView, BannerInfo bannerInfo, RelativeLayout layout)
  {
    this.manager = manager;
    this.imageView = imageView;
    this.bannerInfo = bannerInfo;
    this.layout = layout;
  }
  
  @Override
  public void onImageLoaded(String imageUri, View view, Bitmap bitmap)
  {
    if (bitmap == null) {
      Logger.logError("can't load image");
    } else {
      this.imageView.setImageBitmap(bitmap);
      this.imageView.setOnClickListener(new BannerImageClickListener(this));
      this.layout.setVisibility(View.VISIBLE);
      // The tag is set only once the image arrives, and hideBanner reads it to find the banner id
      // to mark closed. Closing before this point therefore finds no BannerInfo from this
      // callback.
      this.layout.setTag(this.bannerInfo);
      Animation animation = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.slide_in_left);
      this.layout.startAnimation(animation);
    }
  }
}
