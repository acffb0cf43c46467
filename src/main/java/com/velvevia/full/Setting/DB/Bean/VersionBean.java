/*
 * Maps one row of the ORMLite table "version", holding a single version code.
 */
package com.velvevia.full.Setting.DB.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "version")
public class VersionBean {

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public VersionBean() {
    }

    public VersionBean(int versionCode) {
        this.versionCode = versionCode;
    }

    @DatabaseField
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
