/*
 * Holds one customer's id, head image, nickname and current combat value; it offers getters only,
 * with no setters or constructor taking values.
 */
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

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getCurrentCombatValue() {
        return currentCombatValue;
    }
}
