/*
 * Click handler for a banner's close button. It passes its layout to BannerManager.hideBanner,
 * which animates the banner away and reports it as closed.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

class BannerCloseListener
  implements View.OnClickListener
{
  final BannerManager manager;
  final RelativeLayout layout;

  BannerCloseListener(BannerManager manager, RelativeLayout layout)
  {
    this.manager = manager;
    this.layout = layout;
  }
  
  @Override
  public void onClick(View view)
  {
    this.manager.hideBanner(this.layout);
  }
}
