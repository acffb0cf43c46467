/*
 * Pay screen for a match registration. It reads the match, registration count and bill number from
 * its intent, and shows the fee summary and total through its layout helper. It then sends the
 * user to a pay-password check or to the Alipay page, depending on the chosen method. Success from
 * either child screen makes this screen return RESULT_OK and close, so its caller can finish too.
 */
package com.velvevia.full.Game.Detail.Apply.Confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_matchregistpay)
public class MatchRegistPayAc extends BaseAc implements MatchRegistPayLayoutHelper.LayoutHelperCB {

    private MatchRegistPayLayoutHelper matchRegistPayLayoutHelper;

    private Match match;
    private String bill;
    private String payPrice;

    @Override
    protected String getPageName() {
        return getString(R.string.matchregistpay);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent) {
        // The field must already be set when onCreate uses it right after super.onCreate, so the
        // helper is stored here as well as returned.
        this.matchRegistPayLayoutHelper = new MatchRegistPayLayoutHelper(baseAc, bundle, intent,
                this);
        return this.matchRegistPayLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.match = (Match)getIntent().getSerializableExtra("match");
        // A missing count gives 0, so the total becomes the formatted price of zero.
        int count = getIntent().getIntExtra("registQty", 0);
        // The total is the per-unit fee times the count, before formatting; for example, a fee of
        // 50 with 3 teams passes 150 to getPriceStr.
        this.payPrice = ValueGetUtil.getPriceStr(this.match.getApplyFee() * count);

        this.bill = getIntent().getStringExtra("bill");

        this.matchRegistPayLayoutHelper.setPayInfo(this.match, count);
        this.matchRegistPayLayoutHelper.setPay(this.payPrice);
    }

    @Override
    public void onConfirmClick(int position) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent(this, CheckPayPasswordAc.class);
                // The balance path identifies the bill as billNo, and request code 39 routes its
                // result in onActivityResult.
                intent.putExtra("billNo", this.bill);
                startActivityForResult(intent, 39);
                break;
            case 1:
                intent = new Intent(this, PayActivity.class);
                // The Alipay page gets the same bill number as its trade number, and the total
                // already formatted for display.
                intent.putExtra("outTradeNo", this.bill);
                intent.putExtra("subject", "比赛报名费");
                intent.putExtra("body", this.match.getName() + "报名费");
                intent.putExtra("price", this.payPrice);
                startActivityForResult(intent, 500);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 39:
                // -1 is the value of RESULT_OK, so both branches act only on success. Any other
                // result leaves the user here to pick a method again.
                if (resultCode == -1) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 500:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
