/*
 * Binds the point-history screen's views for PointHistoryAc: a profile header, two point counters
 * and the inherited refresh list. The constructor runs the ListLayoutHelper setup, finds the
 * header views on the activity and attaches a PointHistoryAdapter to the list. The activity's
 * response callbacks then call setUserInfo, setPointOfMonth, setPointOfMain and setData to fill
 * them.
 */
package com.velvevia.full.Rank.List.History.PointHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideCircleTransform;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Rank.Model.ScorePointsDetail;

import java.util.ArrayList;

public class PointHistoryLayoutHelper extends ListLayoutHelper{

    /**
     * Adds no methods; it lets the activity implement a screen-specific type that still satisfies
     * ListLayoutHelperListener.
     */
    public interface LayoutHelperCB extends ListLayoutHelperListener{

    }

    private LayoutHelperCB layoutHelperCB;

    @Override
    protected int getListViewId() {
        // Tells the ListLayoutHelper base which view in the layout is the refreshable list.
        return R.id.RefreshListView_point;
    }

    //人员信息
    private ImageView imageView_avatar;
    private TextView textView_userName;
    private View view_sex;
    private TextView textView_ballAge;
    private TextView textView_combatValue;
    //积分
    private TextView textView_pointOfMouth;
    private TextView textView_pointOfMain;

    private PointHistoryAdapter pointHistoryAdapter;

    public PointHistoryLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent, layoutHelperCB);
        this.layoutHelperCB = layoutHelperCB;

        // Views are found on the activity itself, so its content layout must already be set and
        // must contain each of these ids when the constructor runs.
        imageView_avatar = (ImageView)baseAc.findViewById(R.id.ImageView_avatar);
        textView_userName = (TextView)baseAc.findViewById(R.id.TextView_userName);
        view_sex = baseAc.findViewById(R.id.View_sex);
        textView_ballAge = (TextView)baseAc.findViewById(R.id.TextView_ballAge);
        textView_combatValue = (TextView)baseAc.findViewById(R.id.TextView_combatValue);
        textView_pointOfMouth = (TextView)baseAc.findViewById(R.id.TextView_pointOfMouth);
        textView_pointOfMain = (TextView)baseAc.findViewById(R.id.TextView_pointOfMain);

        pointHistoryAdapter = new PointHistoryAdapter(baseAc);
        // refreshListView is the base class's list and is set up by the super constructor before
        // this line uses it.
        refreshListView.getListView().setAdapter(pointHistoryAdapter);
    }

    public void setUserInfo(Customer customer) {
        // Loads the avatar with R.mipmap.avatar as placeholder and a circular crop.
        GlideUtil.load(Glide.with(imageView_avatar.getContext()),customer.getHeadImg(),imageView_avatar, R.mipmap.avatar,true,new GlideCircleTransform(imageView_avatar.getContext()));
        textView_userName.setText(customer.getNickName());
        // Sex 0 shows the female icon; every other value shows the male icon.
        view_sex.setBackgroundResource(customer.getSex() ==  0 ? R.mipmap.sex_female : R.mipmap.sex_male);
        // Ball age is written as the age label, the value's toString() and the year unit joined
        // together.
        textView_ballAge.setText(baseAc.getString(R.string.personal_sportage) + customer.getBallAge().toString() + baseAc.getString(R.string.unit_year));
        textView_combatValue.setText(String.valueOf(customer.getCombatValue()));
    }

    public void setPointOfMonth(int score) {
        textView_pointOfMouth.setText(String.valueOf(score));
    }

    public void setPointOfMain(int score) {
        textView_pointOfMain.setText(String.valueOf(score));
    }

    /**
     * Passes the list straight through; the adapter keeps this same list and refreshes.
     */
    public void setData(ArrayList<ScorePointsDetail> scorePointsDetailArrayList){
        pointHistoryAdapter.setData(scorePointsDetailArrayList);
    }
}
