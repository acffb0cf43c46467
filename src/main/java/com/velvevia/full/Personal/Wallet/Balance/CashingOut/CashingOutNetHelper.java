/*
 * Fetches the user's bank cards and submits a cash-out application, reporting each outcome to one
 * NetHelperCB. Each operation keeps its own request field. Repeating an operation passes only that
 * operation's previous request to stopRequestTask before issuing the new one. Card-list results
 * arrive as an ArrayList of BankCard, while the cash-out result is read from a ResultResponse
 * body.
 */
package com.velvevia.full.Personal.Wallet.Balance.CashingOut;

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

public class CashingOutNetHelper extends VolleyHelper {

    private static final String URL_GET_BANKCARD = "https://api.service.example:8080/api/v1.0/bankCard/me";
    private static final String URL_CASHINGOUT = "https://api.service.example:8080/api/v1.0/chargeRecord/applyRecover";

    private NetHelperCB netHelperCB;

    /**
     * Kept apart from cashingoutRequest so a card-list refresh and a cash-out never stop each
     * other's requests. Both are null until first use.
     */
    private ObjectListRequest getRequest;
    private ObjectRequest cashingoutRequest;

    public CashingOutNetHelper(Context context, NetHelperCB netHelperCB) {
        super(context);
        this.netHelperCB = netHelperCB;
    }

    public void getCardListSync() {
        stopRequestTask(getRequest);
        HashMap<String, String> params = new HashMap<>();
        getRequest = addListRequestTask(URL_GET_BANKCARD, params, BankCard.class,getListener,getErrorListener);
    }

    /**
     * The card id is sent as "refNo". The amount goes through String.valueOf(double), so 50
     * becomes "50.0" and 12.5 stays "12.5".
     */
    public void cashingoutSync(int cardId, double amt) {
        stopRequestTask(cashingoutRequest);
        HashMap<String, String> params = new HashMap<>();
        params.put("amt",String.valueOf(amt));
        params.put("refNo",String.valueOf(cardId));
        cashingoutRequest = addRequestTask(URL_CASHINGOUT,params,ResultResponse.class,cashingoutListener,cashingoutErrorListener);
    }

    private Response.Listener<Object> getListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The cast assumes the list request yields an ArrayList of the BankCard class passed
            // in getCardListSync.
            netHelperCB.getCardListResponse(true,(ArrayList<BankCard>) response,null);
        }
    };

    private Response.ErrorListener getErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error instanceof FailReponseError) {
                netHelperCB.getCardListResponse(false,null,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.getCardListResponse(false,null,"网络连接失败");
            }
        }
    };

    private Response.Listener<Object> cashingoutListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ResultResponse resultResponse = (ResultResponse) response;
            // A delivered response is not a success by itself, because the flag comes from the
            // body's isSuccess. The body's message is passed as errorMsg in both cases.
            netHelperCB.onCashingoutResponse(resultResponse.isSuccess(),resultResponse.getMsg());
        }
    };

    private Response.ErrorListener cashingoutErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // This handler reports the server message for a FailReponseError and the fixed
            // fallback text otherwise, with isSuccess false in both branches.
            if (error instanceof FailReponseError) {
                netHelperCB.onCashingoutResponse(false,((FailReponseError) error).getMsg());
            } else {
                netHelperCB.onCashingoutResponse(false,"网络连接失败");
            }
        }
    };

    public interface NetHelperCB {

        public void getCardListResponse(boolean isSuccess, ArrayList<BankCard> bankCardList, String errorMsg);

        public void onCashingoutResponse(boolean isSuccess, String errorMsg);

    }
}
