/*
 * Shows the photo albums of one match in a ListView and lets the user add, view or delete them.
 * Photos are requested through MatchPhotoBookNetHelper, and the answers come back through the
 * NetHelperCB callbacks, which switch between the empty and filled views and feed both the adapter
 * and a local copy of the list. Taps on a photo come back from the adapter through click, which
 * opens ImagePagerActivity on that album's URLs. Anyone who applied to, judges or created the
 * match may add photos; only the creator gets the manage option, which puts the adapter into
 * selection mode and sends one delete request per selected album.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchImage;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The layout is named by this annotation, not by a setContentView call in this class.
 */
@ContentViewInject(R.layout.ac_matchphotobook)
public class MatchPhotoBookAc extends BaseAc implements
        MatchPhotoBookNetHelper.NetHelperCB,MatchPhotoListViewadpter.Callback{
    private ListView photo_list;
    private TextView tv_addphoto;
    private MatchPhotoBookLayoutHelper matchPhotoBookLayoutHelper;
    private MatchPhotoBookNetHelper matchPhotoBookNetHelper;
    private Match match;
    private MatchPhotoListViewadpter matchPhotoListViewadpter;
    /**
     * Copy of the list from the last successful load, in the same order as the adapter's data, so
     * adapter positions index into it; it is null until the first successful response.
     */
    private List<MatchImage> matchImages;
    private RelativeLayout no_photo_view;
    private RelativeLayout is_photo_view;
    private RelativeLayout buttom_view;
    private RelativeLayout delete_view;
    private LinearLayout guanli_view;
    private TextView tv_addphoto_right;
    private TextView tilte;
    private  ImageButton button_right;
    private TextView tv_guanli;

    private ImageButton finish;

    @Override
    protected String getPageName() {
        return getString(R.string.matchalbum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything below touches a view field, since all of them are null until
        // initView looks them up.
        initView();

        loading.show();

        tilte.setText("赛事相册");

        // The launching intent must carry a Serializable Match under "match"; every later step
        // reads it with no null check.
        match = (Match) getIntent().getSerializableExtra("match");

        // A visitor who has not applied, does not judge and did not create the match loses the add
        // button and the bottom menu.
        if (!match.isMeApplyFlag() && !match.isMeJudgeFlag() && !match.isMeCreateFlag()){
            tv_addphoto.setVisibility(View.GONE);
            buttom_view.setVisibility(View.GONE);
        }

        // The photos come back through onGetPhotoResponse.
        matchPhotoBookNetHelper.getPhotoSync(match.getId());

        matchPhotoListViewadpter = new MatchPhotoListViewadpter(MatchPhotoBookAc.this,MatchPhotoBookAc.this);
        photo_list.setAdapter(matchPhotoListViewadpter);

        // Only the match creator sees the manage entry.
        if (match.isMeCreateFlag()){
            guanli_view.setVisibility(View.VISIBLE);
        }else {
            guanli_view.setVisibility(View.GONE);
        }

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttom_view.setVisibility(View.VISIBLE);
            }
        });

        // Only the match id goes into the "match" extra here, whereas this page itself receives
        // the whole Match object under that same key.
        tv_addphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MatchPhotoBookAc.this,AddPhotoBookAc.class);
                intent.putExtra("match",match.getId());
                startActivity(intent);
            }
        });

        tv_addphoto_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MatchPhotoBookAc.this,AddPhotoBookAc.class);
                intent.putExtra("match",match.getId());
                startActivity(intent);
                // The bottom menu is closed once the add page has been launched from it.
                buttom_view.setVisibility(View.GONE);
            }
        });

        // Enters delete mode: hides the menu, shows the delete bar and passes true to the
        // adapter's boolean setData, the flag that a tap on the bottom view clears again.
        tv_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               buttom_view.setVisibility(View.GONE);
                delete_view.setVisibility(View.VISIBLE);
                matchPhotoListViewadpter.setData(true);
            }
        });


        // Tapping the bottom overlay cancels everything: the adapter flag is cleared and both the
        // menu and the delete bar are hidden.
        buttom_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchPhotoListViewadpter.setData(false);
                buttom_view.setVisibility(View.GONE);
                delete_view.setVisibility(View.GONE);
            }
        });

        delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each key is a list position that is looked up in matchImages, and every key gets
               // its own delete request whatever its Boolean value. Each successful reply reloads
               // the whole list, so selecting three albums gives three deletes and three reloads.
               HashMap<Integer, Boolean> checkedData = matchPhotoListViewadpter.getcheckData();
                Iterator<Integer> it = checkedData.keySet().iterator();
                while (it.hasNext()) {
                    int key = it.next();
                    int id = matchImages.get(key).getId();
                    matchPhotoBookNetHelper.deletePhotoSync(id);
                    delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Android calls onResume after onCreate as well, so the first display requests the photos
     * twice; it also refreshes the list after returning from AddPhotoBookAc. A fresh adapter
     * replaces the old one each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        matchPhotoBookNetHelper.getPhotoSync(match.getId());
        matchPhotoListViewadpter = new MatchPhotoListViewadpter(MatchPhotoBookAc.this,this);
        photo_list.setAdapter(matchPhotoListViewadpter);
    }

    /**
     * Looks up every view field from the injected layout; no view field may be used before this
     * runs.
     */
    private void  initView() {
        tilte = (TextView)findViewById(R.id.ToolbarTitle);
        finish = (ImageButton) findViewById(R.id.BackBtn);
        photo_list = (ListView) findViewById(R.id.photo_list);
        tv_addphoto  = (TextView) findViewById(R.id.tv_addphoto);
        button_right = (ImageButton) findViewById(R.id.button_right);
        no_photo_view = (RelativeLayout) findViewById(R.id.no_photo_view);
        is_photo_view = (RelativeLayout) findViewById(R.id.is_photo_view);
        buttom_view = (RelativeLayout) findViewById(R.id.buttom_view);
        delete_view = (RelativeLayout) findViewById(R.id.delete_view);
        guanli_view = (LinearLayout) findViewById(R.id.guanli_view);
        tv_addphoto_right = (TextView) findViewById(R.id.tv_addphoto_right);
        tv_guanli = (TextView) findViewById(R.id.tv_guanli);
    }

    /**
     * No layout helper is used, and the matchPhotoBookLayoutHelper field is never assigned in this
     * class.
     */
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return null;
    }

    /**
     * The helper is kept in the field as well as returned, because onCreate, onResume and the
     * callbacks call it directly; it must exist before onCreate reaches getPhotoSync.
     */
    @Override
    protected NetHelper getNetHelper(Context context) {
        matchPhotoBookNetHelper = new MatchPhotoBookNetHelper(context,this);
        return matchPhotoBookNetHelper;
    }

    /**
     * The pager receives the album's URLs under "image_urls" and the index to open first under
     * "image_index"; these keys must match what ImagePagerActivity reads.
     */
    private void imageBrower(int position, String[] urls1) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls1);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * On success, an empty list shows the no-photo view and hides the menu button, and a non-empty
     * list does the reverse. On failure, the view state and matchImages are left as they were and
     * only errorMsg is shown.
     */
    @Override
    public void onGetPhotoResponse(boolean isSuccess, ArrayList<MatchImage> matchImageList, String errorMsg) {
        loading.dismiss();

        if (isSuccess) {
            if (matchImageList.isEmpty()){
                no_photo_view.setVisibility(View.VISIBLE);
                is_photo_view.setVisibility(View.GONE);
                button_right.setVisibility(View.GONE);
            }else {
                is_photo_view.setVisibility(View.VISIBLE);
                no_photo_view.setVisibility(View.GONE);
                button_right.setVisibility(View.VISIBLE);
            }
            // This runs after the empty check so that a visitor never gets the menu button, even
            // when photos exist.
            if (!match.isMeApplyFlag() && !match.isMeJudgeFlag()&&!match.isMeCreateFlag()){
                tv_addphoto.setVisibility(View.GONE);
                button_right.setVisibility(View.GONE);
            }

            // A new list is built on every success so that positions used later by click and
            // delete line up with what the adapter now shows.
            matchImages = new ArrayList<>();
            for (MatchImage matchImage : matchImageList){
                matchImages.add(matchImage);
            }
            matchPhotoListViewadpter.setData(matchImageList);
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    /**
     * On success, the photos are reloaded and a new adapter is installed, which discards the
     * previous adapter along with whatever selection it held.
     */
    @Override
    public void onDeletePhotoResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();

        if (isSuccess) {
            ToastManager.showShortToast(this,"删除成功");
            matchPhotoBookNetHelper.getPhotoSync(match.getId());
            matchPhotoListViewadpter = new MatchPhotoListViewadpter(MatchPhotoBookAc.this,MatchPhotoBookAc.this);
            photo_list.setAdapter(matchPhotoListViewadpter);
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    /**
     * position1 selects the album entry in matchImages and position becomes the pager's starting
     * index; for example, click(1, 2) on an entry with three URLs opens those three images
     * starting at the second.
     */
    @Override
    public void click(int position, int position1) {
        String[] pic_strs1 = new String[matchImages.get(position1).getPhotoUrls().size()];
        // An album with no URLs opens nothing.
        if (matchImages.get(position1).getPhotoUrls().size()!=0) {
            for (int i = 0; i < matchImages.get(position1).getPhotoUrls().size(); i++) {
                pic_strs1[i] = matchImages.get(position1).getPhotoUrls().get(i);
            }
            imageBrower(position, pic_strs1);
        }
    }
}
