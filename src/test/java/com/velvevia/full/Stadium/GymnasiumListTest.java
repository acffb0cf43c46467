// Recovered (decompiled from build output) after an accidental deletion by the issue-7 helper; the owner may rewrite it.
/*
 * Decompiled with CFR 0.152.
 * 
 * Could not load the following classes:
 *  android.app.Activity
 *  android.app.Application
 *  android.content.Intent
 *  android.view.View
 *  android.view.ViewGroup
 *  android.widget.ListView
 *  android.widget.PopupWindow
 *  com.velvevia.full.Common.Page.Main.MainAc
 *  com.velvevia.full.Common.Page.Main.MainFragmentAdapter
 *  com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc
 *  com.velvevia.full.Stadium.List.Search.GymnasiumSearchAc
 *  org.junit.Assert
 *  org.junit.Before
 *  org.junit.Test
 *  org.robolectric.Shadows
 */
package com.velvevia.full.Stadium;
import com.velvevia.full.R;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import backend.Backend;
import backend.Start;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.Main.MainFragmentAdapter;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Stadium.List.Search.GymnasiumSearchAc;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Assert;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

public class GymnasiumListTest
extends AppTest {
    @After
    public void noLocation() {
        System.clearProperty("amap.location");
    }

    @Before
    public void location() {
        System.setProperty("amap.location", "22.5333,113.9304,\u5e7f\u4e1c\u7701,\u6df1\u5733\u5e02,\u5357\u5c71\u533a");
    }

    private Activity stadiumTab() throws Exception {
        this.signIn();
        Field fragments = MainFragmentAdapter.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        Arrays.fill((Object[])fragments.get(null), null);
        MainAc main = this.start(MainAc.class);
        this.click((Activity)main, R.id.RadioButton_gymnasium);
        return main;
    }

    private static ListView list(Activity ac, int refreshListViewId) {
        return (ListView)ac.findViewById(refreshListViewId).findViewById(R.id.fragment_listview);
    }

    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, (ViewGroup)lv);
    }

    private static List<String> rows(ListView lv) {
        ArrayList<String> texts = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); ++i) {
            texts.addAll(Start.texts(GymnasiumListTest.row(lv, i)));
        }
        return texts;
    }

    @Test
    public void nearbyThenByDistrictThenCallAndLocate() throws Exception {
        Activity main = this.stadiumTab();
        Backend.Req nearby = this.request("/api/v1.0/stadium/findByNearby");
        Assert.assertEquals((Object)"22.5333", (Object)nearby.params.get("lat"));
        Assert.assertEquals((Object)"113.9304", (Object)nearby.params.get("lon"));
        Assert.assertEquals((Object)"3", (Object)nearby.params.get("kilo"));
        ListView lv = GymnasiumListTest.list(main, R.id.RefreshListView_gymnasium);
        List<String> texts = GymnasiumListTest.rows(lv);
        Assert.assertTrue((String)texts.toString(), (boolean)texts.containsAll(Arrays.asList("\u5357\u5c71\u4f53\u80b2\u9986", "0.00m", "\u6df1\u5733\u6e7e\u4f53\u80b2\u4e2d\u5fc3", "2.22km")));
        this.click(main, R.id.Button_titlebar_left);
        PopupWindow popup = Shadows.shadowOf((Application)this.app()).getLatestPopupWindow();
        ListView districts = (ListView)popup.getContentView();
        Assert.assertEquals((Object)"[\u9644\u8fd1, \u798f\u7530\u533a, \u5357\u5c71\u533a, \u7f57\u6e56\u533a]", (Object)Start.texts((View)districts).toString());
        districts.performItemClick(null, 2, 0L);
        this.settle();
        Backend.Req byArea = this.request("/api/v1.0/stadium/findByArea");
        Assert.assertEquals((Object)"\u5e7f\u4e1c\u7701", (Object)byArea.params.get("province"));
        Assert.assertEquals((Object)"\u6df1\u5733\u5e02", (Object)byArea.params.get("city"));
        Assert.assertEquals((Object)"\u5357\u5c71\u533a", (Object)byArea.params.get("district"));
        Assert.assertEquals((Object)"\u5357\u5c71\u533a", (Object)this.text(main, R.id.TextView_addr));
        GymnasiumListTest.row(lv, 1).findViewById(R.id.Button_phone).performClick();
        Intent dial = this.nextStarted();
        Assert.assertEquals((Object)"android.intent.action.DIAL", (Object)dial.getAction());
        Assert.assertEquals((Object)"tel:0755-86000003", (Object)dial.getDataString());
        GymnasiumListTest.row(lv, 1).findViewById(R.id.Button_local).performClick();
        Intent map = this.nextStarted();
        Assert.assertEquals((Object)ShowOnMapAc.class.getName(), (Object)map.getComponent().getClassName());
        Assert.assertEquals((double)22.5176, (double)map.getDoubleExtra("lat", 0.0), (double)1.0E-9);
        Assert.assertEquals((double)113.9437, (double)map.getDoubleExtra("lon", 0.0), (double)1.0E-9);
        Assert.assertEquals((Object)"\u6df1\u5733\u6e7e\u4f53\u80b2\u4e2d\u5fc3", (Object)map.getStringExtra("title"));
    }

    @Test
    public void searchByName() throws Exception {
        Activity main = this.stadiumTab();
        this.click(main, R.id.TextView_name);
        Activity search = this.follow();
        Assert.assertTrue((boolean)(search instanceof GymnasiumSearchAc));
        this.type(search, R.id.EditText, "  ");
        this.settle();
        Assert.assertEquals(null, (Object)this.request("/api/v1.0/stadium/findByNameContains"));
        this.type(search, R.id.EditText, "\u6e7e");
        this.settle();
        Backend.Req req = this.request("/api/v1.0/stadium/findByNameContains");
        Assert.assertEquals((Object)"\u6e7e", (Object)req.params.get("name"));
        Assert.assertEquals((Object)"\u6df1\u5733\u5e02", (Object)req.params.get("city"));
        List<String> texts = GymnasiumListTest.rows(GymnasiumListTest.list(search, R.id.RefreshListView));
        Assert.assertTrue((String)texts.toString(), (boolean)texts.contains("\u6df1\u5733\u6e7e\u4f53\u80b2\u4e2d\u5fc3"));
        Assert.assertTrue((String)texts.toString(), (boolean)texts.contains("0755-86000003"));
    }
}
