/*
 * Wires the referee-recruiting screen's views. The constructor looks up the ImageView and the
 * Button in the parent activity's layout. It shows a bitmap passed in later through setBitmap, and
 * it sends Button taps to the LayoutHelperCB share callback. The lifecycle and state-saving
 * overrides are empty, so nothing is kept when the screen is recreated.
 */
package com.velvevia.full.Game.Detail.Judge.Recrui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class RecruiRefereeLayoutHelper extends LayoutHelper {

    private ImageView imageView;

    private LayoutHelperCB layoutHelperCB;

    public RecruiRefereeLayoutHelper(BaseAc parent, Bundle savedInstanceState, Intent intent, final LayoutHelperCB layoutHelperCB) {
        super(parent, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // The parent's content view must already be set when this constructor runs, because both
        // views are found through parent.findViewById.
        imageView = (ImageView) parent.findViewById(R.id.ImageView);

        parent.findViewById(R.id.Button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutHelperCB.onShareClick();
            }
        });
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

    /**
     * Can be called at any time after construction; the new bitmap replaces whatever image the
     * view was showing.
     */
    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public interface LayoutHelperCB {
        void onShareClick();
    }
}
