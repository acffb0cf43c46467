/*
 * Sponsor that holds only a name; the no-arg constructor leaves name null until setName is called.
 */
package com.velvevia.full.Game.Model;

/**
 * 赞助商
 */
public class Sponsor {
    private String name;

    public Sponsor() {
    }

    public Sponsor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
