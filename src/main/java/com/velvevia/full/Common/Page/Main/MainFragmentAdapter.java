/*
 * Pager adapter for a fixed set of six main-screen fragments, one per INDEX_ constant. getItem
 * stores the requested position in currFragmentIndex and then getCurrFragment reads it, creating
 * the fragment on first request and caching it in the fragments array. Later requests for the same
 * position return that cached instance. notifyRefreshOnResume passes the refresh signal to every
 * fragment created so far.
 */
package com.velvevia.full.Common.Page.Main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.ActionBarActivity;

import com.velvevia.full.Activity.List.Home.ActivityFragment;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Club.List.Home.ClubFragment;
import com.velvevia.full.Game.List.Home.MatchFragment;
import com.velvevia.full.Personal.Home.PersonalFragment;
import com.velvevia.full.Rank.List.Home.RankFragment;
import com.velvevia.full.Stadium.List.Home.GymnasiumFragment;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {

    private static final int INDEX_MATCH = 0;
    private static final int INDEX_RANK = 1;
    private static final int INDEX_ACTIVITY = 2;
    private static final int INDEX_CLUB = 3;
    private static final int INDEX_GYMNASIUM = 4;
    private static final int INDEX_PERSONAL = 5;
    /**
     * Slot i holds the fragment for position i and stays null until first requested; the array
     * length, 6, is also the page count returned by getCount.
     */
    private final BaseFragment fragments[] = new BaseFragment[6];

    /**
     * Written only by getItem and read by getCurrFragment, so getItem must set it before the
     * lookup.
     */
    private int currFragmentIndex;

    public MainFragmentAdapter(ActionBarActivity actionBarActivity) {
        super(actionBarActivity.getSupportFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
        currFragmentIndex = position;
        return getCurrFragment();
    }

    public void notifyRefreshOnResume() {
        for(int i=0; i<fragments.length; i++) {
            // Slots never requested are skipped; if only positions 0 and 1 were built, only those
            // two fragments are notified.
            if(fragments[i] != null)
                fragments[i].notifyRefreshOnResume();
        }
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    private BaseFragment getCurrFragment() {
        // Lazy creation: the factory runs only for an empty slot, so calling getItem(3) twice
        // yields the same ClubFragment instance.
        if(fragments[currFragmentIndex] == null) {
            switch (currFragmentIndex) {
                case INDEX_MATCH:
                    fragments[currFragmentIndex] = createMatchFragment();
                    break;
                case INDEX_RANK:
                    fragments[currFragmentIndex] = createRankFragment();
                    break;
                case INDEX_ACTIVITY:
                    fragments[currFragmentIndex] = createActivityFragment();
                    break;
                case INDEX_CLUB:
                    fragments[currFragmentIndex] = createClubFragment();
                    break;
                case INDEX_GYMNASIUM:
                    fragments[currFragmentIndex] = createGymnasiumFragment();
                    break;
                case INDEX_PERSONAL:
                    fragments[currFragmentIndex] = createPersonalFragment();
                    break;
            }
        }
        return fragments[currFragmentIndex];
    }

    /**
     * These factories are public and non-final, so a subclass can override them to supply a
     * different fragment for a position.
     */
    public BaseFragment createMatchFragment() {
        return new MatchFragment();
    }

    public BaseFragment createRankFragment() {
        return new RankFragment();
    }

    public BaseFragment createActivityFragment() {
        return new ActivityFragment();
    }

    public BaseFragment createClubFragment() {
        return new ClubFragment();
    }

    public BaseFragment createGymnasiumFragment() {
        return new GymnasiumFragment();
    }

    public BaseFragment createPersonalFragment() {
        return new PersonalFragment();
    }
}
