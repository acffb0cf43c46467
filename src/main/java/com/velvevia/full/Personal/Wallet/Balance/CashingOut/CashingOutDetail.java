/*
 * Static withdrawal-detail screen opened from the withdrawal page. It supplies no page name,
 * layout helper or net helper. Its onCreate only binds the toolbar views, sets the title text and
 * makes the back button finish the activity.
 */
package com.velvevia.full.Personal.Wallet.Balance.CashingOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_cashi_out_detail)
public class CashingOutDetail extends BaseAc{
    private TextView ToolbarTitle;
    private ImageButton BackBtn;
    private TextView tv_detail;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the next two lines use the fields it assigns.
        initView();
        ToolbarTitle.setText("提现详情");
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Looks up the toolbar title and back button in the layout by their ids.
     */
    private void initView() {
        ToolbarTitle = (TextView)findViewById(R.id.ToolbarTitle);
        BackBtn = (ImageButton) findViewById(R.id.BackBtn);
    }

}
