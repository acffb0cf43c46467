/*
 * Adapts the list of groups to one row per group: the group number, a text listing the group's
 * courts, and a nested ListViewInScrollView of the group's teams. Each nested list is tagged with
 * its group position. A team tap only knows its own position, so the tag lets it be reported to
 * OnItemOperationListener as a group and team index pair. Rows are recycled through a Holder
 * stored as the view tag.
 */
package com.velvevia.full.Game.Detail.Lot.LotResult.LotResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Common.Widget.ListViewInScrollView.ListViewInScrollView;
import com.velvevia.full.Game.Model.Group;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class DrawResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Group> data;
    private OnItemOperationListener onItemOperationListener;
    private DrawResultListViewAdapter drawResultListViewAdapter;
    /**
     * Reused across getView calls as the court-list buffer; it is reset before each row's court
     * text is built.
     */
    String changdi = null;
    public DrawResultAdapter(Context context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }
    public void setData(ArrayList<Group> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Before setData, or with a null list, the list shows no rows.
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
        Holder holder = null;
        if(convertView == null){
            holder  = new Holder();
            convertView = inflater.inflate(R.layout.item_drawresult, null);
            holder.tv_fenzu = (TextView) convertView.findViewById(R.id.tv_fenzu);
            holder.tv_changdi= (TextView) convertView.findViewById(R.id.tv_changdi);
            holder.drawresult_listview = (ListViewInScrollView) convertView.findViewById(R.id.drawresult_listview);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        Group group = data.get(position);
        holder.tv_fenzu.setText(group.getGroupNo()+"组");
        // With no places the court text is cleared, so a recycled row does not keep the previous
        // group's text.
        if(group.getPlace().size()>0){
            int i;
            String  placeNotes = null;
            int place =0;
            changdi = "";
            // Null notes are skipped. Example: notes "1", null, "3" give "1、3、" with place=2, and
            // the trailing separator is cut off below.
            for(i=0;i<group.getPlace().size();i++){
                placeNotes = group.getPlace().get(i).getPlaceNote();
                 if(placeNotes!=null) {
                     changdi += placeNotes + "、";
                     place++;
                 }
            }
            if(place>0){
                // Drops the last character, the trailing separator, before the suffix is added;
                // place>0 guarantees that at least one separator exists.
                changdi= changdi.substring(0,changdi.length()-1);
                holder.tv_changdi.setText(changdi+"号场地");
            }else{
                holder.tv_changdi.setText(null);
            }

        }else{
            holder.tv_changdi.setText(null);
        }
        ArrayList<Team> teamName = group.getTeams();
        // A new team adapter is made on every bind, so a recycled row never shows the previous
        // group's teams.
        drawResultListViewAdapter = new DrawResultListViewAdapter(convertView.getContext(),teamName);
        // The group position is stored on the inner list so the shared click listener can read it
        // back from parent.
        holder.drawresult_listview.setTag(position);
        holder.drawresult_listview.setOnItemClickListener(onItemClickListener);
        holder.drawresult_listview.setAdapter(drawResultListViewAdapter);
        return convertView;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // parent is the inner team list, whose tag is the group position set in getView.
            onItemOperationListener.onChildItemClick((int)parent.getTag(), position);
        }
    };

    private class Holder{
        TextView tv_fenzu,tv_changdi;
        ListViewInScrollView drawresult_listview ;
    }
    public interface OnItemOperationListener{
        void onChildItemClick(int groupPosition, int teamPosition);
    }



}
