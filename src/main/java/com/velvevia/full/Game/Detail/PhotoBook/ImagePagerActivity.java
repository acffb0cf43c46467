/*
 * Full-screen image viewer: onCreate sets a ViewPager whose adapter creates one image view per URL
 * and loads it through GlideUtil, and keeps an "n/total" label in step with the selected page. A
 * long press on any image stores that view in longClickedImage and opens MoreDialog, whose save
 * callback draws the view's current drawable into a bitmap and inserts it into the media store.
 * longClickedImage is the only state shared between the long press and the save.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.PhotoBook.Dialog.MoreDialog;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 全屏查看图片：extra image_urls（String[]）为图片地址，image_index 为先显示的一张；长按可保存到本地
 */
@ContentViewInject(R.layout.ac_imagepager)
public class ImagePagerActivity extends BaseAc implements MoreDialog.OnMoreSelectListener {
    private ViewPager viewPager;
    private TextView textView_index;
    private String[] urls;
    private ImageView longClickedImage;

    @Override
    protected String getPageName() {
        return getString(R.string.imagepager);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayExtra("image_urls");
        // The index is zero-based; the label shows it one-based, so index 2 of 5 reads 3/5.
        int index = getIntent().getIntExtra("image_index", 0);

        viewPager = (ViewPager) findViewById(R.id.ViewPager_image);
        textView_index = (TextView) findViewById(R.id.TextView_index);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                textView_index.setText((position + 1) + "/" + urls.length);
            }
        });
        viewPager.setCurrentItem(index);
        // Also set directly, so the label is right even when no page change is reported, for
        // example when the start index is 0.
        textView_index.setText((index + 1) + "/" + urls.length);
    }

    /**
     * One listener shared by all pages; only page image views get it, so the cast holds.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            longClickedImage = (ImageView) v;
            new MoreDialog(ImagePagerActivity.this, ImagePagerActivity.this).show();
            // True consumes the long press so no plain click follows.
            return true;
        }
    };

    @Override
    public void onSavePicture() {
        // Uses the view last long-pressed; if its image has not been set yet the drawable is null
        // and a failure toast shows.
        Drawable drawable = longClickedImage.getDrawable();
        if (drawable == null) {
            ToastManager.showShortToast(this, "保存失败");
            return;
        }
        // Bitmap at the drawable's intrinsic size; setting bounds to the whole canvas draws it
        // unscaled into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // insertImage returns the new image's content URI as a string, or null on failure; the
        // title is the current time in milliseconds.
        String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), null);
        ToastManager.showShortToast(this, savedUri == null ? "保存失败" : "已保存到相册");
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Null urls give zero pages.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view per page, removed again in destroyItem; pages are not reused.
            ImagePagerImageView imageView = new ImagePagerImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnLongClickListener(onLongClickListener);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideUtil.loadOriginal(ImagePagerActivity.this, urls[position], imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
