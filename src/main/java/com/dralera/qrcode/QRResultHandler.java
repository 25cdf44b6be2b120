package com.dralera.qrcode;

import com.google.zxing.Result;

/**
 * Receives each QR code QRScannerView decodes, on the main thread.
 */
public interface QRResultHandler {
    void handleResult(Result rawResult);
}
