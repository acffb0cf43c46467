/*
 * Binds the club detail views of the hosting activity and adjusts which of them show for a viewing
 * style. On click it opens an exit popup or an avatar-choice dialog. One shared click listener
 * serves the header buttons, the bottom button, the club image and the dialog's camera and album
 * buttons. The popup and dialog are built on first use and reused after that. Every view is
 * resolved in the constructor, so the activity's layout must be set first.
 */
package com.velvevia.full.Club.Detail.Detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Club.Detail.Detail.ClubDetailExitPopup.ClubDetailExitPopup;
import com.velvevia.full.Personal.Editor.Home.Dialog.ChooseAvatarDialog;
import com.velvevia.full.R;

public class ClubDetailLayoutHelper extends LayoutHelper implements ClubDetailExitPopup.OnMenuSelectedListener {

    private LayoutHelperCB layoutHelperCB;
    private int style;
    private View button_more;
    private View button_manage;
    private ImageView imageView_avatar;
    private TextView textView_name;
    private TextView textView_creater;
    private TextView textView_fightCap;
    private TextView textView_gymnasium;
    private TextView textView_instruction;
    private TextView textView_rule;
    private CheckBox checkBox_agree;
    private View view_joinHint;
    private Button button_bottom;

    private ClubDetailExitPopup clubDetailExitPopup;
    private ChooseAvatarDialog chooseAvatarDialog;
    /**
     * The switch acts on two ids: the more button opens the popup anchored to that button, and the
     * club image opens the avatar dialog. Other views given this listener reach the switch and
     * match no case.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.Button_more:
                    showMorePopup(v);
                    break;

                case R.id.ImageView_club:
                    showAvatarDialog();
                    break;
            }
        }
    };

    /**
     * Each lookup uses an id from the activity's layout. An id missing there yields null, and the
     * listener calls below would then throw.
     */
    public ClubDetailLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        // 初始化界面
        button_more = baseAc.findViewById(R.id.Button_more);
        button_manage = baseAc.findViewById(R.id.Button_manage);
        imageView_avatar = (ImageView)baseAc.findViewById(R.id.ImageView_club);
        textView_name = (TextView)baseAc.findViewById(R.id.TextView_club_name);
        textView_creater = (TextView)baseAc.findViewById(R.id.TextView_club_creater);
        textView_fightCap = (TextView)baseAc.findViewById(R.id.TextView_club_fightcap);
        textView_gymnasium = (TextView)baseAc.findViewById(R.id.TextView_club_gymnasium);
        textView_instruction = (TextView)baseAc.findViewById(R.id.TextView_club_instruction);
        textView_rule = (TextView)baseAc.findViewById(R.id.TextView_club_rule);
        view_joinHint = baseAc.findViewById(R.id.View_join_hint);
        checkBox_agree = (CheckBox)baseAc.findViewById(R.id.CheckBox_agree);
        button_bottom = (Button)baseAc.findViewById(R.id.Button_bottom);

        // 初始化事件
        baseAc.findViewById(R.id.Button_member).setOnClickListener(onClickListener);
        // Button_member and Button_join_hint are not kept in fields; only their click listeners
        // are set.
        button_more.setOnClickListener(onClickListener);
        button_manage.setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_join_hint).setOnClickListener(onClickListener);
        button_bottom.setOnClickListener(onClickListener);
        imageView_avatar.setOnClickListener(onClickListener);
    }

    /**
     * Only hides views or relabels the bottom button and never makes a view visible, so it relies
     * on every view starting visible in the layout. A second call with another style keeps
     * whatever an earlier call hid. A value outside the three codes changes no view but is still
     * stored. Example: STYLE_MEMBER keeps only the more button among the header buttons and hides
     * the join hint and bottom button.
     */
    public void setStyle(int style){
        this.style = style;
        switch (style){
            // Non-member: the more and manage buttons are hidden, and the bottom button takes the
            // join label.
            case ClubDetailAc.STYLE_NONE:
                button_more.setVisibility(View.GONE);
                button_manage.setVisibility(View.GONE);
                button_bottom.setText(baseAc.getString(R.string.clubdetail_join));
                break;

            // Creator: manage stays, more and the join hint go, and the bottom button takes the
            // create-activity label.
            case ClubDetailAc.STYLE_CREATER:
                button_more.setVisibility(View.GONE);
                view_joinHint.setVisibility(View.GONE);
                button_bottom.setText(baseAc.getString(R.string.clubdetail_createactivity));
                break;

            case ClubDetailAc.STYLE_MEMBER:
                button_manage.setVisibility(View.GONE);
                view_joinHint.setVisibility(View.GONE);
                button_bottom.setVisibility(View.GONE);
                break;
        }
    }


///////////////////////////////////////////////////////////////////////////
// 界面回调
///////////////////////////////////////////////////////////////////////////
    public interface LayoutHelperCB{
        void onMemberClick(View view);
        void onJoinHintClick(View view);
        void onSubmitClick(View view);
    }

    // more选择菜单弹出框
    public void showMorePopup(View view){
        if(clubDetailExitPopup == null){
            clubDetailExitPopup = new ClubDetailExitPopup(baseAc,this);
        }

        // getDimension returns pixel values already scaled for the screen density; the last two
        // are negated before being passed.
        clubDetailExitPopup.showAsDropDown(view,baseAc.getResources().getDimension(R.dimen.dp127),baseAc.getResources().getDimension(R.dimen.dp154),
                -baseAc.getResources().getDimension(R.dimen.dp123),-baseAc.getResources().getDimension(R.dimen.dp20));
    }

///////////////////////////////////////////////////////////////////////////
// Popup回调
///////////////////////////////////////////////////////////////////////////
    @Override
    public void onExitClub() {

    }

///////////////////////////////////////////////////////////////////////////
// 从相册或者相机选择图片
///////////////////////////////////////////////////////////////////////////
    private void showAvatarDialog() {
        // The camera and album buttons get the shared listener only when the dialog is created, so
        // repeated shows don't attach it again.
        if(chooseAvatarDialog == null){
            chooseAvatarDialog = new ChooseAvatarDialog(baseAc);
            chooseAvatarDialog.findViewById(R.id.Button_camera).setOnClickListener(onClickListener);
            chooseAvatarDialog.findViewById(R.id.Button_album).setOnClickListener(onClickListener);
        }
        chooseAvatarDialog.show();
    }

///////////////////////////////////////////////////////////////////////////
// CycleInterface
///////////////////////////////////////////////////////////////////////////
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
