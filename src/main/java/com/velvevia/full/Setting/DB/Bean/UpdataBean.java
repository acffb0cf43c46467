/*
 * ORMLite entity for the updata table holding one long column, lastCheckDate, which UpdataDao
 * reads and writes through the getter and setter.
 */
package com.velvevia.full.Setting.DB.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "updata")
public class UpdataBean {

    public UpdataBean() {
    }

    @DatabaseField
    private long lastCheckDate;

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }
}
