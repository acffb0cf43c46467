// Stand-in for the photo-getter crop helper (camera/gallery crop is a device). Flow: the screen starts buildGalleryIntent (request
// 9997) or buildCameraIntent (9998); their results go to handleResult, which (params.enable) asks the handler to start the crop
// intent (handleIntent, request 9999), whose result again goes to handleResult and hands the handler the image (onPhotoCropped,
// then onCompressed if params.compress). The image is the file a test gave setImage(File), else the system property
// photogetter.image (a file path); with none (or a missing file) the handler gets onFailed. RESULT_CANCELED gives onCancel.
package com.lk.photogetter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class CropHelper {
    private static final int REQUEST_GALLERY = 9997;
    private static final int REQUEST_CAMERA = 9998;
    private static final int REQUEST_CROP = 9999;
    private static File image;

    /** For tests: the picture the camera / gallery gives (null: use the photogetter.image property). */
    public static void setImage(File file) {
        image = file;
    }

    public static Intent buildGalleryIntent(CropParams params) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static Intent buildCameraIntent(CropParams params) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;
        CropParams params = handler.getCropParams();
        switch (requestCode) {
            case REQUEST_GALLERY:
            case REQUEST_CAMERA:
                if (params.enable) {
                    Uri source = requestCode == REQUEST_CAMERA ? params.uri : (data == null ? null : data.getData());
                    Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                            .putExtra("crop", "true").putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
                    handler.handleIntent(crop, REQUEST_CROP);
                } else {
                    deliver(handler, params);
                }
                break;
            case REQUEST_CROP:
                deliver(handler, params);
                break;
        }
    }

    private static void deliver(CropHandler handler, CropParams params) {
        File file = image;
        if (file == null && System.getProperty("photogetter.image") != null) {
            file = new File(System.getProperty("photogetter.image"));
        }
        if (file == null || !file.exists()) {
            handler.onFailed("没有取得图片");
            return;
        }
        Uri uri = Uri.fromFile(file);
        handler.onPhotoCropped(uri);
        if (params.compress) handler.onCompressed(uri);
    }
}
