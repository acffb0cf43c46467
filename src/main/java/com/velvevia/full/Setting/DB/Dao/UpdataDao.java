/*
 * Keeps one UpdataBean record in the updata table through an ORMLite Dao obtained from the shared
 * DBHelper. save clears every row before inserting, so after a successful save only the new record
 * remains. get returns the first row, or null.
 */
package com.velvevia.full.Setting.DB.Dao;

import android.content.Context;

import com.velvevia.full.Base.DB.DBHelper;
import com.velvevia.full.Setting.DB.Bean.UpdataBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class UpdataDao {
    private Dao<UpdataBean, ?> dao;
    private DBHelper helper;
    private Context context;

    public UpdataDao(Context context) {
        this.context = context;
        try {
            helper = DBHelper.getHelper(context);
            dao = helper.getDao(UpdataBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void save(UpdataBean updataBean){
        try {
            delete();
            dao.create(updataBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void delete(){
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when the table is empty and when the query throws.
     */
    public UpdataBean get(){
        try {
            List<UpdataBean> res = dao.queryForAll();
            if (!res.isEmpty()) {
                return res.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }



}
