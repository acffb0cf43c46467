/*
 * Holds the network constants: the default request method (POST), Basic-auth parts for the token
 * endpoint, host and port pairs for a debug and a release server, full URLs with their matching
 * path fragments, and retry settings. The full URLs are written out as literal strings rather than
 * built from HTTP_IP and the path constants. Changing a host or port therefore means editing every
 * full URL as well.
 */
package com.velvevia.full.Common.Util.Contants;

import com.android.volley.Request;

public class NetRequest {
    /**
     * 请求方法
     */
    public static final int DEFAULT_METHOD = Request.Method.POST;

    /**
     * Path of the token endpoint, and HTTP_LOGIN_URL spells out HTTP_IP followed by this path.
     */
    public static final String OAUTH_PATH = "/oauth/token";

    /**
     * This is joined to BASIC_PWD with a colon in BASIC_USER_NAMEPWD, the username:password pair
     * that HTTP Basic authentication encodes.
     */
    public static final String BASIC_USERNAME = "CLIENT_ID";
    /**
     * Basic认证的密码
     */
    public static final String BASIC_PWD = "CLIENT_SECRET";

    /**
     * basic认证的用户名:密码
     */
    public static final String BASIC_USER_NAMEPWD = BASIC_USERNAME + ":" + BASIC_PWD;
    /**
     * 在请求头中包装授权信息的头
     */
    public static final String AUTHORIZATION = "Authorization";

    /**
     * It ends in a space so that appending the Base64 of BASIC_USER_NAMEPWD gives a valid Basic
     * header value. This class does not do that encoding.
     */
    public static final String BASIC = "Basic ";

    /**
     * 测试主机
     */
    public static final String DEBUG_HOST = "sandbox.backend.example";
    /**
     * 测试端口
     */
    public static final String DEBUG_PORT = "9080";
    /**
     * 正式主机
     */
    public static final String RELEASE_HOST = "app.backend.example";
    /**
     * 正式端口
     */
    public static final String RELEASE_PORT = "8080";
    /**
     * 接口root路径
     */
    public static final String HTTP_IP = "https://app.backend.example:8080";

    /**
     * HTTP_IP plus this path gives HTTP_API_URL, which is stored as its own literal.
     */
    public static final String API_PATH = "/api/v1.0";

    /**
     * 请求接口地址
     */
    public static final String HTTP_API_URL = "https://app.backend.example:8080/api/v1.0";
    /**
     * 登录请求地址
     */
    public static final String HTTP_LOGIN_URL = "https://app.backend.example:8080/oauth/token";


    /**
     * 比赛图标请求地址
     */
    public static final String HTTP_LOGO_URL = "http://app.backend.example:8080/game/viewLogo/";

    public static final String HTTP_AVATAR_URL = "http://app.backend.example:8080/customer/viewMyHeadImg/";

    /**
     * MATCH_LOGO and AVATAR_PATH are the path parts of HTTP_LOGO_URL and HTTP_AVATAR_URL. Each
     * ends in a slash so an identifier can be appended directly.
     */
    public static final String MATCH_LOGO = "/game/viewLogo/";

    public static final String AVATAR_PATH = "/customer/viewMyHeadImg/";

    /**
     * 请求接口失败重验次数
     */
    public static final int REQUEST_RETRY_TIME = 2;
    /**
     * 请求接口失败重验时间
     */
    public static final int REQUEST_RETRY_BACKOFF_DELTA = 30000;

    /**
     * 新版本下载地址
     */
    public static final String NEW_VERSION_DOWNLOAD_URL = "https://app.backend.example:8080/systemVersion/download/";

    /**
     * This is the path part of NEW_VERSION_DOWNLOAD_URL, and its trailing slash leaves room for an
     * appended identifier.
     */
    public static final String NEW_VERSION_DOWNLOAD = "/systemVersion/download/";

    /**
     * 框照片请求地址
     */
    public static final String PHOTOBOOK_IMAGE_URL = "http://app.backend.example:8080/gamePictureShare/viewImg/original/";

    /**
     * This is the path part of PHOTOBOOK_IMAGE_URL, and the thumbnail path below differs only in
     * its last segment.
     */
    public static final String PHOTOBOOK_IMAGE = "/gamePictureShare/viewImg/original/";

    /**
     * 框照片摘要请求地址
     */
    public static final String PHOTOBOOK_IMAGE_THUMB_URL = "http://app.backend.example:8080/gamePictureShare/viewImg/mini/";

    public static final String PHOTOBOOK_IMAGE_THUMB = "/gamePictureShare/viewImg/mini/";

}
