// Stand-in for the photo-getter crop parameters (camera/gallery crop device): crop on/off, compress on/off and size, output file.
package com.lk.photogetter;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class CropParams {
    public boolean enable = true;
    public boolean compress = false;
    public int compressWidth = 640;
    public int compressHeight = 854;
    final Uri uri;

    public CropParams(Context context) {
        uri = Uri.fromFile(new File(context.getCacheDir(), "crop_cache_file.jpg"));
    }
}
