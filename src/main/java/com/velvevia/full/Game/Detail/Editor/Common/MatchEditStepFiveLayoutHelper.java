/*
 * Binds the fifth-step views: the logo picker button, its placeholder text and image, and the rule
 * text field. Taps become LayoutHelperCB calls on the owning activity. One shared listener serves
 * the page buttons and the camera and album buttons of a lazily built logo dialog, dispatching by
 * view id. setMatch fills the page from a match and, for a saved match, enables or disables inputs
 * by its state. setLocalLogo replaces the shown logo with a freshly cropped file.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Editor.Common.Dialog.ChooseMatchLogoDialog;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import java.io.File;

/**
 * 赛事创建 第五部 Layout
 */
public class MatchEditStepFiveLayoutHelper extends LayoutHelper {
    private View button_logo;
    private TextView textView_logo;
    private ImageView imageView_logo;
    private EditText editText_rule_doc;

    private ChooseMatchLogoDialog chooseMatchLogoDialog;
    private LayoutHelperCB layoutHelperCB;

    /**
     * Views are looked up here, so the activity's content view must already be set when the helper
     * is built.
     */
    public MatchEditStepFiveLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        setTitle("创建比赛");

        button_logo = baseAc.findViewById(R.id.Button_logo);
        textView_logo = (TextView) baseAc.findViewById(R.id.TextView_logo);
        imageView_logo = (ImageView) baseAc.findViewById(R.id.ImageView_logo);
        editText_rule_doc = (EditText) baseAc.findViewById(R.id.EditText_rule_doc);

        button_logo.setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_rule_doc).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_submit).setOnClickListener(onClickListener);
    }

    public void setMatch(Match match) {
        editText_rule_doc.setText(match.getGameRule());


        // A stored logo name is loaded from the server's logo endpoint and the placeholder text is
        // hidden; a null logo keeps the text.
        if (match.getLogo() != null) {
            textView_logo.setVisibility(View.GONE);
            imageView_logo.setVisibility(View.VISIBLE);
            GlideUtil.load(baseAc, "http://app.example:8080/game/viewLogo/" + match.getLogo(), imageView_logo);
        }

        // Id 0 marks a match not yet saved; only saved matches get state-based locking.
        if (match.getId() != 0) {
            initEditable(match);
        }
    }

    // 初始化各个输入框的可输入性
    private void initEditable(Match match) {
        // States 0-5, 8, 40 and 60 allow both edits, 6 and 7 lock only the logo, and 9 locks both.
        // Any other state leaves the controls as they are.
        switch (match.getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 40:
            case 60:
                setEditable(true, true);
                break;
            case 6:
            case 7:
                setEditable(false, true);
                break;
            case 9:
                setEditable(false, false);
                break;
        }
    }

    /**
     * Disabling the logo button also stops the dialog from opening, since the dialog is reached
     * only through that button.
     */
    public void setEditable(boolean logo, boolean ruleDoc) {
        button_logo.setEnabled(logo);
        editText_rule_doc.setEnabled(ruleDoc);
    }

    public void setLocalLogo(Uri uri) {
        textView_logo.setVisibility(View.GONE);
        imageView_logo.setVisibility(View.VISIBLE);
        // Loads from the cropped file's local path rather than from the server.
        GlideUtil.load(baseAc, new File(uri.getPath()), imageView_logo);
    }

    public void setLogoText(String text) {
        textView_logo.setText(text);
    }

    public void setRuleDocText(String text) {
        editText_rule_doc.setText(text);
    }

    /**
     * Shared by the page buttons and the dialog buttons. The dialog cases dismiss it before
     * calling back, so it is not left showing over the camera or gallery.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_submit:
                    layoutHelperCB.onSubmit(editText_rule_doc.getText().toString());
                    break;
                case R.id.Button_logo:
                    showAvatarDialog();
                    break;
                case R.id.Button_rule_doc:
                    layoutHelperCB.onGetRuleDoc();
                    break;

                case R.id.Button_camera:
                    // The dialog is non-null here because these ids are wired only inside
                    // showAvatarDialog.
                    chooseMatchLogoDialog.dismiss();
                    layoutHelperCB.onGetLogoByCamera();
                    break;

                case R.id.Button_album:
                    chooseMatchLogoDialog.dismiss();
                    layoutHelperCB.onGetLogoByAlbum();
                    break;
            }
        }
    };

    /**
     * Builds the dialog once and reuses it on later taps, wiring its two buttons to the same
     * listener.
     */
    private void showAvatarDialog() {
        if (chooseMatchLogoDialog == null) {
            chooseMatchLogoDialog = new ChooseMatchLogoDialog(baseAc);
            chooseMatchLogoDialog.findViewById(R.id.Button_camera).setOnClickListener(onClickListener);
            chooseMatchLogoDialog.findViewById(R.id.Button_album).setOnClickListener(onClickListener);
        }
        chooseMatchLogoDialog.show();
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

    /**
     * Implemented by the step's activity; onSubmit receives the rule text exactly as typed, with
     * no trimming.
     */
    public interface LayoutHelperCB {
        void onGetLogoByCamera();

        void onGetLogoByAlbum();

        void onGetRuleDoc();

        void onSubmit(String text);
    }
}
