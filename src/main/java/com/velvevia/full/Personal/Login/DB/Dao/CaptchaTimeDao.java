/*
 * Keeps one saved timestamp in an ORMLite table reached through the shared DBHelper. save clears
 * every row and then inserts the new value, and getTime reads the first row back. Any SQLException
 * is printed and swallowed instead of thrown, so callers only ever see a value.
 */
package com.velvevia.full.Personal.Login.DB.Dao;

import android.content.Context;

import com.velvevia.full.Base.DB.DBHelper;
import com.velvevia.full.Personal.Login.DB.Bean.CaptchaTimeBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CaptchaTimeDao {


    private Context context;
    /**
     * The key type is a wildcard because rows are only bulk-deleted or read all at once, never
     * looked up by id.
     */
    private Dao<CaptchaTimeBean, ?> dao;
    private DBHelper helper;

    public CaptchaTimeDao(Context context) {
        this.context = context;
        try {
            helper = DBHelper.getHelper(context);
            dao = helper.getDao(CaptchaTimeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(long time) {
        try {
            // delete catches its own errors, so create still runs even if clearing the table
            // fails.
            delete();
            dao.create(new CaptchaTimeBean(time));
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

    /**
     * Returns 0 both for an empty table and for a failed query, so a caller cannot tell a stored 0
     * apart from no value.
     */
    public long getTime() {
        try {
            List<CaptchaTimeBean> res = dao.queryForAll();
            if (!res.isEmpty()) {
                return res.get(0).getTime();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
