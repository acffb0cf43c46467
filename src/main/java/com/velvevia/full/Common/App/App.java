/*
 * Holds process-wide state: the application context and instance set in onCreate, the logged-in
 * Customer, the login Token, and a list of open BaseAc screens. The token is cached in memory and
 * written through to TokenDao on set; getToken_2 reads it back from TokenDao when the cache is
 * empty, and isLogin depends on that. Screens register through putAc and leave through remove or
 * closeAc, and both paths update three game ids recording which game the match detail, score
 * management and in-game event screens show, with -1 meaning none. exit finishes every registered
 * screen and then ends the process.
 */
package com.velvevia.full.Common.App;

import android.app.Application;
import android.content.Context;

import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageSpeedEventAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageTeamEventAc;
import com.velvevia.full.Personal.Login.DB.Dao.TokenDao;
import com.velvevia.full.Personal.Model.Customer;

import java.util.ArrayList;

/**
 * 全局1.上下文环境2.当前登陆用户的实例
 */

public class App extends Application {

    /**
     * Application上下文
     */
    public static Context mContext;


    /**
     * 实例
     */
    public static App instance;

    /**
     * 当前用户
     */
    private Customer me;

    /**
     * token
     */
    private Token token;

    /**
     * 原有acs列表
     */
    private ArrayList<BaseAc> acArrayList = new ArrayList<>();

    /**
     * 当前在比赛详情、计分管理、局内事件界面显示的gameId
     */
    private int matchDetailShowingId = -1;
    /**
     * -1 means no score management screen is recorded; markSpecialAc sets it and
     * removeSpecialAcMark resets it.
     */
    private int scoreManageShowingId = -1;
    /**
     * Team event and speed event screens both write this one field, so opening one overwrites the
     * id the other set.
     */
    private int scoreManageInningsShowingId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are static and hold null until onCreate has run.
        instance = this;
        mContext = getApplicationContext();

    }

    /**
     * The cache is updated first, then TokenDao stores the token, so a later getToken_2 with an
     * empty cache reads it back.
     */
    public void setToken(Context context, Token token) {
        this.token = token;
        new TokenDao(context).save(token);
    }

    //若内存中没有，从数据库读取
    public Token getToken_2(Context context) {
        // The database is read only while the cache is null; once a token is cached it is returned
        // without checking the store again.
        if (token == null) {
            token = new TokenDao(context).getToken();
        }
        return token;
    }

    public Customer getMe() {
        return me;
    }

    public void setMe(Customer me) {
        this.me = me;
    }

    /**
     * 判断用户的登录状态
     *
     * @param context
     * @return 是否为登录状态
     */
    public boolean isLogin(Context context) {
        // Any non-null token, from memory or TokenDao, counts as logged in; its content is not
        // checked.
        return getToken_2(context) == null ? false : true;
    }


    /**
     * add Activity
     */
    public void putAc(BaseAc ac) {
        // Marking runs before adding, so a MatchDetailAc for game 7 sets matchDetailShowingId to 7
        // even while a detail screen for game 3 is still listed; the newest registered screen
        // wins.
        markSpecialAc(ac);
        acArrayList.add(ac);
    }

    /**
     * 给特殊的ac做标记，告诉通知，"我现在在这里"
     *
     * @param ac
     */
    private void markSpecialAc(BaseAc ac) {
        if (ac instanceof MatchDetailAc) {
            MatchDetailAc matchDetailAc = (MatchDetailAc) ac;
            matchDetailShowingId = matchDetailAc.getGameId();
        }
        if (ac instanceof ScoreManageAc) {
            ScoreManageAc scoreManageAc = (ScoreManageAc) ac;
            scoreManageShowingId = scoreManageAc.getGameId();
        }
        if (ac instanceof ScoreManageTeamEventAc) {
            scoreManageInningsShowingId = ((ScoreManageTeamEventAc) ac).getGameId();
        } else if (ac instanceof ScoreManageSpeedEventAc) {
            scoreManageInningsShowingId = ((ScoreManageSpeedEventAc) ac).getGameId();
        }
    }

    /**
     * 1. 从Ac列表中删除指定Ac,2. 删除Ac对于特定界面的gameId的记录
     */
    public void remove(BaseAc ac) {
        // Marks are cleared only when the screen's gameId equals the stored one, so closing the
        // older game-3 screen leaves a stored 7 in place.
        removeSpecialAcMark(ac);
        acArrayList.remove(ac);
    }

    /**
     * 通知所有Ac在onResume时刷新界面
     */
    public void notifyRefreshOnResume() {
        // Forwards to every registered screen; what a refresh does is up to each BaseAc.
        for (BaseAc ac : acArrayList) {
            ac.notifyRefreshOnResume();
        }
    }

    /**
     * 移除特殊界面的标记，告诉通知，"我现在无界面"
     *
     * @param ac 待移除
     */
    private void removeSpecialAcMark(BaseAc ac) {
        // The > -1 check skips the type test when nothing is recorded.
        if (matchDetailShowingId > -1 && ac instanceof MatchDetailAc) {
            MatchDetailAc matchDetailAc = (MatchDetailAc) ac;
            if (matchDetailAc.getGameId() == matchDetailShowingId) {
                matchDetailShowingId = -1;
            }
        }
        if (scoreManageShowingId > -1 && ac instanceof ScoreManageAc) {
            ScoreManageAc scoreManageAc = (ScoreManageAc) ac;
            if (scoreManageAc.getGameId() == scoreManageShowingId) {
                scoreManageShowingId = -1;
            }
        }
        if (scoreManageInningsShowingId > -1) {
            if (ac instanceof ScoreManageTeamEventAc) {
                ScoreManageTeamEventAc scoreManageTeamEventAc = (ScoreManageTeamEventAc) ac;
                if (scoreManageTeamEventAc.getGameId() == scoreManageInningsShowingId) {
                    scoreManageInningsShowingId = -1;
                }
            } else if (ac instanceof ScoreManageSpeedEventAc) {
                ScoreManageSpeedEventAc scoreManageSpeedEventAc = (ScoreManageSpeedEventAc) ac;
                if (scoreManageSpeedEventAc.getGameId() == scoreManageInningsShowingId) {
                    scoreManageInningsShowingId = -1;
                }
            }
        }
    }

    //获取当前在比赛详情、计分管理、局内事件界面显示的gameId
    public int getShowingMatchDetailId() {
        return matchDetailShowingId;
    }

    public int getShowingScoreManageId() {
        return scoreManageShowingId;
    }

    public int getShowingScoreManageInningsId() {
        return scoreManageInningsShowingId;
    }

    /**
     * 关闭Ac
     */
    public void closeAc(BaseAc ac) {
        // remove runs before finish, so the list and showing-id marks are updated at once rather
        // than when the Activity is later destroyed.
        remove(ac);
        ac.finish();
    }


    /**
     * 退出App : 关闭Ac对象列表里面的所有Ac
     */
    public void exit() {
        for (BaseAc ac : acArrayList) {
            ac.finish();
        }
        acArrayList.clear();
        // The list is cleared, then System.exit(0) ends the process, taking the cached user, token
        // and static fields with it.
        System.exit(0);
    }

}
