/*
 * Records one inning of an item: its number, the two scores, a Byte state and a link back to its
 * item. set copies every field from another inning, so an existing object can take on new values
 * in place.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;

public class MatchAgainstsItemInning implements Serializable {

    /**
     * These constants are boxed, so STATE_OVER.equals(state) is the comparison that gives false on
     * a null state instead of throwing.
     */
    public static final Byte STATE_READY = Byte.valueOf("0");
    public static final Byte STATE_RUNNING = Byte.valueOf("1");
    public static final Byte STATE_OVER = Byte.valueOf("2");

    /**
     * Every field is boxed and null until set, so unboxing a score into an int throws while it is
     * still null.
     */
    private Integer id;
    private Integer innings;
    private Integer thisTeamScore;
    private Integer otherTeamScore;
    private Byte state;
    private MatchAgainstItem item;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInnings() {
        return innings;
    }

    public void setInnings(Integer innings) {
        this.innings = innings;
    }

    public Integer getThisTeamScore() {
        return thisTeamScore;
    }

    public void setThisTeamScore(Integer thisTeamScore) {
        this.thisTeamScore = thisTeamScore;
    }

    public Integer getOtherTeamScore() {
        return otherTeamScore;
    }

    public void setOtherTeamScore(Integer otherTeamScore) {
        this.otherTeamScore = otherTeamScore;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public MatchAgainstItem getItem() {
        return item;
    }

    public void setItem(MatchAgainstItem item) {
        this.item = item;
    }

    public void set(MatchAgainstsItemInning inning){
        // This is a shallow copy: item is shared rather than duplicated, and a null argument
        // throws NullPointerException on the first read.
        this.id = inning.getId();
        this.innings = inning.getInnings();
        this.thisTeamScore = inning.getThisTeamScore();
        this.otherTeamScore = inning.getOtherTeamScore();
        this.state = inning.getState();
        this.item = inning.getItem();
    }
}
