/*
 * Sets up the city selection screen by finding the current-city label, the list and the confirm
 * button in the activity, then putting a vertical CitySelectAdapter into the list. One
 * LayoutHelperCB receives both row taps, through the adapter, and confirm taps. The owner feeds
 * state in through setDistrictItems and the two setCurrDistrict overloads, and the lifecycle hooks
 * do nothing.
 */
package com.velvevia.full.Common.Page.CitySelect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.district.DistrictItem;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

import java.util.ArrayList;

public class CitySelectLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    //UI
    private TextView textView_currCity;
    private RecyclerView recyclerView;
    private CitySelectAdapter citySelectAdapter;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_comfirm:
                    layoutHelperCB.onComfirm();
                    break;
            }
        }
    };

    public CitySelectLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        setTitle(baseAc.getString(R.string.cityselect));
        this.layoutHelperCB=layoutHelperCB;

        // The views are looked up in the activity, so its layout must already be set before this
        // constructor runs.
        textView_currCity = (TextView) baseAc.findViewById(R.id.TextView_currCity);
        recyclerView = (RecyclerView) baseAc.findViewById(R.id.RecyclerView);
        // The callback doubles as the adapter's item listener because LayoutHelperCB extends
        // OnItemClickListener, so row positions reach the same object as confirm taps.
        citySelectAdapter = new CitySelectAdapter(baseAc,layoutHelperCB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseAc);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(citySelectAdapter);

        baseAc.findViewById(R.id.Button_comfirm).setOnClickListener(onClickListener);
    }

    public void setDistrictItems(ArrayList<DistrictItem> districtItems){
        citySelectAdapter.setData(districtItems);
    }

    /**
     * Takes a position in the list last given to setDistrictItems and only changes which city row
     * is colored.
     */
    public void setCurrDistrict(int currDistrictCityIndex){
        citySelectAdapter.setSelected(currDistrictCityIndex);
    }

    /**
     * This overload shares its name with the index one, but it only updates the current-city label
     * and leaves the list untouched.
     */
    public void setCurrDistrict(String name){
        textView_currCity.setText(name);
    }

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
    public void onSaveInstanceState(Bundle outState) {

    }

    public interface LayoutHelperCB extends CitySelectAdapter.OnItemClickListener{
        void onComfirm();
    }
}
