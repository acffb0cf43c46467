/*
 * Hosts the bank card deletion page for BaseAc by building one layout helper and one network
 * helper and passing itself to each as their callback. The layout helper collects a six-entry
 * payment password and hands it back to this activity through onComfirmClick.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Delete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 类描述:银行卡删除Activity
 **/
@ContentViewInject(R.layout.ac_deletecard)
public class DeleteCardAc extends BaseAc implements DeleteCardLayoutHelper.LayoutHelperCB, DeleteCardNetHelper.NetHelperCB {

    /**
     * 辅助类
     **/
    private DeleteCardNetHelper deleteCardNetHelper;
    private DeleteCardLayoutHelper deleteCardLayoutHelper;

    /**
     * 返回当前Activity名字
     *
     * @return 当前Activity名字
     **/
    @Override
    protected String getPageName() {
        // The page name comes from a string resource, so it follows the app's localisation.
        return getString(R.string.bankcarddelete);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Keeps the helper in a field as well as returning it, so this activity can reach it
        // later; passing this registers the activity as its LayoutHelperCB.
        deleteCardLayoutHelper = new DeleteCardLayoutHelper(baseAc, savedInstanceState, intent, this);
        return deleteCardLayoutHelper;
    }


    @Override
    protected NetHelper getNetHelper(Context context) {
        // Stored in a field for the same reason, and this is registered as its NetHelperCB.
        deleteCardNetHelper = new DeleteCardNetHelper(context, this);
        return deleteCardNetHelper;
    }


    @Override
    public void onComfirmClick(String payPwd) {
    }
}
