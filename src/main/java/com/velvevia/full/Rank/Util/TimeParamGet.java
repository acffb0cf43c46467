/*
 * Returns the current year and month as yyyyMM.
 */
package com.velvevia.full.Rank.Util;

import java.util.Calendar;

public class TimeParamGet {
    // current month as yyyyMM
    public static String getMonthParam(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the plus one.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Pads single-digit months with a zero, so month 7 gives 07.
        return calendar.get(Calendar.YEAR)+""+((month>=10)?month:("0"+month));
    }
}
