/*
 * Saves a new bank card on the server and reports the outcome through one callback. addCardSync
 * copies four fields of the card into form parameters. It passes the request stored in addRequest
 * to stopRequestTask before it queues a new one and stores that one in addRequest. Success and
 * error both end in onAddResponse, with the server's flag and message, or with false and an error
 * message.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Add;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;

import java.util.HashMap;

public class CardAddStepTwoNetHelper extends VolleyHelper {
    public CardAddStepTwoNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB=netHelperCB;
    }

    /**
     * Must be non-null, because both listeners call it without a null check.
     */
    private NetHelperCB netHelperCB;


    public interface NetHelperCB{
        void onAddResponse(boolean isSuccess,String errorMsg);
    }


    private ObjectRequest addRequest;
    private static final String URL_ADD="https://api.wallet.example:8080/api/v1.0/bankCard/save";

    /**
     * Each of the four card getters becomes one parameter, and a getter that returns null puts a
     * null value into the map.
     */
    public void addCardSync(BankCard card){
        stopRequestTask(addRequest);
        HashMap<String,String> params=new HashMap<>();
        params.put("bankName",card.getBankName());
        params.put("cardNo",card.getCardNo());
        params.put("username",card.getUsername());
        params.put("phone",card.getPhone());

        addRequest=addRequestTask(URL_ADD,
                params,
                ResultResponse.class,
                addListener,
                errorListener);
    }

    private Response.Listener<Object> addListener=new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // This cast matches the ResultResponse.class given to addRequestTask in addCardSync.
            ResultResponse resultResponse= (ResultResponse) response;
            netHelperCB.onAddResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };


    private Response.ErrorListener errorListener=new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A server-side failure passes on its own message, and every other VolleyError, such
            // as a lost connection, gets the fixed network-failure text.
            if (error instanceof FailReponseError){
                netHelperCB.onAddResponse(false,((FailReponseError)error).getMsg());
            } else {
                netHelperCB.onAddResponse(false,"网络连接失败");
            }
        }
    };
}
