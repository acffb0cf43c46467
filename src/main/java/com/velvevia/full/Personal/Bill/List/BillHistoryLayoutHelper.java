/*
 * Builds and drives the bill-history screen: three filter tabs with underline views, a
 * pull-to-refresh list backed by BillHistoryAdapter, and an empty-state view. Tab clicks and pulls
 * to refresh both highlight the chosen tab's underline and pass its index to LayoutHelperCB. The
 * confirm and refund buttons in list rows report their position through the same callback. The
 * host activity loads the data and hands results back through setBill, while the type field
 * remembers the current tab so a refresh repeats the same query.
 */
package com.velvevia.full.Personal.Bill.List;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Personal.Bill.Model.CheckBill;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class BillHistoryLayoutHelper extends LayoutHelper{
    //------UI性质的-------------------------------------------------------------------------
    private View layout_wait_confirm, layout_confirm, layout_all_bill;
    /**
     * Tab indexes, also used as positions in typeLine and passed unchanged to
     * onBillListTypeChange.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    //下划线
    View wait_comfirm_line, comfirm_line, all_bill_line;
    /**
     * Underline views in tab order; setType relies on index i here matching the TYPE constant of
     * the same tab.
     */
    List<View> typeLine = null;
    /**
     * Starts on the first tab, matching the activity's first request for state 0.
     */
    private int type=TYPE_ONE;
    //刷新
    private RefreshListView refreshListView;
    //没有订单
    private LinearLayout no_bill;
    //适配器
    private BillHistoryAdapter billHistoryAdapter;

    //-------持有的对象-----------------------------------------------------------------------------------
    private LayoutHelperCB layoutHelperCB;

    /**
     * All views are looked up on baseAc, so its content view must already be set; the listener
     * fields used below are instance initializers and are already assigned when this body runs.
     */
    public BillHistoryLayoutHelper(final BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                   LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        //-----持有外部对象
        this.layoutHelperCB = layoutHelperCB;

        //标题
        setTitle(baseAc.getString(R.string.billhistory_text));
        //----没有订单布局-----------------------------------------------------------------
        no_bill=(LinearLayout) baseAc.findViewById(R.id.no_bill);
        //菜单信息
        //--初始化UI性质的
        layout_wait_confirm = baseAc.findViewById(R.id.layout_wait_confirm);
        layout_confirm = baseAc.findViewById(R.id.layout_confirm);
        layout_all_bill = baseAc.findViewById(R.id.layout_all_bill);
        //--设置菜单的动作
        layout_wait_confirm.setOnClickListener(onTypeClickListener);
        layout_confirm.setOnClickListener(onTypeClickListener);
        layout_all_bill.setOnClickListener(onTypeClickListener);

        //订单分组：待确认、已确认、全部
        typeLine = new ArrayList();
        //线段
        wait_comfirm_line = baseAc.findViewById(R.id.wait_comfirm_line);
        comfirm_line = baseAc.findViewById(R.id.comfirm_line);
        all_bill_line = baseAc.findViewById(R.id.all_bill_line);

        // The add order must stay waiting-confirm, confirmed, all, so that it lines up with
        // TYPE_ONE to TYPE_THREE.
        typeLine.add(wait_comfirm_line);
        typeLine.add(comfirm_line);
        typeLine.add(all_bill_line);

        /**
         * 刷新
         */
        refreshListView = (RefreshListView) baseAc.findViewById(R.id.WaterDropListView);
        //添加刷新事件
        refreshListView.setOnRefreshListener(onRefreshTokenInvaild);
        //---自己的ListView-------------------------------------------------------
        //适配器
        billHistoryAdapter = new BillHistoryAdapter(baseAc,itemOnclickListener);
        //用的适配器
        refreshListView.setAdapter(billHistoryAdapter);
    }

    /**
     * 高亮所选分组的下划线
     */
    public void setType(int typeint) {
        // Colours the selected underline and whitens the rest; e.g. typeint 2 highlights only
        // all_bill_line. An index outside 0 to 2 leaves every line white.
        for(int i=0;i<typeLine.size();i++){
            if(i==typeint){
                typeLine.get(i).setBackgroundResource(R.color.buttom_color_one);
            }else{
                typeLine.get(i).setBackgroundResource(R.color.color_white);
            }
        }
    }

    View.OnClickListener onTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the tab first so a later refresh repeats it, then updates the underline,
            // then asks the host to load.
            switch (v.getId()) {
                case R.id.layout_wait_confirm:
                    type = TYPE_ONE;
                    setType(TYPE_ONE);
                    layoutHelperCB.onBillListTypeChange(TYPE_ONE);
                    break;

                case R.id.layout_confirm:
                    type = TYPE_TWO;
                    setType(TYPE_TWO);
                    layoutHelperCB.onBillListTypeChange(TYPE_TWO);
                    break;
                case R.id.layout_all_bill:
                    type = TYPE_THREE;
                    setType(TYPE_THREE);
                    layoutHelperCB.onBillListTypeChange(TYPE_THREE);
                    break;
                default:
                    break;
            }

        }
    };


    //--------------刷新事件--------------------------------------------------------------------
    SwipeRefreshLayout.OnRefreshListener onRefreshTokenInvaild = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh re-runs the current tab's query and stops the spinner at once, without
            // waiting for the response; the host's loading indicator covers the wait.
            switch (type) {
                case TYPE_ONE:
                    setType(TYPE_ONE);
                    layoutHelperCB.onBillListTypeChange(TYPE_ONE);
                    refreshListView.setRefreshing(false);
                    break;

                case TYPE_TWO:
                    setType(TYPE_TWO);
                    layoutHelperCB.onBillListTypeChange(TYPE_TWO);
                    refreshListView.setRefreshing(false);
                    break;
                case TYPE_THREE:
                    setType(TYPE_THREE);
                    layoutHelperCB.onBillListTypeChange(TYPE_THREE);
                    refreshListView.setRefreshing(false);
                    break;
                default:
                    break;
            }

        }
    };

    View.OnClickListener itemOnclickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked button's tag to hold the row position as an Integer; it is
            // unboxed here before the switch.
            int position=(int)v.getTag();
            switch (v.getId()){
                case R.id.buttom_comfirm:
                    layoutHelperCB.onComfirmBillClick(position);
                    break;
                case R.id.buttom_refund:
                    layoutHelperCB.onRequestRefundClick(position);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 设置订单数据
     *
     * @param checkBillList
     */
    public void setBill(List<CheckBill> checkBillList) {
        // checkBillList must not be null, since its size decides whether the empty-state view
        // shows; an empty list is still passed to the adapter.
        billHistoryAdapter.setData(checkBillList);
        //判断无订单视图
        if(checkBillList.size()!=0){
            no_bill.setVisibility(View.GONE);
        }else{
            no_bill.setVisibility(View.VISIBLE);
        }
    }

    //必须要实现的生命周期管理
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {}
    @Override
    public void onResume() {}
    @Override
    public void onPause() {}
    @Override
    public void onStop() {}
    @Override
    public void onDestroy() {}

    /**
     * Implemented by the host activity: typeIndex is one of the TYPE constants, and position is
     * the tapped row's index taken from its tag.
     */
    public interface LayoutHelperCB{
        void onBillListTypeChange(int typeIndex);
        void onComfirmBillClick(int position);
        void onRequestRefundClick(int position);
    }
}
