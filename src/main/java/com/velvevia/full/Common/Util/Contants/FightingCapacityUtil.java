/*
 * Maps a fighting-capacity score to one of nine level labels read from string resources.
 */
package com.velvevia.full.Common.Util.Contants;

import android.content.Context;

import com.velvevia.full.R;

public class FightingCapacityUtil {
    /**
     * Bands are checked in rising order, and each upper bound is exclusive. Scores up to 2700 give
     * level one, including negative scores. Each further 300-point band (2701–3000, 3001–3300, …
     * 4501–4800) raises the level by one, and 4801 or more gives level nine. For example, 3000
     * fails < 2701 but passes < 3001, so it gives level two, while 3001 gives level three.
     */
    public static final String getFightingCapacityLevel(Context context, int fightingCapacity) {
        String str ;

        if(fightingCapacity < 2701){
            str = context.getString(R.string.fightingcapacity_level_one);
        }
        else if(fightingCapacity < 3001){
            str = context.getString(R.string.fightingcapacity_level_two);
        }
        else if(fightingCapacity < 3301){
            str = context.getString(R.string.fightingcapacity_level_three);
        }
        else if(fightingCapacity < 3601){
            str = context.getString(R.string.fightingcapacity_level_four);
        }
        else if(fightingCapacity < 3901){
            str = context.getString(R.string.fightingcapacity_level_five);
        }
        else if(fightingCapacity < 4201){
            str = context.getString(R.string.fightingcapacity_level_six);
        }
        else if(fightingCapacity < 4501){
            str = context.getString(R.string.fightingcapacity_level_seven);
        }
        else if(fightingCapacity < 4801){
            str = context.getString(R.string.fightingcapacity_level_eight);
        }else{
            str = context.getString(R.string.fightingcapacity_level_nine);
        }

        return str;
    }
}
