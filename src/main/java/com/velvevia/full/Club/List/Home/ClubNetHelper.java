/*
 * Requests the user's created and joined clubs and records how many came back in each group.
 * getClubSync calls three fetch methods in turn. The created and joined fetches each stop their
 * previous request and then register a GET request for a list of Club objects, passing
 * app.getToken_2(context). Each success listener stores the list size in its count field.
 * getDefaultClubSync only stops its pending request. The OnNetCB from the constructor is held in
 * onNetCB.
 */
package com.velvevia.full.Club.List.Home;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Club.Model.Club;

import java.util.ArrayList;

public class ClubNetHelper extends VolleyHelper {

    /**
     * Each count stays 0 until its success listener runs. Error listeners leave it unchanged, so
     * after a failure it keeps the last successful size.
     */
    private int count_myClub;
    private int count_joiningClub;
    private int count_defaultClub;

    public interface OnNetCB {
        void onGetMyClub(boolean isSuccess, ArrayList<Club> result, String msg);
        void onGetJoiningClub(boolean isSuccess, ArrayList<Club> result, String msg);
        void onGetDefaultClub(boolean isSuccess, ArrayList<Club> result, String msg);
    }

    private static final String URL_CLUB_DEFAULT ="https://api.example:8080/api/v1.0";
    private static final String URL_CLUB_MINE ="https://api.example:8080/api/v1.0/club/findMyCreate";
    private static final String URL_CLUB_JOINING ="https://api.example:8080/api/v1.0/club/findMyJoin";
    private OnNetCB onNetCB;
    /**
     * Kept so the next getMyClubSync call can pass it to stopRequestTask before replacing it.
     */
    private ObjectListRequest getMyClubRequest;
    private Response.Listener<Object> getMyClubListener =new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            // The unchecked cast expects the response to be an ArrayList built for Club.class. Any
            // other type throws ClassCastException here.
            ArrayList<Club> clubList = (ArrayList<Club>) response;
            count_myClub =clubList.size();
        }
    };
    /**
     * The failure is dropped, so count_myClub keeps its earlier value.
     */
    private Response.ErrorListener getMyClubErrorListener =new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    private ObjectListRequest getJoiningClubRequest;
    private Response.Listener<Object> getJoiningClubListener =new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ArrayList<Club> clubList = (ArrayList<Club>) response;
            count_joiningClub =clubList.size();
        }
    };
    private Response.ErrorListener getJoiningClubErrorListener =new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    private ObjectListRequest getDefaultClubRequest;
    private Response.Listener<Object> getDefaultClubListener =new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            ArrayList<Club> clubList = (ArrayList<Club>) response;
            count_defaultClub =clubList.size();
        }
    };
    private Response.ErrorListener getDefaultClubErrorListener =new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    };

    public ClubNetHelper(Context context, OnNetCB onNetCB) {
        super(context);
        this.onNetCB = onNetCB;
    }

    public void getMyClubSync() {
        // The old request is stopped before the new one is stored, so this field tracks only the
        // newest fetch.
        stopRequestTask(getMyClubRequest);
        getMyClubRequest = addListRequestTask(
                Request.Method.GET,
                URL_CLUB_MINE,
                app.getToken_2(context),
                null,
                Club.class,
                getMyClubListener,
                getMyClubErrorListener);
    }

    public void getJoiningClubSync() {
        stopRequestTask(getJoiningClubRequest);
        getJoiningClubRequest = addListRequestTask(
                Request.Method.GET,
                URL_CLUB_JOINING,
                app.getToken_2(context),
                null,
                Club.class,
                getJoiningClubListener,
                getJoiningClubErrorListener);
    }

    public void getDefaultClubSync() {
        stopRequestTask(getDefaultClubRequest);
    }

    /**
     * Runs the fetch methods in order. Each stops only its own earlier request, so one group's
     * fetch never cancels another's.
     */
    public void getClubSync() {
        getMyClubSync();
        getJoiningClubSync();
        getDefaultClubSync();

    }

}
