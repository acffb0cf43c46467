/*
 * Sends a match editor's data to the server in two kinds of request: a multipart upload of one
 * logo file, and a form post of every match field. Each public method first cancels its previous
 * request of the same kind through the inherited stopRequestTask, then queues a new one through
 * the VolleyHelper add methods and keeps the returned handle so the next call can cancel it.
 * Replies arrive as ResultResponse objects in the listener fields, and success, server refusal or
 * transport failure is passed on as a flag and a message to the NetHelperCB given at construction.
 * Nothing here chains the logo upload to the match save; each runs on its own.
 */
package com.velvevia.full.Game.Detail.Editor.Submit;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.FileUploadRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Match;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MatchEditSubmitNetHelper extends VolleyHelper {
        private static final String URL_UPLOAD_LOGO = "https://api.example:8080/api/v1.0/game/uploadLogo";
        private static final String URL_SAVE_MATCH = "https://api.example:8080/api/v1.0/game/save";
        /**
         * Kept only so a later uploadLogoSync call can cancel an upload still in flight.
         */
        private FileUploadRequest uploadLogoRequest;

        private Response.Listener<Object> uploadLogoListener = new Response.Listener<Object>() {

                @Override
                public void onResponse(Object response) {
                        // The cast holds because uploadLogoSync registers ResultResponse.class as
                        // the reply type; the success flag and server message are forwarded as
                        // they are, whatever the outcome.
                        ResultResponse resultResponse=(ResultResponse)response;
                        netHelperCB .onUploadLogoResponse(resultResponse.isSuccess(),resultResponse.getMsg());
                }
        };



        private Response.ErrorListener uploadLogoErrorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                        // A FailReponseError carries a server message that is forwarded; any other
                        // VolleyError, such as a timeout, gets a fixed fallback message instead.
                        if (error instanceof FailReponseError) {
                                netHelperCB.onUploadLogoResponse( false, ((FailReponseError) error).getMsg());
                        } else {
                                netHelperCB.onUploadLogoResponse(false, "网络连接失败");
                        }
                }
        };

        private ObjectRequest saveMatchRequest;
        private Response.Listener<Object> uploadMatchListener = new Response.Listener<Object>() {

                @Override
                public void onResponse(Object response) {

                        ResultResponse resultResponse=(ResultResponse)response;
                        // On success the message is passed as null, so callbacks must not rely on
                        // msg when isSuccess is true.
                        if (resultResponse.isSuccess()) {
                                netHelperCB.onUploadFinish(true, null);
                        } else {
                                netHelperCB.onUploadFinish(false, resultResponse.getMsg());
                        }
                }
        };
        private Response.ErrorListener uploadMatchErrorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                        if (error instanceof FailReponseError) {
                                netHelperCB.onUploadFinish(false, ((FailReponseError) error).getMsg());
                        } else {
                                netHelperCB.onUploadFinish(false, "网络连接失败");
                        }

                }
        };

        /**
         * Set only in the constructor and dereferenced by all four listeners when a reply arrives,
         * so a null callback would fail at that point rather than here.
         */
        private NetHelperCB netHelperCB;
        public MatchEditSubmitNetHelper(Context context,NetHelperCB netHelperCB) {
                super(context);
                this.netHelperCB=netHelperCB;
        }

        public void uploadLogoSync(File file) {
                // Cancelling first means two quick calls leave only the second upload active, so
                // the callback fires for the latest file.
                stopRequestTask(uploadLogoRequest);
                HashMap<String,String> params=new HashMap<>();
                HashMap<String, ArrayList<File>> fileParams = new HashMap<>();
                ArrayList<File> fileList = new ArrayList<>();
                fileList.add(file);
                // The single file goes under the "fileData" part, and params stays empty, so the
                // file is the only content sent.
                fileParams.put("fileData", fileList);
                uploadLogoRequest = addFileUploadRequestTask(URL_UPLOAD_LOGO, params, fileParams, ResultResponse.class, uploadLogoListener, uploadLogoErrorListener);
        }


        public void uploadMatchSync(Match match) {
                stopRequestTask(saveMatchRequest);
                HashMap<String,String> params=new HashMap<>();
                // An id of 0 is left out of the form, so only a match that already has an id sends
                // one.
                if(match.getId()!=0) {
                        params.put("id", String.valueOf(match.getId()));
                }
                params.put("createId", String.valueOf(match.getCreateId()));
                params.put("gameType", match.getGameType());
                params.put("name", match.getName());
                params.put("organizer", match.getOrganizer());
                params.put("coOrganizer", match.getCoOrganizer());
                params.put("sponsors", match.getSponsors());
                // getStadium() must not be null here, or a NullPointerException is thrown before
                // any request is queued.
                params.put("stadium.id", String.valueOf(match.getStadium().getId()));
                params.put("applyFee", String.valueOf(match.getApplyFee()));
                params.put("applyDateFrom", match.getApplyDateFrom());
                params.put("applyDateTo", match.getApplyDateTo());
                params.put("lotDateFrom", match.getLotDateFrom());
                params.put("lotDateTo", match.getLotDateTo());
                params.put("gameDateFrom", match.getGameDateFrom());
                params.put("gameDateTo", match.getGameDateTo());
                params.put("scoreSystem", String.valueOf(match.getScoreSystem()));
                params.put("maxScore", String.valueOf(match.getMaxScore()));
                params.put("spaceQty", String.valueOf(match.getSpaceQty()));
                params.put("combatValueMin", String.valueOf(match.getCombatValueMin()));
                params.put("combatValueMax", String.valueOf(match.getCombatValueMax()));
                params.put("setNum", String.valueOf(match.getSetNum()));
                // Booleans are sent as the text "true" or "false", and numbers through
                // String.valueOf.
                params.put("compatible", String.valueOf(match.isCompatible()));
                params.put("singleRound", String.valueOf(match.isSingleRound()));
                params.put("peopleQty", String.valueOf(match.getPeopleQty()));
                params.put("groupQty", String.valueOf(match.getGroupQty()));
                params.put("teamQty", String.valueOf(match.getTeamQty()));
                params.put("outletQty", String.valueOf(match.getOutletQty()));
                params.put("itemQty", String.valueOf(match.getItemQty()));
                params.put("itemDetail", match.getItemDetail());
                params.put("gameRule", match.getGameRule());
                params.put("gamePersonQty", String.valueOf(match.getGamePersonQty()));
                params.put("version", String.valueOf(match.getVersion()));
                // The logo is sent as whatever string the Match currently holds; this method does
                // not upload the image itself.
                params.put("logo", match.getLogo());

                // The handle is stored so the next uploadMatchSync call can cancel this save if it
                // has not finished.
                saveMatchRequest= addRequestTask(URL_SAVE_MATCH,params,ResultResponse.class,uploadMatchListener,uploadMatchErrorListener);
        }
        /**
         * On failure, both callbacks receive either the server's message or the fixed fallback
         * message.
         */
        public interface NetHelperCB{
                void onUploadLogoResponse(boolean isSuccess,String msg);
                void onUploadFinish(boolean isSuccess,String msg);
        }
}
