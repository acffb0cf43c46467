/*
 * Drives a submit screen that swaps between an uploading panel and a finish panel with an icon, a
 * tip text and one button. Callers show the uploading panel with setStateUploading while work
 * runs, then report the outcome with setStateFinish. That call stores the result, and the button's
 * click handler reads it to call either onComfirm or onRetry on the callback given to the
 * constructor.
 */
package com.velvevia.full.Game.Detail.Editor.Submit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class MatchEditSubmitLayoutHelper  extends LayoutHelper {
        private View view_finish,view_uploading;
        private View view_icon;
        private TextView textView_tip;
        private Button button;
        private LayoutHelperCB layoutHelperCB;

        /**
         * Starts at 0, the same value as RESULT_SUCCESS, so until setStateFinish runs a click is
         * routed to onComfirm.
         */
        private int result;
        private static final int RESULT_SUCCESS=0;
        private static final int RESULT_FAIL=1;
        /**
         * Views are looked up on the activity, so its content view with these ids must already be
         * set before construction.
         */
        public MatchEditSubmitLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,LayoutHelperCB layoutHelperCB)    {
                super(baseAc, savedInstanceState, intent);
                this.layoutHelperCB=layoutHelperCB;

                view_finish=baseAc.findViewById(R.id.View_finish);
                view_uploading=baseAc.findViewById(R.id.View_uploading);
                view_icon=baseAc.findViewById(R.id.View_icon);
                textView_tip=(TextView)baseAc.findViewById(R.id.TextView_tip);
                button=(Button)baseAc.findViewById(R.id.Button);
                button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Reads result at click time, so a later setStateFinish call
                                // changes what the same listener does.
                                switch (result){
                                        case RESULT_SUCCESS:
                                                layoutHelperCB.onComfirm();
                                                break;
                                        case RESULT_FAIL:
                                                layoutHelperCB.onRetry();
                                                break;
                                }
                        }
                });
        }

        /**
         * The lifecycle hooks below do nothing; the only state is the looked-up views and result,
         * which is not saved in the bundle.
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
        public void onSaveInstanceState(Bundle outState) {

        }

        @Override
        public void onDestroy() {

        }

        /**
         * Leaves result unchanged, so the button keeps its last outcome while hidden.
         */
        public void setStateUploading() {
                view_finish.setVisibility(View.GONE);
                view_uploading.setVisibility(View.VISIBLE);

        }

        /**
         * For example, setStateFinish(false, "timeout") shows the fail icon, sets the tip to the
         * fail string followed by ":timeout", and makes the button call onRetry.
         */
        public void setStateFinish(boolean isSuccess, String msg) {
                view_finish.setVisibility(View.VISIBLE);
                view_uploading.setVisibility(View.GONE);
                if(isSuccess){
                        result=RESULT_SUCCESS;
                        view_icon.setBackgroundResource(R.mipmap.success);
                        textView_tip.setText(R.string.creatematch_submit_success);
                        button.setText(R.string.creatematch_submit_comfirm);
                }else {
                        result=RESULT_FAIL;
                        view_icon.setBackgroundResource(R.mipmap.fail);
                        textView_tip.setText(baseAc.getString(R.string.creatematch_submit_fail)+":"+msg);
                        button.setText(R.string.creatematch_submit_retry);
                }
        }

        /**
         * Implemented by the owner of this helper to act on the finish button.
         */
        public interface LayoutHelperCB{
                void onComfirm();
                void onRetry();
        }
}
