/*
 * An ImageView that fires an optional callback right after any of its three image setters
 * (drawable, resource id or URI) has passed the new image to the base class. It keeps a single
 * listener: setting another replaces it, and setting null turns notification off.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImagePagerImageView extends ImageView {
    public interface OnSetImageListener {
        void onSetImage();
    }

    private OnSetImageListener onSetImageListener;

    public void setOnSetImageListener(OnSetImageListener onSetImageListener) {
        this.onSetImageListener = onSetImageListener;
    }

    public ImagePagerImageView(Context context) {
        super(context);
    }

    public ImagePagerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImagePagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener runs only after super has stored the drawable, so it can read the new image;
     * with no listener set this behaves like a plain ImageView.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(onSetImageListener!=null)
            onSetImageListener.onSetImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if(onSetImageListener!=null)
            onSetImageListener.onSetImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if(onSetImageListener!=null)
            onSetImageListener.onSetImage();
    }
}
