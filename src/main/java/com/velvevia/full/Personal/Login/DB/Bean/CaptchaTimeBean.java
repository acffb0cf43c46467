/*
 * ORMLite row in table captcha_time that holds one long time; ORMLite needs the no-arg constructor
 * to build the rows it reads.
 */
package com.velvevia.full.Personal.Login.DB.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "captcha_time")
public class CaptchaTimeBean {

    public CaptchaTimeBean() {
    }

    public CaptchaTimeBean(long time) {
        this.time = time;
    }

    @DatabaseField
    private long time;

    public long getTime() {
        return time;
    }
}
