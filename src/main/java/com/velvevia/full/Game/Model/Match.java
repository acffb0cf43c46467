/*
 * Holds one match as a plain serializable record: type, organizers, venue, fee, three date
 * windows, scoring setup, size limits, workflow state and flags. Each field is read and written
 * through a getter and setter pair with no validation or derived logic. Only singleRound has a
 * non-default start value (true); every other field keeps the Java default until it is set.
 */
package com.velvevia.full.Game.Model;

import com.velvevia.full.Stadium.Model.Gymnsium;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable, serializing a match with a non-null stadium requires Gymnsium
 * to be serializable too.
 */
public class Match implements Serializable {

    /**
     * gameType is meant to match one of these strings; TYPE_MATCH.equals(gameType) gives false on
     * a null type, where gameType.equals(...) would throw.
     */
    public static final String TYPE_MATCH = "MATCH";            //世界赛
    public static final String TYPE_GROUP = "GROUP";            //圈圈赛

    /**
     * State codes are not in workflow order: the two delay codes are 40 and 60, and refuse is 8
     * while cancel is 9. A range test therefore mixes unrelated states, since state >=
     * STATE_PLAYING (6) is also true for 7, 8, 9, 40 and 60.
     */
    public static final int STATE_NEW = 0;                      //未发布
    public static final int STATE_APPLY = 1;                    //已发布
    public static final int STATE_REGIST = 2;                   //已报名
    public static final int STATE_REGIST_END = 3;               //报名结束
    public static final int STATE_DRAW = 4;                     //正在抽签
    public static final int STATE_DRAW_END = 5;                 //抽签结束
    public static final int STATE_DRAW_DELAY = 40;              //抽签延期
    public static final int STATE_PLAYING = 6;                  //赛事开始
    public static final int STATE_PLAYING_DELAY = 60;           //赛事延期
    public static final int STATE_END = 7;                      //赛事结束
    public static final int STATE_CANCEL = 9;                   //赛事取消
    public static final int STATE_REFUSE = 8;                   //拒绝

    private int id;
    /**
     * gameType is null until set, and the setter accepts any string, not only the two TYPE
     * constants.
     */
    private String gameType;
    private String name;
    private String organizer;
    private String coOrganizer;
    private String sponsors;
    /**
     * The stadium reference is stored and returned as is, so changes made through getStadium show
     * up in this match.
     */
    private Gymnsium stadium;
    /**
     * applyFee is a double, so amounts such as 0.1 are held in binary floating point and may not
     * add up exactly.
     */
    private double applyFee;
    /**
     * The three From/To pairs are raw strings; nothing here parses them or checks that From comes
     * before To.
     */
    private String applyDateFrom;
    private String applyDateTo;
    private String lotDateFrom;
    private String lotDateTo;
    private String gameDateFrom;
    private String gameDateTo;
    /**
     * scoreSystem and maxScore are independent ints; no code here ties maxScore to the chosen
     * system.
     */
    private int scoreSystem;
    private int maxScore;
    private int spaceQty;
    private int setNum;
    /**
     * combatValueMin and combatValueMax form a range, but nothing here enforces min <= max.
     */
    private int combatValueMin;
    private int combatValueMax;
    private boolean compatible;
    /**
     * A freshly built match counts as single round until setSingleRound(false) is called.
     */
    private boolean singleRound = true;
    /**
     * The quantity fields default to 0 and accept negative values, because no setter checks its
     * argument.
     */
    private int peopleQty;
    private int groupQty;
    private int teamQty;
    private int outletQty;
    private int itemQty;
    private String itemDetail;
    private String gameRule;
    /**
     * state starts at 0, which equals STATE_NEW, so a match that was never populated reads as new.
     */
    private int state;
    private String auditOpinion;
    private String tmCreate;
    private String tmModify;
    private int gamePersonQty;
    /**
     * These flags are independent of createId and judgeFlag below; setting one never updates
     * another.
     */
    private boolean meApplyFlag;
    private boolean meJudgeFlag;
    private boolean meCreateFlag;
    private boolean pointsFlag;
    private String createUserTel;
    /**
     * version is only stored here; nothing in this class increments or compares it.
     */
    private int version;
    private int applyQty;
    /**
     * scoreList is null until set, and getScoreList returns the stored list itself, so adding to
     * it changes this match.
     */
    private ArrayList<Integer> scoreList;


    private String logo;


    private int createId;
    private boolean judgeFlag;
    private boolean lockQueue;


    /**
     * The flag is only reported; nothing in this class acts differently when it is true.
     */
    public boolean isLockQueue() {
        return lockQueue;
    }

    public void setLockQueue(boolean lockQueue) {
        this.lockQueue = lockQueue;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public boolean isJudgeFlag() {
        return judgeFlag;
    }

    public void setJudgeFlag(boolean judgeFlag) {
        this.judgeFlag = judgeFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getCoOrganizer() {
        return coOrganizer;
    }

    public void setCoOrganizer(String coOrganizer) {
        this.coOrganizer = coOrganizer;
    }

    public String getSponsors() {
        return sponsors;
    }

    public void setSponsors(String sponsors) {
        this.sponsors = sponsors;
    }

    public Gymnsium getStadium() {
        return stadium;
    }

    public void setStadium(Gymnsium stadium) {
        this.stadium = stadium;
    }

    public double getApplyFee() {
        return applyFee;
    }

    public void setApplyFee(double applyFee) {
        this.applyFee = applyFee;
    }

    public String getApplyDateFrom() {
        return applyDateFrom;
    }

    public void setApplyDateFrom(String applyDateFrom) {
        this.applyDateFrom = applyDateFrom;
    }

    public String getApplyDateTo() {
        return applyDateTo;
    }

    public void setApplyDateTo(String applyDateTo) {
        this.applyDateTo = applyDateTo;
    }

    public String getLotDateFrom() {
        return lotDateFrom;
    }

    public void setLotDateFrom(String lotDateFrom) {
        this.lotDateFrom = lotDateFrom;
    }

    public String getLotDateTo() {
        return lotDateTo;
    }

    public void setLotDateTo(String lotDateTo) {
        this.lotDateTo = lotDateTo;
    }

    public String getGameDateFrom() {
        return gameDateFrom;
    }

    public void setGameDateFrom(String gameDateFrom) {
        this.gameDateFrom = gameDateFrom;
    }

    public String getGameDateTo() {
        return gameDateTo;
    }

    public void setGameDateTo(String gameDateTo) {
        this.gameDateTo = gameDateTo;
    }

    public int getScoreSystem() {
        return scoreSystem;
    }

    public void setScoreSystem(int scoreSystem) {
        this.scoreSystem = scoreSystem;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getSpaceQty() {
        return spaceQty;
    }

    public void setSpaceQty(int spaceQty) {
        this.spaceQty = spaceQty;
    }

    public int getSetNum() {
        return setNum;
    }

    public void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    public int getCombatValueMin() {
        return combatValueMin;
    }

    public void setCombatValueMin(int combatValueMin) {
        this.combatValueMin = combatValueMin;
    }

    public int getCombatValueMax() {
        return combatValueMax;
    }

    public void setCombatValueMax(int combatValueMax) {
        this.combatValueMax = combatValueMax;
    }

    public boolean isCompatible() {
        return compatible;
    }

    public void setCompatible(boolean compatible) {
        this.compatible = compatible;
    }

    public boolean isSingleRound() {
        return singleRound;
    }

    public void setSingleRound(boolean singleRound) {
        this.singleRound = singleRound;
    }

    public int getPeopleQty() {
        return peopleQty;
    }

    public void setPeopleQty(int peopleQty) {
        this.peopleQty = peopleQty;
    }

    public int getGroupQty() {
        return groupQty;
    }

    public void setGroupQty(int groupQty) {
        this.groupQty = groupQty;
    }

    public int getTeamQty() {
        return teamQty;
    }

    public void setTeamQty(int teamQty) {
        this.teamQty = teamQty;
    }

    public int getOutletQty() {
        return outletQty;
    }

    public void setOutletQty(int outletQty) {
        this.outletQty = outletQty;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getGameRule() {
        return gameRule;
    }

    public void setGameRule(String gameRule) {
        this.gameRule = gameRule;
    }

    public int getState() {
        return state;
    }

    /**
     * setState accepts any int, including codes that are not among the STATE constants.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }

    public String getTmModify() {
        return tmModify;
    }

    public void setTmModify(String tmModify) {
        this.tmModify = tmModify;
    }

    public int getGamePersonQty() {
        return gamePersonQty;
    }

    public void setGamePersonQty(int gamePersonQty) {
        this.gamePersonQty = gamePersonQty;
    }

    /**
     * This getter and the similar flag getters return only what was last set; they compute nothing
     * from other fields.
     */
    public boolean isMeApplyFlag() {
        return meApplyFlag;
    }

    public void setMeApplyFlag(boolean meApplyFlag) {
        this.meApplyFlag = meApplyFlag;
    }

    public boolean isMeJudgeFlag() {
        return meJudgeFlag;
    }

    public void setMeJudgeFlag(boolean meJudgeFlag) {
        this.meJudgeFlag = meJudgeFlag;
    }

    public boolean isMeCreateFlag() {
        return meCreateFlag;
    }

    public void setMeCreateFlag(boolean meCreateFlag) {
        this.meCreateFlag = meCreateFlag;
    }

    public boolean isPointsFlag() {
        return pointsFlag;
    }

    public void setPointsFlag(boolean pointsFlag) {
        this.pointsFlag = pointsFlag;
    }

    public String getCreateUserTel() {
        return createUserTel;
    }

    public void setCreateUserTel(String createUserTel) {
        this.createUserTel = createUserTel;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The logo string is stored as given, with no format check.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getApplyQty() {
        return applyQty;
    }

    public void setApplyQty(int applyQty) {
        this.applyQty = applyQty;
    }

    /**
     * Returns null when no list was set, so callers that iterate it need a null check.
     */
    public ArrayList<Integer> getScoreList() {
        return scoreList;
    }

    public void setScoreList(ArrayList<Integer> scoreList) {
        this.scoreList = scoreList;
    }
}
