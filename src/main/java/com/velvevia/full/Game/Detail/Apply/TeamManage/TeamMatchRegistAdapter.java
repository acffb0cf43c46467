/*
 * List adapter for the team-name rows. Each row is an EditText whose edits are written straight
 * back into the adapter's own Team list, plus an edit button reported through
 * OnItemOperationListener. The list holds new Team objects carrying only names, separate from any
 * list passed to setData. The row position, stored as a view tag, links each widget to its entry.
 */
package com.velvevia.full.Game.Detail.Apply.TeamManage;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import java.util.ArrayList;

public class TeamMatchRegistAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public interface OnItemOperationListener {
        void onEditTeam(int position);
    }
    private OnItemOperationListener onItemOperationListener;

    public TeamMatchRegistAdapter(Context context, OnItemOperationListener onItemOperationListener) {
        this.inflater = LayoutInflater.from(context);
        this.onItemOperationListener = onItemOperationListener;
    }

    private ArrayList<Team> data;

    {
        this.data = new ArrayList<Team>();
    }

    /**
     * Rebuilds the list from the given teams' names only; each addData call also refreshes the
     * view.
     */
    public void setData(ArrayList<Team> data) {
        this.data.clear();
        for (Team team : data) {
            this.addData(team.getName());
        }
    }

    public void addData(String teamName) {
        Team team = new Team();
        // A null name becomes empty, so the row shows blank text and callers can check its length
        // without a null check.
        team.setName(teamName == null ? "" : teamName);
        this.data.add(team);

        this.notifyDataSetChanged();
    }

    public void removeData(int position) {
        this.data.remove(position);
        this.notifyDataSetChanged();
    }

    public ArrayList<Team> getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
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
            convertView = this.inflater.inflate(R.layout.item_teammatchregist, null);
            holder.editText = (EditText)convertView.findViewById(R.id.EditText);
            holder.button_editteam = convertView.findViewById(R.id.Button_editteam);
            // There is one watcher per row view. Because views are recycled, it reads the current
            // position from the EditText tag each time rather than capturing it.
            holder.editText.addTextChangedListener(new MarkTextWatcher(holder.editText) {
                @Override
                public void afterTextChanged(View view, String text) {
                    int i = (int)view.getTag();
                    // Guards against a stale tag after rows were removed.
                    if (i < TeamMatchRegistAdapter.this.data.size()) {
                        TeamMatchRegistAdapter.this.data.get((int) view.getTag()).setName(text);
                    }
                }
            });
            holder.button_editteam.setOnClickListener(this.onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        // The tag is set before setText because setText fires the watcher, which must write the
        // name to this position and not to the row's previous one.
        holder.editText.setTag(position);
        holder.editText.setText(this.data.get(position).getName());
        holder.button_editteam.setTag(position);
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the row position taken from the button's tag.
            TeamMatchRegistAdapter.this.onItemOperationListener.onEditTeam((int)v.getTag());
        }
    };

    private class Holder {
        public EditText editText;
        public View button_editteam;
    }

    /**
     * Adapts the text watcher callback so the subclass gets the watched view and the text as a
     * String.
     */
    private abstract class MarkTextWatcher extends SimpleTextWatcher {

        private View view;

        public MarkTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            this.afterTextChanged(view, s.toString());
        }

        public abstract void afterTextChanged(View view, String text);
    }
}
