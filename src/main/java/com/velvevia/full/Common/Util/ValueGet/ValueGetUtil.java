/*
 * Small conversion helpers for display and input. They turn a district list into selectable names
 * with a fixed first entry, digits 1–9 into Chinese numerals, TextView text into numbers with a
 * zero fallback, and lists of strings into one separated string. They also reshape date-time
 * strings split on a space, "-" and ":", compare time strings, format prices, give the
 * great-circle distance between two coordinates, and choose a cache directory. Most methods
 * swallow parse failures and return a fixed fallback rather than throwing.
 */
package com.velvevia.full.Common.Util.ValueGet;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.amap.api.services.district.DistrictItem;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ValueGetUtil {

    private static final String[] DEFAULT_DISTRICT = {"附近"};

    /**
     * Null and empty input both return the shared DEFAULT_DISTRICT array itself, not a copy.
     * Otherwise a new array begins with the default entries and is followed by each item's name,
     * e.g. two items give ["附近", name0, name1].
     */
    public static String[] districtItemListToDistricts(List<DistrictItem> districtItemList) {
        String[] districts;
        if(districtItemList == null) {
            districts = DEFAULT_DISTRICT;
        } else {
            if(districtItemList.size() == 0) {
                districts = DEFAULT_DISTRICT;
            } else {
                int totalLenth = districtItemList.size() + DEFAULT_DISTRICT.length;
                districts = new String[totalLenth];
                int i;
                for (i = 0; i < DEFAULT_DISTRICT.length; i++) {
                    districts[i] = DEFAULT_DISTRICT[i];
                }
                for (i = DEFAULT_DISTRICT.length; i < totalLenth; i++) {
                    districts[i] = districtItemList.get(i - DEFAULT_DISTRICT.length).getName();
                }
            }
        }
        return districts;
    }

    public static String getChzByInt(int chz) {
        String str = null ;
        // Only 1 to 9 map to a numeral. Every other value, including 0, 10 and negatives, yields
        // "零".
        switch (chz) {
            case 1:
                str = "一";
                break;
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
            default :
                str = "零";
                break;

        }
        return str;
    }

    public static int getIntFromTextView(TextView textView) {
        int value = 0;
        try {
            // Trimmed text such as " 12 " parses to 12. Any failure, such as empty text, a decimal
            // like "3.5", a value beyond int range or a null TextView, leaves the result at 0.
            value = Integer.parseInt(textView.getText().toString().trim());
        } catch (Exception e) { }
        return value;
    }

    public static BigDecimal getBigDecimalFromTextView(TextView textView) {
        BigDecimal value ;
        try {
            // Unparseable text falls back to zero, so a caller cannot tell a failed read from a
            // real "0".
            value = new BigDecimal(textView.getText().toString().trim());
        } catch (Exception e) {
            value = new BigDecimal(0);
        }
        return value;
    }

    public static double getDoublelFromTextView(TextView textView) {
        double value = 0;
        try {
            value = Double.parseDouble(textView.getText().toString().trim());
        } catch (Exception e) { }
        return value;
    }

    public static String getMutilStr(String[] str, String sqlit) {
        String mutilStr = "";
        for (int i = 0; i < str.length; i++) {
            // A separator is appended after every element and the final one is cut off below, e.g.
            // ["a","b"] with "," gives "a,b," and then "a,b". An empty array gives "".
            mutilStr+=str[i]+sqlit;
        }
        if(mutilStr.length() > 0) {
            mutilStr = mutilStr.substring(0,mutilStr.length() - sqlit.length());
        }
        return mutilStr;
    }
    public static String getMutilStr(List<String> str, String sqlit) {
        String mutilStr = "";
        for (int i = 0; i < str.size(); i++) {
            mutilStr+=str.get(i)+sqlit;
        }
        if(mutilStr.length() > 0) {
            // Same trimming as the array version; null elements appear as "null".
            mutilStr = mutilStr.substring(0,mutilStr.length() - sqlit.length());
        }
        return mutilStr;
    }

    /**
     * 格式化显示时间
     * @param dateStr 原始时间
     * @return yyyy.MM.dd
     */
    public static String formatDateStr_styleOne(String dateStr) {
        String s = "error";
        try {
            // Expects "yyyy-MM-dd ..." and keeps only the date part before the first space. A null
            // input or one with fewer than three date fields returns "error".
            String[] a = dateStr.split(" ");
            String[] b = a[0].split("-");
            s = b[0] + "." + b[1] + "." + b[2] ;
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 格式化显示时间
     * @param dateStr 原始时间
     * @return MM.dd
     */
    public static String formatDateStr_styleTwo(String dateStr) {
        String s = "error";
        try {
            String[] a = dateStr.split(" ");
            String[] b = a[0].split("-");
            s = b[1] + "." + b[2] ;
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 格式化显示时间
     * @param dateStr 原始时间
     * @return HH:mm
     */
    public static String formatDateStr_styleThree(String dateStr) {
        String s = "error";
        try {
            String[] a = dateStr.split(" ");
            // Takes the part after the first space and keeps its first two colon fields, so
            // "HH:mm:ss" becomes "HH:mm". Input without a space returns "error".
            String[] b = a[1].split(":");
            s = b[0] + ":" + b[1] ;
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 格式化显示年月日时间
     * @param dateStr 原始时间
     * @return yyyy年MM月dd日 HH:mm
     */
    public static String formatDateStr_styleFour(String dateStr) {
        String s = "error";
        try {
            final String[] a = dateStr.split(" ");
            final String[] b = a[0].split("-");
            s = b[0] + "年" + b[1] + "月" + b[2] + "日";
            // Removing the last three characters assumes the time ends in ":ss". If there is no
            // time part, this line throws after s already holds the date, so the date is returned
            // without "error".
            s += " " + a[1].substring(0,a[1].length() - 3);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 时间字符串相减yyyy-MM-dd HH:mm:ss
     * @param thisTimeStr 时间字符串1
     * @param otherTimeStr 时间字符串2
     * @return int 0: A == B ;1:A>B;-1:A<B
     */
    public static int timeStringSub(String thisTimeStr, String otherTimeStr) {
        return timeStringSub(thisTimeStr,otherTimeStr,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间字符串相减
     * @param thisTimeStr 时间字符串1
     * @param formatStr 时间字符串格式
     * @return int 0: A == B ;1:A>B;-1:A<B
     */
    public static int timeStringSub(String thisTimeStr,String otherTimeStr,String formatStr) {
        int span = 0;
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            Date thisDate = sdf.parse(thisTimeStr);
            Date otherData = sdf.parse(otherTimeStr);
            // Date.compareTo gives -1, 0 or 1. A parse failure leaves span at 0, the same as equal
            // times.
            span = thisDate.compareTo(otherData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return span ;
    }

    /**
     * 格式化价格,保留2位小数
     * @param price 价格
     * @return
     */
    public static String getPriceStr(double price) {
        // Rounds to two places in the default locale, e.g. 3 gives "3.00"; the decimal separator
        // follows that locale.
        return String.format("%.2f", price);
    }

    /**
     * 根据两点经纬度计算距离
     * @param latX 纬度,X
     * @param lonX 经度,X
     * @param latY 纬度,Y
     * @param lonY 经度,Y
     * @return 距离:米
     */
    public static double getDistance(double latX,double lonX,double latY,double lonY) {
        // Haversine formula with R set to the WGS 84 equatorial radius in metres. For example, one
        // degree of longitude on the equator gives about 111319 m.
        double R = 6378137;

        double p = Math.PI;
        double lat1 = latX * p / 180;
        double lat2 = latY * p / 180;

        double a = lat1 - lat2;
        double b = (lonX - lonY) * p / 180;
        double d;
        double x, y;
        x = Math.sin(a / 2) * Math.sin(a / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(b / 2) * Math.sin(b / 2);
        y = 2 * Math.asin(Math.sqrt(x));
        d = y * R ;
        return d ;

    }

    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        // External cache is used when storage is mounted or cannot be removed; otherwise the
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
}
