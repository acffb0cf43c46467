/*
 * Activity that submits an edited match, uploading its logo first when the logo points to a local
 * file. It reads a Match from the intent, shows the uploading state, and either uploads the logo
 * or goes straight to the match upload. The net helper reports back through onUploadLogoResponse
 * and onUploadFinish, which chain the second upload or set the layout's finished state. Retry runs
 * the same branch again, and confirm closes with RESULT_OK.
 */
package com.velvevia.full.Game.Detail.Editor.Submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.File;

@ContentViewInject(R.layout.ac_matchedit_submit)
public class MatchEditSubmitAc extends BaseAc implements MatchEditSubmitLayoutHelper.LayoutHelperCB, MatchEditSubmitNetHelper.NetHelperCB {
        private MatchEditSubmitLayoutHelper matchEditSubmitLayoutHelper;
        private MatchEditSubmitNetHelper matchEditSubmitNetHelper;
        /**
         * Shared by every callback; a successful logo upload overwrites its logo, so a later retry
         * checks the path against that new value.
         */
        private Match match;
        @Override
        protected String getPageName() {
                return getString(R.string.creatematch_common_step_submit);
        }

        @Override
        protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
                matchEditSubmitLayoutHelper = new MatchEditSubmitLayoutHelper(baseAc, savedInstanceState, intent, this);
                return matchEditSubmitLayoutHelper;
        }

        @Override
        protected NetHelper getNetHelper(Context context) {
                // This activity is passed both as context and as the callback receiver for upload
                // results.
                matchEditSubmitNetHelper = new MatchEditSubmitNetHelper(this, this);
                return matchEditSubmitNetHelper;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The caller must supply a serializable Match under the key "match"; without it,
                // match is null and the getLogo call below throws.
                match = (Match) getIntent().getSerializableExtra("match");
                //先上传赛事logo，再上传赛事信息
                matchEditSubmitLayoutHelper.setStateUploading();
                File file = null;
                //如有logo需要上传，先上传赛事logo，再上传赛事信息
                if (match.getLogo() != null) {
                        file = new File(match.getLogo());
                }
                // A null logo, or a path with no file behind it, skips the logo step and uploads
                // only the match.
                if (file != null && file.exists()) {
                        matchEditSubmitNetHelper.uploadLogoSync(file);
                } else {
                        //此处通知上传赛事信息
                        matchEditSubmitNetHelper.uploadMatchSync(match);
                }
        }

        @Override
        public void onComfirm() {
                // Only the confirm action reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
        }

        @Override
        public void onRetry() {
                matchEditSubmitLayoutHelper.setStateUploading();
                //此处通知上传
                File file = match.getLogo() != null ? new File(match.getLogo()) : null;
                if (file != null && file.exists()) {
                        matchEditSubmitNetHelper.uploadLogoSync(file);
                } else {
                        matchEditSubmitNetHelper.uploadMatchSync(match);
                }

        }

        @Override
        public void onUploadLogoResponse(boolean isSuccess, String msg) {
                if (isSuccess) {
                        // On success msg is taken as the new logo value, which is then sent with
                        // the match.
                        match.setLogo(msg);
                        matchEditSubmitNetHelper.uploadMatchSync(match);
                } else {
                        // On a failed logo upload the match is never sent; the layout shows the
                        // failure and waits for retry.
                        ToastManager.showShortToast(this, msg);
                        matchEditSubmitLayoutHelper.setStateFinish(isSuccess, msg);
                }
        }

        @Override
        public void onUploadFinish(boolean isSuccess, String msg) {
                matchEditSubmitLayoutHelper.setStateFinish(isSuccess, msg);
        }
}
