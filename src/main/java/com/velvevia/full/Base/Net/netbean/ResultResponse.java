/*
 * Common server reply holding a success flag, a message and a free-form map. ErrorMsgBean.set
 * copies msg from it as the error text, and unset fields read false or null.
 */
package com.velvevia.full.Base.Net.netbean;

import java.util.Map;

/**
 * 服务器通用返回结果 {success, msg, map}
 */
public class ResultResponse {

    private boolean success;
    private String msg;
    private Map<String, Object> map;

    public ResultResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
