/*
 * Holds private username and password constants that are visible only inside this class.
 */
package com.velvevia.full.Base.Net.myvolley.util;

public class BaseAuth {
    private static final String USERNAME = "YOUR_USERNAME";
    private static final String PASSWORD = "YOUR_PASSWORD";
}
