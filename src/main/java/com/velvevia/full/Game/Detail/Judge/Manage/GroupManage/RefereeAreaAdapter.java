/*
 * Binds a list of Space items to rows showing the place number, an editable note and the assigned
 * referee name. Each row stores its position in view tags. The note field's tag tells its text
 * watcher which Space receives the typed note. The referee button's tag is passed to
 * OnItemOperationListener so the caller knows which row to assign. Edits change the Space objects
 * in the given list directly.
 */
package com.velvevia.full.Game.Detail.Judge.Manage.GroupManage;

import android.content.res.Resources;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Game.Model.Space;
import com.velvevia.full.R;

import java.util.List;

public class RefereeAreaAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<Space> data;
    private Resources resources;
    private BaseAc context;

    private OnItemOperationListener onItemOperationListener;

    public RefereeAreaAdapter(BaseAc context, OnItemOperationListener onItemOperationListener) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.context = context;
        this.onItemOperationListener = onItemOperationListener;
    }

    /**
     * Keeps the caller's list rather than a copy, so note edits are visible to whoever owns it.
     */
    public void setData(List<Space> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if no data has been set, unlike getCount, which treats null as empty.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // The tag is the row position set in getView; a button without one would fail to unbox.
           onItemOperationListener.onOpenRefereeSelectClick(v, (Integer) v.getTag());
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_referee_area, null);
            holder.textView_spaceName = (TextView) convertView.findViewById(R.id.TextView_spaceName);
            holder.editText_spaceNote = (EditText) convertView.findViewById(R.id.EditText_spaceNote);
            holder.button_refereeName = convertView.findViewById(R.id.Button_referee);
            holder.textView_refereeName = (TextView) convertView.findViewById(R.id.TextView_refereeName);

            // Attached once per inflated row; the position tag set on each bind decides which
            // Space it updates.
            holder.editText_spaceNote.addTextChangedListener(new MarkTextWatcher(holder.editText_spaceNote) {
                @Override
                public void afterTextChanged(View view, String s) {
                    int index = (int) view.getTag();
                    // Guards against a stale tag that points past the end after the list shrinks.
                    if (index < data.size()) {
                        data.get((int) view.getTag()).setPlaceNote(s);
                    }
                }
            });

            holder.button_refereeName.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Space space = data.get(position);
        // The tag must be set before setText, because setText fires the watcher. The watcher then
        // writes the same note back into this row's Space rather than into the row this view
        // showed before. A null note comes back as an empty string.
        holder.editText_spaceNote.setTag(position);
        holder.editText_spaceNote.setText(space.getPlaceNote());
        // The label is a fixed prefix plus the place number.
        holder.textView_spaceName.setText("场地" + space.getPlaceNo());
        holder.textView_refereeName.setText(space.getJudgeName());
        holder.button_refereeName.setTag(position);
        return convertView;
    }

    /**
     * Captures the watched view so the callback can read its current position tag.
     */
    private abstract class MarkTextWatcher extends SimpleTextWatcher {
        private View view;

        public MarkTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            afterTextChanged(view, s.toString());
        }

        public abstract void afterTextChanged(View view, String s);
    }

    private class Holder{
        public TextView textView_spaceName;
        public TextView textView_refereeName;
        public EditText editText_spaceNote;
        public View button_refereeName;
    }

    public interface OnItemOperationListener {
        void onOpenRefereeSelectClick(View v, int index);
    }

}
