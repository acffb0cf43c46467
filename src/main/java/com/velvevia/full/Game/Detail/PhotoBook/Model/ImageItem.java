/*
 * Holds the file path of one local image in a plain public field.
 */
package com.velvevia.full.Game.Detail.PhotoBook.Model;

/**
 * 相册中的一张本地图片
 */
public class ImageItem {
    public String imagePath;
}
