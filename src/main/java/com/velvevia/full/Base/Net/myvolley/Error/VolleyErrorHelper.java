/*
 * Turns Volley request failures into callbacks the app can use. An auth failure goes only to the
 * auth listener. Any other error reaches the wrapped error listener, carrying the server message
 * parsed from the response body when there is one, otherwise a fixed message chosen by error type.
 * The static factory only builds this wrapping listener.
 */
package com.velvevia.full.Base.Net.myvolley.Error;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.logmanager.Log;
import com.google.gson.Gson;
import com.velvevia.full.Base.Net.myvolley.OnAuthFailedListener;
import com.velvevia.full.Base.Net.netbean.ResultResponse;

public class VolleyErrorHelper {
    /**
     * Both listeners are stored as given; a null one causes a NullPointerException only when its
     * branch runs.
     */
    public static HandleErrorListener getHandleErrorListener(OnAuthFailedListener onAuthFailedListener, Response.ErrorListener errorListener) {
        return new HandleErrorListener(onAuthFailedListener, errorListener);
    }

    public static class HandleErrorListener implements Response.ErrorListener {
        private OnAuthFailedListener onAuthFailedListener;
        private Response.ErrorListener errorListener;

        public HandleErrorListener(OnAuthFailedListener onAuthFailedListener, Response.ErrorListener errorListener) {
            this.onAuthFailedListener = onAuthFailedListener;
            this.errorListener = errorListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ErrorMsgBean errorMsgBean = null;
            NetworkResponse response = error.networkResponse;
            // Auth failures are checked first and end here, so the wrapped error listener is never
            // told about them.
            if (error instanceof AuthFailureError) {
                onAuthFailedListener.onAuthFail();
            } else {
                if (response != null && response.data != null) {
                    // The body bytes are decoded with the platform default charset.
                    String errorResponseString = new String(response.data);
                    Log.e(errorResponseString);
                    try {
                        errorMsgBean = new Gson().fromJson(errorResponseString, ErrorMsgBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A body that parses but has no message is parsed again as ResultResponse and
                    // handed to set. If that second parse throws, the bean is dropped so the
                    // type-based branch below runs instead.
                    if (errorMsgBean != null && errorMsgBean.getMessage() == null) {
                        try {
                            ResultResponse resultResponse = new Gson().fromJson(errorResponseString, ResultResponse.class);
                            errorMsgBean.set(resultResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMsgBean = null;
                        }
                    }
                }

                if (errorMsgBean == null) {
                    // NoConnectionError is tested before NetworkError because Volley makes it a
                    // subclass, so the later test would otherwise catch it with the general
                    // message.
                    if (error instanceof NoConnectionError) {
                        error.printStackTrace();
                        errorListener.onErrorResponse(new FailReponseError("无法连接服务器"));
                    } else if (error instanceof TimeoutError) {
                        error.printStackTrace();
                        errorListener.onErrorResponse(new FailReponseError("连接超时"));
                    } else if (error instanceof NetworkError) {
                        error.printStackTrace();
                        NetworkError e = ((NetworkError) error);
                        // A NetworkError whose response has status 200 is passed on unchanged; a
                        // missing response or any other status gets the generic message.
                        if (e.networkResponse == null || e.networkResponse.statusCode != 200) {
                            errorListener.onErrorResponse(new FailReponseError("网络连接错误"));
                        } else {
                            errorListener.onErrorResponse(error);
                        }
                    } else {
                        error.printStackTrace();
                        errorListener.onErrorResponse(error);
                    }
                } else {
                    // A parsed server message always takes precedence over every error-type
                    // message above.
                    errorListener.onErrorResponse(new FailReponseError(errorMsgBean.getMessage()));
                }
            }
        }
    }

}
