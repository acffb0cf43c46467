/*
 * Club data holding a name and the Gymnsium it belongs to; both are null until set and are read
 * only through getters.
 */
package com.velvevia.full.Club.Model;

import com.velvevia.full.Stadium.Model.Gymnsium;

/**
 * 俱乐部：名称和所在球馆
 */
public class Club {
    private String name;
    private Gymnsium gymnsium;

    public String getName() {
        return name;
    }

    public Gymnsium getGymnsium() {
        return gymnsium;
    }
}
