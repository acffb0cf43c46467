package com.velvevia.full.Game.Detail.Judge.Apply;

/**
 * RequestRefereeAc shows no layout of its own (it opens the scanner at once), so only the callback
 * interface it implements is needed.
 */
public class RequestRefereeLayoutHelper {

    /**
     * It has no methods, so implementing it adds no obligations.
     */
    public interface LayoutHelperCB {
    }
}
