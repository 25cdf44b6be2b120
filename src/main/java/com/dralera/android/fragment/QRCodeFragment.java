/*
 * Scans QR codes with a camera view that forms the fragment's whole layout, running the camera
 * only between onResume and onPause. A decoded code plays a notification sound, then its text
 * opens in the app's web container when the validator accepts it, or through a system chooser
 * otherwise.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.base.BaseFragment;
import com.dralera.qrcode.QRResultHandler;
import com.dralera.qrcode.QRScannerView;

import unnamed.AppSettings;
import unnamed.ServerUrlValidator;

public class QRCodeFragment extends BaseFragment implements QRResultHandler {

  private QRScannerView scannerView;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
    scannerView = new QRScannerView(getActivity());
    return scannerView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The handler is set before the camera starts so the first decode has somewhere to go.
    scannerView.setResultHandler(this);
    scannerView.startCamera();
  }

  @Override
  public void handleResult(Result rawResult) {
    try {
      Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      Ringtone r = RingtoneManager.getRingtone(AppSettings.getAppContext(), notification);
      // Sound failures are swallowed so they never block handling the result.
      r.play();
    } catch (Exception e) {
    }

    if (rawResult != null) {
      String url = rawResult.getText();
      boolean result = ServerUrlValidator.isValidUrl(url);
      if (result) {
        Intent intent = new Intent(getActivity(), WebContainerActivity.class);
        intent.putExtra("tag_url", url);
        startActivity(intent);
        // The scanner's activity is finished once the page opens.
        getActivity().finish();
      } else {
        try {
          Uri uri = Uri.parse(url);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // A chooser lets the user pick an app; if parsing or starting fails, the exception is
          // ignored.
          startActivity(Intent.createChooser(intent, "应用"));
        } catch (Exception e) {

        }
      }

    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // 停止camera
    scannerView.stopCamera();
  }


}
