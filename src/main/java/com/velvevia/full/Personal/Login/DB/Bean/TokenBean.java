/*
 * ORMLite row in table token that stores the access and refresh token strings copied from a Token.
 */
package com.velvevia.full.Personal.Login.DB.Bean;

import com.velvevia.full.Base.Net.netbean.Token;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "token")
public class TokenBean {

    /**
     * ORMLite needs this constructor to create instances when it reads rows.
     */
    public TokenBean() {
    }

    /**
     * Copies both strings at construction, so later changes to the Token do not reach this row.
     */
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

    public String getRefresh_token() {
        return refresh_token;
    }
}
