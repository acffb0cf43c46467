/*
 * Wires the wallet home views as a layout helper. One shared click listener dispatches by view id,
 * either to the callback for the recharge, bank card, layout_volume and balance history views, or
 * to the menu popup for the top-right button. The helper also listens to the popup and turns its
 * cash-out item into onCashingOutClick. setBalance writes a number straight into the balance text.
 */
package com.velvevia.full.Personal.Wallet.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.Wallet.Home.MyWalletPopup.MyWalletMorePopup;
import com.velvevia.full.R;

public class MyWalletLayoutHelper extends LayoutHelper implements MyWalletMorePopup.OnMenuSelectedListener
{
    private LayoutHelperCB layoutHelperCB;

    /**
     * Implemented by the owning page, which handles the navigation each click asks for.
     */
    public interface LayoutHelperCB
    {
        void onRechargeClick();

        void onQuanClick();

        void onBalanceHistoryClick();

        void onBankCardClick();

        void onCashingOutClick();

        void onSetPayPasswordClick();
    }

    View.OnClickListener onClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Ids not listed here fall through and do nothing. All five cases match the views
            // registered in the constructor.
            switch (v.getId())
            {
                case R.id.button_savein:
                    layoutHelperCB.onRechargeClick();
                    break;
                case R.id.layout_bankcard:
                    layoutHelperCB.onBankCardClick();
                    break;
                case R.id.layout_volume:
                    layoutHelperCB.onQuanClick();
                    break;
                case R.id.layout_balancehistory:
                    layoutHelperCB.onBalanceHistoryClick();
                    break;
                case R.id.button_right:
                    // The popup is shown here rather than the click being forwarded to the
                    // callback.
                    showMorePopup(v);
                    break;
            }

        }
    };
    public MyWalletMorePopup myWalletMorePopup;

    public MyWalletLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB)
    {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // Each lookup is dereferenced immediately, so all five views must already exist in
        // baseAc's hierarchy.
        baseAc.findViewById(R.id.button_savein).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.button_right).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.layout_bankcard).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.layout_volume).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.layout_balancehistory).setOnClickListener(onClickListener);
    }

    public void showMorePopup(View view)
    {
        if (myWalletMorePopup == null)
        {
            // Created lazily with this helper as its menu listener, then reused on later clicks.
            myWalletMorePopup = new MyWalletMorePopup(baseAc, this);
        }
        // The offsets are pixel values from dimension resources, with the last two negated.
        myWalletMorePopup.showAsDropDown(view, baseAc.getResources().getDimension(R.dimen.dp127), baseAc.getResources().getDimension(R.dimen.dp38),
                -baseAc.getResources().getDimension(R.dimen.dp108), -baseAc.getResources().getDimension(R.dimen.dp20));
    }

    @Override
    public void onGetMoney()
    {
        layoutHelperCB.onCashingOutClick();
    }

    @Override
    public void setpaypassword()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {

    }

    /**
     * The double is formatted by string concatenation: 12.5 shows as "12.5" and 100 shows as
     * "100.0".
     */
    public void setBalance(double balance)
    {
        ((TextView)baseAc.findViewById(R.id.TextView_balance)).setText(""+balance);
    }
}
