/*
 * Binds the club edit form's submit and gymnasium buttons and shows a confirm dialog. One shared
 * click listener handles both page buttons and the dialog's two buttons by view id: submit opens
 * the dialog, gymnasium is forwarded to the callback, and either dialog button dismisses the
 * current dialog.
 */
package com.velvevia.full.Club.Detail.Editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Club.Detail.Editor.Dialog.ClubeditDialog;
import com.velvevia.full.Club.Model.Club;
import com.velvevia.full.R;

public class ClubEditLayoutHelper extends LayoutHelper {

    private ClubeditDialog clubeditDialog;
    private LayoutHelperCB layoutHelperCB;

    private Button button_gymnasium;

    public ClubEditLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // The layout must contain Button_submit and Button_gymnasium, or these calls throw a
        // NullPointerException.
        baseAc.findViewById(R.id.Button_submit).setOnClickListener(onClickListener);
        button_gymnasium = (Button) baseAc.findViewById(R.id.Button_gymnasium);
        button_gymnasium.setOnClickListener(onClickListener);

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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_submit:
                    showDialog(baseAc.getResources().getString(R.string.clubedit_submit_text));
                    break;
                case R.id.Button_gymnasium:
                    layoutHelperCB.onSelectQymnasium();
                    break;
                // Both dialog buttons only dismiss; confirming does not call onCreateClubClick,
                // which this helper never calls.
                case R.id.Button_true:
                    // clubeditDialog is set here, because these two buttons get this listener only
                    // inside showDialog, after the field is assigned.
                    clubeditDialog.dismiss();
                    break;
                case R.id.Button_false:
                    clubeditDialog.dismiss();
                    break;
            }
        }
    };

    public void setClub(Club club) {

    }

    public void setGymnasiumName(String gymnasiumName) {
        //设置体育馆的显示
    }

    /**
     * Builds a new dialog on each call and overwrites the field, so only the latest dialog is
     * reachable for dismissal.
     */
    public void showDialog(String content) {
        clubeditDialog = new ClubeditDialog(baseAc);
        clubeditDialog.findViewById(R.id.Button_true).setOnClickListener(onClickListener);
        clubeditDialog.findViewById(R.id.Button_false).setOnClickListener(onClickListener);
        clubeditDialog.setContent(content);
        clubeditDialog.show();
    }

    /**
     * Implemented by ClubEditAc; of its three methods, this helper only calls onSelectQymnasium.
     */
    public interface LayoutHelperCB {

        /**
         * 选择体育馆・・・
         */
        void onSelectQymnasium();

        /**
         * 查看免责条款
         */
        void onExceptionClauseClick();

        /**
         * 提交
         */
        void onCreateClubClick(String clubName, String location, String descripText, String ruleText, boolean isNeedReview, boolean acceptExceptionClause);
    }
}
