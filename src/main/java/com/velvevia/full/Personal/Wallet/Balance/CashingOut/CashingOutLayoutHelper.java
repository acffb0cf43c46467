/*
 * Drives a cash-out screen: it binds an amount field, a bank-card label and two buttons from the
 * activity's layout, and forwards user actions to a LayoutHelperCB. The host must call setCardList
 * before the bank-list icon can open a popup, and setMaxOutAmt to show the available amount as the
 * field's hint. Picking a card in the popup updates the shared cardindex and the bank label. The
 * cash-out button later reports that index together with the parsed amount. The lifecycle
 * callbacks do nothing here.
 */
package com.velvevia.full.Personal.Wallet.Balance.CashingOut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Popup.ListPopup.CommonPopup.CommonPopup;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class CashingOutLayoutHelper extends LayoutHelper implements CommonPopup.OnMenuSelectedListener {

    /**
     * Stores the chosen popup row as the card index; the popup built in showPopup uses its own
     * listener instead, which also refreshes the bank label.
     */
    @Override
    public void onKeyChange(int position) {
        cardindex = position;
    }

    /**
     * Callback supplied by the host activity; this helper never checks the amount or the card
     * choice itself.
     */
    public interface LayoutHelperCB {

        public void onCashingOutClick(int cardIndex, double cashingOut);

        public void onCashingOutDetailClick();

    }

    private CommonPopup commonPopup;

    public CashingOutLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        setTitle("提现");
        this.layoutHelperCB = layoutHelperCB;
        // Views are looked up on the activity, so its content view must already contain these ids
        // when the constructor runs.
        button_cashingout = (Button) baseAc.findViewById(R.id.button_cashingout);
        editext_cashingout_amous = (EditText) baseAc.findViewById(R.id.editext_cashingout_amous);
        imageview_banklist = (ImageView) baseAc.findViewById(R.id.imageview_banklist);
        textview_bank = (TextView) baseAc.findViewById(R.id.textview_bank);

        button_cashingout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cashText = editext_cashingout_amous.getText().toString();
                // Empty input and text that Double cannot parse both send 0, e.g. "12.5" sends
                // 12.5 while "abc" or "" sends 0; cardindex is still -1 if no card was picked.
                if (cashText.length() > 0) {
                    double cash;
                    try {
                        cash = Double.valueOf(cashText);
                    } catch (NumberFormatException e) {
                        cash = 0;
                    }
                    layoutHelperCB.onCashingOutClick(cardindex, cash);
                } else {
                    layoutHelperCB.onCashingOutClick(cardindex, 0);
                }


            }
        });
        imageview_banklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        iv_cash_out = (ImageView) baseAc.findViewById(R.id.iv_cash_out);
        iv_cash_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onCashingOutDetailClick();
            }
        });

    }

    public void showPopup(View view) {
        // Until setCardList has supplied a list, clicking the icon does nothing.
        if (bankCards == null) {
            return;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < bankCards.size(); i++) {

            BankCard bankCard = bankCards.get(i);
            // Card numbers of four digits or fewer are shown whole; longer ones show only the last
            // four, e.g. "6222001234" becomes "****1234".
            if (bankCard.getCardNo().length() <= 4) {
                list.add(bankCards.get(i).getBankName() + "  ****" + bankCard.getCardNo() + "  ");
            } else {
                list.add(bankCards.get(i).getBankName() + "  ****" + bankCards.get(i).getCardNo().substring(bankCards.get(i).getCardNo().length() - 4, bankCards.get(i).getCardNo().length()) + "  ");
            }
        }
        // A new popup is built on every click, so its rows always reflect the current card list,
        // and a row position maps directly to the same index in bankCards.
        commonPopup = new CommonPopup(baseAc, new CommonPopup.OnMenuSelectedListener() {
            @Override
            public void onKeyChange(int position) {
                cardindex = position;
                // The label shows the bank name and the last four digits of the selected card.
                textview_bank.setText(" " + bankCards.get(position).getBankName() + "    ****" + bankCards.get(position).getCardNo().substring(bankCards.get(position).getCardNo().length() - 4, bankCards.get(position).getCardNo().length()) + "  ");

            }
        }, list);
        commonPopup.showAsDropDown(view, baseAc.getResources().getDimension(R.dimen.dp127), baseAc.getResources().getDimension(R.dimen.dp154), -baseAc.getResources().getDimension(R.dimen.dp113), -baseAc.getResources().getDimension(R.dimen.dp20));
    }

    public void setCardList(List<BankCard> cardList) {
        bankCards = cardList;
    }

    /**
     * The hint shows the amount as formatted by ValueGetUtil.getPriceStr.
     */
    public void setMaxOutAmt(double maxOutAmt) {
        this.maxOutAmt = maxOutAmt;
        editext_cashingout_amous.setHint("可提现"+ ValueGetUtil.getPriceStr(maxOutAmt) + "元");
    }


    private Button button_cashingout;
    private EditText editext_cashingout_amous;
    private ImageView imageview_banklist;
    private TextView textview_bank;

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

    private LayoutHelperCB layoutHelperCB;

    /**
     * -1 means no card has been selected yet.
     */
    private int cardindex = -1;
    private List<BankCard> bankCards;
    private ImageView iv_cash_out;
    private double maxOutAmt;

}
