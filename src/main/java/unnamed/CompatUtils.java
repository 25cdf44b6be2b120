/*
 * Static helpers that either pick a platform call by API level or check an argument before calling
 * Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

public class CompatUtils
{

  /**
   * Below API 11 it starts nothing and returns false; from API 16 the Bundle is passed on, and on
   * 11 to 15 it is dropped.
   */
  public static boolean startActivitiesCompat(Context ctx, Intent[] arrayOfIntent, Bundle savedInstanceState)
  {
    boolean bool = true;
    if (Build.VERSION.SDK_INT >= 16)
    {
      ActivityCompatJB.startActivities(ctx, arrayOfIntent, savedInstanceState);
    }
    else if (Build.VERSION.SDK_INT >= 11)
    {
      ActivityCompatHC.startActivities(ctx, arrayOfIntent);
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  /**
   * API 21 and up go through DrawableCompatLollipop; older levels use the one-argument
   * Resources.getDrawable.
   */
  public static final Drawable getDrawableCompat(Context ctx, int resId)
  {
    Drawable result = Build.VERSION.SDK_INT >= 21 ? DrawableCompatLollipop.getDrawable(ctx, resId) : ctx
        .getResources().getDrawable(resId);
    return result;
  }

  /**
   * Checks against this process's own pid and uid; a null permission throws before Context is
   * used.
   */
  public static int checkPermissionCompat(Context ctx, String permission)
  {
    if (permission == null)
    {
      throw new IllegalArgumentException("permission is null");
    }

    return ctx.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
