/*
 * Read-only record of one album upload with an id, a title and photo URLs; with no setters, its
 * values arrive only from outside its methods.
 */
package com.velvevia.full.Game.Model;

import java.util.ArrayList;

/**
 * 赛事相册的一次上传：标题和其中的图片地址
 */
public class MatchImage {
    private int id;
    private String title;
    private ArrayList<String> photoUrls;

    public MatchImage() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }
}
