/*
 * Abstract base for a page's network helper. It keeps the Context, defines GET and POST codes, and
 * holds one page listener that subclasses notify when an access or refresh token is reported
 * invalid. Subclasses supply free() to release their resources.
 */
package com.velvevia.full.Base.Page.Helper.Net;

import android.content.Context;

import com.velvevia.full.Base.Page.Cycleinterface.CycleInterface;

public abstract class NetHelper implements CycleInterface {

    protected Context context;
    private OnTokenInvaildListener onTokenInvaildListener;
    public NetHelper(Context context){
        this.context = context;
    }

    /**
     * Plain int codes rather than an enum; VolleyHelper passes Method.POST into its request
     * constructors.
     */
    public static class Method{
        public static final int GET = 0;
        public static final int POST = 1;
    }

    public abstract void free();

    public interface OnTokenInvaildListener{
        void onRefreshTokenInvaild();
        void onAccessTokenInvaild();
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnTokenInvaildListener(OnTokenInvaildListener onTokenInvaildListener){
        this.onTokenInvaildListener = onTokenInvaildListener;
    }

    protected void notifyAccessTokenInvaild(){
        // The listener is null-checked, since a page may not have called
        // setOnTokenInvaildListener before a subclass signals.
        if (onTokenInvaildListener != null) {
            onTokenInvaildListener.onAccessTokenInvaild();
        }
    }

    protected void notifyRefreshTokenInvaild(){
        onTokenInvaildListener.onRefreshTokenInvaild();
    }

}
