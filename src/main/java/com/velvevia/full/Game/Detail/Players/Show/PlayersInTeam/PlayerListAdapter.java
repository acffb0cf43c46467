/*
 * Binds a list of TeamMember objects to item_playerlist rows. setData swaps in the list and
 * triggers a redraw. getView reuses row views through a Holder stored in each row's tag and writes
 * the member's full name. When the member's combat value is non-zero, it also shows a grade label
 * chosen by row position, plus the value behind a label prefix.
 */
package com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Common.Util.Contants.GradeItem;
import com.velvevia.full.Game.Model.TeamMember;
import com.velvevia.full.R;

import java.util.List;

public class PlayerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    private List<TeamMember> data;
    public PlayerListAdapter(Context context){
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }
    public void setData(List<TeamMember> data){
        // The list is not copied, so the adapter reads the caller's list directly and shows
        // changes to it after the next notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is first
        // called.
        return data==null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Child views are looked up only when a row is freshly inflated; recycled rows get them
        // back from the tag without repeated findViewById calls.
        if(convertView==null){
            holder = new Holder();
            convertView=inflater.inflate(R.layout.item_playerlist,null);
            holder.view_grade = convertView.findViewById(R.id.View_grade);
            holder.textView_grade = (TextView)convertView.findViewById(R.id.TextView_grade);
            holder.textView_name = (TextView)convertView.findViewById(R.id.TextView_name);
            holder.textView_combalValue = (TextView)convertView.findViewById(R.id.TextView_combatValue);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        TeamMember teamMember = data.get(position);
        holder.textView_name.setText(teamMember.getFullName());
        // A zero combat value hides both the grade block and the value text. The else branch must
        // set them VISIBLE again because a recycled row may arrive with them hidden.
        if(teamMember.getCombatValue()==0){
            holder.view_grade.setVisibility(View.GONE);
            holder.textView_combalValue.setVisibility(View.GONE);
        }else{
            holder.view_grade.setVisibility(View.VISIBLE);
            // The grade label is indexed by row position, not by the value itself, so which label
            // a member gets depends on the order of the list given to setData.
            holder.textView_grade.setText(GradeItem.GRADE[position]);
            holder.textView_combalValue.setVisibility(View.VISIBLE);
            holder.textView_combalValue.setText("战斗力："+String.valueOf(teamMember.getCombatValue()));
        }
        return convertView;
    }

    private class Holder{
        public View view_grade;
        public TextView textView_grade;
        public TextView textView_name;
        public TextView textView_combalValue;
    }
}
