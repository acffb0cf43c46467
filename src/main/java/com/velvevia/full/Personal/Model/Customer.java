/*
 * Serializable user profile with id, nickname, avatar, phone, sex, ball age, region, combat value
 * and ranking. A Customer can be copied field by field from another Customer or built in part from
 * a TeamMember. It splits the '#'-joined region into province and city on request. Sex and ball
 * age are boxed Bytes, so they can be null.
 */
package com.velvevia.full.Personal.Model;

import com.velvevia.full.Game.Model.TeamMember;

import java.io.Serializable;

/**
 * 用户（当前登陆用户 / 会员资料）
 */
public class Customer implements Serializable {

    private int id;
    private String nickName;
    private String headImg;
    private String tel;
    private Byte sex;
    private Byte ballAge;
    /**
     * 地区 "省#市#区"，未选时为 "null"
     */
    private String region;
    private int combatValue;
    private int ranking;

    public Customer() {
    }

    /**
     * Shallow copy; the strings and Bytes it shares are immutable, so changing one Customer
     * through its setters leaves the other unchanged.
     */
    public Customer(Customer customer) {
        this.id = customer.id;
        this.nickName = customer.nickName;
        this.headImg = customer.headImg;
        this.tel = customer.tel;
        this.sex = customer.sex;
        this.ballAge = customer.ballAge;
        this.region = customer.region;
        this.combatValue = customer.combatValue;
        this.ranking = customer.ranking;
    }

    /**
     * Takes only id, nickname and combat value; the other fields stay null or 0, so getProvince
     * returns null.
     */
    public Customer(TeamMember teamMember) {
        this.id = teamMember.getMemberId();
        this.nickName = teamMember.getFullName();
        this.combatValue = teamMember.getCombatValue();
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTel() {
        return tel;
    }

    public Byte getSex() {
        return sex;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public Byte getBallAge() {
        return ballAge;
    }

    public void setBallAge(Byte ballAge) {
        this.ballAge = ballAge;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 地区中的省，未设置时为null
     */
    public String getProvince() {
        return getRegionPart(0);
    }

    /**
     * 地区中的市，未设置时为null
     */
    public String getCity() {
        return getRegionPart(1);
    }

    /**
     * Returns one '#'-separated part, or null when the region is null.
     */
    private String getRegionPart(int index) {
        if (region == null) return null;
        // e.g. "A#B#null" splits into three parts: index 0 gives "A", index 1 gives "B", and index
        // 2 is the text "null".
        String[] regions = region.split("#");
        // An index past the end or a part equal to "null" gives null; an empty region splits to
        // one empty part, so the province comes back as "".
        if (regions.length <= index || regions[index].equals("null")) return null;
        return regions[index];
    }

    public int getCombatValue() {
        return combatValue;
    }

    public int getRanking() {
        return ranking;
    }
}
