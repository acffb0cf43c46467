/*
 * Builds the per-grade team layout for a match from raw team entries: every member is flattened
 * out of its team, tagged with that team's waiting flag and payment value, sorted, and then dealt
 * into a fixed number of grade buckets. Members that already carry a grade go to the bucket with
 * the same label; otherwise buckets are filled in sorted order. A final "候坑" bucket always closes
 * the list and takes whoever is left. A separate selection sort gives an explicit descending order
 * by combat value with payment as the tie-breaker.
 */
package com.velvevia.full.Common.Util.ValueGet;

import com.example.logmanager.Log;
import com.velvevia.full.Game.Detail.Players.Show.Bean.Grade;
import com.velvevia.full.Game.Detail.Players.Show.Bean.TeamOfGrade;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.Game.Model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model数据解析工具
 */
public class ModelUtil {


    /**
     * 将队伍中的队员按排序结果分配到各组别, 剩余队员放入候坑组
     * @param match 赛事模型Match
     * @param teams 队伍列表
     * @return 分组后的队伍信息
     */
    public static ArrayList<TeamOfGrade> teamsToTeamOfGrades(Match match, ArrayList<Team> teams) {
        final ArrayList<TeamOfGrade> teamOfGrades = new ArrayList<>();//队伍分组集合
        final ArrayList<TeamMember> teamMembers = new ArrayList<>();//队员集合

        //提取队伍下的所有队员集合
        for (Team team : teams) {
            // Each member takes on its team's waiting flag and payment value, so those team-level
            // fields travel with the member through sorting and assignment.
            for (TeamMember teamMember : team.getMembers()) {
                teamMember.setWaiting(team.isWaiting());
                teamMember.setTmPayment(team.getTmPayment());
                teamMembers.add(teamMember);
            }
        }

        // Order comes from TeamMember's own compareTo. The sequential fill below depends on it,
        // because list position decides which grade a member lands in.
        Collections.sort(teamMembers);

        for (TeamMember teamMember : teamMembers) {
            Log.i("战斗力="+teamMember.getCombatValue() + ", \t候坑=" + teamMember.isWaiting() +", \t支付时间=" + teamMember.getTmPayment());
        }

        //创建容器队伍
        int gradeCount ;//参赛队组别分组数量
        // Grade count follows the per-team player count: an even count n gives 2n buckets and an
        // odd count gives 2n-1, e.g. 4 gives 8 and 5 gives 9. Grade.GRADES must have at least that
        // many entries.
        if(match.getGamePersonQty() % 2 == 0) {
            gradeCount = match.getGamePersonQty() * 2;//根据人数填写队伍容量
        } else {
            gradeCount = match.getGamePersonQty() *2 - 1;//根据人数填写队伍容量
        }

        for (int i = 0; i < gradeCount; i++) {
            final TeamOfGrade teamOfGrade = new TeamOfGrade();
            teamOfGrade.setGrade(Grade.GRADES[i]);
            final Team team = new Team();
            teamOfGrade.setTeam(team);
            team.setMembers(new ArrayList<TeamMember>());
            teamOfGrades.add(teamOfGrade);
        }

        //分配队员到队伍
        final int memberCountOfGrade = match.getGroupQty()*match.getTeamQty()*match.getGamePersonQty() / (match.getGamePersonQty()*2);//一个组别队员数= 组数*队数*队人数/赛事人数*2

        // With an odd bucket count the last bucket keeps only the first character of its label.
        // Both assignment branches below treat that bucket as the overflow for non-waiting
        // members.
        if(gradeCount % 2 == 1) {
            final TeamOfGrade lastTeamOfGrade = teamOfGrades.get(gradeCount - 1);
            lastTeamOfGrade.setGrade(lastTeamOfGrade.getGrade().substring(0,1));
        }

        // Sequential fill is used when no members exist or the first sorted member has no grade
        // set. Any other member's grade is not checked.
        if(teamMembers.isEmpty() || teamMembers.get(0).getGrade() == null) {
            for (int i = 0; i < gradeCount; i++) {
                final Team team = teamOfGrades.get(i).getTeam();
                final ArrayList<TeamMember> teamMemberList = team.getMembers();
                for (int j = 0; j < memberCountOfGrade; j++) {
                    if(teamMembers.isEmpty()) {
                        // Setting i to gradeCount ends the outer loop as well once the member list
                        // runs out.
                        i = gradeCount;//队员已分配完, 结束外层循环
                        break;
                    }
                    teamMemberList.add(teamMembers.remove(0));
                }
            }

            if(gradeCount % 2 == 1) {
                final ArrayList<TeamMember> lastGradePlayers = teamOfGrades.get(gradeCount - 1).getTeam().getMembers();
                //遇到第一个候坑队员前的剩余队员加入最后一个组别
                while (!teamMembers.isEmpty() && !teamMembers.get(0).isWaiting()) {
                    lastGradePlayers.add(teamMembers.remove(0));
                }
            }
        } else {
            for (int i = 0; i < teamMembers.size(); i++) {
                final TeamMember teamMember = teamMembers.get(i);
                for (TeamOfGrade teamOfGrade : teamOfGrades) {
                    // The label match is an exact string comparison. Members whose grade matches
                    // no bucket stay in the list for the overflow step or for the waiting group.
                    if(teamOfGrade.getGrade().equals(teamMember.getGrade())) {
                        teamOfGrade.getTeam().getMembers().add(teamMember);
                        // Removing at i and stepping i back keeps the scan from skipping the
                        // element that shifts into slot i.
                        teamMembers.remove(i);
                        i--;
                    }
                }
            }
            if(gradeCount % 2 == 1) {
                final TeamOfGrade teamOfGrade = teamOfGrades.get(gradeCount - 1);
                final Team team = teamOfGrade.getTeam();
                final ArrayList<TeamMember> teamMemberList = team.getMembers();
                //剩余的非候坑队员加入最后一个组别
                for (int i = 0; i < teamMembers.size(); i++) {
                    if(!teamMembers.get(i).isWaiting()) {
                        teamMemberList.add(teamMembers.remove(i));
                        i--;
                    }
                }
            }
        }
        //剩余队员标记为候坑
        final TeamOfGrade teamOfGrade = new TeamOfGrade();
        teamOfGrade.setGrade("候坑");
        final Team team = new Team();
        teamOfGrade.setTeam(team);
        team.setMembers(new ArrayList<TeamMember>());
        team.getMembers().addAll(teamMembers);//加入剩余队员
        teamOfGrades.add(teamOfGrade);

        return teamOfGrades;
    }

    /**
     * Sorts the list in place with a selection sort: higher combat value first, and on equal
     * combat value the smaller payment value first. Each pass finds the best remaining member from
     * i onward and swaps it into slot i, for O(n²) comparisons. Members with equal combat value
     * and equal payment value may change relative order.
     */
    public static void sortTeamMemberListDES(List<TeamMember> teamMembers) {
        for (int i = 0; i < teamMembers.size(); i++) {
            TeamMember teamMember = teamMembers.get(i);
            int max = i;
            TeamMember teamMember_i = teamMember;
            for (int j = i + 1; j < teamMembers.size(); j++) {
                TeamMember teamMember_j = teamMembers.get(j);
                if(teamMember_i.getCombatValue() < teamMember_j.getCombatValue()) {
                    max = j;
                    teamMember_i = teamMember_j;
                } else if(teamMember_i.getCombatValue() == teamMember_j.getCombatValue()) {
                    if(teamMember_i.getTmPayment() > teamMember_j.getTmPayment()) {
                        max = j;
                        teamMember_i = teamMember_j;
                    }
                }
            }
            if(i != max) {
                TeamMember teamMember_temp = teamMembers.get(max);
                // teamMember still holds the element that started at slot i, so these two writes
                // swap slot i with the chosen best slot.
                teamMembers.set(max, teamMember);
                teamMembers.set(i, teamMember_temp);
            }
        }
    }



}
