/*
 * Declares static helpers that map a JSON object, given a target class, or a JSON array to
 * objects; each returns null for any input.
 */
package com.velvevia.full.Base.Net.myvolley.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanParser {
    public static Object getObjectFromJSONObject(Class clz, JSONObject jsonObject){
        return null;
    }
    public static ArrayList<Object> getObjectListFromJSONArray(JSONArray jsonArray){
        return null;
    }
}
