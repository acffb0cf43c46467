/*
 * Holds one bank card's details as plain fields: the bank's name, card number, holder's name and
 * phone, plus an id, with a getter and setter for each text field.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Model;

/**
 * 银行卡
 */
public class BankCard {
    /**
     * No setter exists for id, so a card made with the constructor and setters keeps id 0.
     */
    private int id;
    private String bankName;
    private String cardNo;
    private String username;
    private String phone;

    public BankCard() {
    }

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
