/*
 * Binds the registration pay screen. It shows the match summary and the total, and turns a confirm
 * tap into a numeric pay-method index passed to the host through LayoutHelperCB.
 */
package com.velvevia.full.Game.Detail.Apply.Confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

public class MatchRegistPayLayoutHelper extends LayoutHelper {

    private TextView textView_info;
    private RadioGroup radioGroup;
    private TextView textView_price;

    public interface LayoutHelperCB {
        void onConfirmClick(int position);//支付方式0:余额支付,1:支付宝
    }
    private LayoutHelperCB layoutHelperCB;

    public MatchRegistPayLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, bundle, intent);

        this.layoutHelperCB = layoutHelperCB;

        this.textView_info = (TextView)baseAc.findViewById(R.id.TextView_info);
        this.radioGroup = (RadioGroup)baseAc.findViewById(R.id.RadioGroup);
        this.textView_price = (TextView)baseAc.findViewById(R.id.TextView_price);
        baseAc.findViewById(R.id.Button_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected radio button decides the index; if neither pay button is checked,
                // the tap does nothing.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_pay_way_balance:
                        layoutHelperCB.onConfirmClick(0);
                        break;
                    case R.id.RadioButton_pay_way_alipay:
                        layoutHelperCB.onConfirmClick(1);
                        break;
                }
            }
        });
    }

    /**
     * Builds a multi-line summary: the match name, then the fee and quantity, worded per team for
     * GROUP matches and per person otherwise. For example, a GROUP match with 2 teams ends with
     * 报名队伍数：2队.
     */
    public void setPayInfo(Match match, int registQty) {
        String info = match.getName() + "\r\n";
        // The comparison is exact and case-sensitive, so any other game type value takes the
        // individual wording.
        if (match.getGameType().equals("GROUP")) {//团队赛
            info += "报名费：" + ValueGetUtil.getPriceStr(match.getApplyFee()) + "元/队" +
                    "\r\n报名队伍数：" + registQty + "队";
        } else {//个人赛
            info += "报名费：" + ValueGetUtil.getPriceStr(match.getApplyFee()) + "元/人" +
                    "\r\n报名人数：" + registQty + "人";
        }
        this.textView_info.setText(info);
    }

    /**
     * Shows the already formatted total as given; no unit is added here.
     */
    public void setPay(String pay) {
        this.textView_price.setText(pay);
    }

    /**
     * The lifecycle hooks need no work on this screen.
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

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
