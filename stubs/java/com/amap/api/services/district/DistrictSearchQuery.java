// Stand-in for an AMap district query (a request to the server): the area name and the level the caller asks at.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    public static final String KEYWORDS_COUNTRY = "country";
    public static final String KEYWORDS_CITY = "city";

    String keywords;
    String keywordsLevel;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKeywordsLevel(String keywordsLevel) {
        this.keywordsLevel = keywordsLevel;
    }

    /** Boundaries are never sent by the stand-in. */
    public void setShowBoundary(boolean showBoundary) {
    }
}
