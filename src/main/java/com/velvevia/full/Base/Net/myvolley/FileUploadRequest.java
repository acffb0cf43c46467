package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.logmanager.Log;
import com.google.gson.Gson;
import com.velvevia.full.Base.Net.myvolley.Error.EmptyResponseError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.Error.VolleyErrorHelper;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.Util.ValueGet.OAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request (POST, multipart/form-data) sending params and files; the JSON answer is mapped
 * to objectClz as in ObjectRequest.
 */
public class FileUploadRequest extends Request<Object> {

    private static final String BOUNDARY = "----VolleyFileUploadBoundary";
    private static final String LINE_END = "\r\n";

    private Map<String, String> params;
    private HashMap<String, ArrayList<File>> fileParams;
    private Class objectClz;
    private Response.Listener<Object> responseListener;
    private Token token;

    public FileUploadRequest(String url, Token token, Map<String, String> params,
                             HashMap<String, ArrayList<File>> fileParams, Class objectClz,
                             Response.Listener<Object> responseListener, Response.ErrorListener responseErrorListener,
                             OnAuthFailedListener onAuthFailedListener) {
        super(Request.Method.POST, url,
                VolleyErrorHelper.getHandleErrorListener(onAuthFailedListener, responseErrorListener));
        this.token = token;
        this.params = params;
        this.fileParams = fileParams;
        this.objectClz = objectClz;
        this.responseListener = responseListener;

        //声明请求失败超时50秒，0次重复执行
        setRetryPolicy(new NormalRetryPolicy());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        if (null == token) {
            map.put("Authorization", OAuth.getBasicAuthString());
        } else {
            map.put("Authorization", "Bearer " + token.getAccess_token());
        }

        return map;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    Log.v("param(\"" + entry.getKey() + "\", \"" + value + "\")");
                    write(bos, "--" + BOUNDARY + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(bos, LINE_END);
                    write(bos, value + LINE_END);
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
            write(bos, "--" + BOUNDARY + "--" + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String str) throws IOException {
        bos.write(str.getBytes("UTF-8"));
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Gson gson = new Gson();
        String str;
        try {
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }
        Log.v(str);
        Response<Object> result;
        if (str.length() == 0) {
            result = Response.error(new EmptyResponseError());
        } else if (objectClz == ResultResponse.class) {
            Object obj = gson.fromJson(str, objectClz);
            result = Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            try {
                ResultResponse resultResponse = gson.fromJson(str, ResultResponse.class);
                if (resultResponse.getMsg() == null) {
                    Object obj = gson.fromJson(str, objectClz);
                    result = Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    result = Response.error(new FailReponseError(resultResponse.getMsg()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = Response.error(new ParseError());
            }
        }

        return result;
    }

    @Override
    protected void deliverResponse(Object response) {
        responseListener.onResponse(response);
    }
}
