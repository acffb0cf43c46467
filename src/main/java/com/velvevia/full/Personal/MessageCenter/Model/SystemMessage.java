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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }
}
