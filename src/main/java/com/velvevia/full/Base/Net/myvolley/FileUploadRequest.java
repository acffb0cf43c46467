/*
 * Builds a multipart/form-data POST body for Volley from plain string parameters and lists of
 * files, then lets ObjectRequest map the JSON reply to objectClz. getBodyContentType announces the
 * same fixed boundary that getBody writes between parts, so the two must stay in step. The body is
 * assembled entirely in memory: text fields first, then every file under its field name, then the
 * closing boundary.
 */
package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.netbean.Token;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request (POST, multipart/form-data) sending params and files; the JSON answer is mapped
 * to objectClz by ObjectRequest.
 */
public class FileUploadRequest extends ObjectRequest {

    /**
     * Parts are separated by "--" plus this string, giving "------VolleyFileUploadBoundary". The
     * string must not occur inside any uploaded value or file.
     */
    private static final String BOUNDARY = "----VolleyFileUploadBoundary";
    private static final String LINE_END = "\r\n";

    /**
     * Maps a field name to the files sent under it; one name may carry several files, and each is
     * written as its own part.
     */
    private HashMap<String, ArrayList<File>> fileParams;

    public FileUploadRequest(String url, Token token, Map<String, String> params,
                             HashMap<String, ArrayList<File>> fileParams, Class objectClz,
                             Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                             OnAuthFailedListener onAuthFailedListener) {
        super(Request.Method.POST, url, token, params, objectClz, responseListener, responseErrorListener, onAuthFailedListener);
        this.fileParams = fileParams;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, "--" + BOUNDARY + LINE_END);
                    // Each text part is a boundary line, a Content-Disposition header, an empty
                    // line, the value, then CRLF. For a:1 that gives the boundary line, name="a",
                    // an empty line, then 1.
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(bos, LINE_END);
                    write(bos, entry.getValue() + LINE_END);
                }
            }
            if (fileParams != null) {
                for (Map.Entry<String, ArrayList<File>> entry : fileParams.entrySet()) {
                    for (File file : entry.getValue()) {
                        Log.v("file(\"" + entry.getKey() + "\", \"" + file.getPath() + "\")");
                        write(bos, "--" + BOUNDARY + LINE_END);
                        write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                        write(bos, "Content-Type: application/octet-stream" + LINE_END);
                        write(bos, LINE_END);
                        // The file is copied in 4096-byte chunks and closed in finally even if a
                        // read fails.
                        InputStream in = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                        } finally {
                            in.close();
                        }
                        write(bos, LINE_END);
                    }
                }
            }
            // The closing boundary ends with two extra dashes, which tells the server that no
            // parts follow.
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String str) throws IOException {
        // Headers and text values are encoded as UTF-8, while file bytes are copied unchanged.
        bos.write(str.getBytes("UTF-8"));
    }
}
