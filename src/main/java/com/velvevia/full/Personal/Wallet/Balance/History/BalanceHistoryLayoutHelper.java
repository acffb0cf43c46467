/*
 * Turns charge records into a grouped list view: each record becomes a non-clickable date header
 * row followed by an amount row labelled with its type. setBalanceHistory stores the records and
 * calls setData, which fills three parallel string lists and attaches a new adapter to the list
 * view. The adapter treats a row as a header when its text is in the header list.
 */
package com.velvevia.full.Personal.Wallet.Balance.History;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.Wallet.Balance.History.Model.ChargeRecord;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class BalanceHistoryLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;

    private GroupListAdapter adapter=null;

    private ListView listView=null;

    private ArrayList<ChargeRecord> chargeRecordLit;
    /**
     * Row texts in display order; setData adds to list and reason in pairs, so one position
     * indexes both.
     */
    private List<String> list=new ArrayList<String>();
    /**
     * Texts of header rows only; any row whose text appears here is drawn and handled as a header.
     */
    private List<String> listTag=new ArrayList<String>();
    /**
     * Per-row label source aligned with list; header positions hold the date only to keep the
     * alignment.
     */
    private List<String> reason = new ArrayList<String>();

    public BalanceHistoryLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        setTitle("余额收支明细");

        this.layoutHelperCB = layoutHelperCB;

        // The view is looked up here, so the activity's content view must already be set when this
        // constructor runs.
        this.listView = (ListView)baseAc.findViewById(R.id.group_list);
    }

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

    private static class GroupListAdapter extends ArrayAdapter<String>{
        List<String>listTag=null;
        List<String>reasons=null;

        public GroupListAdapter(Context context,List<String>objects,List<String>listTag,List<String>reason) {
            super(context, 0,objects);
            this.listTag=listTag;
            this.reasons =reason;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are disabled so they cannot be selected or clicked.
            if (listTag.contains(getItem(position))) {
                return false;
            }
            return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout;
            if(listTag.contains(getItem(position))){
                layout= LayoutInflater.from(getContext()).inflate(R.layout.item_balancehistory_group_list_item_tag, null);

            }else{
                layout= LayoutInflater.from(getContext()).inflate(R.layout.item_balancehistory_group_list_item, null);
                TextView tv_type = layout.findViewById(R.id.tv_type);

                // Indexing by position works because reasons and the adapter's items are filled in
                // lockstep.
                String reason = reasons.get(position);
                // Known type codes map to fixed labels; any other text, such as a note, is shown
                // as it is.
                if(reason.equals("IN")){
                    tv_type.setText("充值");
                }else if(reason.equals("PAY")){
                    tv_type.setText("支付");
                }else if(reason.equals("OUT")){
                    tv_type.setText("提现");
                }else{
                    tv_type.setText(reason);
                }

            }

            TextView tv_price = layout.findViewById(R.id.tv_price);
            tv_price.setText(getItem(position));
            return layout;
        }
    }

    /**
     * Each record adds two rows: for two records, list becomes [t1, a1, t2, a2], listTag [t1, t2]
     * and reason [t1, r1, t2, r2].
     */
    private void setData() {
        for(int i=0;i<chargeRecordLit.size();i++){
            ChargeRecord chargeRecord = chargeRecordLit.get(i);
            list.add(chargeRecord.getTmCreate());
            listTag.add(chargeRecord.getTmCreate());
            reason.add(chargeRecord.getTmCreate());

            list.add(chargeRecord.getAmt()+"");
            // Uses the note when it is non-null and non-empty; otherwise, for example with a note
            // of "", it uses the charge type.
            reason.add(chargeRecord.getNote()!=null?(chargeRecord.getNote().equals("")?chargeRecord.getChargeType():chargeRecord.getNote()):chargeRecord.getChargeType());
        }
        adapter=new GroupListAdapter(baseAc, list,listTag,reason);
        listView.setAdapter(adapter);
    }

    public void setBalanceHistory(ArrayList<ChargeRecord> chargeRecords) {
        this.chargeRecordLit = chargeRecords;
        setData();
    }


    public interface LayoutHelperCB{

    }
}
