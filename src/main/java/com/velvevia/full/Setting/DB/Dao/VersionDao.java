/*
 * Stores a single version code in the VersionBean table through an ORMLite Dao from DBHelper, and
 * each save replaces any previous row.
 */
package com.velvevia.full.Setting.DB.Dao;

import android.content.Context;

import com.velvevia.full.Base.DB.DBHelper;
import com.velvevia.full.Setting.DB.Bean.VersionBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class VersionDao {
    private Dao<VersionBean, ?> dao;
    private DBHelper helper;
    private Context context;

    public VersionDao(Context context) {
        this.context = context;
        try {
            helper = DBHelper.getHelper(context);
            dao = helper.getDao(VersionBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes all rows first, then inserts; a failed delete is only logged inside delete, and the
     * insert still runs.
     */
    public void save(int versionCode){
        try {
            delete();
            dao.create(new VersionBean(versionCode));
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
     * Reads the first row's code and returns 0 when the table is empty or the query fails, so
     * callers cannot tell those cases apart from a stored 0.
     */
    public int getVersion(){
        try {
            List<VersionBean> res = dao.queryForAll();
            if (!res.isEmpty()) {
                return res.get(0).getVersionCode();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }



}
