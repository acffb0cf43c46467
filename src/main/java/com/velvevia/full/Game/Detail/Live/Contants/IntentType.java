/*
 * Integer codes for the intentType extra: normal viewer or referee.
 */
package com.velvevia.full.Game.Detail.Live.Contants;

public class IntentType {

    public static final int INTENT_NORMAL = 0;
    public static final int INTENT_REFEREE = 1;
}
