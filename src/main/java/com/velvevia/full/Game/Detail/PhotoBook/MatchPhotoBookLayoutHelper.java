/*
 * Drives a photo GridView and an edit/finish button for a host page that implements
 * LayoutHelperCB. Grid taps are forwarded as image indexes. Each button tap toggles edit mode,
 * pushes the new flag to the adapter and, on leaving edit mode, reports through onManageFinish.
 * setPhoto hands a new photo list straight to the adapter.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.MatchImage;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class MatchPhotoBookLayoutHelper extends LayoutHelper {
    private GridView photo_gridview;
    private Button button_finish;
    private MatchPhotoListViewadpter matchPhotoListViewadpter;
    private LayoutHelperCB layoutHelperCB;
    /**
     * Starts false; only the button's click listener flips it.
     */
    private boolean isEdit = false;

    public MatchPhotoBookLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        setTitle(baseAc.getString(R.string.app_name));

        photo_gridview.setAdapter(matchPhotoListViewadpter);

        button_finish = (Button) baseAc.findViewById(R.id.Button_finish);
        button_finish.setOnClickListener(onClickListener);

        photo_gridview.setOnItemClickListener(onItemClickListener);
    }

    public void setIsManager(boolean isManager) {
    }

    public void setPhoto(List<MatchImage> matchImageList){
        matchPhotoListViewadpter.setData(matchImageList);
    }

    /**
     * The first tap enters edit mode and relabels the button with the finish string; the next tap
     * leaves it, restores the edit label and calls onManageFinish. In both cases the adapter then
     * receives the current flag.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEdit) {
                isEdit = true;
                button_finish.setText(baseAc.getResources().getString(R.string.clubmember_manage_finish));
            } else {
                isEdit = false;
                button_finish.setText(baseAc.getResources().getString(R.string.clubmember_manage_edit));

                List<Integer> deleteImageIndex = new ArrayList<>();
                layoutHelperCB.onManageFinish(deleteImageIndex);
            }
            matchPhotoListViewadpter.setData(isEdit);
        }
    };

    /**
     * The grid position is passed on unchanged as the image index.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            layoutHelperCB.onImageClick(position);
        }
    };

    ////////////////////////////////生命周期////////////////////////////////
    @Override
    public void onStart() {
    }

    /**
     * Like onStart, these lifecycle overrides are empty, so the base class's lifecycle calls do
     * nothing here.
     */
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

    ////////////////////////////回调////////////////////////////
    public interface LayoutHelperCB {
        /**
         * index is the grid position that was tapped.
         */
        void onImageClick(int index);
        void onManageFinish(List<Integer> deleteImageIndex);
    }
}
