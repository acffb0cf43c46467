/*
 * Loads pages of matches from three server queries (by name, by location, or all of one game type)
 * and delivers each page through one callback. Each public getter first hands the previous request
 * to stopRequestTask, then builds its query map and enqueues a request subclass. That subclass
 * stores page and limit, adds them to the form parameters when Volley asks for them, and writes
 * the page into the listeners it was given. Because the listeners are shared fields, the page they
 * report is the one set by the most recently built request. The all-games query parses a wrapper
 * object; the other two parse a plain list.
 */
package com.velvevia.full.Game.List;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.Error.FailReponseError;
import com.velvevia.full.Base.Net.myvolley.ObjectListRequest;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.MatchAllResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Game.Model.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameListNetHelper extends VolleyHelper {
	public interface NetHelperCB {
		//比赛数据列表回调
		void onResponse(boolean isSuccess, ArrayList<Match> matchList, Integer page, String errorMsg);
	}


	//正常服务器网址*******************
	private static final String URL_NEARBY = "https://api.example:8080/api/v1.0/game/findByNearby";
	private static final String URL_NAME = "https://api.example:8080/api/v1.0/game/findByNameLike";
	private static final String URL_ALL = "https://api.example:8080/api/v1.0/game/findAll";


	/**
	 * Receives every success and failure. It is used without a null check, so it must be non-null.
	 */
	private NetHelperCB netHelperCB;

	public GameListNetHelper(Context context, NetHelperCB netHelperCB) {
		super(context);
		this.netHelperCB = netHelperCB;
	}

	/**
	 * Shared by all three query kinds, so starting any query passes the previous request of any
	 * kind to stopRequestTask.
	 */
	private Request<Object> request;

	/**
	 * 按名称获取比赛数据
	 *
	 * @param name
	 * @param page
	 * @param limit
	 */
	public void getByNameSync(String name, Integer page, Integer limit) {
		stopRequestTask(request);
		HashMap<String,String> params = new HashMap<>();
		params.put("name",name);
		request = addListRequestTask(URL_NAME,params,page,limit, Match.class,matchListListResponseListener,gameListErrorListener);
	}

	/**
	 * 按地理位置获取比赛数据
	 *
	 * @param lat
	 * @param lon
	 * @param kilo
	 * @param page
	 * @param limit
	 */
	public void getNearbySync(double lat, double lon, double kilo, Integer page, Integer limit) {
		stopRequestTask(request);
		HashMap<String,String> params = new HashMap<>();
		params.put("lat",String.valueOf(lat));
		params.put("lon",String.valueOf(lon));
		params.put("kilo",String.valueOf(kilo));
		// The coordinates and radius are sent as decimal strings from String.valueOf, for example
		// 31.2 becomes "31.2".
		request = addListRequestTask(URL_NEARBY,params,page,limit,Match.class,matchListListResponseListener,gameListErrorListener);
	}

	/**
	 * 获取所有比赛数据
	 *
	 * @param page
	 * @param limit
	 */
	public void getAllSync(String gameType, Integer page, Integer limit) {
		stopRequestTask(request);
		HashMap<String,String> params = new HashMap<>();
		params.put("gameType",gameType);
		// Unlike the other two queries, this one parses a MatchAllResponse, and its getData
		// supplies the match list.
		request = addRequestTask(URL_ALL,params,page,limit,MatchAllResponse.class,gameListResponseListener,gameListErrorListener);
	}

	/**
	 * The page reported here is read from the listener, not from the request. It reflects the
	 * latest setPage call made by a request constructor.
	 */
	private GameListResponseListener gameListResponseListener = new GameListResponseListener() {
		@Override
		public void onResponse(Object response, Integer page) {
			MatchAllResponse matchAllResponse = (MatchAllResponse) response;
			netHelperCB.onResponse(true, matchAllResponse.getData(), page, null);
		}
	};

	private GameListResponseListener matchListListResponseListener = new GameListResponseListener() {
		@Override
		public void onResponse(Object response, Integer page) {
			// The cast assumes the list request parsed into Match elements, as both callers ask
			// for Match.class.
			netHelperCB.onResponse(true, (ArrayList<Match>) response, page, null);
		}
	};

	private GameListErrorListener gameListErrorListener = new GameListErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError, Integer page) {
			// Failures always report a null page, whatever page the listener holds.
			if (volleyError instanceof FailReponseError) {
				netHelperCB.onResponse(false, null, null, ((FailReponseError) volleyError).getMsg());
			} else {
				netHelperCB.onResponse(false, null, null, "网络连接失败");
			}
		}
	};

	/**
	 * Enqueues directly on the shared request queue and returns the request so the caller can keep
	 * it for a later stopRequestTask.
	 */
	public GameListObjectRequest addRequestTask(String url, Map<String, String> params, Integer page, Integer limit, Class objectClz, GameListResponseListener listener, GameListErrorListener errorListener) {
		GameListObjectRequest request = new GameListObjectRequest(url, params, page, limit, objectClz, listener, errorListener);
		getRequestQueue().add(request);
		return request;
	}

	public GameListObjectListRequest addListRequestTask(String url, Map<String, String> params, Integer page, Integer limit, Class objectClz, GameListResponseListener listener, GameListErrorListener errorListener) {
		GameListObjectListRequest request = new GameListObjectListRequest(url, params, page, limit, objectClz, listener, errorListener);
		getRequestQueue().add(request);
		return request;
	}

	/**
	 * Adapts Volley's one-argument callback to one that also receives the page stored by setPage.
	 * That page is null until a request constructor sets it.
	 */
	private abstract class GameListResponseListener implements Response.Listener<Object> {
		private Integer page;

		public void setPage(Integer page) {
			this.page = page;
		}

		@Override
		public void onResponse(Object response) {
			onResponse(response, page);
		}

		public abstract void onResponse(Object response, Integer page);
	}

	/**
	 * Mirrors the response adapter for errors, forwarding the stored page alongside the Volley
	 * error.
	 */
	private abstract class GameListErrorListener implements Response.ErrorListener {
		private Integer page;

		public void setPage(Integer page) {
			this.page = page;
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			onErrorResponse(volleyError, page);
		}

		public abstract void onErrorResponse(VolleyError volleyError, Integer page);
	}

	private class GameListObjectListRequest extends ObjectListRequest {
		private Integer page, limit;

		/**
		 * Besides storing page and limit, the constructor writes the page into both shared
		 * listeners, so building a request changes what earlier pending requests will report.
		 */
		public GameListObjectListRequest(String url, Map<String, String> params, Integer page, Integer limit, Class objectClz, GameListResponseListener responseListener, GameListErrorListener errorListener) {
			super(url, app.getToken_2(context), params, objectClz, responseListener, errorListener, GameListNetHelper.this);
			this.page = page;
			this.limit = limit;
			responseListener.setPage(page);
			errorListener.setPage(page);
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			// The cast requires the parent's getParams to return a HashMap. The page parameters
			// are added each time Volley asks for the parameters.
			return handlePageParam((HashMap<String, String>) super.getParams(), page, limit);
		}
	}

	/**
	 * Same paging behaviour as the list variant, but the response is parsed into a single object
	 * of objectClz.
	 */
	private class GameListObjectRequest extends ObjectRequest {
		private Integer page, limit;

		public GameListObjectRequest(String url, Map<String, String> params, Integer page, Integer limit, Class objectClz, GameListResponseListener responseListener, GameListErrorListener errorListener) {
			super(url, app.getToken_2(context), params, objectClz, responseListener, errorListener, GameListNetHelper.this);
			this.page = page;
			this.limit = limit;
			responseListener.setPage(page);
			errorListener.setPage(page);
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			return handlePageParam((HashMap<String, String>) super.getParams(), page, limit);
		}
	}

	/**
	 * Adds the paging keys only when both values are present. For example, page 2 with limit 10
	 * adds "page"="2" and "limit"="10", while a null in either leaves the map unchanged. The map
	 * passed in is modified and returned.
	 */
	private HashMap<String, String> handlePageParam(HashMap<String, String> params, Integer page, Integer limit) {
		if (page != null && limit != null) {
			params.put("page", String.valueOf(page));
			params.put("limit", String.valueOf(limit));
		}
		return params;
	}
}
