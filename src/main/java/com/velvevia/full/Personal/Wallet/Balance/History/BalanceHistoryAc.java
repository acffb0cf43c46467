/*
 * Shows the user's balance history. On creation it shows a loading indicator and asks the net
 * helper for the records. The net helper's callback hides the indicator, then either hands a copy
 * of the records to the layout helper or shows the error as a toast. Both helpers are created in
 * the factory overrides and kept in fields so the activity can call them later.
 */
package com.velvevia.full.Personal.Wallet.Balance.History;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Wallet.Balance.History.Model.ChargeRecord;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_balancehistory)
public class BalanceHistoryAc extends BaseAc implements BalanceHistoryLayoutHelper.LayoutHelperCB, BalanceHistoryNetHelper.NetHelperCB {
    private BalanceHistoryLayoutHelper balanceHistoryLayoutHelper;
    private BalanceHistoryNetHelper balanceHistoryNetHelper;

    /**
     * Holds the copy made on the latest successful response; each success replaces it rather than
     * appending to it.
     */
    private ArrayList<ChargeRecord> chargeRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading.show();
        // Needs balanceHistoryNetHelper already assigned by getNetHelper during super.onCreate;
        // the result arrives in getBalanceHistoryResponse.
        balanceHistoryNetHelper.getBalanceHistorySync();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.balance_history);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        this.balanceHistoryLayoutHelper = new BalanceHistoryLayoutHelper(baseAc, savedInstanceState, intent, this);
        return balanceHistoryLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.balanceHistoryNetHelper = new BalanceHistoryNetHelper(context, this);
        return balanceHistoryNetHelper;
    }

    @Override
    public void getBalanceHistoryResponse(boolean isSuccess, ArrayList<ChargeRecord> chargeRecordList, String errorMsg) {
        // Dismissed before branching so the indicator closes on failure as well as on success.
        loading.dismiss();
        if(isSuccess){

            chargeRecords = new ArrayList<>();
            for(ChargeRecord chargeRecord:chargeRecordList){
                chargeRecords.add(chargeRecord);
            }

            balanceHistoryLayoutHelper.setBalanceHistory(chargeRecords);

        }else{
            ToastManager.showShortToast(this, errorMsg);
        }
    }
}
