/*
 * Read-only message record holding title, content and creation time as strings, all three shown by
 * MessageAdapter.
 */
package com.velvevia.full.Personal.MessageCenter.Model;

/**
 * 系统消息
 */
public class SystemMessage {
    private String title;
    private String content;
    private String tmCreate;

    public SystemMessage() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTmCreate() {
        return tmCreate;
    }
}
