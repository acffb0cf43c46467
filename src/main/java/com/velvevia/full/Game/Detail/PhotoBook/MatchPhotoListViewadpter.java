/*
 * Adapter for the match album list: each row shows one upload's title and a thumbnail per photo
 * URL, and a thumbnail tap reports photo and row index through Callback. In edit mode each row
 * shows a checkbox whose state lives in checkData keyed by row position, which callers read
 * through getcheckData. Both setData overloads clear the checks and refresh, so a new list or a
 * mode switch never carries old selections.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Game.Model.MatchImage;
import com.velvevia.full.R;

import java.util.HashMap;
import java.util.List;

/**
 * 赛事相册列表：每行一次上传（标题和缩略图），管理模式下可勾选要删除的行
 */
public class MatchPhotoListViewadpter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Callback callback;
    private List<MatchImage> data;
    private boolean isEdit = false;
    //勾选的行（key：行号）
    private HashMap<Integer, Boolean> checkData = new HashMap<>();

    public MatchPhotoListViewadpter(Context context, Callback callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public void setData(List<MatchImage> data) {
        this.data = data;
        checkData.clear();
        notifyDataSetChanged();
    }

    /**
     * 进入或退出管理模式，勾选清空
     */
    public void setData(boolean isEdit) {
        this.isEdit = isEdit;
        checkData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, so changes by the caller also change what rows show as checked.
     */
    public HashMap<Integer, Boolean> getcheckData() {
        return checkData;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_matchphotolist, null);
            holder.checkBox_select = (CheckBox) convertView.findViewById(R.id.CheckBox_select);
            holder.textView_title = (TextView) convertView.findViewById(R.id.TextView_title);
            holder.layout_photos = (LinearLayout) convertView.findViewById(R.id.Layout_photos);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MatchImage matchImage = data.get(position);
        holder.textView_title.setText(matchImage.getTitle());

        // Visibility and checked state are reset on every bind because a recycled row may still
        // show another row's state.
        holder.checkBox_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.checkBox_select.setChecked(checkData.containsKey(position));
        // A new listener each bind captures this row's position; a click listener, unlike a
        // checked-change listener, is not fired by the setChecked call above, so binding never
        // writes to checkData.
        holder.checkBox_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    checkData.put(position, true);
                } else {
                    checkData.remove(position);
                }
            }
        });

        // Thumbnails are rebuilt each bind, since a recycled row still holds the previous row's
        // images.
        holder.layout_photos.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // 80dp square with a 5dp gap: density 2 gives 160px and 10px.
        int size = (int) (80 * density);
        int margin = (int) (5 * density);
        // A null URL list shows no thumbnails.
        if (matchImage.getPhotoUrls() != null) {
            for (int i = 0; i < matchImage.getPhotoUrls().size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Final copy so the listener keeps this photo's index; the third photo in row 4
                // calls click(2, 4).
                final int photoPosition = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.click(photoPosition, position);
                    }
                });
                holder.layout_photos.addView(imageView);
                GlideUtil.load(context, matchImage.getPhotoUrls().get(i), imageView);
            }
        }
        return convertView;
    }

    private class Holder {
        CheckBox checkBox_select;
        TextView textView_title;
        LinearLayout layout_photos;
    }

    public interface Callback {
        /**
         * @param position  图片在该行中的序号
         * @param position1 行号
         */
        void click(int position, int position1);
    }
}
