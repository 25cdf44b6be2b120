/*
 * Hosts the vertical introduction pager. onCreate inflates the layout, sizes circleRange and
 * labelRange to the screen, and attaches the adapter and page change listener. It also attaches a
 * first-layout listener that starts page 0's animations and the enter button's click handler.
 * These listeners read and write the activity's package-level fields such as pageViews, pager,
 * buttonLayout and animStarted.
 */
package com.dralera.android.navigationpage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

public class NavigationPageActivity extends BaseActivity {
    ArrayList<ViewGroup> pageViews;
    VerticalViewPager pager;
    View buttonLayout;
    TextView enterButton;
    boolean animStarted;
    private int screenWidth;
    private int screenHeight;
    boolean pendingFlag;

    /**
     * Reference values for a 1184 pixel tall screen; onCreate replaces both with screen-scaled
     * values.
     */
    float circleRange = 170;
    float labelRange = 230;

    final int[] quoteIds = new int[]{R.drawable.quote_1, R.drawable.quote_2, R.drawable.quote_3};

    int accentColor = 0xff00bfff;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_page);

        buttonLayout = findViewById(R.id.button_layout);
        enterButton = (TextView) findViewById(R.id.enter_button);

        enterButton.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundDrawableLayoutListener(this));

        // Cleared before the layout listener is attached, so the first layout starts the opening
        // animation.
        animStarted = false;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Must run after screenHeight is read, since scaleToScreen multiplies by it. A 1920 pixel
        // tall screen gives circleRange 170 / 1184 * 1920, about 275.7, and labelRange about
        // 373.0.
        circleRange = scaleToScreen(170);
        labelRange = scaleToScreen(230);

        pageViews = new ArrayList<>();
        pager = (VerticalViewPager) findViewById(R.id.view_pager);

        pager.setAdapter(new NavigationPagerAdapter(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));

        pager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

        enterButton.setOnClickListener(new EnterClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Scales a value by the screen height relative to a reference height of 1184 pixels.
     */
    float scaleToScreen(float num) {
        return num / 1184 * screenHeight;
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return false;
    }
}
