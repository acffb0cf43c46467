/*
 * Base for the list pick-up popups: the constructor wraps a ListView as the PopupWindow's content,
 * sized to wrap its content on a white background. Subclasses fill rows through setAdapter,
 * usually a SimpleAdapter over getData maps keyed "str" bound to the row layout's text view, and
 * react in onItemClick, which the list's click listener calls. The float showAsDropDown overload
 * resets width and height before anchoring, so a size set there also holds for later shows.
 */
package com.velvevia.full.Common.Popup.ListPopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉列表弹出窗：显示一列选项，点选后回调onItemClick(position)；
 * onItemClick返回false时关闭弹出窗，返回true时保持打开。
 * 行数据的键为"str"（见getData）。
 */
public abstract class BaseListPickUpPopup extends PopupWindow {

    /**
     * 屏幕宽度（像素）
     */
    protected int screenWidth;

    private ListView listView;

    public BaseListPickUpPopup(Activity activity) {
        this(activity, false);
    }

    /**
     * @param showDivider 行之间是否显示分割线
     */
    public BaseListPickUpPopup(Activity activity, boolean showDivider) {
        super(activity);
        // Pixel width read once from the activity's display metrics at construction; subclasses
        // can use it for sizing.
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        listView = new ListView(activity);
        // With the flag, a 1px light-gray line separates rows; without it, a null drawable and
        // zero height remove the divider entirely.
        if (showDivider) {
            listView.setDivider(new ColorDrawable(Color.LTGRAY));
            listView.setDividerHeight(1);
        } else {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The qualified call reaches the popup's abstract method, not this anonymous
                // listener's own onItemClick of the same name.
                if (!BaseListPickUpPopup.this.onItemClick(position)) {
                    dismiss();
                }
            }
        });

        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; outside-touchable together with
        // the background drawable set below lets a touch outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    /**
     * 由字符串资源生成行数据，每行 {"str": 文字}
     */
    public List<Map<String, Object>> getData(Context context, int[] strResIds) {
        // One map per id in array order, so a row's position equals its index in strResIds; an
        // empty array gives an empty list.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int strResId : strResIds) {
            Map<String, Object> map = new HashMap<>();
            map.put("str", context.getString(strResId));
            list.add(map);
        }
        return list;
    }

    /**
     * 由字符串列表生成行数据，每行 {"str": 文字}
     */
    public List<Map<String, Object>> getData(ArrayList<String> strList) {
        // Same row format from plain strings; list order becomes row position.
        List<Map<String, Object>> list = new ArrayList<>();
        for (String str : strList) {
            Map<String, Object> map = new HashMap<>();
            map.put("str", str);
            list.add(map);
        }
        return list;
    }

    /**
     * 以给定宽高（像素，-1为铺满）显示在anchor下方，偏移offsetX/offsetY
     */
    public void showAsDropDown(View anchor, float width, float height, float offsetX, float offsetY) {
        // Floats are truncated to int, and -1 equals MATCH_PARENT, so a width of -1.0F fills the
        // available width.
        setWidth((int) width);
        setHeight((int) height);
        // Delegates to PopupWindow's own int-offset overload once the size is set.
        showAsDropDown(anchor, (int) offsetX, (int) offsetY);
    }

    /**
     * 选中第position行
     *
     * @return true：保持弹出窗打开；false：关闭
     */
    protected abstract boolean onItemClick(int position);
}
