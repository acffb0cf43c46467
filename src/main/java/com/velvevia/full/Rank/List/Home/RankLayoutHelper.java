/*
 * Binds the ranking screen's views. These are a radio group that switches between point and combat
 * value ranking, a tab row within points for monthly versus overall, a header with the user's
 * avatar, name, rank and score, and the paged list backed by RankAdapter. Its own currRankType
 * follows the user's choices, and each real change is reported to the LayoutHelperCB, which clears
 * and refreshes the data. The fragment pushes data back through setUserInfo, setRankAndScore and
 * setData.
 */
package com.velvevia.full.Rank.List.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideCircleTransform;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Rank.List.Home.Bean.RankItem;

import java.util.ArrayList;

/**
 * 排行榜视图
 */
public class RankLayoutHelper extends ListLayoutHelper {

    private LayoutHelperCB layoutHelperCB;//回调
    private RadioGroup radioGroup;//排行类型
    private View view_pointRankTab;//积分排名 tab
    private View view_line_mouthRank;//积分排名 本月 线
    private View view_line_mainRank;//积分排名 总 线
    private ImageView imageView_avatar;//我的头像
    private TextView textView_userName;//我的名称
    private TextView textView_rank;//我的排名
    private TextView textView_score;//我的分数
    private TextView textView_scoreType;//分数类型

    private RankAdapter rankAdapter;

    /**
     * Starts at 0, like RankFragment's value. The fragment changes its copy only in
     * onRankTypeChange, which the listeners below call on every change, so the two stay matched.
     */
    private int currRankType = 0;//0为本月积分排名；1为总积分排名；2为能力排名

    public RankLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState, LayoutHelperCB layoutHelperCB) {
        super(baseAc, baseFragment, contentView, savedInstanceState, layoutHelperCB);
        this.layoutHelperCB = layoutHelperCB;
        //积分排名 能力排名
        radioGroup = (RadioGroup) contentView.findViewById(R.id.RadioGroup);
        //积分排名tab
        view_pointRankTab = contentView.findViewById(R.id.View_pointRankTab);
        //积分排名 本月 线
        view_line_mouthRank = contentView.findViewById(R.id.View_line_mouthRank);
        //积分排名 总 线
        view_line_mainRank = contentView.findViewById(R.id.View_line_mainRank);
        //头像
        imageView_avatar = (ImageView) contentView.findViewById(R.id.ImageView_avatar);
        //名字
        textView_userName = (TextView) contentView.findViewById(R.id.TextView_userName);
        //排名
        textView_rank = (TextView) contentView.findViewById(R.id.TextView_rank);
        //分数
        textView_score = (TextView) contentView.findViewById(R.id.TextView_score);
        //分数类型
        textView_scoreType = (TextView) contentView.findViewById(R.id.TextView_scoreType);
        // The adapter is attached once; later data reaches the same adapter through setData.
        rankAdapter = new RankAdapter(baseFragment, contentView.getContext());
        refreshListView.getListView().setAdapter(rankAdapter);

        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        //点击事件
        contentView.findViewById(R.id.Button_myPointHistory).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.Button_mouthRank).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.Button_mainRank).setOnClickListener(onClickListener);
    }

    @Override
    protected int getListViewId() {
        return R.id.RefreshListView_rank;
    }


    /**
     * 设置用户信息
     *
     * @param customer Customer 数据
     */
    public void setUserInfo(Customer customer) {
        if (customer != null) {

            // The user's own avatar uses the head image value as given, shown as a circle with the
            // default avatar image.
            GlideUtil.load(Glide.with(baseFragment), customer.getHeadImg(), imageView_avatar, R.mipmap.avatar, true, new GlideCircleTransform(imageView_avatar.getContext()));
            textView_userName.setText(customer.getNickName());
        } else {
            // With no user, the name is cleared and the avatar view is loaded with the same
            // default avatar image.
            GlideUtil.load(Glide.with(baseFragment), "", imageView_avatar, R.mipmap.avatar, true, new GlideCircleTransform(imageView_avatar.getContext()));
            textView_userName.setText(null);
        }
    }

    /**
     * 设置排名和分数
     *
     * @param rank  int 0代表没有排名
     * @param score int
     */
    public void setRankAndScore(int rank, int score) {
        // A rank of 0 means not ranked and is shown as the text "0".
        textView_rank.setText(String.valueOf(rank));
        textView_score.setText(String.valueOf(score));
    }

    /**
     * 设置排名列表
     *
     * @param rankItemArrayList 排名数据
     */
    public void setData(ArrayList<RankItem> rankItemArrayList) {
        rankAdapter.setData(rankItemArrayList);
        // Clearing the list also hides the list footer; a non-empty list leaves the footer as it
        // is.
        if (rankItemArrayList == null) {
            refreshListView.hideFootView();
        }
    }

    private void renderPointRankTabToIndex(int pointRankIndex) {
        // 0 underlines the monthly tab; any other value underlines the overall tab.
        if (pointRankIndex == 0) {
            view_line_mouthRank.setVisibility(View.VISIBLE);
            view_line_mainRank.setVisibility(View.GONE);
        } else {
            view_line_mouthRank.setVisibility(View.GONE);
            view_line_mainRank.setVisibility(View.VISIBLE);
        }
    }

    //排行类型改变监听
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.RadioButton_points:
                    //积分排行
                    if (currRankType == 2) {
                        currRankType = 0;
                        view_pointRankTab.setVisibility(View.VISIBLE);
                        renderPointRankTabToIndex(0);
                        textView_scoreType.setText(baseAc.getString(R.string.rank_score_point));
                        layoutHelperCB.onRankTypeChange(0);
                    }
                    break;
                case R.id.RadioButton_combatValue:
                    //能力排行
                    if (currRankType != 2) {
                        currRankType = 2;
                        view_pointRankTab.setVisibility(View.GONE);
                        textView_scoreType.setText(baseAc.getString(R.string.rank_score_combatvalue));
                        layoutHelperCB.onRankTypeChange(2);
                    }
                    break;
            }
        }
    };

    //点击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_mouthRank:
                    //积分排行 本月
                    if (currRankType != 0) {
                        currRankType = 0;
                        renderPointRankTabToIndex(0);
                        layoutHelperCB.onRankTypeChange(0);
                    }
                    break;
                case R.id.Button_mainRank:
                    //积分排行 总
                    if (currRankType != 1) {
                        currRankType = 1;
                        renderPointRankTabToIndex(1);
                        layoutHelperCB.onRankTypeChange(1);
                    }
                    break;
                case R.id.Button_myPointHistory:
                    //查看积分历史
                    layoutHelperCB.onClickMyPointInfo();
                    break;
            }
        }
    };

    /**
     * Extends the list listener so that one object, RankFragment here, handles both paging and
     * these two screen events.
     */
    public interface LayoutHelperCB extends ListLayoutHelperListener {

        /**
         * 排行列表改变
         *
         * @param rankType 0代表本月积分排名；1代表总积分排名；2代表能力排名
         */
        void onRankTypeChange(int rankType);

        /**
         * 点击我的积分历史
         */
        void onClickMyPointInfo();
    }
}
