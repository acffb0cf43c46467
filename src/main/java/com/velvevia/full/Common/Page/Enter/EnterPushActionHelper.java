/*
 * Turns the custom content of a clicked push notification into an activity launch. onPushAction
 * parses the content as JSON, reads an action code and a nested param object, and calls one of the
 * private open methods. Each open method builds an Intent from enterAc with its own launch flags
 * and extras. Unknown codes open nothing, and a parse failure is logged and swallowed.
 */
package com.velvevia.full.Common.Page.Enter;

import android.content.Intent;

import com.example.logmanager.Log;
import com.velvevia.full.Common.App.App;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageAc;
import com.velvevia.full.Personal.Wallet.Home.MyWalletAc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送跳转逻辑
 */
public class EnterPushActionHelper {

    public static void onPushAction(EnterAc enterAc, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString("action");
            String param = jsonObject.optString("param");
            // param is itself JSON object text; if it is missing or not an object, this line
            // throws, so nothing opens, even for action "0".
            JSONObject paramJo = new JSONObject(param);
            switch (action) {
                case "0":// 打开首页
                    openMainAc(enterAc);
                    break;
                // Codes 100, 101 and 102 open the same screen with the same extra.
                case "100":// 踩线通知打开比赛
                    // optInt yields 0 when gameId is absent, so MatchDetailAc then receives id 0.
                    openMatchDetail(enterAc, paramJo.optInt("gameId"));
                    break;
                case "101":// 数据通知打开比赛
                    openMatchDetail(enterAc, paramJo.optInt("gameId"));
                    break;
                case "102":// 是否确认局数结束打开比赛
                    openMatchDetail(enterAc, paramJo.optInt("gameId"));
                    break;
                case "200":// 打开钱包
                    openWallet(enterAc);
                    break;
                case "300":// 打开钱包-打开竞猜指数变化历史
                    openCombalValueChangeHistory(enterAc);
                    break;
            }
        } catch (JSONException e) {
            Log.v("Unknow push!!!");
            e.printStackTrace();
        }
    }

    /**
     * 打开首页
     */
    private static void openMainAc(EnterAc enterAc) {
        Intent intent = new Intent(enterAc, MainAc.class);
        // CLEAR_TOP returns to an existing MainAc and closes the activities above it instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        enterAc.startActivity(intent);
    }

    /**
     * 打开比赛详情
     */
    private static void openMatchDetail(EnterAc enterAc, int matchId) {
        Intent intent = new Intent(enterAc, MatchDetailAc.class);
        // SINGLE_TOP reuses the detail screen when it is already on top, delivering the new id
        // through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("id", matchId);
        enterAc.startActivity(intent);
    }

    /**
     * 打开比赛详情_提示确认局数结束
     */
    private static void openMatchDetailAndComfirmCycleEnd(EnterAc enterAc, int matchId) {
        // The app records which score or match screen is showing, an id above -1 counting as
        // showing, and the branches are tried in order. For example, with no matching innings id
        // and a showing score-manage id of 5, matchId 5 reopens ScoreManageAc while matchId 7
        // opens nothing.
        App app = (App) enterAc.getApplication();
        if (app.getShowingScoreManageInningsId() == matchId) {
            if (app.getShowingScoreManageInningsId() == matchId) {// 是当前正在看的比赛
                Intent intent = new Intent(enterAc, ScoreManageAc.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                enterAc.startActivity(intent);
            }
        } else if (app.getShowingScoreManageId() > -1) {
            if (app.getShowingScoreManageId() == matchId) {// 是当前正在看的比赛
                Intent intent = new Intent(enterAc, ScoreManageAc.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                enterAc.startActivity(intent);
            }
        } else if (app.getShowingMatchDetailId() > -1) {
            Intent intent = new Intent(enterAc, MatchDetailAc.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The id is left out when this match is already showing, so the open screen keeps its
            // match and only acts on the "intent" extra.
            if (app.getShowingMatchDetailId() != matchId) {// 不是当前正在看的比赛时传入比赛id
                intent.putExtra("id", matchId);
            }
            // 通过intent告知MatchDetailAc要执行的操作
            intent.putExtra("intent", 1);
            enterAc.startActivity(intent);
        }
    }

    /**
     * 打开比赛详情, intent为2
     */
    private static void openMatchDetailAndComfirmKnockoutEnd(EnterAc enterAc, int matchId) {
        Intent intent = new Intent(enterAc, MatchDetailAc.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("id", matchId);
        // The value 2 tells MatchDetailAc which confirmation to perform; here the id is always
        // passed.
        intent.putExtra("intent", 2);
        enterAc.startActivity(intent);
    }

    /**
     * 打开钱包
     */
    private static void openWallet(EnterAc enterAc) {
        Intent intent = new Intent(enterAc, MyWalletAc.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        enterAc.startActivity(intent);
    }

    /**
     * 打开竞猜指数变化历史(暂未实现)
     */
    private static void openCombalValueChangeHistory(EnterAc enterAc) {
    }

}
