/*
 * A row model for the club list, tagged by type. The title constructor sets title and TYPE_TITLE
 * and leaves club null. The club constructor sets club and TYPE_CLUB and leaves title null, so
 * readers must check type before dereferencing either field.
 */
package com.velvevia.full.Club.List.Home;

import com.velvevia.full.Club.Model.Club;

public class ClubItem {

    public static final int TYPE_TITLE =0;
    public static final int TYPE_CLUB =1;

    public int type;

    // type = 0
    public static class Title {

        public String title;
        public int layoutHeight;

        private Title(String title, int layoutHeight) {
            this.title = title;
            this.layoutHeight =layoutHeight;
        }
    }
    public Title title;

    //type = 1
    public Club club;

    public ClubItem(String title, int layoutHeight) {
        this.title =new Title(title, layoutHeight);
        club =null;
        type = TYPE_TITLE;
    }

    public ClubItem(Club club) {
        this. club =club;
        title =null;
        type =TYPE_CLUB;
    }
}
