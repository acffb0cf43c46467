/*
 * Extends the profile-update helper with two more calls: fetching the signed-in customer's record
 * and uploading a new avatar image. Each call stops its own pending request before queuing a new
 * one, and stores the handle so it can be stopped later. Results go to the extended NetHelperCB: a
 * fetched Customer goes to onGetUserInfo and the avatar upload outcome goes to
 * onUpdataAvatarFinish. Profile updates still report through the inherited onUpdataUserInfoFinish.
 */
package com.velvevia.full.Personal.Editor.Home;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.FileUploadRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Personal.Model.Customer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoSettingNetHelper extends PersonalBasicInfoNetHelper {
    public interface NetHelperCB extends PersonalBasicInfoNetHelper.NetHelperCB {
        void onGetUserInfo(Customer customer);
        void onUpdataAvatarFinish(boolean isSuccess, String msg);
    }
    public interface PersonalNetCB {
        void onGetUserInfo(Customer customer);
    }

    /**
     * This is the same object as the parent's callback, held with the wider type so the added
     * methods can be called without casting.
     */
    private NetHelperCB netHelperCB;

    public PersonalInfoSettingNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context, netHelperCB);
        this.netHelperCB = netHelperCB;
    }

    private static final String URL_GET_INFO = "https://app.sportsclub.example:8080/api/v1.0/customers/me";
    private ObjectRequest getUserInfoRequest;

    /**
     * It cancels the request directly and clears the field, so calling it twice, or before any
     * fetch, does nothing.
     */
    public void stopGetUserInfo() {
        if (getUserInfoRequest != null) {
            getUserInfoRequest.cancel();
            getUserInfoRequest = null;
        }
    }

    public void getUserInfoSync() {
        stopGetUserInfo();
        // No parameters are sent. The response is parsed as a Customer and handed to
        // onGetUserInfo.
        getUserInfoRequest = addRequestTask(0, URL_GET_INFO, app.getToken_2(context),
                null, Customer.class, getInfoListener, getInfoErrorListener);
    }

    private Response.Listener<Object> getInfoListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            netHelperCB.onGetUserInfo((Customer) response);
        }
    };

    private Response.ErrorListener getInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed fetch is only printed. No callback method runs, so callers get no reply for
            // it.
            error.printStackTrace();
        }
    };



    private static final String URL_UPDATA_AVATAR = "https://app.sportsclub.example:8080/api/v1.0/customers/uploadMyImg";
    private FileUploadRequest uploadAvatarRequest;

    public void stopUploadAvatar() {
        stopRequestTask(uploadAvatarRequest);
    }


    public void uploadAvatarSync(Uri uri) {
        stopUploadAvatar();
        // The file goes under the key fileData as a one-element list. That file is built from the
        // Uri's path, so the Uri must point to a local file path.
        HashMap<String, ArrayList<File>> fileParams = new HashMap<>();
        ArrayList<File> fileList = new ArrayList<>();
        fileList.add(new File(uri.getPath()));
        fileParams.put("fileData", fileList);

        // Only the file part carries data here: the text parameter map is empty, and no token
        // argument is passed to this call.
        uploadAvatarRequest = addFileUploadRequestTask(URL_UPDATA_AVATAR, new HashMap<String, String>(),
                fileParams, ResultResponse.class, uploadAvatarListener, uploadAvatarErrorListener);
    }

    private Response.Listener<Object> uploadAvatarListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.onUpdataAvatarFinish(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    private Response.ErrorListener uploadAvatarErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // This follows the same split as profile updates: the server message for a
            // FailReponseError, otherwise a fixed connection-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.onUpdataAvatarFinish(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onUpdataAvatarFinish(false, "网络连接失败");
            }
        }
    };
}
