/*
 * Drives a four-position court layout inside an activity: a player name label and a ball marker at
 * each of left-top, left-bottom, right-top and right-bottom. All eight views are looked up in the
 * activity after the base constructor runs, so the activity layout must contain every id.
 * Positions are indexed 0 to 3 in that order. setBallOpener shows the marker for one index, and
 * getBallOpener reads the index back by scanning which marker is visible. The lifecycle callbacks
 * do nothing.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.R;

public abstract class CourtHelper extends LayoutHelper {
    private TextView textView_player_leftTop;
    private TextView textView_player_leftBottom;
    private TextView textView_player_rightTop;
    private TextView textView_player_rightBottom;
    private View view_ball_leftTop;
    private View view_ball_leftBottom;
    private View view_ball_rightTop;
    private View view_ball_rightBottom;

    public CourtHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        super(baseAc, savedInstanceState, intent);
        textView_player_leftTop = (TextView) baseAc.findViewById(R.id.TextView_leftTop);
        textView_player_leftBottom = (TextView) baseAc.findViewById(R.id.TextView_leftBottom);
        textView_player_rightTop = (TextView) baseAc.findViewById(R.id.TextView_rightTop);
        textView_player_rightBottom = (TextView) baseAc.findViewById(R.id.TextView_rightBottom);

        view_ball_leftTop = baseAc.findViewById(R.id.Ball_leftTop);
        view_ball_leftBottom = baseAc.findViewById(R.id.Ball_leftBottom);
        view_ball_rightTop = baseAc.findViewById(R.id.Ball_rightTop);
        view_ball_rightBottom = baseAc.findViewById(R.id.Ball_rightBottom);
    }

    /**
     * Hidden labels use INVISIBLE rather than GONE, so they keep their space and the other labels
     * do not shift.
     */
    public void setPlayerVisibility(boolean leftTopVisible, boolean leftBottomVisible, boolean rightTopVisible, boolean rightBottomVisible) {
        textView_player_leftTop.setVisibility(leftTopVisible ? View.VISIBLE : View.INVISIBLE);
        textView_player_leftBottom.setVisibility(leftBottomVisible ? View.VISIBLE : View.INVISIBLE);
        textView_player_rightTop.setVisibility(rightTopVisible ? View.VISIBLE : View.INVISIBLE);
        textView_player_rightBottom.setVisibility(rightBottomVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPlayerLeftTop(String name) {
        textView_player_leftTop.setText(name);
    }

    public void setPlayerLeftBottom(String name) {
        textView_player_leftBottom.setText(name);
    }

    public void setPlayerRightTop(String name) {
        textView_player_rightTop.setText(name);
    }

    public void setPlayerRightBottom(String name) {
        textView_player_rightBottom.setText(name);
    }

    /**
     * Index 0 is left-top, 1 is left-bottom, 2 is right-top and 3 is right-bottom. The matching
     * marker is shown and the rest are hidden, so a value outside 0 to 3, such as -1 or 4, hides
     * all four.
     */
    public void setBallOpener(int openerIndex) {
        view_ball_leftTop.setVisibility((openerIndex == 0) ? View.VISIBLE : View.INVISIBLE);
        view_ball_leftBottom.setVisibility((openerIndex == 1) ? View.VISIBLE : View.INVISIBLE);
        view_ball_rightTop.setVisibility((openerIndex == 2) ? View.VISIBLE : View.INVISIBLE);
        view_ball_rightBottom.setVisibility((openerIndex == 3) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Checks the markers in index order and returns the first visible one: after setBallOpener(2),
     * only right-top is visible and the result is 2. When no marker is visible, the result is 0,
     * the same as for left-top.
     */
    public int getBallOpener() {
        int opener = 0;
        if (view_ball_leftTop.getVisibility() == View.VISIBLE) {
            opener = 0;
        }else if (view_ball_leftBottom.getVisibility() == View.VISIBLE) {
            opener = 1;
        }else if (view_ball_rightTop.getVisibility() == View.VISIBLE) {
            opener = 2;
        }else if (view_ball_rightBottom.getVisibility() == View.VISIBLE) {
            opener = 3;
        }
        return opener;
    }

    /**
     * All six lifecycle overrides are empty; this class only holds view references set in its
     * constructor.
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
    public void onSaveInstanceState(Bundle outState) {

    }
}
