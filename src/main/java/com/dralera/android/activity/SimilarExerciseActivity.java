/*
 * Points the ExerciseActivity2 base at a night or light test page and gives it an empty default
 * title and a fixed page name.
 */
package com.dralera.android.activity;

import unnamed.ExerciseActivity2;

@Deprecated
public class SimilarExerciseActivity extends ExerciseActivity2 {
  @Override
  public String getPageName2() {
    return isNightMode() ? "test_night.html" : "test_light.html";
  }

  @Override
  public String getDefaultTitle() {
    return "";
  }

  @Override
  public String getPageName() {
    return "SimilarExercise";
  }

}
