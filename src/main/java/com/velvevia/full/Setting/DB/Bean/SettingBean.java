/*
 * Empty ORMLite entity mapped to the setting table, with no columns.
 */
package com.velvevia.full.Setting.DB.Bean;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "setting")
public class SettingBean {

    public SettingBean() {
    }

}
