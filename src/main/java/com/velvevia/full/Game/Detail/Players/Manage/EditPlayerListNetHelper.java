/*
 * Fetches a game's team list in two forms and withdraws a team from a game, reporting every
 * outcome to the NetHelperCB given at construction. Each public method builds a parameter map and
 * hands the previous request of its kind to stopRequestTask. It then queues a new request through
 * the VolleyHelper base with a listener pair, so results arrive later through callbacks, not as
 * return values. Both list methods end at onGetPlayerListResponse, and the withdraw path keeps the
 * team id in a field until its reply comes back.
 */
package com.velvevia.full.Game.Detail.Players.Manage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Detail.Players.Manage.bean.TeamResponse;
import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.HashMap;

public class EditPlayerListNetHelper extends VolleyHelper {

	/**
	 * Receives every result; on failure the list is null and errorMsg holds either the server's
	 * message or a fixed fallback text.
	 */
	public interface NetHelperCB {
		public void onGetPlayerListResponse(boolean isSuccess, ArrayList<Team> teamArrayList, String errorMsg);

		public void onQuitRequest(boolean isSuccess, int teamId, String errorMsg);
	}

	private static final String URL_GET_TEAMEVENT_PLAYER_LIST = "https://app.match-service.example:8080/api/v1.0/game/findTeamsByGameId";
	private static final String URL_GET_QUICKEVENT_PLAYER_LIST = "https://app.match-service.example:8080/api/v1.0/game/findByApplyTeamByGameId";
	private static final String URL_QUIT_TEAMEVENT = "https://app.match-service.example:8080/api/v1.0/game/deleteTeam";

	private NetHelperCB netHelperCB;
	private ObjectRequest getTeamEventPlayerListRequest;
	private ObjectListRequest getQuickEventPlayerListRequest;
	private ObjectRequest quitRequest;
	/**
	 * Written by quitGameSync and read by the quit success listener, so a success reports the id
	 * of the latest withdraw request.
	 */
	private int quitTeamId;
	private int editTeamId;

	public EditPlayerListNetHelper(Context parent, NetHelperCB netHelperCB) {
		super(parent);
		this.netHelperCB = netHelperCB;

	}

	/**
	 * Team-event replies are parsed as a TeamResponse wrapper, and only its team list is
	 * forwarded.
	 */
	private Response.Listener<Object> getTeamEventPlayerListListener = new Response.Listener<Object>() {

		@Override
		public void onResponse(Object response) {
			netHelperCB.onGetPlayerListResponse(true, ((TeamResponse) response).getTeams(), null);
		}
	};

	private Response.ErrorListener getTeamEventPlayerListErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// A FailReponseError carries a server message, which is passed on; any other Volley
			// error, such as a timeout, gets the fixed text instead.
			if (error instanceof FailReponseError) {
				netHelperCB.onGetPlayerListResponse(false, null, ((FailReponseError) error).getMsg());
			} else {
				netHelperCB.onGetPlayerListResponse(false, null, "网络连接失败");
			}

		}
	};

	private Response.Listener<Object> getQuickEventPlayerListListener = new Response.Listener<Object>() {

		@Override
		public void onResponse(Object response) {
			// The request was built with addListRequestTask and Team.class, so the reply is cast
			// straight to a list of Team.
			netHelperCB.onGetPlayerListResponse(true, (ArrayList<Team>) response, null);
		}
	};

	private Response.ErrorListener getQuickEventPlayerListErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (error instanceof FailReponseError) {
				netHelperCB.onGetPlayerListResponse(false, null, ((FailReponseError) error).getMsg());
			} else {
				netHelperCB.onGetPlayerListResponse(false, null, "网络连接失败");
			}

		}
	};

	private Response.Listener<Object> getQuitTeamEventListener = new Response.Listener<Object>() {

		@Override
		public void onResponse(Object response) {
			// Reaching this listener only means the exchange completed; the server's own success
			// flag and message decide what the callback reports.
			ResultResponse result = (ResultResponse) response;
			netHelperCB.onQuitRequest(result.isSuccess(), quitTeamId, result.getMsg());
		}
	};

	private Response.ErrorListener getQuitTeamEventErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (error instanceof FailReponseError) {
				// The error path reports team id 0 rather than quitTeamId.
				netHelperCB.onQuitRequest(false, 0, ((FailReponseError) error).getMsg());
			} else {
				netHelperCB.onQuitRequest(false, 0, "网络连接失败");
			}

		}
	};

	/**
	 * Sends the game id as the gameId parameter; getQuickPlayerListSync sends the same key to the
	 * quick-event endpoint, which returns a bare array.
	 */
	public void getTeamEventPlayerListSync(int matchId) {
		stopRequestTask(getTeamEventPlayerListRequest);
		HashMap<String, String> map = new HashMap<>();
		map.put("gameId", String.valueOf(matchId));

		getTeamEventPlayerListRequest = addRequestTask(URL_GET_TEAMEVENT_PLAYER_LIST, map, TeamResponse.class, getTeamEventPlayerListListener, getTeamEventPlayerListErrorListener);
	}

	public void getQuickPlayerListSync(int matchId) {
		stopRequestTask(getQuickEventPlayerListRequest);
		HashMap<String, String> map = new HashMap<>();
		map.put("gameId", String.valueOf(matchId));
		getQuickEventPlayerListRequest = addListRequestTask(URL_GET_QUICKEVENT_PLAYER_LIST, map, Team.class, getQuickEventPlayerListListener, getQuickEventPlayerListErrorListener);
	}

	public void quitGameSync(int teamId) {
		stopRequestTask(quitRequest);
		// Stored before the request is queued so the listener can read it later; for example,
		// quitGameSync(42) leads to onQuitRequest(true, 42, msg) when the server accepts.
		quitTeamId = teamId;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(quitTeamId));
		quitRequest = addRequestTask(URL_QUIT_TEAMEVENT, map, ResultResponse.class, getQuitTeamEventListener, getQuitTeamEventErrorListener);
	}

}
