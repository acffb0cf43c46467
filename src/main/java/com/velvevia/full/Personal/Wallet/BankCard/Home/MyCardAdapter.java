/*
 * Shows BankCard rows with the bank name and card number, and reuses inflated rows through a
 * Holder kept in each view's tag. setData keeps the caller's list by reference and refreshes; a
 * null list gives no rows.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.R;

import java.util.List;

/**
 * 银行卡列表
 */
public class MyCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BankCard> data;

    public MyCardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<BankCard> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check lets the adapter be attached before any cards load.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // A null parent means the layout params on the item root are not applied.
            convertView = inflater.inflate(R.layout.item_mycard, null);
            holder.textView_bankname = (TextView) convertView.findViewById(R.id.textview_card_bankname);
            holder.textView_cardno = (TextView) convertView.findViewById(R.id.textview_card_cardno);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        BankCard bankCard = data.get(position);
        holder.textView_bankname.setText(bankCard.getBankName());
        // The card number is shown as the stored string, unchanged by this adapter.
        holder.textView_cardno.setText(bankCard.getCardNo());
        return convertView;
    }

    /**
     * Holds the row's two text views so rebinding skips findViewById.
     */
    private class Holder {
        public TextView textView_bankname;
        public TextView textView_cardno;
    }
}
