/*
 * Fetches a match's shared photo list, optionally paged, and deletes single photos by id,
 * reporting each outcome through NetHelperCB. Each public method fills a parameter map and
 * registers a request with the VolleyHelper base, and a paired listener and error listener turn
 * the reply into one callback. Only the fetch is held in getRequest, so a new fetch first passes
 * the previous one to stopRequestTask. Deletes are not kept in any field.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.MatchImage;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchPhotoBookNetHelper extends VolleyHelper {
    private static final String URL_GET = "https://app.matchserver.example:8080/api/v1.0/gamePictureShare/findByGameId";
    private static final String URL_DELETE = "https://app.matchserver.example:8080/api/v1.0/gamePictureShare/delete";


    private ObjectListRequest getRequest;
    private NetHelperCB netHelperCB;

    public MatchPhotoBookNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    ///////////////////////////获取赛事相册//////////////////////////////
    public void getPhotoSync(int matchId){
        getPhotoSync(matchId, null, null);
    }

    public void getPhotoSync(int matchId, Integer page, Integer limit) {
        stopRequestTask(getRequest);

        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchId));
        // A null page or limit leaves that key out. For example, getPhotoSync(5, 2, 10) puts
        // gameId=5, page=2 and limit=10, while getPhotoSync(5) puts gameId=5 alone.
        if (page != null) {
            params.put("page", String.valueOf(page));
        }
        if (limit != null) {
            params.put("limit", String.valueOf(limit));
        }
        getRequest = addListRequestTask(URL_GET, params, MatchImage.class, getPhotoListener, getPhotoErrorListener);
    }

    private Response.Listener<Object> getPhotoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This unchecked cast relies on addListRequestTask having been given MatchImage.class;
            // errorMsg is null on success.
            netHelperCB.onGetPhotoResponse(true, (ArrayList<MatchImage>) response, null);
        }
    };

    private Response.ErrorListener getPhotoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The server's failure message is passed through, and any other error gets the fixed
            // network-failure text; in both cases the list is null.
            if (error instanceof FailReponseError) {
                netHelperCB.onGetPhotoResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onGetPhotoResponse(false, null, "网络连接失败");
            }
        }
    };

    ///////////////////////////删除赛事相册//////////////////////////////
    public void deletePhotoSync(int matchImageId){
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(matchImageId));

        addRequestTask(URL_DELETE, params, ResultResponse.class, deletePhotoListener, deletePhotoErrorListener);
    }

    private Response.Listener<Object> deletePhotoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // Success comes from the server's flag in ResultResponse, not merely from a reply
            // arriving, and its message is forwarded either way.
            netHelperCB.onDeletePhotoResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener deletePhotoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // This follows the same split as the fetch error path: the FailReponseError message or
            // the fixed text, always with false.
            if (error instanceof FailReponseError) {
                netHelperCB.onDeletePhotoResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onDeletePhotoResponse(false, "网络连接失败");
            }
        }
    };


    ////////////////////////////回调定义////////////////////////////
    public interface NetHelperCB {
        /**
         * The listeners pass a null list on failure and a null errorMsg on success.
         */
        void onGetPhotoResponse(boolean isSuccess, ArrayList<MatchImage> matchImageList, String errorMsg);
        /**
         * errorMsg also carries the server's message after a successful delete.
         */
        void onDeletePhotoResponse(boolean isSuccess, String errorMsg);
    }
}
