package com.velvevia.full.Personal.Login.DB.Bean;

import com.velvevia.full.Base.Net.netbean.Token;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "token")
public class TokenBean {

    public TokenBean() {
    }

    public TokenBean(Token token) {
        this.access_token = token.getAccess_token();
        this.refresh_token = token.getRefresh_token();
    }

    @DatabaseField
    private String access_token;

    @DatabaseField
    private String refresh_token;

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
