/*
 * Shows the user's bank cards and runs the card deletion flow. The list is fetched through
 * MyCardNetHelper with a loading indicator, and the reply in getCardListResponse goes to
 * MyCardLayoutHelper. A long press on a row saves its position and opens DeleteCardDialog.
 * Confirming starts CheckPayPasswordAc with request code 39. A RESULT_OK reply sends
 * deleteCardSync for the card at the saved position, and deleteCardResponse then updates the list.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Wallet.BankCard.Add.CardAddStepOneAc;
import com.velvevia.full.Personal.Wallet.BankCard.Delete.Dialog.DeleteCardDialog;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:银行卡主页Activity
 **/
@ContentViewInject(R.layout.ac_mycard)
public class MyCardAc extends BaseAc implements MyCardLayoutHelper.LayoutHelperCB, MyCardNetHelper.NetHelperCB {

    /**
     * 辅助类
     **/
    private MyCardNetHelper myCardNetHelper;
    private MyCardLayoutHelper myCardLayoutHelper;
    /**
     * Copy of the last fetched list; position indexes into it when deleting.
     */
    private List<BankCard> bankCardsArrayList;
    private DeleteCardDialog deleteCardDialog;//删除银行卡对话框
    private BankCard bankCard;
    /**
     * Row index from the last long press, read after the password check returns.
     */
    private int position;

    /**
     * 返回当前Activity的名称
     **/
    @Override
    protected String getPageName() {
        return getString(R.string.bankcard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loading.show();
        // Needs myCardNetHelper, which is only assigned in getNetHelper.
        myCardNetHelper.getCardListSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        loading.show();
        // Refetching on resume updates the list after returning from the add-card or password
        // pages.
        myCardNetHelper.getCardListSync();
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        myCardLayoutHelper = new MyCardLayoutHelper(baseAc, savedInstanceState, intent, this);
        return myCardLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        myCardNetHelper = new MyCardNetHelper(context,this);
        return myCardNetHelper;
    }

    @Override
    public void onAddCardClick() {
        Intent intent = new Intent();
        intent.setClass(this, CardAddStepOneAc.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void setOnItemLongClick(int position) {
        // The position is saved for onActivityResult, which reads it only after the dialog and
        // password page have finished.
        showDialog();
        this.position = position;
    }

    /**
     * 删除银行卡对话框
     **/
    private void showDialog() {
        // The dialog is created once and reused, so its button listeners are attached only on
        // first use.
        if (deleteCardDialog == null) {
            deleteCardDialog = new DeleteCardDialog(this);
            deleteCardDialog.findViewById(R.id.Button_true).setOnClickListener(onClickListener);
            deleteCardDialog.findViewById(R.id.Button_false).setOnClickListener(onClickListener);
        }
        deleteCardDialog.show();
    }

    /**
     * 对话框点击事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_true:
                    deleteCardDialog.dismiss();
                    // Request code 39 is the value matched in onActivityResult.
                    startActivityForResult(new Intent(MyCardAc.this, CheckPayPasswordAc.class), 39);
                    break;
                case R.id.Button_false:
                    deleteCardDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void getCardListResponse(boolean isSuccess, ArrayList<BankCard> bankCardList, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            // A fresh list each time, so removals in deleteCardResponse act on this copy and not
            // on the list received.
            bankCardsArrayList = new ArrayList<>();
            for (BankCard bankCard : bankCardList) {
                bankCardsArrayList.add(bankCard);
            }
            myCardLayoutHelper.setCardList(bankCardsArrayList);
        }else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    public void deleteCardResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            // Requests a new list; when its reply arrives, getCardListResponse replaces the
            // adapter data again.
            myCardNetHelper.getCardListSync();
            bankCardsArrayList.remove(bankCard);
            myCardLayoutHelper.setBankCard(bankCardsArrayList);
            ToastManager.showLongToast(this,"成功删除银行卡");
        }else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 39:
                // Any other result code, for example when the user backs out of the password page,
                // leaves the card in place.
                if (resultCode == RESULT_OK) {
                 loading.show();
                    // Deletes the card at the position saved by the last long press, using its id.
                    myCardNetHelper.deleteCardSync(bankCardsArrayList.get(position).getId());
                }
                break;
        }
    }
}
