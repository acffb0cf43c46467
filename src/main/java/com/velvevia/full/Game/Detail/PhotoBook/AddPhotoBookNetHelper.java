/*
 * Uploads local image files together with a match id and title as one multipart request, and
 * reports the result through NetHelperCB. addPhotoSync builds the text and file parameters and
 * registers the request with the VolleyHelper base. The reply reaches addPhotoListener or
 * addPhotoErrorListener, and each of them calls onAddPhotoResponse once with a flag and a message.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.FileUploadRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AddPhotoBookNetHelper extends VolleyHelper {
    private static final String URL = "https://app.matchserver.example:8080/api/v1.0/gamePictureShare/save";

    private FileUploadRequest fileUploadRequest;
    private NetHelperCB netHelperCB;

    public AddPhotoBookNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    ////////////////////////////添加相册////////////////////////////
    public void addPhotoSync(int matchId, String title, ArrayList<String> filePathList) {
        // The previous upload held in fileUploadRequest is passed to stopRequestTask before a new
        // one is built; on the first call that field is still null.
        stopRequestTask(fileUploadRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(matchId));
        params.put("title", title);
        HashMap<String, ArrayList<File>> fileParams = new HashMap<>();
        ArrayList<File> fileList = new ArrayList<>();
        // Each path becomes a File with no existence check; an empty list still maps fileData to
        // an empty list.
        for (String filePath: filePathList) {
            fileList.add(new File(filePath));
        }
        fileParams.put("fileData", fileList);

        fileUploadRequest = addFileUploadRequestTask(URL, params, fileParams, ResultResponse.class, addPhotoListener, addPhotoErrorListener);
    }

    private Response.Listener<Object> addPhotoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast matches ResultResponse.class given to addFileUploadRequestTask. The
            // server's own flag is forwarded, so a reply that arrives but is refused still reports
            // false.
            ResultResponse resultResponse = ((ResultResponse) response);
            netHelperCB.onAddPhotoResponse(
                    resultResponse.isSuccess(),
                    resultResponse.getMsg()
            );
        }
    };

    private Response.ErrorListener addPhotoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A FailReponseError carries the server's message, which is passed on; any other error
            // gets a fixed network-failure text.
            if (volleyError instanceof FailReponseError) {
                netHelperCB.onAddPhotoResponse(false, ((FailReponseError) volleyError).getMsg());
            } else {
                netHelperCB.onAddPhotoResponse(false, "网络连接失败");
            }
        }
    };


    ////////////////////////////回调定义////////////////////////////
    public interface NetHelperCB {
        void onAddPhotoResponse(boolean isSuccess, String errorMsg);
    }
}
