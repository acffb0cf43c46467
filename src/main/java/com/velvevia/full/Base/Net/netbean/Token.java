/*
 * Holds an access token and a refresh token, and StringRequest puts the access token into a Bearer
 * Authorization header. It can be built empty and filled by setters, or copied from a stored
 * TokenBean.
 */
package com.velvevia.full.Base.Net.netbean;

import com.velvevia.full.Personal.Login.DB.Bean.TokenBean;

/**
 * OAuth token {access_token, refresh_token}
 */
public class Token {

    private String access_token;
    private String refresh_token;

    public Token() {
    }

    /**
     * tokenBean must not be null; both strings are read from it once, so later setter calls on
     * this Token do not touch the bean.
     */
    public Token(TokenBean tokenBean) {
        this.access_token = tokenBean.getAccess_token();
        this.refresh_token = tokenBean.getRefresh_token();
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
