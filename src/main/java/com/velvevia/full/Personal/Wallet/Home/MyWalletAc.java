/*
 * Wallet home page that asks the net helper for the balance on every resume. The response callback
 * either stores the returned Balance and writes its amount into the balance text view, or shows
 * the error. The bank-card and balance-history rows open those pages, the back button closes this
 * one, the deposit button opens the recharge page for a result, and the top-right button opens a
 * menu popup with cash-out and pay-password entries. No layout helper is supplied, so views are
 * looked up and wired directly in onCreate.
 */
package com.velvevia.full.Personal.Wallet.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Login.Password.Check.CheckLoginPasswordAc;
import com.velvevia.full.Personal.Wallet.Balance.CashingOut.CashingOutAc;
import com.velvevia.full.Personal.Wallet.Balance.History.BalanceHistoryAc;
import com.velvevia.full.Personal.Wallet.Balance.Model.Balance;
import com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf.RechargeAc;
import com.velvevia.full.Personal.Wallet.BankCard.Home.MyCardAc;
import com.velvevia.full.Personal.Wallet.Home.MyWalletPopup.MyWalletMorePopup;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 个人钱包首页
 */

@ContentViewInject(R.layout.ac_mywallet)
public class MyWalletAc extends BaseAc implements MyWalletNetHelper.NetHelperCB
{
    private MyWalletLayoutHelper myWalletLayoutHelper;
    private MyWalletNetHelper myWalletNetHelper;
    /**
     * Last balance returned by a successful fetch. It is null until the first one arrives, and it
     * is handed to the cash-out page.
     */
    private Balance balance;
    private LinearLayout layout_bankcard;
    private LinearLayout layout_balancehistory;
    private ImageButton button_right;
    private ImageButton BackBtn;
    private Button button_savein;
    /**
     * Created on first use and reused afterwards.
     */
    public MyWalletMorePopup myWalletMorePopup;
    private TextView TextView_balancel;

    @Override
    protected String getPageName()
    {
        return getString(R.string.personal_my_wallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the listener setup below, which dereferences the fields it fills.
        initView();

        layout_bankcard.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(MyWalletAc.this, MyCardAc.class);
                MyWalletAc.this.startActivity(intent);

            }
        });
        layout_balancehistory.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(MyWalletAc.this, BalanceHistoryAc.class);
                MyWalletAc.this.startActivity(intent);
            }
        });
        button_right.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                showMorePopup(v);
            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                MyWalletAc.this.finish();
            }
        });

        button_savein.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(MyWalletAc.this, RechargeAc.class);
                // Started for a result with request code 42, so onActivityResult can refresh the
                // balance once recharge reports RESULT_OK.
                startActivityForResult(intent,42);
            }
        });
    }

    public void showMorePopup(View view)
    {
        // The popup and its listener are built only once; later calls just show it again at the
        // given anchor.
        if (myWalletMorePopup == null)
        {
            myWalletMorePopup = new MyWalletMorePopup(MyWalletAc.this, new MyWalletMorePopup.OnMenuSelectedListener()
            {
                @Override
                public void onGetMoney()
                {
                    Intent intent = new Intent();
                    intent.setClass(MyWalletAc.this, CashingOutAc.class);
                    // If the menu is used before any successful fetch, this passes a null balance.
                    intent.putExtra("balance", balance);
                    MyWalletAc.this.startActivity(intent);
                }

                @Override
                public void setpaypassword()
                {
                    Intent intent = new Intent();
                    // The pay-password entry goes through the login-password check page first.
                    intent.setClass(MyWalletAc.this, CheckLoginPasswordAc.class);
                    MyWalletAc.this.startActivity(intent);
                }
            });
        }
        // The four offsets come from dimension resources, which getDimension converts to pixels;
        // the last two are negated before being passed.
        myWalletMorePopup.showAsDropDown(view, getResources().getDimension(R.dimen.dp127), getResources().getDimension(R.dimen.dp76),
                -getResources().getDimension(R.dimen.dp108), -getResources().getDimension(R.dimen.dp20));
    }

    private void initView()
    {
        layout_bankcard = (LinearLayout)findViewById(R.id.layout_bankcard);
        layout_balancehistory = (LinearLayout)findViewById(R.id.layout_balancehistory);
        button_right = (ImageButton)findViewById(R.id.button_right);
        BackBtn = (ImageButton) findViewById(R.id.BackBtn);
        button_savein= (Button) findViewById(R.id.button_savein);
        TextView_balancel= (TextView) findViewById(R.id.TextView_balance);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so returning from the bank card, history or cash-out pages also
        // reloads the balance. This needs getNetHelper to have run already.
        myWalletNetHelper.getBalanceSync();
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent)
    {
        // Returning null means this page has no layout helper.
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context)
    {
        myWalletNetHelper = new MyWalletNetHelper(context, this);
        return myWalletNetHelper;
    }

    @Override
    public void onGetBalanceResponse(boolean isSuccess, Balance balance, String errorMsg)
    {
        if (isSuccess)
        {
            this.balance = balance;
            // The amount is converted to text by string concatenation.
            TextView_balancel.setText(""+balance.getAmount());
        }
        else
        {
            // On failure, the amount already shown and the stored balance stay unchanged.
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 42:
                // Other result codes, such as a cancelled recharge, trigger no refetch here.
                if (resultCode==RESULT_OK){
                    myWalletNetHelper.getBalanceSync();
                }
                break;
        }

    }
}
