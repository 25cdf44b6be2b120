/*
 * Click handler that sends the QR code screen back by calling its goBack on each click.
 */
package com.dralera.android.activity;

import android.view.View;

class QRCodeBackClickListener implements View.OnClickListener {
    final QRCodeActivity target;

    QRCodeBackClickListener(QRCodeActivity qRCodeActivity) {
        this.target = qRCodeActivity;
    }

    @Override
    public void onClick(View view) {
        this.target.goBack();
    }
}
