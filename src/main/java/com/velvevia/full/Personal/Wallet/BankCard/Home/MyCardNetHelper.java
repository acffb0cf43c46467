/*
 * Fetches the user's bank card list and deletes a card by id through the Volley-based helper. Each
 * outcome goes to the one NetHelperCB given at construction. Each public method passes its
 * previous request to stopRequestTask before queuing a new one and storing it in the matching
 * field. Success listeners cast the response to the class that was requested. Error listeners pass
 * the server message for a FailReponseError and a fixed network-failure text otherwise.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Home;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述:银行卡主页NetHelper
 **/
public class MyCardNetHelper extends VolleyHelper {

    /**
     * Set only in the constructor; all four listeners call it.
     */
    private NetHelperCB netHelperCB;

    /**
     * URL
     **/
    private static final String URL_GET = "https://app.wallet.example:8080/api/v1.0/bankCard/me";
    private static final String URL_DELTE = "https://app.wallet.example:8080/api/v1.0/bankCard/delete";

    /**
     * ObjectRequest
     **/
    private ObjectListRequest getRequest;
    private ObjectRequest deleteRequest;
    /**
     * 获取银行卡列表,监听事件
     **/
    private Response.Listener<Object> getListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            //返回银行卡列表信息
            netHelperCB.getCardListResponse(true, (ArrayList<BankCard>) response, null);
        }
    };

    /**
     * 获取银行卡列表,错误监听事件
     */
    private Response.ErrorListener getErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A FailReponseError carries a server message; any other VolleyError gets the generic
            // network-failure text.
            if (error instanceof FailReponseError) {
                netHelperCB.getCardListResponse(false, null, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getCardListResponse(false, null, "网络连接失败");
            }
        }
    };

    /**
     * 删除银行卡,监听事件
     **/
    private Response.Listener<Object> deleteListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // Matches the ResultResponse.class requested in deleteCardSync, so a delivered
            // response can still report failure through isSuccess.
            ResultResponse resultResponse = (ResultResponse) response;
            netHelperCB.deleteCardResponse(resultResponse.isSuccess(), resultResponse.getMsg());
        }
    };

    /**
     * 删除银行卡,错误监听事件
     */
    private Response.ErrorListener deleteErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.deleteCardResponse(false, ((FailReponseError) error).getMsg());
            } else {
                netHelperCB.deleteCardResponse(false, "网络连接失败");
            }
        }
    };

    /**
     * 构造函数
     * @param context 上下文
     */
    public MyCardNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }


    /**
     * 获取银行卡列表
     **/
    public void getCardListSync() {
        // getRequest is null before the first call, so the first stopRequestTask receives null.
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        // The list request sends no parameters.
        getRequest = addListRequestTask(URL_GET, params, BankCard.class, getListener, getErrorListener);
    }

    /**
     * 删除银行卡
     **/
    public void deleteCardSync(int bankCardId) {
        stopRequestTask(deleteRequest);
        HashMap<String, String> params = new HashMap<>();
        // The id goes as a decimal string, so 42 becomes "42".
        params.put("id", String.valueOf(bankCardId));
        deleteRequest = addRequestTask(URL_DELTE, params, ResultResponse.class, deleteListener, deleteErrorListener);
    }


    /**
     * 回调接口
     **/
    public interface NetHelperCB {

        /**
         * On failure bankCardsList is null and errorMsg holds the message.
         */
        public void getCardListResponse(boolean isSuccess, ArrayList<BankCard> bankCardsList, String errorMsg);

        /**
         * The message is passed on success too, taken from the server response.
         */
        public void deleteCardResponse(boolean isSuccess, String errorMsg);

    }
}
