/*
 * Downloads an installer package in the background, then opens the system installer on it.
 * onHandleIntent runs on the IntentService worker thread and reads the download URL and a file
 * name from the intent extras. It streams the HTTP body into the app's external Downloads
 * directory. Only after a 200 response has been fully written does it start a view intent with the
 * package MIME type; any other status code or any exception is logged and ends the call without
 * opening the installer.
 */
package com.velvevia.full.Common.Service.DownloadService;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.example.logmanager.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（Key_Down_Url），保存为 Key_App_Name 的文件名（不含目录），下载完成后打开安装界面
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appName = intent.getStringExtra("Key_App_Name");
        String downUrl = intent.getStringExtra("Key_Down_Url");
        // new File(appName).getName() keeps only the last path segment, so a name such as
        // "dir/app.apk" is saved as app.apk directly in the Downloads directory, never in a
        // subdirectory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(appName).getName());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(50000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("DownloadService", "download failed: " + connection.getResponseCode() + " " + downUrl);
                connection.disconnect();
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the body, writing only the
            // len bytes each read filled.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            connection.disconnect();
        } catch (Exception e) {
            Log.e("DownloadService", "download failed: " + e + " " + downUrl);
            return;
        }
        //安装
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a Service context, which has no
        // task of its own.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
