/*
 * Applies to referee a match by scanning a QR code. On creation the activity opens the scanner and
 * parses the scanned text as a match id. It hands that id to RequestRefereeNetHelper, whose
 * callback either shows the error or opens the match detail page for that id. The activity has no
 * layout helper and finishes after any scanner result.
 */
package com.velvevia.full.Game.Detail.Judge.Apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Zxing.ScanAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_requestreferee)
public class RequestRefereeAc extends BaseAc implements RequestRefereeLayoutHelper.LayoutHelperCB, RequestRefereeNetHelper.NetHelperCB{

    /**
     * Match id parsed from the last successful scan; it is reused to open the detail page when the
     * request succeeds.
     */
    private int resultId;
    private RequestRefereeNetHelper requestRefereeNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.requestreferee);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // No layout helper; the page only runs the scan-and-request flow.
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        requestRefereeNetHelper = new RequestRefereeNetHelper(context, this);
        return requestRefereeNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 501 is matched in onActivityResult, and the scanner opens with no user
        // action.
        startActivityForResult(new Intent(this, ScanAc.class), 501);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501 && resultCode == Activity.RESULT_OK){
            // A missing intent, a missing "result" extra or non-numeric text all throw and fall
            // into the catch. For example, "12a" shows the invalid-code toast and sends no
            // request.
            try {
                resultId = Integer.parseInt(data.getStringExtra("result"));
                requestRefereeNetHelper.requestRefereeSync(resultId);
            } catch (Exception e){
                ToastManager.showLongToast(this, "不正确的二维码");
            }
        }
        // Runs for every result, including a cancel and a bad scan.
        finish();
    }

    @Override
    public void onRequestRefereeResponse(boolean isSuccess, String erroeMsg) {
        if (isSuccess) {
            ToastManager.showLongToast(this, "申请成功");
            // The scanned match id goes under the "id" extra.
            Intent intent = new Intent(this, MatchDetailAc.class);
            intent.putExtra("id", resultId);
            startActivity(intent);
        } else {
            ToastManager.showLongToast(this, erroeMsg);
        }
    }
}
