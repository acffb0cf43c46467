/*
 * Shows SystemMessage rows with title, content and creation time, and recycles each row's views
 * through a Holder in its tag. setData keeps the caller's list by reference and refreshes. Before
 * any data is set, or after a null list, no rows show. Rows carry no listeners of their own.
 */
package com.velvevia.full.Personal.MessageCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevia.full.Personal.MessageCenter.Model.SystemMessage;
import com.velvevia.full.R;

import java.util.List;

/**
 * 系统消息列表
 */
public class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SystemMessage> data;

    public MessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<SystemMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Only called for positions below getCount, so data is non-null here.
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
            // Inflated without a parent, so the layout params on the item layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_message, null);
            holder.textView_title = (TextView) convertView.findViewById(R.id.textview_message_title);
            holder.textView_content = (TextView) convertView.findViewById(R.id.textview_message_content);
            holder.textView_time = (TextView) convertView.findViewById(R.id.textview_message_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SystemMessage systemMessage = data.get(position);
        holder.textView_title.setText(systemMessage.getTitle());
        holder.textView_content.setText(systemMessage.getContent());
        // The time is shown as the stored string, with no formatting applied here.
        holder.textView_time.setText(systemMessage.getTmCreate());
        return convertView;
    }

    private class Holder {
        public TextView textView_title;
        public TextView textView_content;
        public TextView textView_time;
    }
}
