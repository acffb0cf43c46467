/*
 * Shows the full rules of one match, which is passed in the launching intent under the key
 * "match". onCreate binds every view through initView and fills the common fields: name, dates,
 * venue, organizers, sponsors, points table and rule text. setMatchRuleDetail then adds the fee,
 * format and item text that depend on the game type. initView must run before any field is filled,
 * and the match must be read before either step. Tapping the location row opens ShowOnMapAc with
 * the stadium's coordinates, or shows a toast when no stadium is set.
 */
package com.velvevia.full.Game.Detail.Detail.Rules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/*******************
 *
 *赛事规程细节
 */
@ContentViewInject(R.layout.ac_matchrule)
public class MatchRuleAc extends BaseAc {
    private MatchRuleLayoutHelper matchRuleLayoutHelper;
    /**
     * Deserialized from the intent in onCreate and read again by the map click listener and by
     * setMatchRuleDetail.
     */
    private Match match;

    private TextView tv_gametitle;
    private TextView tv_timestr;
    private TextView tv_timebegin;
    private TextView tv_price;
    private TextView tv_address;
    private TextView tv_dingwei;
    private View view_pointScore;
    private TextView textView_pointScore;
    private TextView tv_gameRule;
    private TextView tv_organizer;
    private TextView tv_coOrganizer;
    private TextView tv_sponsors;
    private TextView tv_format;
    private View view_item;
    private TextView tv_project;
    private LinearLayout dingwei_buttom;
    private LinearLayout zanzhushang_view;

    @Override
    protected String getPageName() {
        return getString(R.string.matchrule);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The helper is kept in a field as well as returned, so the activity holds a typed
        // reference to it.
        this.matchRuleLayoutHelper = new MatchRuleLayoutHelper(baseAc, savedInstanceState, intent);
        return matchRuleLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // No requests are made from this page; all content comes from the serialized match.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any setText below, or those fields are still null.
        initView();
        // The caller must supply the extra; nothing checks for null, so a missing match fails at
        // the first getName call.
        match = (Match) getIntent().getSerializableExtra("match");

        tv_gametitle.setText(match.getName());

        //比赛报名时间及地址
        String start = ValueGetUtil.formatDateStr_styleFour(match.getApplyDateFrom());
        String end = ValueGetUtil.formatDateStr_styleFour(match.getApplyDateTo());
        String gameBegin = ValueGetUtil.formatDateStr_styleFour(match.getGameDateFrom());
        // The registration window is shown as start-end, and each side is formatted by the same
        // helper as the game start.
        tv_timestr.setText(start + "-" + end);
        tv_timebegin.setText(gameBegin);
        // The stadium may be unset; the map click checks getStadium() for null as well.
        if (match.getStadium() != null) {
            tv_address.setText(match.getStadium().getName());
            tv_dingwei.setText(match.getStadium().getNote());
        }

        tv_organizer.setText(match.getOrganizer());
        tv_coOrganizer.setText(match.getCoOrganizer());
        //赞助商
        if (match.getSponsors().length() != 0) {
            String[] sponsorArr = match.getSponsors().split(",");
            if (sponsorArr.length > 0) {
                String strSponsors = "1." + sponsorArr[0];
                for (int i = 1; i < sponsorArr.length; i++) {
                    strSponsors += "\r\n" + (i + 1) + "." + sponsorArr[i];
                }
                tv_sponsors.setText(strSponsors);
            }
        } else {
            zanzhushang_view.setVisibility(View.GONE);
        }
        //赛事当前积分规则
        boolean formatFlag = match.isPointsFlag();
        // The points section is shown only when the match uses points; otherwise it is hidden
        // entirely.
        if (formatFlag) {
            view_pointScore.setVisibility(View.VISIBLE);
            String pointScoreText = "";
            int levelMark = 4;
            // Indexes 0-3 are ranks one to four. Each later entry doubles the bracket size
            // starting from 8. The last entry, when its index is 4 or more, is the score for teams
            // that did not advance. With seven scores this gives ranks 1-4, then 8 and 16, then
            // the not-advanced line, which alone has no trailing line break.
            for (int i = 0; i < match.getScoreList().size(); i++) {
                if (i < 4) {
                    pointScoreText += "第" + ValueGetUtil.getChzByInt(i + 1) + "名：" + String.valueOf(match.getScoreList().get(i)) + "分\r\n";
                } else if (i != match.getScoreList().size() - 1) {
                    levelMark = levelMark * 2;
                    pointScoreText += levelMark + "强：" + String.valueOf(match.getScoreList().get(i)) + "分\r\n";
                } else {
                    pointScoreText += "未出线：" + String.valueOf(match.getScoreList().get(i)) + "分";
                }
            }
            textView_pointScore.setText(pointScoreText);
        } else {
            view_pointScore.setVisibility(View.GONE);
        }
        tv_gameRule.setText(match.getGameRule());
        // The listener reads the match field at tap time. The stadium's name fills both the title
        // and the description extras.
        dingwei_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match.getStadium() != null) {
                    Gymnsium gymnsium = match.getStadium();
                    Intent intent = new Intent(MatchRuleAc.this, ShowOnMapAc.class);
                    intent.putExtra("lat", gymnsium.getLat());
                    intent.putExtra("lon", gymnsium.getLon());
                    intent.putExtra("title", gymnsium.getName());
                    intent.putExtra("descript", gymnsium.getName());
                    startActivity(intent);
                } else {
                    ToastManager.showShortToast(MatchRuleAc.this, "无可用数据");
                }
            }
        });

        // Runs last because it fills the fee, format and item sections, which depend on the game
        // type.
        setMatchRuleDetail();
    }

    /**
     * Only "MATCH" and "GROUP" are handled; any other type leaves the fee, format and item views
     * as the layout defines them.
     */
    private void setMatchRuleDetail() {
        switch (match.getGameType()) {
            case "MATCH":
                //报名费
                if (match.getApplyFee() > 0) {
                    tv_price.setText(match.getApplyFee() + "元/人");
                } else {
                    tv_price.setText("免费报名");
                }
                //赛事规则
                String formatStr = "1、";
                // Five numbered lines: team size, scoring system, combat value range, group layout
                // and teams advancing per group.
                formatStr += "每支队伍" + match.getGamePersonQty() + "人";
                formatStr += "\r\n2、" + match.getScoreSystem() + "分制";
                formatStr += "\r\n3、战斗力限制：" + match.getCombatValueMin() + "-" + match.getCombatValueMax();
                formatStr += "\r\n4、" + match.getGroupQty() + "个小组，每个小组" + match.getTeamQty() + "支队伍";
                formatStr += "\r\n5、每组出线" + match.getOutletQty() + "支队伍";
                tv_format.setText(formatStr);
                // This type has no registration items, so that section is hidden.
                view_item.setVisibility(View.GONE);
                break;
            case "GROUP":
                //报名费
                if (match.getApplyFee() > 0) {
                    tv_price.setText(match.getApplyFee() + "元/队");
                } else {
                    tv_price.setText("免费报名");
                }
                //赛事规则
                String bealoonF;
                String setNum;
                // The compatible flag picks the wording in the team-size line.
                if (match.isCompatible()) {
                    bealoonF = "可";
                } else {
                    bealoonF = "不可";
                }
                // A set count of 1 means a single deciding game; any other value is shown as best
                // of three.
                if (match.getSetNum() == 1) {
                    setNum = "一局定胜负";
                } else {
                    setNum = "三局两胜";
                }
                String formatStr2 = "1、" + match.getScoreSystem() + "分制（最大比分" + match.getMaxScore() + "分)" +
                        "\r\n2、每只队伍" + match.getPeopleQty() + "人(" + bealoonF + "兼项)" +
                        "\r\n3、" + match.getGroupQty() + "个小组，每个小组" + match.getTeamQty() + "支队伍" +
                        "\r\n4、" + setNum +
                        "\r\n5、每组出线" + match.getOutletQty() + "支队伍";
                tv_format.setText(formatStr2);
                //报名项目
                view_item.setVisibility(View.VISIBLE);
                // Items are numbered the same way as sponsors, e.g. "X,Y,Z" becomes three numbered
                // lines.
                String[] itemDetail = match.getItemDetail().split(",");
                String itemDetails = null;
                if (itemDetail.length > 0) {
                    itemDetails = "1." + itemDetail[0];
                    for (int i = 1; i < itemDetail.length; i++) {
                        itemDetails += "\r\n" + (i + 1) + "." + itemDetail[i];
                    }
                }
                tv_project.setText(itemDetails);
                break;
        }
    }

    /**
     * Looks up each view once by id, so the view fields are non-null only after this runs.
     */
    protected void initView() {
        tv_gametitle = (TextView) findViewById(R.id.tv_gametitle);
        tv_timestr = (TextView) findViewById(R.id.tv_timestr);
        tv_timebegin = (TextView) findViewById(R.id.tv_timebegin);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_dingwei = (TextView) findViewById(R.id.tv_dingwei);
        view_pointScore = findViewById(R.id.View_pointScore);
        textView_pointScore = (TextView) findViewById(R.id.TextView_pointScore);
        tv_gameRule = (TextView) findViewById(R.id.tv_gameRule);
        tv_organizer = (TextView) findViewById(R.id.tv_organizer);
        tv_coOrganizer = (TextView) findViewById(R.id.tv_coOrganizer);
        tv_sponsors = (TextView) findViewById(R.id.tv_sponsors);
        tv_format = (TextView) findViewById(R.id.tv_format);
        view_item = findViewById(R.id.View_item);
        tv_project = (TextView) findViewById(R.id.tv_project);
        dingwei_buttom = (LinearLayout) findViewById(R.id.dingwei_buttom);
        zanzhushang_view = (LinearLayout) findViewById(R.id.zanzhushang_view);
    }
}
