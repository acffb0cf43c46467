/*
 * Binds the bank card list screen. It finds the views, attaches MyCardAdapter to the ListView, and
 * forwards clicks on the title-bar add button and the add-card view, item clicks and item long
 * presses to LayoutHelperCB. setCardList fills the adapter and switches between the list and the
 * empty-card view. setBankCard only swaps the adapter data.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.Wallet.BankCard.Delete.Dialog.DeleteCardDialog;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.R;

import java.util.List;

/**
 * 类描述:银行卡主页LayoutHelper
 **/
public class MyCardLayoutHelper extends LayoutHelper {

    private View layout_addcard;//添加银行卡
    private ImageButton Button_titlebar_right;//添加银行卡
    private ListView card_list;//银行卡列表
    private LinearLayout nobankcard_view;//无银行卡View
    private MyCardAdapter myCardAdapter;//列表Adapter
    private LayoutHelperCB layoutHelperCB;
    private DeleteCardDialog deleteCardDialog;

    public MyCardLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        //保存Callback
        this.layoutHelperCB = layoutHelperCB;

        //查找相关的View
        layout_addcard = baseAc.findViewById(R.id.layout_addcard);
        card_list = (ListView) baseAc.findViewById(R.id.card_list);
        myCardAdapter = new MyCardAdapter(baseAc);
        card_list.setAdapter(myCardAdapter);
        nobankcard_view = (LinearLayout) baseAc.findViewById(R.id.nobankcard_view);
        Button_titlebar_right = (ImageButton) baseAc.findViewById(R.id.Button_titlebar_right);

        //设置监听
        baseAc.findViewById(R.id.Button_titlebar_right).setOnClickListener(onClickListener);
        layout_addcard.setOnClickListener(onClickListener);
        card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    layoutHelperCB.onItemClick(position);
            }
        });
        card_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index in the adapter data, and MyCardAc uses it to index
                // its own list.
                layoutHelperCB.setOnItemLongClick(position);
                // Returning true consumes the long press, so the same touch does not also fire an
                // item click.
                return true;
            }
        });
    }

    /**
     * 设置银行卡列表
     **/
    public void setCardList(List<BankCard> bankCardList) {

        myCardAdapter.setData(bankCardList);
        // With no cards, the empty view is shown and both the list and the title-bar add button
        // are hidden; with one or more cards it is the reverse.
        if (bankCardList.isEmpty()) {
            nobankcard_view.setVisibility(View.VISIBLE);
            Button_titlebar_right.setVisibility(View.GONE);
            card_list.setVisibility(View.GONE);
        } else {
            nobankcard_view.setVisibility(View.GONE);
            Button_titlebar_right.setVisibility(View.VISIBLE);
            card_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is left unchanged, so after the last card is removed the empty list stays visible
     * until setCardList runs again.
     */
    public void setBankCard(List<BankCard> bankCardList) {
        myCardAdapter.setData(bankCardList);
    }

    /**
     * 点击事件
     **/
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_titlebar_right:
                // Falls through, so both add controls call onAddCardClick.
                case R.id.layout_addcard:
                    layoutHelperCB.onAddCardClick();
                    break;
                case R.id.Button_true://删除银行卡
                    deleteCardDialog.dismiss();
                    break;
                case R.id.Button_false:
                    deleteCardDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 回调接口
     **/
    public interface LayoutHelperCB {
        /**
         * Fired by either the title-bar add button or the add-card view.
         */
        void onAddCardClick();

        /**
         * Receives the clicked row's index.
         */
        void onItemClick(int position);

        /**
         * Receives the long-pressed row's index.
         */
        void setOnItemLongClick(int position);
    }
}
