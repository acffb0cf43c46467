/*
 * Persists the login token as a row in an ORMLite table obtained from the shared DBHelper.
 * save(Token) wraps the token in a TokenBean and hands it to save(TokenBean), which clears the
 * table and inserts the bean. getToken reads the first row through getTokenBean and turns it back
 * into a Token. A SQLException is printed and not rethrown, and reads then yield null.
 */
package com.velvevia.full.Personal.Login.DB.Dao;

import android.content.Context;

import com.velvevia.full.Base.DB.DBHelper;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Personal.Login.DB.Bean.TokenBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class TokenDao {


    private Context context;
    private Dao<TokenBean, ?> dao;
    private DBHelper helper;

    public TokenDao(Context context) {
        this.context = context;
        try {
            helper = DBHelper.getHelper(context);
            dao = helper.getDao(TokenBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(Token token) {
        // A null token becomes a null bean, which the other overload treats as "clear the stored
        // token".
        save(token == null ? null : new TokenBean(token));
    }

    public void save(TokenBean tokenBean) {
        try {
            // Clearing comes before the null check, so saving null still removes the previous
            // token.
            delete();
            if (tokenBean != null) {
                dao.create(tokenBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Token getToken() {
        TokenBean tokenBean = getTokenBean();
        // A new Token is built from the bean on every call, and null comes back when no row was
        // found.
        return tokenBean == null ? null : new Token(tokenBean);
    }

    public TokenBean getTokenBean() {
        try {
            List<TokenBean> res = dao.queryForAll();
            if (!res.isEmpty()) {
                return res.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
