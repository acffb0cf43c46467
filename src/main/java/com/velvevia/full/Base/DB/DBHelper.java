/*
 * Opens the app's ORMLite SQLite database and creates tables for TokenBean, CaptchaTimeBean,
 * UpdataBean and VersionBean. getHelper hands out one shared helper per application context and
 * creates a fresh one when it sees a different Application context. On a schema version change
 * every table is dropped and rebuilt, so stored rows do not survive an upgrade. SQL errors during
 * creation or upgrade are printed and swallowed.
 */
package com.velvevia.full.Base.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.velvevia.full.Personal.Login.DB.Bean.CaptchaTimeBean;
import com.velvevia.full.Personal.Login.DB.Bean.TokenBean;
import com.velvevia.full.Setting.DB.Bean.UpdataBean;
import com.velvevia.full.Setting.DB.Bean.VersionBean;

import java.sql.SQLException;

/**
 * ORMLite数据库帮助类（单例），各Dao通过getHelper获得
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "velvevia.db";
    /**
     * Raising this number makes SQLite call onUpgrade on the next open, which wipes all four
     * tables.
     */
    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance;

    private Context context;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One helper per application (a new Application, e.g. a new test run, gets a new one).
     */
    public static synchronized DBHelper getHelper(Context context) {
        // Keeping the application context rather than the caller's context keeps the shared helper
        // from holding a page that may be destroyed.
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity, so a helper built for an earlier Application instance
        // is replaced rather than reused.
        if (instance == null || instance.context != appContext) {
            instance = new DBHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, TokenBean.class);
            TableUtils.createTable(connectionSource, CaptchaTimeBean.class);
            TableUtils.createTable(connectionSource, UpdataBean.class);
            TableUtils.createTable(connectionSource, VersionBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that does not exist yet does not stop the
            // others from being dropped.
            TableUtils.dropTable(connectionSource, TokenBean.class, true);
            TableUtils.dropTable(connectionSource, CaptchaTimeBean.class, true);
            TableUtils.dropTable(connectionSource, UpdataBean.class, true);
            TableUtils.dropTable(connectionSource, VersionBean.class, true);
            // Recreation goes through onCreate, so a new bean class has to be added to both the
            // create list and this drop list.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
