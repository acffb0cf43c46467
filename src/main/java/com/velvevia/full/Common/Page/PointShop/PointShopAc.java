/*
 * Point-shop page class that adds nothing of its own to CreditActivity.
 */
package com.velvevia.full.Common.Page.PointShop;

public class PointShopAc extends CreditActivity {
}
