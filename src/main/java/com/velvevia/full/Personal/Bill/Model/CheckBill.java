/*
 * Read-only bill record of note, amount, state code and creation time; BillHistoryAdapter treats
 * state 0 as unconfirmed.
 */
package com.velvevia.full.Personal.Bill.Model;

/**
 * 账单
 */
public class CheckBill {
    private String note;
    private double amt;
    private byte state;
    private String tmCreate;

    public CheckBill() {
    }

    public String getNote() {
        return note;
    }

    public double getAmt() {
        return amt;
    }

    public byte getState() {
        return state;
    }

    public String getTmCreate() {
        return tmCreate;
    }
}
