/*
 * Lists CheckBill rows showing the note, amount, creation time and a state label, and recycles
 * rows through a Holder kept in the view's tag. One View.OnClickListener from the caller is
 * attached to both the confirm and refund buttons of every row. That listener must therefore tell
 * the buttons apart by the clicked view and read the row position from its tag. The confirm button
 * is shown only for bills in state 0.
 */
package com.velvevia.full.Personal.Bill.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Personal.Bill.Model.CheckBill;
import com.velvevia.full.R;

import java.util.List;

/**
 * 账单列表；确认、退款按钮的 tag 是行号
 */
public class BillHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CheckBill> data;
    /**
     * Shared by both buttons of every row; it receives the clicked button view, not the bill.
     */
    private View.OnClickListener onClickListener;

    public BillHistoryAdapter(Context context, View.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    public void setData(List<CheckBill> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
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
            convertView = inflater.inflate(R.layout.item_bill_history, null);
            holder.textView_note = (TextView) convertView.findViewById(R.id.textview_bill_note);
            holder.textView_amt = (TextView) convertView.findViewById(R.id.textview_bill_amt);
            holder.textView_time = (TextView) convertView.findViewById(R.id.textview_bill_time);
            holder.textView_state = (TextView) convertView.findViewById(R.id.textview_bill_state);
            holder.buttom_comfirm = convertView.findViewById(R.id.buttom_comfirm);
            holder.buttom_refund = convertView.findViewById(R.id.buttom_refund);
            // Listeners are attached once per inflated row; on rebind only the tags change, so
            // each click still reports the row currently shown.
            holder.buttom_comfirm.setOnClickListener(onClickListener);
            holder.buttom_refund.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CheckBill checkBill = data.get(position);
        holder.textView_note.setText(checkBill.getNote());
        // Concatenation uses Java's double-to-string form, e.g. 12.5 shows as "12.5" and 10 shows
        // as "10.0".
        holder.textView_amt.setText(checkBill.getAmt() + "");
        holder.textView_time.setText(checkBill.getTmCreate());
        // Any state other than 0 gets the confirmed label, e.g. state 1 and state 2 both show 已确认.
        holder.textView_state.setText(checkBill.getState() == 0 ? "待确认" : "已确认");
        // Set on every bind in both directions, so a recycled row never keeps the previous bill's
        // button visibility.
        holder.buttom_comfirm.setVisibility(checkBill.getState() == 0 ? View.VISIBLE : View.GONE);
        // Tags are rewritten on each bind so a recycled row's buttons report the new position; the
        // refund button stays visible for every state.
        holder.buttom_comfirm.setTag(position);
        holder.buttom_refund.setTag(position);
        return convertView;
    }

    private class Holder {
        public TextView textView_note;
        public TextView textView_amt;
        public TextView textView_time;
        public TextView textView_state;
        public View buttom_comfirm;
        public View buttom_refund;
    }
}
