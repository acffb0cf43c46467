// Stand-in for the photo-getter crop callback (camera/gallery crop device): implemented by the screens that take a picture.
package com.lk.photogetter;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {
    void onPhotoCropped(Uri uri);

    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
