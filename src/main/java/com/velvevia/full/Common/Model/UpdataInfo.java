/*
 * Latest-version data with a version code, name, note and file name, read only through getters;
 * versionCode is 0 and the strings are null until filled.
 */
package com.velvevia.full.Common.Model;

/**
 * 最新版本信息
 */
public class UpdataInfo {
    private int versionCode;
    private String versionName;
    private String note;
    private String fileName;

    public UpdataInfo() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getNote() {
        return note;
    }

    public String getFileName() {
        return fileName;
    }
}
