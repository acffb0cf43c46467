/*
 * Serializable wallet balance with one read-only amount, which is 0.0 until filled.
 */
package com.velvevia.full.Personal.Wallet.Balance.Model;

import java.io.Serializable;

/**
 * 钱包余额
 */
public class Balance implements Serializable {
    private double amount;

    public Balance() {
    }

    public double getAmount() {
        return amount;
    }
}
