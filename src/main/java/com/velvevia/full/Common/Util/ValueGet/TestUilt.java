/*
 * Builds sample data: a list of five Team objects named xx0 to xx4.
 */
package com.velvevia.full.Common.Util.ValueGet;

import com.velvevia.full.Game.Model.Team;

import java.util.ArrayList;
import java.util.List;

public class TestUilt {






    public static  List<Team> getList(){

        List<Team> teamList=new ArrayList<Team>();



        //Model简单填充
        if  (teamList.isEmpty()){
            for (int i=0;i<5;i++){
                Team t =new Team();
                t.setName("xx"+i);
                teamList.add(t);
            }
        }




            // Each call builds a new list, so a change made by one caller never reaches another.
            return  teamList;


    }






}
