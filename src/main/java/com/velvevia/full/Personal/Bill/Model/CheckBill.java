package com.velvevia.full.Personal.Bill.Model;

/**
 * 账单
 */
public class CheckBill {
    private String id;
    private String note;
    private double amt;
    private byte state;
    private String tmCreate;

    public CheckBill() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public String getTmCreate() {
        return tmCreate;
    }

    public void setTmCreate(String tmCreate) {
        this.tmCreate = tmCreate;
    }
}
