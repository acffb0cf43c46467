/*
 * Shows a two-entry pick-up list popup, with the entries built from string resources, and forwards
 * the tapped row's position to a listener that opens get-money or set-pay-password. The listener
 * is called without a null check, so callers must pass a non-null one.
 */
package com.velvevia.full.Personal.Wallet.Home.MyWalletPopup;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.velvevia.full.Common.Popup.ListPopup.BaseListPickUpPopup;
import com.velvevia.full.R;

public class MyWalletMorePopup extends BaseListPickUpPopup {
    private OnMenuSelectedListener onMenuSelectedListener;

    public interface OnMenuSelectedListener {
        void onGetMoney();
        void setpaypassword();
    }

    /**
     * The order of this array fixes the row positions, so index 0 is get money and index 1 is pay
     * password, matching the cases in onItemClick.
     */
    private static final int[] moreMenuItemStrResIds = {
            R.string.mywallet_get_money, R.string.mywallet_get_paypassword};

    public MyWalletMorePopup(Activity activity, OnMenuSelectedListener onMenuSelectedListener) {
        super(activity, true);
        this.onMenuSelectedListener=onMenuSelectedListener;
        // The adapter copies each row's "str" value into R.id.TextView of item_popup_list, so the
        // data from getData must use that key.
        setAdapter(new SimpleAdapter(activity, getData(activity, moreMenuItemStrResIds),
                R.layout.item_popup_list, new String[]{"str"}, new int[]{R.id.TextView}));
    }

    @Override
    protected boolean onItemClick(int id) {
        // Positions other than 0 and 1 fall through and do nothing. The method returns false in
        // every case.
        switch (id) {
            case 0: {
                onMenuSelectedListener.onGetMoney();

            }
            break;
            case 1:
            {
                onMenuSelectedListener.setpaypassword();
            }
            break;
        }
        return false;
    }
}
