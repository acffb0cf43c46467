/*
 * Feedback page that builds a layout helper and a net helper, passing itself as the callback for
 * both. It forwards the text the layout helper reports on submit to the net helper. When the
 * submit result comes back, it closes the page on success, or shows the error and stays open on
 * failure.
 */
package com.velvevia.full.Personal.Wallet.Feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 反馈
 */
@ContentViewInject(R.layout.ac_feedback)
public class FeedbackAc extends BaseAc implements FeedbackLayoutHelper.LayoutHelperCB,FeedbackNetHelper.NetHelperCB
{
    private FeedbackNetHelper feedbackNetHelper;
    private FeedbackLayoutHelper feedbackLayoutHelper;
    @Override
    protected String getPageName()
    {
        return getString(R.string.personal_feedback);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent)
    {
        feedbackLayoutHelper=new FeedbackLayoutHelper(baseAc, savedInstanceState, intent,this);
        return feedbackLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context)
    {
         // Stored so onFeedBack can reach it. onFeedBack depends on this having run first,
         // otherwise the field is still null.
         feedbackNetHelper=new FeedbackNetHelper(context,this);
         return  feedbackNetHelper;
    }
    @Override
    public void onFeedBack(String content)
    {
         // Concatenating with an empty string turns a null argument into "null" instead of
         // throwing.
         feedbackNetHelper.submitSync(""+content);
    }


    @Override
    public void onSubmitResponse(boolean isSuccess, String errorMsg)
    {
        // On failure the page stays open, so the text can be edited and sent again.
        if (isSuccess)
        {
            ToastManager.showShortToast(this,"提交成功");
            this.finish();
        }
        else
        {
            ToastManager.showShortToast(this,errorMsg);
        }
    }
}
