/*
 * Serializable bean for one player on a team, with a sort order used to rank members. The copy
 * constructor, the null-defaulting getters and compareTo let a list of members be duplicated and
 * sorted without null checks on id, memberId or fullName. compareTo ranks by grade first, then by
 * waiting state, combat value and payment time.
 */
package com.velvevia.full.Game.Model;

import java.io.Serializable;

public class TeamMember implements Serializable,Comparable{
    private Integer id;
    private Integer memberId;
    //全名
    private String fullName;
    //身份证
    private String idCard;
    //球员号码
    private String playerNum;
    //等级
    private String grade;
    //战力值
    private int combatValue;
    //对应订单信息
    private long tmPayment;
    //排队状态
    private boolean waiting;
    //对应某一个队伍
    private Team team;



    public TeamMember() {
    }

    /**
     * Copies identity, grade, combat value and team, but not tmPayment or waiting, which start at
     * 0 and false in the copy; the team reference is shared, not copied.
     */
    public TeamMember(TeamMember teamMember) {
        this.id=teamMember.getId();
        this.memberId=teamMember.getMemberId();
        this.fullName=teamMember.getFullName();
        this.idCard=teamMember.getIdCard();
        this.playerNum=teamMember.getPlayerNum();
        this.grade=teamMember.getGrade();
        this.combatValue=teamMember.getCombatValue();
        this.team=teamMember.getTeam();
    }

    public Integer getId() {
        // Replaces a null id with 0 and stores it, so after the first call the field itself is no
        // longer null; memberId and fullName below do the same with 0 and an empty string.
        if(id==null) {
            id=0;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMemberId() {
        if(memberId==null){
            memberId=0;
        }
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getFullName() {
        if(fullName==null){
            fullName="";
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getCombatValue() {
        return combatValue;
    }

    public void setCombatValue(int combatValue) {
        this.combatValue = combatValue;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public long getTmPayment() {
        return tmPayment;
    }

    public void setTmPayment(long tmPayment) {
        this.tmPayment = tmPayment;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    @Override
    public int compareTo(Object another) {
        if(another instanceof TeamMember){
            TeamMember anotherTeamMember = (TeamMember) another;
            //如果他有等级的话
            //非null声明，否则容易出现nullEX
            int a=0;
            // Grades compare as strings with the other member first, so a higher grade sorts
            // earlier: this "A" against another "B" gives "B".compareTo("A") = 1, placing this one
            // after. If either grade is null, the grades count as equal.
            if(anotherTeamMember.getGrade()!=null&&getGrade()!=null){
                  a= anotherTeamMember.getGrade().compareTo(getGrade());
            }
            if(a==0){
                // Neither member waiting: the higher combat value comes first, e.g. this 80
                // against other 90 gives 10, so this one sorts later; ties go to the smaller
                // tmPayment first.
                if(!anotherTeamMember.isWaiting()&&!isWaiting()){
                    //都没有排队时按战力值，再按付款时间
                    a=anotherTeamMember.getCombatValue()-getCombatValue();
                    if(a==0){
                        a=Long.compare(getTmPayment(), anotherTeamMember.getTmPayment());
                    }
                }else if(anotherTeamMember.isWaiting()&&isWaiting()){
                    // Both members waiting: the smaller tmPayment sorts first.
                    a=Long.compare(getTmPayment(), anotherTeamMember.getTmPayment());
                }else if(anotherTeamMember.isWaiting()){
                    // Only the other member is waiting, so this one is placed first.
                    a=-1;
                }else{
                    //只有自己在排队时排在后面
                    a=1;
                }
                return  a;
            }else{
                return a;
            }
        }else{
            // Any object that is not a TeamMember compares as equal.
            return 0;
        }
    }
}
