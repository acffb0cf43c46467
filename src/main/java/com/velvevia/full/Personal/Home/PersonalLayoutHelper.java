/*
 * Wires up the personal home screen: the constructor looks up the profile widgets in the given
 * content view and gives each of 13 buttons a listener that forwards the click to one OnLayoutCB
 * method, and setUserInfo later fills those widgets from a Customer. The constructor must run
 * before setUserInfo, because setUserInfo writes into the views the constructor found and uses the
 * activity and fragment handed to the superclass. A combat value of zero is shown as "not yet
 * reviewed" and hides the level and rank. The avatar is loaded through GlideUtil with a circle
 * transform and a default avatar image.
 */
package com.velvevia.full.Personal.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideCircleTransform;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.Contants.FightingCapacityUtil;
import com.velvevia.full.Common.Widget.FightingCapacityDashboard.FightingCapacityDashboard;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

/**
 * Extends LayoutHelper, which receives baseAc and baseFragment in its constructor; setUserInfo
 * uses them to read string resources and to scope the Glide image request.
 */
public class PersonalLayoutHelper extends LayoutHelper {

    /**
     * The owner's single receiver for every click; it is never null-checked, so passing null fails
     * only at the first button tap, with a NullPointerException.
     */
    private OnLayoutCB onLayoutCB;
    private ImageView imageView;
    private TextView textView_name;
    private View view_sex;
    private TextView textView_sportAge;
    private FightingCapacityDashboard fightingCapacityDashboard;
    private TextView textView_fightingCapacity;
    private TextView textView_fightingCapacityLevel;
    private TextView textView_fightingCapacityRank;
    private TextView Button_request_review1;

    /**
     * 构造
     *
     * @param baseAc               父activity
     * @param baseFragment         父fragment
     * @param contentView          contentview
     * @param savedInstanceState   保存值
     */
    public PersonalLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView,Bundle savedInstanceState,OnLayoutCB onLayoutCB) {
        // The superclass is set up first so that the inherited baseAc and baseFragment are in
        // place before any view is bound.
        super(baseAc, baseFragment, contentView, savedInstanceState);

        // The listener fields are built by field initializers, which run after super() but before
        // this line; that order is harmless because each listener reads onLayoutCB only when
        // clicked.
        this.onLayoutCB=onLayoutCB;

        /**
         * 找到id和设置监听
         */

        // 头像
        imageView = (ImageView) contentView.findViewById(R.id.ImageView);
        //  昵称
        textView_name = ((TextView)contentView.findViewById(R.id.TextView_name));
        // 性别
        view_sex = contentView.findViewById(R.id.View_sex);
        // 球龄
        textView_sportAge = ((TextView) contentView.findViewById(R.id.TextView_sportage));
        // 战斗仪表盘
        fightingCapacityDashboard = ((FightingCapacityDashboard) contentView.findViewById(R.id.FightingCapacityDashboard));
        // 战斗值
        textView_fightingCapacity = ((TextView) contentView.findViewById(R.id.TextView_fightingcapacity));
        // 评级
        textView_fightingCapacityLevel = ((TextView) contentView.findViewById(R.id.TextView_fightingcapacity_level));
        // 排行
        textView_fightingCapacityRank = ((TextView) contentView.findViewById(R.id.TextView_rank));

        // Each cast in this block requires the layout view with that id to be of the cast type;
        // otherwise construction throws ClassCastException.
        Button_request_review1 = ((TextView) contentView.findViewById(R.id.Button_request_review1));


        // 个人设置
        contentView.findViewById(R.id.Button_personalSetting).setOnClickListener(onPersonalSettingClickListener);

        // 设置
        contentView.findViewById(R.id.Button_setting).setOnClickListener(onSettingClickListener);

        // 战斗记录
        contentView.findViewById(R.id.Button_toFightingHistory).setOnClickListener(onToFightingHistoryClickListener);

        // 申请评级
        contentView.findViewById(R.id.Button_request_review).setOnClickListener(onRequestReviewClickListener);

        // 等级说明
        contentView.findViewById(R.id.Button_levelinstruction).setOnClickListener(onLevelInstructionClickListener);

        // 我的钱包
        contentView.findViewById(R.id.Button_mywallet).setOnClickListener(onMyWalletClickListener);

        // 我的账单
        contentView.findViewById(R.id.Button_mybill).setOnClickListener(onMyBillClickListener);

        // 活动历史
        contentView.findViewById(R.id.Button_activityhistory).setOnClickListener(onActivityHistoryClickListener);

        // 积分商城
        contentView.findViewById(R.id.Button_pointShop).setOnClickListener(onPointShopClickListener);

        // 我的消息
        contentView.findViewById(R.id.Button_mymessage).setOnClickListener(onMyMessageClickListener);

        // 分享
        contentView.findViewById(R.id.Button_share).setOnClickListener(onShareClickListener);

        // 意见反馈
        contentView.findViewById(R.id.Button_feedback).setOnClickListener(onFeedbackClickListener);

        // This second review-style button goes to onrequestClick, not onRequestReviewClick, so the
        // owner can tell the two review entry points apart.
        contentView.findViewById(R.id.Button_request_review1).setOnClickListener(onrequestClickListener);

    }

    // 个人设置按钮的监听器
    private View.OnClickListener onPersonalSettingClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLayoutCB.onPersonalSettingClick();
        }
    };

    /**
     * Like the listener above, each listener below ignores the clicked view and calls exactly one
     * matching OnLayoutCB method, so every click is handled by the owner and none by this helper.
     */
    private View.OnClickListener onSettingClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLayoutCB.onSettingClick();
        }
    };

    private View.OnClickListener onToFightingHistoryClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onLayoutCB.onToFightingHistoryClick();
        }
    };

    private View.OnClickListener onRequestReviewClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onRequestReviewClick();
        }
    };

    private View.OnClickListener onLevelInstructionClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onLevelInstructionClick();
        }
    };

    private View.OnClickListener onMyWalletClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onMyWalletClick();
        }
    };

    private View.OnClickListener onMyBillClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onMyBillClick();
        }
    };

    private View.OnClickListener onActivityHistoryClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onActivityHistoryClick();
        }
    };

    private View.OnClickListener onPointShopClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onPointShopClick();
        }
    };

    private View.OnClickListener onMyMessageClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onMyMessageClick();
        }
    };

    private View.OnClickListener onShareClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLayoutCB.onShareClick();
        }
    };

    private View.OnClickListener onrequestClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onLayoutCB.onrequestClick();
        }
    };

    private View.OnClickListener onFeedbackClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            onLayoutCB.onFeedbackClick();
        }
    };


    /*
     *  设置用户信息
     */
    public void setUserInfo(Customer userInfo){
        // 昵称
        textView_name.setText(userInfo.getNickName());
        // 性别
        view_sex.setBackgroundResource((userInfo.getSex()==0?R.mipmap.sex_female:R.mipmap.sex_male));
        // 球龄
        textView_sportAge.setText(
                baseAc.getString(R.string.personal_sportage)
                        +userInfo.getBallAge().toString()
                        +baseAc.getString(R.string.unit_year)
        );
        // 战斗仪表盘
        fightingCapacityDashboard.setScore(userInfo.getCombatValue());
        // 战斗值
        if(userInfo.getCombatValue()==0){
            // A combat value of 0 means the user has not been reviewed, so a two-line label is
            // shown and single-line mode is turned off to let the line break display.
            textView_fightingCapacity.setText("战斗力\n未评审");
            textView_fightingCapacity.setSingleLine(false);
        }else {
            // For a nonzero value such as 850, the label shows "850". Single-line mode is restored
            // because an earlier call with 0 may have switched it off.
            textView_fightingCapacity.setText(String.valueOf(userInfo.getCombatValue()));
            textView_fightingCapacity.setSingleLine(true);
        }
        // The zero test is repeated for the level and rank views. GONE removes them from the
        // layout, so they take up no space while there is no score.
        if(userInfo.getCombatValue()==0){
            textView_fightingCapacityLevel.setVisibility(View.GONE);
            textView_fightingCapacityRank.setVisibility(View.GONE);
        }else {
            // Both views are set to VISIBLE again because a previous call with a zero score may
            // have hidden them. The level text comes from FightingCapacityUtil for the same combat
            // value. The rank text wraps getRanking(), so a ranking of 3 fills in 3 between the
            // ordinal characters.
            textView_fightingCapacityLevel.setVisibility(View.VISIBLE);
            textView_fightingCapacityRank.setVisibility(View.VISIBLE);
            // 评级
            textView_fightingCapacityLevel.setText(FightingCapacityUtil.getFightingCapacityLevel(baseAc,userInfo.getCombatValue()));
            // 排行
            textView_fightingCapacityRank.setText("排行榜："+"第"+userInfo.getRanking()+"名");
        }

        // 头像
        GlideUtil.load(Glide.with(baseFragment),
                userInfo.getHeadImg(),
                imageView,
                R.mipmap.avatar,
                true,
                new GlideCircleTransform(imageView.getContext())
        );
    }


    // 点击之后的回调
    public static interface OnLayoutCB{
        /**
         * 点击个人设置
         */
         void onPersonalSettingClick();

        /**
         * 点击设置
         */
         void onSettingClick();

        /**
         * 点击战斗历史
         */
         void onToFightingHistoryClick();

        /**
         * 点击申请评级
         */
         void onRequestReviewClick();

        /**
         * 点击等级说明
         */
         void onLevelInstructionClick();

        /**
         * 点击我的钱包
         */
         void onMyWalletClick();

        /**
         * 点击我的账单
         */
         void onMyBillClick();

        /**
         * 点击活动历史
         */
         void onActivityHistoryClick();

        /**
         * 点击积分商城
         */
         void onPointShopClick();

        /**
         * 点击我的消息
         */
         void onMyMessageClick();

        /**
         * 点击分享
         */
         void onShareClick();

         /**
          * Fired by Button_request_review1, which is separate from the button that triggers
          * onRequestReviewClick.
          */
         void onrequestClick();

        /**
         * 点击意见反馈
         */
         void onFeedbackClick();
    }

    /**
     * The lifecycle hooks here are left empty. The views and listeners bound in the constructor
     * stay as they are across start, pause, stop and destroy.
     */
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

    /**
     * Nothing is saved, so after the screen is recreated the owner must call setUserInfo again to
     * refill the profile views.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
