/*
 * Plain data holder pairing a bucket name with a list of ImageItem entries and a public count.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import com.velvevia.full.Game.Detail.PhotoBook.Model.ImageItem;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
