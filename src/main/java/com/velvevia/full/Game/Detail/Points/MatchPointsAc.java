/*
 * Builds a group standings page for one match from a single points response and switches between
 * groups without further network calls. onCreate requests the points by match id.
 * onGetPointsResponse passes the result map to setData, which parses its 'teams', 'scores' and
 * 'summary' parts into groupList and two lists kept in the same group order. setData then gives
 * the group names to MatchPointsLayoutHelper and shows the group at currPosition. onGroupChange
 * re-renders another group from these cached lists, and onTeamClick opens PlayerListAc for the
 * team in the tapped ranking row.
 */
package com.velvevia.full.Game.Detail.Points;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.internal.LinkedTreeMap;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam.PlayerListAc;
import com.velvevia.full.Game.Detail.Points.bean.MatchPointScore;
import com.velvevia.full.Game.Detail.Points.bean.MatchPointsItem;
import com.velvevia.full.Game.Detail.Points.bean.VSScore;
import com.velvevia.full.Game.Model.Group;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.MatchAgainst;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/*
积分榜页面
 */
@ContentViewInject(R.layout.ac_matchpoints)
public class MatchPointsAc extends BaseAc implements MatchPointsLayoutHelper.LayoutHelperCB, MatchPointsNetHelper.NetHelperCB {

    //views
    private MatchPointsLayoutHelper matchPointsLayoutHelper;
    private MatchPointsNetHelper matchPointsNetHelper;
    private ArrayList<Group> groupList;//分组成员信息（按组排列）
    /**
     * Per-group head-to-head scores, with one MatchPointScore per team; index i matches groupList
     * index i.
     */
    private ArrayList<ArrayList<MatchPointScore>> matchPointsScores;
    /**
     * Per-group ranking rows kept in ascending rank order; index i matches groupList index i, and
     * onTeamClick reads its team from here.
     */
    private ArrayList<ArrayList<MatchPointsItem>> matchPointsItems;
    private ArrayList<ArrayList<MatchAgainst>> matchAgainstListList;
    private Match match;
    //状态变量
    private int currPosition;//当前分组

    @Override
    protected String getPageName() {
        return getString(R.string.matchpoints);
    }
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc activity, Bundle savedInstanceState, Intent intent) {
        matchPointsLayoutHelper = new MatchPointsLayoutHelper(activity,savedInstanceState,intent,this);
        return matchPointsLayoutHelper;
    }
    @Override
    protected NetHelper getNetHelper(Context context) {
        // Kept in a field because onCreate issues the request through it after super.onCreate has
        // returned.
        matchPointsNetHelper = new MatchPointsNetHelper(context,this);
        return matchPointsNetHelper;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取Intent中的信息
        match = (Match)getIntent().getSerializableExtra("match");
        //同步获取积分榜
        matchPointsNetHelper.getPointsSync(match.getId());
        // The loading view is hidden again in onGetPointsResponse, on success and on failure
        // alike.
        loading.show();
    }

    /**
     * 设置积分榜相关数据
     * @param resultMap
     */
    private void setData(Map<String,Object> resultMap){
        // Gson delivers the parsed JSON as LinkedTreeMap and every number as Double, hence the raw
        // casts here and the doubleValue-to-int conversions in the helpers below. 'summary' maps a
        // team number to four numbers, 'teams' maps a group key to rows of [teamNo, name, id], and
        // 'scores' maps a group key to a square grid of score maps.
        LinkedTreeMap<String,ArrayList<Double>> summary = (LinkedTreeMap)resultMap.get("summary");
        LinkedTreeMap<String,ArrayList<ArrayList<String>>> teams = (LinkedTreeMap)resultMap.get("teams");
        LinkedTreeMap<String,ArrayList<ArrayList<LinkedTreeMap<String,Double>>>> scores = (LinkedTreeMap)resultMap.get("scores");
        //1.解析并保存分组成员信息
        groupList = new ArrayList<Group>();
        ArrayList<String> groupNames = new ArrayList<String>();
        // The group order in groupList follows the iteration order of the 'teams' map, and every
        // later per-group list is indexed in that same order.
        for(Map.Entry<String,ArrayList<ArrayList<String>>> entry : teams.entrySet()){
            //1).分组名
            groupNames.add(entry.getKey()+"组");
            Group group = new Group();
            //2).分组信息
            //2.分组名
            group.setGroupNo(entry.getKey());
            //2.组成员
            ArrayList<Team> teamList = new ArrayList<Team>();
            for(ArrayList<String> teamInfo : entry.getValue()){
                Team team = new Team();
                team.setTeamNo(teamInfo.get(0));
                team.setName(teamInfo.get(1));
                // The team id arrives as a string and is parsed here; PlayerListAc later sends it
                // as the teamId request parameter.
                team.setId(Integer.parseInt(teamInfo.get(2)));
                teamList.add(team);
            }
            group.setTeams(teamList);
            groupList.add(group);
        }
        //2.解析积分榜一览
        //1).初始化列表
        matchPointsScores = new ArrayList<ArrayList<MatchPointScore>>();
        // One empty list per group is created first, so that groups are matched by key rather than
        // by their position in the 'scores' map; a group without a scores entry keeps an empty
        // list.
        for(int i=0,size=groupList.size();i<size;i++){
            ArrayList<MatchPointScore> matchPointsScoreList = new ArrayList<MatchPointScore>();
            matchPointsScores.add(matchPointsScoreList);
        }
        //2).一览循环
        for(Map.Entry<String,ArrayList<ArrayList<LinkedTreeMap<String,Double>>>> entry : scores.entrySet()){
            //1.找到当前一览所对应的分组(key:组号）
            for(int i=0,size=groupList.size();i<size;i++){
                Group group = groupList.get(i);
                int count = group.getTeams().size();
                // count comes from the group's team list, so the scores grid under this key must
                // have at least count rows of count cells each.
                if(group.getGroupNo().equals(entry.getKey())){
                    //1.1).暂时缓存当前分组的对位积分信息
                    VSScore[][] VSScores = new VSScore[count][count];
                    //解析数据列表
                    ArrayList<ArrayList<LinkedTreeMap<String,Double>>> value = entry.getValue();
                    for(int x=0;x<count;x++){
                        ArrayList<LinkedTreeMap<String,Double>> vsScoresList = value.get(x);
                        for(int y=0;y<count;y++){
                            // A null cell yields a null VSScore rather than a parsed one.
                            VSScores[x][y] = createVSScore(vsScoresList.get(y));
                        }
                    }
                    //2.1).行列反转
                    ArrayList<MatchPointScore> matchPointScoreList = matchPointsScores.get(i);
                    // Team x receives column x of the grid. For count 3, team 1 gets [V[0][1],
                    // V[1][1], V[2][1]], paired with its team number.
                    for(int x=0;x<count;x++){
                        VSScore[] vsScores = new VSScore[count];
                        for(int y=0;y<count;y++){
                            vsScores[y] = VSScores[y][x];
                        }
                        MatchPointScore matchPointScore = new MatchPointScore(((Team) group.getTeams().get(x)).getTeamNo(), vsScores);
                        matchPointScoreList.add(matchPointScore);
                    }
                }
            }
        }
        //3.解析积分榜总览
        //1).初始化列表
        matchPointsItems = new ArrayList<ArrayList<MatchPointsItem>>();
        for(int i=0,size=groupList.size();i<size;i++){
            ArrayList<MatchPointsItem> matchPointsItemList = new ArrayList<MatchPointsItem>();
            matchPointsItems.add(matchPointsItemList);
        }
        //2).总览循环
        for(Map.Entry<String,ArrayList<Double>> entry : summary.entrySet()){
            //找到当前项对应的分组
            for(int i=0,size=groupList.size();i<size;i++){
                ArrayList<Team> teamList = groupList.get(i).getTeams();
                for(int j=0,size1=teamList.size();j<size1;j++){
                    Team team = teamList.get(j);
                    // Summary entries are matched to a group by team number; an entry whose number
                    // matches no team is dropped.
                    if(team.getTeamNo().equals(entry.getKey())){
                        //1). 获取当前分组积分列表
                        ArrayList<MatchPointsItem> matchPointsItemList = matchPointsItems.get(i);
                        //2).生成MatchPointsItem对象
                        MatchPointsItem matchPointsItem = createMatchPointsItem(team,entry.getValue());
                        //3).找到插入位置，按照rank由小到大插入（相同的rank插入列表后面）
                        addMatchPointsItemToList(matchPointsItemList,matchPointsItem);
                        // Setting i to size before the break also ends the outer group loop, so
                        // each summary entry is placed only in the first group that contains its
                        // team number.
                        i=size;
                        break;
                    }
                }
            }
        }
        //显示组网格
        matchPointsLayoutHelper.setGroups(groupNames);
        //切换
        setToPosition(currPosition);
    }

    /**
     * 生成积分榜总览的对位项对象
     * @param team
     * @param doubleList
     * @return
     */
    private MatchPointsItem createMatchPointsItem(Team team,ArrayList<Double> doubleList){
        //设置积分信息
        MatchPointsItem matchPointsItem = new MatchPointsItem();
        matchPointsItem.setTeam(team);
        // The entries are read by index: 0 is points, 1 inning score, 2 score and 3 rank. Each
        // Double is truncated to int.
        matchPointsItem.setPoints((int) doubleList.get(0).doubleValue());
        matchPointsItem.setInningScore((int) doubleList.get(1).doubleValue());
        matchPointsItem.setScore((int) doubleList.get(2).doubleValue());
        matchPointsItem.setRank((int) doubleList.get(3).doubleValue());
        return matchPointsItem;
    }

    /**
     * 往积分榜总览的列表中添加积分项
     * @param matchPointsItemList
     * @param matchPointsItem
     */
    private void addMatchPointsItemToList(ArrayList<MatchPointsItem> matchPointsItemList,MatchPointsItem matchPointsItem){
        // Inserts before the first row with a larger rank and otherwise appends, so ranks stay
        // ascending and tied ranks keep their arrival order. Example: with ranks [1,2,2,4], a new
        // rank 2 is inserted at index 3, ahead of the 4. A new rank 5 reaches the last row without
        // finding a larger rank and is appended.
        int newRank = matchPointsItem.getRank();
        int size = matchPointsItemList.size();
        if(!matchPointsItemList.isEmpty()){
            for(int i=0,size1=matchPointsItemList.size();i<size1;i++){
                int existRank = matchPointsItemList.get(i).getRank();
                if(newRank<existRank){
                    matchPointsItemList.add(i,matchPointsItem);
                    break;
                }else if(newRank>existRank || newRank == existRank){
                    // size was read before the loop; each add is followed by a break, so size
                    // still equals the list length when this check runs.
                    if(i==size-1){
                        matchPointsItemList.add(matchPointsItem);
                        break;
                    }
                }
            }
        }else{
            matchPointsItemList.add(matchPointsItem);
        }
    }

    /**
     * 生成VSScore对象
     * @param vsScores
     * @return
     */
    private VSScore createVSScore(LinkedTreeMap<String, Double> vsScores){
        // Returns null for a null cell; otherwise it truncates thisScore and otherScore to int.
        VSScore vsScore = null;
        if(vsScores!=null){
            vsScore = new VSScore();
            vsScore.setThisScore((int)vsScores.get("thisScore").doubleValue());
            vsScore.setOtherScore((int)vsScores.get("otherScore").doubleValue());
        }
        return vsScore;
    }

    /**
     * 切换到当前组
     * @param position
     */
    private void setToPosition(int position){
        // position indexes groupList and the two parallel lists, so it must be below the number of
        // groups; currPosition starts at 0, so the first load shows the first group.
        Group group = groupList.get(position);
        matchPointsLayoutHelper.setData(group.getGroupNo()+"组", group.getTeams(), matchPointsScores.get(position), matchPointsItems.get(position));
    }

    @Override
    public void onGroupChange(int position) {
        //显示再当前位置
        currPosition = position;
        //切换(对于积分榜页面来说，切换很简单，不用请求网络，因为网络已经请求)
        setToPosition(currPosition);
    }

    @Override
    public void onTeamClick(int position) {
        // Passes the two extras that PlayerListAc reads in onCreate.
        Intent intent = new Intent(this,PlayerListAc.class);
        intent.putExtra("match",match);
        // position is the row of the rank-ordered points list of the currently selected group.
        intent.putExtra("team", (Serializable) matchPointsItems.get(currPosition).get(position).getTeam());
        startActivity(intent);
    }

    @Override
    public void onGetPointsResponse(boolean isSuccess,Map<String,Object> points,String errorMsg) {
        //隐藏loading页面
        loading.hide();
        if(isSuccess){
            setData(points);
        }else{
            // A failure only shows errorMsg and leaves any previously parsed groups in place.
            ToastManager.showShortToast(this,errorMsg);
        }
    }

}
