/*
 * Scrolls the province list to the first row of the letter tapped in the sidebar.
 */
package com.dralera.android.activity;

import com.dralera.widget.sidebar.OnLetterChangeListener;

class SidebarLetterListener implements OnLetterChangeListener {
  final ProvinceActivity activity;

  SidebarLetterListener(ProvinceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLetterSelected(String letter) {
    int selectPostion;
    char catagoryChar = letter.charAt(0);
    selectPostion = this.activity.cityAdapter.getPositionForSection(catagoryChar);
    selectPostion += 1;//有就是因为首部的定位城市
    // getPositionForSection returns -1 for a missing letter, which becomes 0 after the shift, so
    // setSelection is skipped.
    if (selectPostion != 0) {
      this.activity.cityListView.setSelection(selectPostion);
    }
  }
}
