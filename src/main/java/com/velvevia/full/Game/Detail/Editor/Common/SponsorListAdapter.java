/*
 * Backs a list of sponsor rows, each with an index label, an editable name field and a remove
 * button, and edits the Sponsor list in place. Rows are recycled through a Holder. Every bind
 * writes the row position into the tags of the button and the name field, so the shared click
 * listener and each text watcher know which Sponsor to remove or rename. getData returns the live
 * list, so callers see names as they are typed.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Game.Model.Sponsor;
import com.velvevia.full.R;

import java.util.ArrayList;

public class SponsorListAdapter extends BaseAdapter {
    private ArrayList<Sponsor> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Applies to every row at once; changing it rebinds the visible rows so both the button and
     * the name field follow it.
     */
    private boolean editable = true;
    /**
     * Removes the item at the position the button was tagged with at its last bind.
     * notifyDataSetChanged then rebinds the rows so their tags match the shorter list.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            data.remove(((Integer) v.getTag()).intValue());
            notifyDataSetChanged();
        }
    };
    /**
     * Label prefix for each row. With one row it is shown alone; with three rows the labels are
     * prefix+"1", prefix+"2" and prefix+"3".
     */
    private String sponsorIndexHead;

    public SponsorListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        sponsorIndexHead = context.getString(R.string.creatematch_sponsor);
    }

    public void addSponsor() {
        data.add(new Sponsor());
        notifyDataSetChanged();
    }

    public void addSponsor(Sponsor sponsor) {
        data.add(sponsor);
        notifyDataSetChanged();
    }

    public void removeSponsor(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public ArrayList<Sponsor> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Sponsor getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_sponsorlist, null);
            holder.button = (ImageButton) convertView.findViewById(R.id.Button);
            holder.textView_index = (TextView) convertView.findViewById(R.id.TextView_index);
            holder.editText_name = (EditText) convertView.findViewById(R.id.EditText_name);

            convertView.setTag(holder);
            holder.button.setOnClickListener(onClickListener);
            // The watcher is attached once per inflated row and survives recycling. It reads the
            // position from the field's tag when the text changes rather than capturing it, and
            // the size check skips a tag that points past the end of the list.
            holder.editText_name.addTextChangedListener(new MarkTextWatcher(holder.editText_name) {
                @Override
                public void afterTextChanged(View view, String s) {
                    int index = (Integer) view.getTag();
                    if (index < data.size()) {
                        data.get((Integer) view.getTag()).setName(s);
                    }
                }
            });
            holder.editText_name.requestFocus();
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Tags are refreshed on every bind before setText, because a recycled row may now show a
        // different position. The setText call fires the watcher, which reads that tag and writes
        // the same name back to the matching Sponsor.
        holder.button.setTag(position);
        holder.textView_index.setText(getCount() == 1 ? sponsorIndexHead : sponsorIndexHead + (position + 1));
        holder.editText_name.setTag(position);
        holder.editText_name.setText(data.get(position).getName());

        holder.button.setEnabled(editable);
        holder.editText_name.setEnabled(editable);

        return convertView;
    }

    private class Holder {
        public ImageButton button;
        public TextView textView_index;
        public EditText editText_name;
    }

    /**
     * Passes the view it was built for along with the new text, so the callback can read that
     * view's current position tag.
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
