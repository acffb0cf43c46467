/*
 * Network helper for the deletion page, built on VolleyHelper with the given context, which keeps
 * the callback it is handed; its NetHelperCB declares no methods.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Delete;

import android.content.Context;

import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

/**
 * 类描述:银行卡删除NetHelper
 **/
public class DeleteCardNetHelper extends VolleyHelper {

    /**
     * Callback
     **/
    private NetHelperCB netHelperCB;

    /**
     * 构造函数
     *
     * @param context       上下文
     * @param netHelperCB netHelperCB
     **/
    public DeleteCardNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        //保存Callback到本地
        this.netHelperCB = netHelperCB;
    }



    /**
     * 回调接口
     **/
    public interface NetHelperCB {

    }
}
