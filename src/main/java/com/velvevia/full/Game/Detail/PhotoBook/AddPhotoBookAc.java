/*
 * onCreate binds the views directly and wires three actions. The add button opens the gallery
 * through CropHelper, and onActivityResult routes request codes 9997 to 9999 back to CropHelper,
 * which reports the picked image in onPhotoCropped; each image is appended to imageBucket and
 * shown as a thumbnail. Submit collects the stored paths and calls the net helper with the match
 * id and title, and onAddPhotoResponse closes the loading dialog and either finishes or shows the
 * error. CropParams is shared between the gallery request and CropHelper via getCropParams.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.photogetter.CropHandler;
import com.lk.photogetter.CropHelper;
import com.lk.photogetter.CropParams;
import com.velvevia.full.Base.Net.myglide.GlideUtil;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.PhotoBook.Model.ImageItem;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片到赛事相册：extra match 为赛事id；从相册逐张选图（最多 PublicWay.num 张），填写标题后上传
 */
@ContentViewInject(R.layout.ac_addphotobook)
public class AddPhotoBookAc extends BaseAc implements AddPhotoBookNetHelper.NetHelperCB, CropHandler {
    private AddPhotoBookNetHelper addPhotoBookNetHelper;
    private int matchId;
    private CropParams cropParams;
    //已选的图片
    private ImageBucket imageBucket;

    private EditText editText_title;
    private LinearLayout layout_photos;
    private ImageView button_addPhoto;

    @Override
    protected String getPageName() {
        return getString(R.string.addphotobook);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // No layout helper: views are found and wired in onCreate instead.
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Stored so the submit click can call it; this activity receives its response.
        addPhotoBookNetHelper = new AddPhotoBookNetHelper(context, this);
        return addPhotoBookNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0 as the match id.
        matchId = getIntent().getIntExtra("match", 0);

        cropParams = new CropParams(this);
        imageBucket = new ImageBucket();
        // The list must exist before onPhotoCropped or submit iterate it.
        imageBucket.imageList = new ArrayList<>();

        ((TextView) findViewById(R.id.ToolbarTitle)).setText(getPageName());
        ((ImageButton) findViewById(R.id.BackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText_title = (EditText) findViewById(R.id.EditText_title);
        layout_photos = (LinearLayout) findViewById(R.id.Layout_photos);
        button_addPhoto = (ImageView) findViewById(R.id.Button_addPhoto);
        button_addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are set on the shared CropParams before each request; CropHelper reads the
                // same object back through getCropParams while handling the result.
                cropParams.enable = false;
                cropParams.compress = false;
                Intent intent = CropHelper.buildGalleryIntent(cropParams);
                // 9997 must stay among the codes onActivityResult forwards to CropHelper.
                startActivityForResult(intent, 9997);
            }
        });
        ((Button) findViewById(R.id.Button_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> filePathList = new ArrayList<>();
                // Paths keep pick order; an empty selection still submits an empty list.
                for (ImageItem imageItem : imageBucket.imageList) {
                    filePathList.add(imageItem.imagePath);
                }
                // The dialog is dismissed in onAddPhotoResponse on success and failure alike.
                loading.show();
                addPhotoBookNetHelper.addPhotoSync(matchId, editText_title.getText().toString(), filePathList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored here.
        switch (requestCode) {
            case 9997:
            case 9998:
            case 9999:
                CropHelper.handleResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        ImageItem imageItem = new ImageItem();
        // The URI's path is stored as a file path and reused both for the thumbnail below and for
        // the upload.
        imageItem.imagePath = uri.getPath();
        imageBucket.imageList.add(imageItem);
        imageBucket.count++;

        float density = getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(this);
        // 80dp square thumbnail with a 5dp right gap, converted by density: density 3 gives 240px
        // and 15px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density));
        params.rightMargin = (int) (5 * density);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 加在“添加”按钮之前
        layout_photos.addView(imageView, layout_photos.getChildCount() - 1);
        GlideUtil.load(this, new File(imageItem.imagePath), imageView);

        // Hiding the button stops further picks; if PublicWay.num were 9, the ninth image would
        // hide it.
        if (imageBucket.count >= PublicWay.num) {
            button_addPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {
        // The message from CropHelper is appended to the toast text.
        ToastManager.showLongToast(this, "获取图像失败: " + message);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // CropHelper starts its follow-up intents through the activity, so their results return to
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    public void onAddPhotoResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            ToastManager.showShortToast(this, "上传成功");
            // On success the page closes; on failure it stays open with the picked images kept, so
            // submit can be pressed again.
            finish();
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }
}
