/*
 * Feeds the ranking list. setData stores the row list and triggers a redraw. getView picks one of
 * two row layouts by position, and each row caches its child views in a Holder kept as the view's
 * tag. The leading rows, as many as there are medal images, show an image for their place, and
 * every later row shows its 1-based place as text. Avatars are loaded through GlideUtil, tied to
 * the owning fragment, drawn as a circle with a default avatar image.
 */
package com.velvevia.full.Rank.List.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideCircleTransform;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.R;
import com.velvevia.full.Rank.List.Home.Bean.RankItem;

import java.util.ArrayList;

/**
 * 排名适配器
 */
public class RankAdapter extends BaseAdapter {

    private static final int VIEW_FRONT = 0;//前三名布局标识
    private static final int VIEW_OTHER = 1;//四名及以后布局标识
    /**
     * The length of this array also sets how many leading rows use the medal layout, so positions
     * 0 to 2 get images and position 3 onwards gets numbers.
     */
    private static final int[] FRONT_IMG_RES_IDS = {R.mipmap.rank_1st, R.mipmap.rank_2nd, R.mipmap.rank_3rd};//前三名对应的图片

    private BaseFragment baseFragment;
    private LayoutInflater inflater;
    private ArrayList<RankItem> data;

    public RankAdapter(BaseFragment baseFragment, Context context) {
        this.baseFragment = baseFragment;
        inflater = LayoutInflater.from(context);
    }

    //设置数据
    public void setData(ArrayList<RankItem> data) {
        // The list reference itself is kept, so later changes the caller makes to that list appear
        // after the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which is how setData(null) empties the view.
        return data == null ? 0 : data.size();
    }

    @Override
    public RankItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //视图
        if (convertView == null) {
            //创建视图
            convertView = createConvertView(getViewTypeByPosition(position));
        } else if (!isSameViewType(convertView, position)) {
            //创建视图
            convertView = createConvertView(getViewTypeByPosition(position));
        }
        // A recycled view is reused only when its Holder type matches the type needed here,
        // because a front row has no text index and an other row has no image index; otherwise a
        // fresh view is inflated.
        Holder holder = (Holder) convertView.getTag();
        //排名
        if (getViewTypeByPosition(position) == VIEW_FRONT) {
            // Position is below 3 on this branch, so it indexes the array directly, e.g. position
            // 1 shows the second-place image.
            holder.imageView_index.setImageResource(FRONT_IMG_RES_IDS[position]);
        } else {
            // Places are 1-based, so position 3 shows "4".
            holder.textView_index.setText(String.valueOf(position + 1));
        }
        //头像
        RankItem rankItem = data.get(position);
        // The item's avatar value is appended to a fixed server path to form the image address.
        GlideUtil.load(Glide.with(baseFragment), "http://app.example:8080/customer/viewMyHeadImg/" + rankItem.getAvatar(), holder.imageView_avatar, R.mipmap.avatar, true, new GlideCircleTransform(holder.imageView_avatar.getContext()));
        //名字
        holder.textView_name.setText(rankItem.getName());
        //分数
        holder.textView_score.setText(String.valueOf(rankItem.getScore()));
        return convertView;
    }

    /**
     * 根据索引获取视图类型
     *
     * @param position 索引
     * @return 视图类型
     */
    private int getViewTypeByPosition(int position) {
        // With three medal images, positions 0, 1 and 2 map to VIEW_FRONT and 3 onwards map to
        // VIEW_OTHER.
        return position < FRONT_IMG_RES_IDS.length ? VIEW_FRONT : VIEW_OTHER;
    }

    /**
     * 是否为同一视图类型
     *
     * @param contentView 视图
     * @param position    索引
     * @return 是否为同一视图类型
     */
    private boolean isSameViewType(View contentView, int position) {
        // Every view that reaches here was built by createConvertView, which always sets a Holder
        // tag.
        Holder holder = (Holder) contentView.getTag();
        return holder.viewType == getViewTypeByPosition(position);
    }

    /**
     * 创建一个适配器视图
     *
     * @param viewType 视图类型
     * @return 视图
     */
    private View createConvertView(int viewType) {
        View convertView;
        Holder holder = new Holder();
        // The type is saved so that isSameViewType can later tell whether a recycled view fits a
        // given position.
        holder.viewType = viewType;
        if (viewType == VIEW_FRONT) {
            convertView = inflater.inflate(R.layout.item_rank_front, null);
            //排名 图片
            holder.imageView_index = (ImageView) convertView.findViewById(R.id.ImageView_index);
        } else {
            convertView = inflater.inflate(R.layout.item_rank_other, null);
            //排名 数字
            holder.textView_index = (TextView) convertView.findViewById(R.id.TextView_index);
        }
        //头像
        holder.imageView_avatar = (ImageView) convertView.findViewById(R.id.ImageView_avatar);
        //名字
        holder.textView_name = (TextView) convertView.findViewById(R.id.TextView_name);
        //分数
        holder.textView_score = (TextView) convertView.findViewById(R.id.TextView_score);
        // Storing the Holder as the tag lets getView skip the findViewById lookups when a view is
        // reused.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Only one of imageView_index and textView_index is filled in, matching viewType; the other
     * stays null.
     */
    private class Holder {
        //视图类型
        public int viewType;
        //排名
        public ImageView imageView_index;
        //排名
        public TextView textView_index;
        //头像
        public ImageView imageView_avatar;
        //名字
        public TextView textView_name;
        //分数
        public TextView textView_score;
    }
}
