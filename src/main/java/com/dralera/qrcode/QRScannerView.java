package com.dralera.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import unnamed.Logger;

/**
 * Camera preview that scans for QR codes. startCamera opens the back camera and shows its
 * preview; every preview frame (NV21, as the camera delivers it) is decoded with ZXing until one
 * holds a QR code, which goes to the result handler. Scanning then stops until the camera is
 * started again. Without a camera, startCamera only logs and nothing is scanned.
 */
public class QRScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView preview;
    private final MultiFormatReader reader = new MultiFormatReader();
    private QRResultHandler resultHandler;
    private Camera camera;
    private boolean surfaceReady = false;

    public QRScannerView(Context context) {
        super(context);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);

        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(QRResultHandler handler) {
        this.resultHandler = handler;
    }

    /**
     * Opens the camera; the preview starts as soon as the surface exists. Does nothing while the
     * camera is open.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // in use by another app, or the camera permission is missing
            Logger.logError("[QRScannerView]", "open camera failed: " + e);
            camera = null;
        }
        if (camera == null) {
            Logger.logError("[QRScannerView]", "no back camera");
            return;
        }
        // the scanner screen is shown in portrait
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * Stops the preview and releases the camera for other apps.
     */
    public void stopCamera() {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException e) {
            Logger.logError("[QRScannerView]", "start preview failed: " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Decodes one preview frame of the given camera. A frame without a QR code asks the open
     * camera for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            if (resultHandler != null) {
                resultHandler.handleResult(result);
            }
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Only the luminance plane at the start of the frame is read, so any YUV format with a full
     * Y plane works. A QR code is found in any rotation.
     */
    private Result decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
