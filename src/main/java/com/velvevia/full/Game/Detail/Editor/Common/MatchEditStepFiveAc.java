/*
 * Fifth step of the match editor: collects the logo image and the rule text, then hands the match
 * on to MatchEditSubmitAc. The layout helper forwards taps through LayoutHelperCB. Logo requests
 * launch gallery or camera intents built by CropHelper from the shared cropParams. Their results
 * return through onActivityResult to CropHelper.handleResult, which calls back this class's
 * CropHandler methods. When the submit page returns RESULT_OK, this page also returns RESULT_OK
 * and finishes, so earlier steps can close in turn.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Editor.Submit.MatchEditSubmitAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;
import com.lk.photogetter.CropHandler;
import com.lk.photogetter.CropHelper;
import com.lk.photogetter.CropParams;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 赛事创建第五部
 */
@ContentViewInject(R.layout.ac_matchedit_stepfive)
public class MatchEditStepFiveAc extends BaseAc implements MatchEditStepFiveLayoutHelper.LayoutHelperCB, CropHandler {
    private MatchEditStepFiveLayoutHelper matchEditStepFiveLayoutHelper;

    private CropParams cropParams;
    private Match match;
    private Uri uri;

    @Override
    protected String getPageName() {
        return getString(R.string.creatematch_common_step_five);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // onCreate uses this field right after super.onCreate, so it must be set by then.
        this.matchEditStepFiveLayoutHelper = new MatchEditStepFiveLayoutHelper(baseAc, savedInstanceState, intent, this);
        return matchEditStepFiveLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match) getIntent().getSerializableExtra("match");
        // One set of crop settings serves both camera and gallery, is handed back through
        // getCropParams, and sets compression to 400 by 320.
        cropParams = new CropParams(this);
        cropParams.compressWidth = 400;
        cropParams.compressHeight = 320;

        matchEditStepFiveLayoutHelper.setMatch(match);
    }

    @Override
    public void onGetLogoByAlbum() {
        // Cropping is switched on and compression off before each request.
        cropParams.enable = true;
        cropParams.compress = false;
        Intent intent = CropHelper.buildGalleryIntent(cropParams);
        // Codes 9997 and 9998 are routed to CropHelper.handleResult in onActivityResult, so
        // changing them needs that switch changed too.
        startActivityForResult(intent, 9997);
    }

    @Override
    public void onGetLogoByCamera() {
        cropParams.enable = true;
        cropParams.compress = false;
        Intent intent = CropHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 9998);
    }

    @Override
    public void onGetRuleDoc() {

    }

    @Override
    public void onSubmit(String rule) {
        // An empty rule blocks the step; the submit page is opened only with some rule text.
        if (rule.length() == 0) {
            ToastManager.showShortToast(this, "请填写比赛章程");
        } else {
            match.setGameRule(rule);
            Intent i = new Intent(this, MatchEditSubmitAc.class);
            i.putExtra("match", match);
            // Request code 16 is how onActivityResult recognises the submit page's result.
            startActivityForResult(i, 16);
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        this.uri = uri;
        Log.d("Crop Uri in path: " + uri.getPath());
        // The local file path is stored as the logo, and the helper shows that file in place of
        // any remote logo.
        match.setLogo(uri.getPath());
        matchEditStepFiveLayoutHelper.setLocalLogo(uri);
    }

    @Override
    public void onCompressed(Uri uri) {

    }


    @Override
    public void onCancel() {
        ToastManager.showLongToast(this, "Crop canceled!");
    }

    @Override
    public void onFailed(String message) {
        ToastManager.showLongToast(this, "Crop failed: " + message);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16://提交页面数据回传
                // Success from submit propagates: this step returns RESULT_OK and closes, so the
                // step that opened it can do the same.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 9999:
            case 9997:
            case 9998:
                CropHelper.handleResult(this, requestCode, resultCode, data);
                break;
            case 31:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                }
                break;

        }
    }
}
