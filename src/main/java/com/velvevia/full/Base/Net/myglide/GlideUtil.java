/*
 * Loads images from a URL string or a local File into an ImageView with Glide, always showing a
 * placeholder while loading and cross-fading the result in. The public overloads take a Fragment,
 * support Fragment, Activity, FragmentActivity or Context, obtain a RequestManager with Glide.with
 * so the load follows that owner's lifecycle, and forward to one of two core load methods. The
 * core methods pick the placeholder and optional centerCrop. Overloads named load crop to the
 * view's bounds, while loadOriginal skips the crop. The varargs core methods also apply extra
 * bitmap transformations.
 */
package com.velvevia.full.Base.Net.myglide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.velvevia.full.R;

import java.io.File;

public class GlideUtil {

    /**
     * Placeholder shown whenever a caller passes a placeholder id of zero or less, which includes
     * every overload without a placeholder argument, since those pass 0.
     */
    private final static int NULL_IMAGE_RES= R.mipmap.matchlist_default_icon;

    //fragment
    public static void load(Fragment fragment,String url,ImageView target){
      // Zero means "use NULL_IMAGE_RES" and true asks for centerCrop. Any exception from
      // Glide.with or from building the request is printed and swallowed, so the view keeps its
      // current content and the caller is not told.
      try {
          load(Glide.with(fragment),url,target,0,true);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    //support fragment
    public static void load(android.support.v4.app.Fragment fragment,String url,ImageView target){
        try {
            // Same as the framework Fragment version, but Glide.with ties the request to the
            // support library fragment's lifecycle.
            load(Glide.with(fragment),url,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * activity
     */
    public static void load(Activity activity,String url,ImageView target){
        try {
            // The RequestManager is bound to the activity, so the load follows that activity's
            // lifecycle rather than the application's.
            load(Glide.with(activity),url,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support activity
    public static void load(FragmentActivity activity,String url,ImageView target){
        try {
            load(Glide.with(activity),url,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //context
    public static void load(Context context,String url,ImageView target){
        try {
            // With a plain Context, Glide picks the RequestManager from the kind of context passed
            // in. An application context gives a request that is not tied to any screen's
            // lifecycle.
            load(Glide.with(context),url,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //fragment
    public static void load(Fragment fragment,File file,ImageView target){
        try {
            // File overloads follow the same pattern but route to the File core method, so Glide
            // decodes the image from local storage instead of fetching a URL.
            load(Glide.with(fragment),file,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support fragment
    public static void load(android.support.v4.app.Fragment fragment,File file,ImageView target){
        try {
            load(Glide.with(fragment),file,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * activity
     */
    public static void load(Activity activity,File file,ImageView target){
        try {
            load(Glide.with(activity),file,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //support activity
    public static void load(FragmentActivity activity,File file,ImageView target){
        try {
            load(Glide.with(activity),file,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //context
    public static void load(Context context,File file,ImageView target){
        try {
            load(Glide.with(context),file,target,0,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //fragment
    public static void loadOriginal(Fragment fragment,String url,ImageView target){
        try {
            // Passing false skips centerCrop, so the image keeps its proportions and is not
            // cropped to fill the view. The default placeholder and cross-fade still apply.
            load(Glide.with(fragment),url,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //support fragment
    public static void loadOriginal(android.support.v4.app.Fragment fragment,String url,ImageView target){
        try {
            load(Glide.with(fragment),url,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * activity
     */
    public static void loadOriginal(Activity activity,String url,ImageView target){
        try {
            load(Glide.with(activity),url,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //support activity
    public static void loadOriginal(FragmentActivity activity,String url,ImageView target){
        try {
            load(Glide.with(activity),url,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //context
    public static void loadOriginal(Context context,String url,ImageView target){
        try {
            // Context variant of the uncropped URL load. Failures are printed and ignored exactly
            // as in the cropped overloads.
            load(Glide.with(context),url,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //fragment
    public static void loadOriginal(Fragment fragment,File file,ImageView target){
        try {
            load(Glide.with(fragment),file,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //support fragment
    public static void loadOriginal(android.support.v4.app.Fragment fragment,File file,ImageView target){
        try {
            load(Glide.with(fragment),file,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * activity
     */
    public static void loadOriginal(Activity activity,File file,ImageView target){
        try {
            load(Glide.with(activity),file,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support activity
    public static void loadOriginal(FragmentActivity activity,File file,ImageView target){
        try {
            load(Glide.with(activity),file,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //context
    public static void loadOriginal(Context context,File file,ImageView target){
        try {
            // Uncropped load of a local file. Only the isCenterCrop flag differs from
            // load(Context, File, ImageView).
            load(Glide.with(context),file,target,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //fragment
    public static void load(Fragment fragment,String url,ImageView target,int placeHolderIdRes){
        try {
            // A caller-supplied placeholder id replaces NULL_IMAGE_RES. An id of zero or below
            // still falls back to the default, so 0 behaves like the three-argument overload.
            load(Glide.with(fragment),url,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support fragment
    public static void load(android.support.v4.app.Fragment fragment,String url,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(fragment),url,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * activity
     */
    public static void load(Activity activity,String url,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(activity),url,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support activity
    public static void load(FragmentActivity activity,String url,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(activity),url,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //context
    public static void load(Context context,String url,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(context),url,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //fragment
    public static void load(Fragment fragment,File file,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(fragment),file,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support fragment
    public static void load(android.support.v4.app.Fragment fragment,File file,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(fragment),file,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * activity
     */
    public static void load(Activity activity,File file,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(activity),file,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //support activity
    public static void load(FragmentActivity activity,File file,ImageView target,int placeHolderIdRes){
        try {
            load(Glide.with(activity),file,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //context
    public static void load(Context context,File file,ImageView target,int placeHolderIdRes){
        try {
            // Last of the placeholder overloads. Every one of them requests centerCrop, so there
            // is no uncropped variant with a custom placeholder.
            load(Glide.with(context),file,target,placeHolderIdRes,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Core URL loader reached by the wrapper overloads. The two flags select one of four request
     * chains. Example: placeHolderIdRes=0 and isCenterCrop=true builds
     * load(url).centerCrop().crossFade().placeholder(NULL_IMAGE_RES). This method has no
     * try/catch, so direct callers receive any exception thrown.
     */
    public static void load(RequestManager requestManager,String url,ImageView target,int placeHolderIdRes,boolean isCenterCrop){
        // Android resource ids are positive, so zero or a negative value is read as "no
        // placeholder given".
        if(placeHolderIdRes <= 0){
            if(isCenterCrop)
                requestManager.load(url).centerCrop().crossFade().placeholder(NULL_IMAGE_RES).into(target);
            else
                requestManager.load(url).crossFade().placeholder(NULL_IMAGE_RES).into(target);
        }else{
            if(isCenterCrop)
                requestManager.load(url).centerCrop().crossFade().placeholder(placeHolderIdRes).into(target);
            else
                requestManager.load(url).crossFade().placeholder(placeHolderIdRes).into(target);
        }
    }

    /**
     * Same four-way choice as the URL core method, with the File handed to Glide as the model.
     */
    public static void load(RequestManager requestManager,File file,ImageView target,int placeHolderIdRes,boolean isCenterCrop){
        if(placeHolderIdRes <= 0){
            if(isCenterCrop)
                requestManager.load(file).centerCrop().crossFade().placeholder(NULL_IMAGE_RES).into(target);
            else
                requestManager.load(file).crossFade().placeholder(NULL_IMAGE_RES).into(target);
        }else{
            if(isCenterCrop)
                requestManager.load(file).centerCrop().crossFade().placeholder(placeHolderIdRes).into(target);
            else
                requestManager.load(file).crossFade().placeholder(placeHolderIdRes).into(target);
        }
    }

    /**
     * Adds the given BitmapTransformations through transform(), placed after centerCrop and
     * crossFade in the chain. Placeholder selection works as in the other core methods.
     */
    public static void load(RequestManager requestManager,File file,ImageView target,int placeHolderIdRes,boolean isCenterCrop,BitmapTransformation...bitmapTransformations){
        if(placeHolderIdRes <= 0){
            if(isCenterCrop)
                requestManager.load(file).centerCrop().crossFade().transform(bitmapTransformations).placeholder(NULL_IMAGE_RES).into(target);
            else
                requestManager.load(file).crossFade().transform(bitmapTransformations).placeholder(NULL_IMAGE_RES).into(target);
        }else{
            if(isCenterCrop)
                requestManager.load(file).centerCrop().crossFade().transform(bitmapTransformations).placeholder(placeHolderIdRes).into(target);
            else
                requestManager.load(file).crossFade().transform(bitmapTransformations).placeholder(placeHolderIdRes).into(target);
        }
    }

    /**
     * URL counterpart of the File method above it. It builds the same chain, with a String model.
     */
    public static void load(RequestManager requestManager,String url,ImageView target,int placeHolderIdRes,boolean isCenterCrop,BitmapTransformation...bitmapTransformations){
        if(placeHolderIdRes <= 0){
            if(isCenterCrop)
                requestManager.load(url).centerCrop().crossFade().transform(bitmapTransformations).placeholder(NULL_IMAGE_RES).into(target);
            else
                requestManager.load(url).crossFade().transform(bitmapTransformations).placeholder(NULL_IMAGE_RES).into(target);
        }else{
            if(isCenterCrop)
                requestManager.load(url).centerCrop().crossFade().transform(bitmapTransformations).placeholder(placeHolderIdRes).into(target);
            else
                requestManager.load(url).crossFade().transform(bitmapTransformations).placeholder(placeHolderIdRes).into(target);
        }
    }
}
