package com.dralera.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Tapping the service-call line opens the dialer with the service number filled in; the call is
 * left to the user. The number is the one the web pages may dial too (DraleraWebViewClient).
 */
class ServiceCallClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ServiceCallClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        fragment.startActivity(intent);
    }
}
