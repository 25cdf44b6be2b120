package com.dralera.android.view;

/**
 * Gets each animation tick; absRatio is 1 on the final call.
 */
public interface ProgressListener  {

  /**
   * @param currentRatio 当前的进度
   * @param absRatio
   */
  public void onProgress(float currentRatio,float absRatio);
}
