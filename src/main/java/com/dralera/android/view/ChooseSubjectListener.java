/*
 * Receives the Subject chosen in the popup, after it has closed.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Subject;

public interface ChooseSubjectListener {
  public void onSubjectSelected(Subject subject); 
}
