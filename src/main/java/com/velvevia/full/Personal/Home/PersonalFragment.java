/*
 * Runs the personal tab of the main activity: the base-class factory methods create a
 * PersonalLayoutHelper and a PersonalNetHelper, and both are kept so this fragment can act as the
 * callback for each. User info is refreshed whenever the tab becomes visible or resumes: any
 * cached app.getMe() is shown at once, then a network fetch runs, and its response updates both
 * the cache and the view. Most layout click callbacks just start an activity. The point shop takes
 * two steps: first it asks the server for a URL, then it opens that URL in PointShopAc with a
 * shared credits listener.
 */
package com.velvevia.full.Personal.Home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Base.Page.Fragment.MainAcFragment.MainAcFragment;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.PointShop.CreditActivity;
import com.velvevia.full.Common.Page.PointShop.PointShopAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Bill.List.BillHistoryAc;
import com.velvevia.full.Personal.CombatValue.Apply.EvaluteAc;
import com.velvevia.full.Personal.CombatValue.ChangeHistory.FightingCapacityAc;
import com.velvevia.full.Personal.CombatValue.Introduction.CompetitivenessAc;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.Personal.GameHistory.ActivityHistoryAc;
import com.velvevia.full.Personal.MessageCenter.MessageCenterAc;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.Personal.Wallet.Feedback.FeedbackAc;
import com.velvevia.full.Personal.Wallet.Home.MyWalletAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.Home.SettingAc;

public class PersonalFragment extends MainAcFragment implements PersonalLayoutHelper.OnLayoutCB, PersonalNetHelper.PersonalNetCB {
    private PersonalLayoutHelper personalLayoutHelper;
    private PersonalNetHelper personalNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.personal);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        // The kept reference is what onResume and onGetUserInfoResponse use to push customer data
        // to the view.
        personalLayoutHelper = new PersonalLayoutHelper(baseAc, baseFragment, contentView, savedInstanceState, this);
        return personalLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        personalNetHelper = new PersonalNetHelper(context, this);
        return personalNetHelper;
    }

    /**
     * setUserVisibleHint can be called before the fragment's helpers exist, so the net helper may
     * still be null here and the fetch is then skipped.
     */
    private void updataUserInfo() {
        if (personalNetHelper != null) {
            personalNetHelper.getUserInfoSync();
        }
    }

    @Override
    protected void onFirstShow() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a refresh; becoming hidden does nothing.
        if (isVisibleToUser) {
            updataUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached customer right away so the page is not empty while the fresh copy
        // loads.
        if (!(null == app.getMe())) {
            personalLayoutHelper.setUserInfo(app.getMe());
        }
        // Both resuming and becoming visible call this, so one return to the tab can fetch twice.
        updataUserInfo();
    }


    /**
     * Passes the title-bar colors and the remote URL as extras, then installs the credits listener
     * in CreditActivity's static field, which replaces any listener set before it.
     */
    private void openPointShop(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PointShopAc.class);
        intent.putExtra("navColor", "#d14946"); //标题栏背景颜色
        intent.putExtra("titleColor", "#ffffff");//标题栏字体颜色
        intent.putExtra("url", url);//远程 url
        startActivity(intent);
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView mWebView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // Passes the page's share data to the base-class share in the order title,
                // subtitle, link, thumbnail.
                share(shareTitle, shareSubtitle, shareUrl, shareThumbnail);
            }

            @Override
            public void onLoginClick(WebView mWebView, String currentUrl) {
                new AlertDialog.Builder(mWebView.getContext()).setTitle("跳转登录").setMessage("跳转到登录页面？").setPositiveButton("是", null).setNegativeButton("否", null).show();
            }

            @Override
            public void onCopyCode(WebView mWebView, String code) {

            }

            @Override
            public void onLocalRefresh(WebView mWebView, String credits) {
                // Only shows the refreshed credits value in a toast; nothing else is updated.
                Toast.makeText(getActivity().getApplicationContext(), "触发本地刷新积分：" + credits, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**************************************************************************/
    /**********************************回调方法************************************/
    /**************************************************************************/

    @Override
    public void onGetUserInfoResponse(Customer customer) {
        // The cache is updated before the view, so a later onResume or settings click uses the
        // newest customer.
        app.setMe(customer);
        personalLayoutHelper.setUserInfo(customer);
    }

    @Override
    public void onGetPointShopUrlResponse(boolean isSuccess, String url, String msg) {
        // The point shop opens only with a URL from the server; on failure the server's message is
        // shown as a toast.
        if (isSuccess) {
            openPointShop(url);
        } else {
            ToastManager.showShortToast(getActivity(), msg);
        }
    }

    /**
     * 设置运动员个人信息
     */
    @Override
    public void onPersonalSettingClick() {
        // Does nothing while no customer is cached, because the settings page is started with the
        // cached customer as an extra.
        if (!(null == app.getMe())) {
            Intent intent = new Intent(getActivity(), PersonalInfoSettingAc.class);
            intent.putExtra("customer", app.getMe());
            // Started for a result with request code 26.
            startActivityForResult(intent, 26);
        }
    }

    /**
     * 设置
     */
    @Override
    public void onSettingClick() {
        Intent intent = new Intent(getActivity(), SettingAc.class);
        startActivity(intent);
    }

    /**
     * 点击战力图标跳转活动战力历史记录界面
     */
    @Override
    public void onToFightingHistoryClick() {
        startActivity(new Intent(getActivity(), FightingCapacityAc.class));
    }

    /**
     * 请求评级
     */
    @Override
    public void onRequestReviewClick() {
        startActivity(new Intent(getActivity(), EvaluteAc.class));
    }

    /**
     * 等级说明
     */
    @Override
    public void onLevelInstructionClick() {

    }

    /**
     * 我的钱包
     */
    @Override
    public void onMyWalletClick() {
        startActivity(new Intent(getActivity(), MyWalletAc.class));
    }

    /**
     * 我的账单
     */
    @Override
    public void onMyBillClick() {
        startActivity(new Intent(getActivity(), BillHistoryAc.class));
    }

    /**
     * 活动历史
     */
    @Override
    public void onActivityHistoryClick() {
        startActivity(new Intent(getActivity(), ActivityHistoryAc.class));
    }

    /**
     * 积分商城
     */
    @Override
    public void onPointShopClick() {
        // Starts the first of the point shop's two steps; the page opens later, in
        // onGetPointShopUrlResponse.
        personalNetHelper.getPointShopUrlSync();
    }

    /**
     * 我的信息
     */
    @Override
    public void onMyMessageClick() {
        startActivity(new Intent(getActivity(), MessageCenterAc.class));
    }

    @Override
    public void onShareClick() {
        // Shares a fixed title and link, with no subtitle or thumbnail.
        share("分享", null, "http://www.sportsclub.example",null);
    }

    /**
     * 投诉纠纷
     */
    @Override
    public void onFeedbackClick() {
        startActivity(new Intent(getActivity(), FeedbackAc.class));
    }

    @Override
    public void onrequestClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CompetitivenessAc.class);
        startActivity(intent);
    }
}
