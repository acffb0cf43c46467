package com.velvevia.full.Rank.Model;

/**
 * One entry of the combat-value ranking.
 */
public class CombatValue {
    private int customerId;
    private String headImg;
    private String nickName;
    private int currentCombatValue;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCurrentCombatValue() {
        return currentCombatValue;
    }

    public void setCurrentCombatValue(int currentCombatValue) {
        this.currentCombatValue = currentCombatValue;
    }
}
