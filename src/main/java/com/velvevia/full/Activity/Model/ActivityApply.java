/*
 * Data holder for one application to an activity. It records who applied, the head counts of men
 * and women, the cost and its payment state, the application time, and per-person check-in flags.
 * It has only getters and setters, with no validation.
 */
package com.velvevia.full.Activity.Model;

import com.velvevia.full.Personal.Model.Customer;

public class ActivityApply {
    private int id;
    private int activityId;

    private Customer customer;

    private int applyNumMan;            //报名的男性人数
    private int applyNumWoman;        //报名的女性人数
    private double totalCost;            //当前的费用(元)
    private byte costState;                //费用状态（0：未交费，1：已交费）
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String applyTm;                //报名时间
    /**
     * The setters store the caller's array and the getters return that same array, so changes made
     * through either are shared. No check ties the lengths to applyNumMan or applyNumWoman.
     */
    private boolean signUpMan[]; 		//当前活动男性签到的情况
    private boolean signUpWoman[];        //当前活动女性签到的情况


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getApplyNumMan() {
        return applyNumMan;
    }

    public void setApplyNumMan(int applyNumMan) {
        this.applyNumMan = applyNumMan;
    }

    public int getApplyNumWoman() {
        return applyNumWoman;
    }

    public void setApplyNumWoman(int applyNumWoman) {
        this.applyNumWoman = applyNumWoman;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public String getApplyTm() {
        return applyTm;
    }

    public void setApplyTm(String applyTm) {
        this.applyTm = applyTm;
    }

    public boolean[] getSignUpMan() {
        return signUpMan;
    }

    public void setSignUpMan(boolean[] signUpMan) {
        this.signUpMan = signUpMan;
    }

    public boolean[] getSignUpWoman() {
        return signUpWoman;
    }

    public void setSignUpWoman(boolean[] signUpWoman) {
        this.signUpWoman = signUpWoman;
    }

    public byte getCostState() {
        return costState;
    }

    /**
     * Accepts any byte, not only the 0 and 1 described on the field.
     */
    public void setCostState(byte costState) {
        this.costState = costState;
    }


}
