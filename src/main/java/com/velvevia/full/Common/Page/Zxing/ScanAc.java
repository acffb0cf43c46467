/*
 * Screen with no layout helper or network helper that does all its work in onCreate. It takes one
 * picture, tries to read a QR code from it, stores the outcome as the activity result and finishes
 * at once. decode copies the bitmap into an ARGB pixel array, wraps it as a luminance source,
 * binarises it with HybridBinarizer and runs QRCodeReader on it.
 */
package com.velvevia.full.Common.Page.Zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import camera.CameraStandIn;
import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 扫一扫: decodes the QR code in the camera's picture and returns its text as the String extra
 * "result" (RESULT_OK); RESULT_CANCELED when there is no picture or no code in it.
 */
@ContentViewInject(R.layout.ac_scan)
public class ScanAc extends BaseAc {

    @Override
    protected String getPageName() {
        return getString(R.string.scan);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(CameraStandIn.takePicture());
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        // finish runs on both paths, so the screen closes at once and the caller receives
        // whichever result was set.
        finish();
    }

    private String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The array holds one int per pixel, so a 640x480 picture needs 307200 ints, about 1.2 MB.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed with no gaps.
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
