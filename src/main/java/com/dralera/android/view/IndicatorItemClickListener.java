/*
 * Binds one tab's index to a click, so tapping that tab selects it through
 * ShortIndicatorView.selectTitle.
 */
package com.dralera.android.view;

import android.view.View;

class IndicatorItemClickListener implements View.OnClickListener {
    final ShortIndicatorView indicator;
    final int index;

    IndicatorItemClickListener(ShortIndicatorView view, int position) {
        indicator = view;
        index = position;
    }

    @Override
    public void onClick(View v) {
        indicator.selectTitle(index);
    }
};
