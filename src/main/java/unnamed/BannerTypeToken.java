/*
 * TypeToken subclass whose getType() yields ArrayList<BannerInfo>, the list type that
 * BannerManager passes to Gson when parsing banners.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.BannerInfo;

import java.util.ArrayList;

class BannerTypeToken
  extends TypeToken<ArrayList<BannerInfo>>
{
  final BannerManager manager;

  BannerTypeToken(BannerManager manager)
  {
    this.manager = manager;
  }
}
