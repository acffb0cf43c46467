/*
 * Serializable bean for one registered team: its group, member list, name, payment and check-bill
 * details, and two queue flags, all read and written through plain accessors. hasPay turns the
 * payment state into a paid or unpaid answer. getCustomerList turns the members into Customer
 * objects for code that works with customers. setMembers stores the list as given and does not set
 * each member's team back-reference, so callers must link both sides themselves.
 */
package com.velvevia.full.Game.Model;

import com.velvevia.full.Personal.Model.Customer;

import java.io.Serializable;
import java.util.ArrayList;

public class Team implements Serializable,Comparable{
    private int id;
    private int createId;
    //组别信息
    private Group group;
    //队员信息
    private ArrayList<TeamMember> members;
    //队名称
    private String name;
    //对应订单信息
    private long tmPayment;
    /**
     * Id of the check bill tied to this team, kept as a string unlike the numeric ids above.
     */
    private String checkBillId;
    //报名单号
    private String teamNo;
    //付款状态
    private byte paymentState;
    //排队状态
    private boolean waiting;
    //是否加入了排队锁，这个锁会影响是否开启自动排队
    private boolean queueLockFlag;

    public Team() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public byte getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(byte paymentState) {
        this.paymentState = paymentState;
    }

    /**
     * Only a paymentState of exactly 1 counts as paid; the default 0 and every other value read as
     * unpaid.
     */
    public boolean hasPay(){
        return paymentState== 1;
    }

    public String getCheckBillId() {
        return checkBillId;
    }

    public void setCheckBillId(String checkBillId) {
        this.checkBillId = checkBillId;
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

    /**
     * Returns the stored list itself, so changes made through it reach this team; it is null until
     * setMembers is called.
     */
    public ArrayList<TeamMember> getMembers() {
        return members;
    }

    /**
     * Builds a fresh list with one Customer per member, in member order; with no members set it
     * returns an empty list, never null.
     */
    public ArrayList<Customer> getCustomerList(){
        ArrayList<Customer> customerList=new ArrayList<>();
        if(members!=null) {
            for (TeamMember teamMember : members) {
                Customer customer = new Customer(teamMember);
                customerList.add(customer);
            }
        }
        return customerList;
    }

    public void setMembers(ArrayList<TeamMember> members) {
        this.members = members;
    }

    public boolean isQueueLockFlag() {
        return queueLockFlag;
    }

    public void setQueueLockFlag(boolean queueLockFlag) {
        this.queueLockFlag = queueLockFlag;
    }

    @Override
    public int compareTo(Object another) {
        Team anotherTeamMember = (Team) another;
        //计算结果未被使用，顺序保持不变
        int a=(!(anotherTeamMember.isWaiting()^isWaiting()))?
                (int)(anotherTeamMember.getTmPayment()-getTmPayment()):
                0;
        return 0;
    }
}
