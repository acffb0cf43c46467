/*
 * Referee recruitment page: onCreate reads the match id from the intent, encodes it as a QR code
 * with ZXing, and hands the bitmap to the layout helper. The helper, created in getLayoutHelper
 * with this activity as callback, triggers onShareClick, which writes the stored bitmap as a PNG
 * into a cache directory and passes its path to the base share method. The qrBitmap field links
 * the two steps: if encoding fails it stays null and sharing does nothing.
 */
package com.velvevia.full.Game.Detail.Judge.Recrui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 招募裁判: shows a QR code holding the match id (extra "id"), which RequestRefereeAc reads back
 * with Integer.parseInt after a scan, and shares it as an image.
 */
@ContentViewInject(R.layout.ac_recruireferee)
public class RecruiRefereeAc extends BaseAc implements RecruiRefereeLayoutHelper.LayoutHelperCB {

    /**
     * Width and height requested from the encoder; the bitmap takes the matrix's actual size.
     */
    private static final int QR_SIZE = 400;

    private RecruiRefereeLayoutHelper recruiRefereeLayoutHelper;
    private int id;
    private Bitmap qrBitmap;

    @Override
    protected String getPageName() {
        return getString(R.string.recruireferee);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Kept in a field because onCreate uses it after super.onCreate returns.
        recruiRefereeLayoutHelper = new RecruiRefereeLayoutHelper(baseAc, savedInstanceState, intent, this);
        return recruiRefereeLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recruiRefereeLayoutHelper.setTitle(getPageName());
        // A missing extra gives 0, which is still encoded, as "0".
        id = getIntent().getIntExtra("id", 0);
        try {
            qrBitmap = createQRCode(String.valueOf(id));
            recruiRefereeLayoutHelper.setBitmap(qrBitmap);
        } catch (Exception e) {
            // On failure qrBitmap stays null, so onShareClick returns early.
            ToastManager.showShortToast(this, "二维码生成失败");
        }
    }

    private Bitmap createQRCode(String content) throws Exception {
        // The matrix holds one boolean per output pixel, already scaled to the requested size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y*width+x, so with width 400 the pixel (3,
                // 2) lands at 803; set modules become opaque black, others opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array holds rows with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public void onShareClick() {
        if (qrBitmap == null) {
            return;
        }
        try {
            // External cache directory when available, otherwise internal cache; the name includes
            // the id, so each match has its own file, rewritten on each share.
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "recruireferee_" + id + ".png");
            FileOutputStream out = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Closed before sharing so the full PNG is on disk when its path is handed on.
            out.close();
            // Share text tells the receiver to scan the code to apply as referee for this match.
            share(getPageName(), null, "扫描二维码，申请成为本赛事裁判", file.getAbsolutePath());
        } catch (Exception e) {
            ToastManager.showShortToast(this, "分享失败");
        }
    }
}
