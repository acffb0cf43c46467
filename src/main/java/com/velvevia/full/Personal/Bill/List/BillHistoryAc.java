/*
 * Activity that lists the user's check bills and lets the user switch between two state filters
 * and the full list. The layout helper reports tab changes and item clicks here, and this class
 * starts the matching request on the net helper. The net helper's single result callback then
 * hides the loading indicator and either fills the list or shows the error.
 */
package com.velvevia.full.Personal.Bill.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Bill.Model.CheckBill;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_billhistory)
public class BillHistoryAc extends BaseAc implements BillHistoryLayoutHelper.LayoutHelperCB,BillHistoryNetHelper.NetHelperCB{
    //布局的工具类
    private BillHistoryLayoutHelper billHistoryLayoutHelper;
    //网络的工具类
    private BillHistoryNetHelper billHistoryNetHelper;


    //-------基础父类需要实现的------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helpers must exist before the request below; billHistoryNetHelper is only assigned
        // in getNetHelper, so this relies on super.onCreate having called it.
        super.onCreate(savedInstanceState);
        loading.show();
        // The first load asks for state 0, which matches the first tab the layout helper starts
        // on.
        billHistoryNetHelper.getByStateSync((byte) 0);
    }

    @Override
    protected String getPageName(){
        return getString(R.string.billhistory_text);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,Intent intent) {
        billHistoryLayoutHelper = new BillHistoryLayoutHelper(baseAc,savedInstanceState,intent,this);
        return billHistoryLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        billHistoryNetHelper = new BillHistoryNetHelper(context,this);
        return billHistoryNetHelper;
    }
    //------来自布局的回调---------------------------------------------------------------------------------
    @Override
    public void onBillListTypeChange(int typeIndex) {
        loading.show();
        // Tabs 0 and 1 map to bill states 0 and 1, and tab 2 to all bills; any other index shows
        // loading but starts no request.
        if(typeIndex==0){
            billHistoryNetHelper.getByStateSync((byte) 0);
        }
        if(typeIndex==1){
            billHistoryNetHelper.getByStateSync((byte) 1);
        }
        if(typeIndex==2){
            billHistoryNetHelper.getAllSync();
        }
    }

    @Override
    public void onComfirmBillClick(int position) {
    }
    @Override
    public void onRequestRefundClick(int position) {
    }

    //--------来自网络的回调--------------------------------------------------------------------------------------
    @Override
    public void onGetResponse(boolean isSuccess, ArrayList<CheckBill> checkBillList, String errorMsg) {
        // Loading is hidden on both outcomes; on failure, errorMsg comes from the net helper.
        loading.dismiss();
        if (isSuccess){
            billHistoryLayoutHelper.setBill(checkBillList);
        }else{
            ToastManager.showShortToast(BillHistoryAc.this,errorMsg);
        }
    }


}
