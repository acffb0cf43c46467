/*
 * Points-shop web page that colours its title bar from the intent, loads the given url in a
 * JavaScript-enabled WebView and shows the page's title in the toolbar. The page calls back
 * through the "credits" bridge, whose methods move to the UI thread and pass the call, with the
 * WebView, to the static creditsListener. Back presses step back through the web history first and
 * close the screen only once there is none.
 */
package com.velvevia.full.Common.Page.PointShop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velvevia.full.R;

/**
 * 积分商城网页：extras url（商城登录后的地址）、navColor（标题栏背景色）、titleColor（标题字体颜色）。
 * 网页通过 JS 对象 "credits"（share/login/copyCode/localRefresh）通知 creditsListener。
 */
public class CreditActivity extends Activity {

    /**
     * Static, so one listener serves every instance. It must be set before the page calls the
     * bridge, because calls that arrive while it is null are dropped, and nothing here clears it.
     */
    public static CreditsListener creditsListener;

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }

    protected WebView mWebView;
    private TextView textView_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_credit);

        // navColor and titleColor must be strings that Color.parseColor accepts, such as
        // "#FFFFFF"; a missing or malformed value makes parseColor throw, and the screen fails to
        // open.
        findViewById(R.id.Title).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
        textView_title = (TextView) findViewById(R.id.ToolbarTitle);
        textView_title.setTextColor(Color.parseColor(getIntent().getStringExtra("titleColor")));
        findViewById(R.id.BackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (WebView) findViewById(R.id.credit_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge appears to page scripts as window.credits, so for example
        // credits.copyCode("123") ends in onCopyCode.
        mWebView.addJavascriptInterface(new CreditsBridge(), "credits");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                textView_title.setText(title);
            }
        });
        // The url extra is loaded last, after the bridge and both clients are in place, so the
        // first page can already use them.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks through the WebView's history before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 网页调用的接口，回调在主线程执行
     */
    private class CreditsBridge {

        @JavascriptInterface
        public void share(final String shareUrl, final String shareThumbnail, final String shareTitle, final String shareSubtitle) {
            // JavaScript bridge methods are called on a WebView thread, not the main thread, so
            // each call is posted with runOnUiThread before it touches the WebView or the
            // listener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onShareClick(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }

        @JavascriptInterface
        public void login() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        // getUrl is read when the runnable runs on the UI thread, so it gives the
                        // page loaded at that moment.
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onCopyCode(mWebView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        // credits is passed on unparsed, as the raw string from the page.
                        creditsListener.onLocalRefresh(mWebView, credits);
                    }
                }
            });
        }
    }
}
