package com.velvevia.full.Personal.Wallet.Balance.History.Model;

/**
 * 余额变动记录
 */
public class ChargeRecord {
    private double amt;
    private String chargeType;
    private String note;
    private String tmCreate;

    public ChargeRecord() {
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }
}
