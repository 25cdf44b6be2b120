package com.dralera.android.view;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final TitleIndicatorView indicator;
    final int index;

    IndicatorClickListener(TitleIndicatorView view, int position) {
        indicator = view;
        index = position;
    }

    @Override
    public void onClick(View v) {
        // Selects the fixed index given at construction, one listener per title.
        indicator.selectTitle(index);
    }
}
