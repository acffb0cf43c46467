/*
 * Shows the about-us page, whose two rows each open the phone dialer with the same fixed number.
 * Page title, layout helper and net helper come from BaseAc hooks overridden below; the layout
 * helper is built with this activity as its callback, and no net helper is supplied.
 */
package com.velvevia.full.Setting.AboutUs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_aboutus)
public class AboutUsAc extends BaseAc implements AboutUsLayoutHelper.LayoutHelperCB {
    private AboutUsLayoutHelper aboutUsLayoutHelper;
    private LinearLayout business_view;
    private LinearLayout contact_us_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById can only find these rows once a content view exists, so the lookups come
        // after super.onCreate.
        business_view = (LinearLayout)findViewById(R.id.business_view);
        contact_us_view = (LinearLayout)findViewById(R.id.contact_us_view);
        business_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only prefills the dialer; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                startActivity(intent);
            }
        });
        contact_us_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.setting_about_us);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc ac, Bundle savedInstanceState, Intent intent) {
        // Passing this registers the activity as the helper's LayoutHelperCB; the instance is also
        // kept in the field.
        aboutUsLayoutHelper = new AboutUsLayoutHelper(ac,savedInstanceState,intent,this);
        return aboutUsLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Null means this page has no net helper.
        return null;
    }
}
