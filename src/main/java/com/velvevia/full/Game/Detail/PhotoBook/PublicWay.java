/*
 * Holds static shared state: an int num initialized to 6 and two mutable Activity lists.
 */
package com.velvevia.full.Game.Detail.PhotoBook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static int num = 6;
     
    public static List<Activity>  activityList = new ArrayList<Activity>(); 
    public static List<Activity> activityWishList = new ArrayList<Activity>();
    
    
}
