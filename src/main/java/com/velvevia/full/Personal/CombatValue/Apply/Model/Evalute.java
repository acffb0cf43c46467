package com.velvevia.full.Personal.CombatValue.Apply.Model;

/**
 * One club entry of a combat-value application: the club's name, the nickname used there and the
 * number in the club.
 */
public class Evalute {
    private String clubname;
    private String nickname;
    /**
     * Kept as a String, so leading zeros survive and no numeric range applies; nothing here checks
     * the format.
     */
    private String qqNumber;

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }
}
