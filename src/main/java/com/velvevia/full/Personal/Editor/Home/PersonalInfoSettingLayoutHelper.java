/*
 * Binds the personal-info settings screen of a BaseAc activity: the constructor sets the title,
 * caches the display views and routes every row button to one shared click listener. That listener
 * forwards each tap to the caller's LayoutHelperCB. The avatar row is the exception: it opens a
 * choice dialog that is built on first use, and its camera and album buttons close the dialog
 * before reaching the callback. setPersonalInfo fills the views from a Customer and can be called
 * again whenever the data changes.
 */
package com.velvevia.full.Personal.Editor.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvevia.full.Base.Net.myglide.GlideCircleTransform;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.Editor.Home.Dialog.ChooseAvatarDialog;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

public class PersonalInfoSettingLayoutHelper extends LayoutHelper {
    /**
     * These are owner-side actions: this helper only reports which row was tapped and leaves the
     * actual editing to the implementer.
     */
    public interface LayoutHelperCB {
        void onSetAvatarByAlbum();
        void onSetAvatarByCamera();
        void onSetNickName();
        void onSetSex();
        void onSetSportAge();
        void onSetRegion();
        void onSetPhone();
    }

    private LayoutHelperCB layoutHelperCB;
    /**
     * Created on the first avatar tap and reused afterward, so its button listeners are attached
     * only once.
     */
    private ChooseAvatarDialog chooseAvatardialog;

    private ImageView imageView_avatar;
    private TextView textView_nickname;
    private TextView textView_sex;
    private TextView textView_sportAge;
    private TextView textView_region;
    private TextView textView_phone;

    public PersonalInfoSettingLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,
                                           LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        setTitle(baseAc.getString(R.string.personalinfo_set));
        this.layoutHelperCB = layoutHelperCB;

        // These lookups run against the activity's current content view, so a layout containing
        // these IDs must already be set before this constructor runs.
        imageView_avatar = (ImageView) baseAc.findViewById(R.id.ImageView_avatar);
        textView_nickname = (TextView) baseAc.findViewById(R.id.TextView_nickname);
        textView_sex = (TextView) baseAc.findViewById(R.id.TextView_sex);
        textView_sportAge = (TextView) baseAc.findViewById(R.id.TextView_sportage);
        textView_region = (TextView) baseAc.findViewById(R.id.TextView_region);
        textView_phone = (TextView) baseAc.findViewById(R.id.TextView_phone);

        // onClickListener is a field initializer, which runs right after the super(...) call, so
        // it is already non-null when these registrations happen.
        baseAc.findViewById(R.id.Button_avatar).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_nickname).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_sex).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_sportage).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_region).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_phone).setOnClickListener(onClickListener);
    }

    public void setPersonalInfo(Customer customer) {
        textView_nickname.setText(customer.getNickName());
        // A byte value of 0 maps to the first label; every other value shows the second.
        textView_sex.setText(customer.getSex() == (byte)0 ? "女" : "男");
        textView_sportAge.setText(String.valueOf(customer.getBallAge()));
        setRegion(customer.getRegion());
        textView_phone.setText(customer.getTel());

        // 头像
        GlideUtil.load(Glide.with(baseAc), customer.getHeadImg(), imageView_avatar,
                R.mipmap.avatar, true, new GlideCircleTransform(imageView_avatar.getContext()));
    }

    /**
     * The region is stored as '#'-separated pieces, and only the second piece is shown. For
     * example, "A#B#C" shows "B", while "A", an empty string, null or "A#null" all clear the view.
     */
    private void setRegion(String regionStr) {
        if (regionStr != null) {
            if (regionStr.length() > 0) {
                String[] regions = regionStr.split("#");
                if (regions.length > 1 && !regions[1].equals("null")) {
                    textView_region.setText(regions[1]);
                } else {
                    textView_region.setText(null);
                }
            } else {
                textView_region.setText(null);
            }
        } else {
            textView_region.setText(null);
        }
    }

    private void showAvatarDialog() {
        if (chooseAvatardialog == null) {
            chooseAvatardialog = new ChooseAvatarDialog(baseAc);
            chooseAvatardialog.findViewById(R.id.Button_camera).setOnClickListener(onClickListener);
            chooseAvatardialog.findViewById(R.id.Button_album).setOnClickListener(onClickListener);
        }
        chooseAvatardialog.show();
    }

    /**
     * One listener serves both the activity rows and the dialog buttons, dispatching on the view
     * ID; taps on IDs not listed do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_avatar:
                    showAvatarDialog();
                    break;
                case R.id.Button_nickname:
                    layoutHelperCB.onSetNickName();
                    break;
                case R.id.Button_sex:
                    layoutHelperCB.onSetSex();
                    break;
                case R.id.Button_sportage:
                    layoutHelperCB.onSetSportAge();
                    break;
                case R.id.Button_region:
                    layoutHelperCB.onSetRegion();
                    break;
                case R.id.Button_phone:
                    layoutHelperCB.onSetPhone();
                    break;

                // chooseAvatardialog is non-null here because these buttons only receive this
                // listener inside showAvatarDialog, after the dialog is assigned. The dialog is
                // dismissed before the callback runs, so it closes whatever the callback does.
                case R.id.Button_album:
                    chooseAvatardialog.dismiss();
                    layoutHelperCB.onSetAvatarByAlbum();
                    break;
                case R.id.Button_camera:
                    chooseAvatardialog.dismiss();
                    layoutHelperCB.onSetAvatarByCamera();
                    break;
            }
        }
    };

    /**
     * None of the lifecycle hooks keep or restore anything; the views hold only what the last
     * setPersonalInfo call wrote to them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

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
}
