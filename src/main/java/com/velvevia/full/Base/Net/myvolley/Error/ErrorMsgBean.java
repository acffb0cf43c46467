package com.velvevia.full.Base.Net.myvolley.Error;

import com.velvevia.full.Base.Net.netbean.ResultResponse;

/**
 * 错误返回体 {"message":...}
 */
public class ErrorMsgBean {

    private String message;

    public ErrorMsgBean() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * 取ResultResponse的msg作为错误信息
     */
    public void set(ResultResponse resultResponse) {
        this.message = resultResponse.getMsg();
    }
}
