/*
 * Read-only balance-change record of amount, charge type, note and creation time; with no setters,
 * its values come only from outside its methods.
 */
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

    public String getChargeType() {
        return chargeType;
    }

    public String getNote() {
        return note;
    }

    public String getTmCreate() {
        return tmCreate;
    }
}
