/*
 * Shows a static page that explains combat value: it only sets the toolbar title and makes the
 * back button close the page. It returns null for both the layout helper and the net helper, so no
 * data is loaded.
 */
package com.velvevia.full.Personal.CombatValue.Introduction;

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

@ContentViewInject(R.layout.ac_competitiveness)
public class CompetitivenessAc extends BaseAc {
    //控件
    private TextView Toolbar;
    /**
     * Both views use the shared toolbar ids and stay null until initView runs, so initView must
     * come before their use in onCreate.
     */
    private ImageButton back_btn;

    @Override
    protected String getPageName() {
        return getString(R.string.combatvalue_instrucion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        Toolbar.setText("战斗力说明");
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initView(){
        Toolbar = (TextView) findViewById(R.id.ToolbarTitle);
        back_btn = (ImageButton) findViewById(R.id.BackBtn);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Returns null because the page sends no requests.
        return null;
    }
}
