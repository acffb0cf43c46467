/*
 * Holds two strings for one side of an item, turning the literal text "null" into a real null when
 * read.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;

public class PlayingStaffInfo implements Serializable {

    private String first;
    private String second;

    public String getSecond() {
        // A read has a side effect: "null" is replaced in the field itself, so the getter returns
        // null from then on; other strings, including "", pass through.
        if (second != null && second.equals("null")) {
            second = null;
        }
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        if (first != null && first.equals("null")) {
            first = null;
        }
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
