/*
 * Builds an order string from the outTradeNo, subject, body and price extras and has PayNetHelper
 * sign it. It then hands the signed string to the Alipay PayTask and finishes with RESULT_OK or
 * RESULT_CANCELED. payNetHelper is assigned only in getNetHelper, so the signSync call in onCreate
 * relies on getNetHelper having already run. The loading dialog stays up from the sign request
 * until either a sign failure or the pay result, and every path ends in finish().
 */
package com.velvevia.full.Common.Page.Alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 支付宝支付：订单信息交服务器签名，再交支付宝；支付成功 RESULT_OK，否则 RESULT_CANCELED
 * extras: outTradeNo, subject, body, price
 */
@ContentViewInject(R.layout.ac_pay)
public class PayActivity extends BaseAc implements PayNetHelper.NetHelperCB {

    private PayNetHelper payNetHelper;
    /**
     * The unsigned order text. onSignResponse appends the signature to this same string, so the
     * text sent for signing is also the text paid with.
     */
    private String orderInfo;

    @Override
    protected String getPageName() {
        return "支付";
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        payNetHelper = new PayNetHelper(context, this);
        return payNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each value is quoted and the pairs are joined with &. For example, outTradeNo A1 and
        // price 0.01 give out_trade_no="A1"&...&total_fee="0.01". A missing extra is joined as the
        // text null.
        orderInfo = "out_trade_no=\"" + intent.getStringExtra("outTradeNo") + "\""
                + "&subject=\"" + intent.getStringExtra("subject") + "\""
                + "&body=\"" + intent.getStringExtra("body") + "\""
                + "&total_fee=\"" + intent.getStringExtra("price") + "\"";
        loading.show();
        payNetHelper.signSync(orderInfo);
    }

    @Override
    public void onSignResponse(boolean isSuccess, String msg) {
        // On failure msg holds the error text to show, and on success it holds the signature.
        if (!isSuccess) {
            loading.dismiss();
            ToastManager.showShortToast(this, msg);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String sign;
        try {
            // The signature is URL-encoded before it is placed inside quotes. The catch falls back
            // to the raw text if the charset were ever refused.
            sign = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            sign = msg;
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // 支付宝的调用会阻塞，放到子线程
        new Thread() {
            @Override
            public void run() {
                final String resultStatus = parseResultStatus(new PayTask(PayActivity.this).pay(payInfo));
                // onPayResult shows a toast, sets the result and finishes the activity, so it is
                // posted back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(resultStatus);
                    }
                });
            }
        }.start();
    }

    private void onPayResult(String resultStatus) {
        loading.dismiss();
        // Only the exact status 9000 counts as success. A null status from a missing marker goes
        // to the cancel branch without a NullPointerException, because the literal is the
        // receiver.
        if ("9000".equals(resultStatus)) {
            ToastManager.showShortToast(this, "支付成功");
            setResult(RESULT_OK);
        } else {
            ToastManager.showShortToast(this, "支付未完成");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Returns the text between "resultStatus={" and the next "}". For example, in
     * "resultStatus={9000};..." the key is found at 0, start becomes 14 and end is 18, giving
     * "9000". Null input, or a missing key or brace, gives null.
     */
    private static String parseResultStatus(String rawResult) {
        if (rawResult == null) {
            return null;
        }
        String key = "resultStatus={";
        int start = rawResult.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = rawResult.indexOf("}", start);
        if (end < 0) {
            return null;
        }
        return rawResult.substring(start, end);
    }
}
