/*
 * Binds the step-four form of a group match: the number of games, the simultaneousable checkbox,
 * and how many event slots (1, 3, 5, 7 or 9) to fill. Nine event rows are taken from a container
 * when the helper is built. The count radio group decides how many rows are visible, and each
 * row's button opens one shared pick popup that writes its choice into the row that was clicked.
 * setMatch fills the form from a Match and, for a saved match, enables controls according to its
 * state. The next-step button gathers the form into plain values and passes them to the
 * LayoutHelperCB.
 */
package com.velvevia.full.Game.Detail.Editor.GroupGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Editor.GroupGame.matcheventpickuppopup.MatchEventPickupPopup;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

/**
 *  比赛编辑四步布局
 */
public class MatchEditStepFourTeamEventLayoutHelper extends LayoutHelper implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup radioGroup_games;
    private CheckBox checkBox_simultaneousable;
    private RadioGroup radioGroup_countOfMatchEvent;
    private LinearLayout linearLayout_matchEvent;

    /**
     * There is one row view and one text view per event slot, indexed 0 to 8, and both arrays are
     * filled by initMatchEventView.
     */
    private View[] views_matchEvent = new View[9];
    private TextView[] textViews_matchEvent = new TextView[9];

    private MatchEventPickupPopup matchEventPickupPopup;

    /**
     * Set from the clicked button's tag just before the popup opens, so the popup's callback knows
     * which slot to write into.
     */
    private int currSelectMatchEventIndex;

    private LayoutHelperCB layoutHelperCB;

    public MatchEditStepFourTeamEventLayoutHelper(BaseAc activity, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(activity, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle("创建比赛");

        radioGroup_games = (RadioGroup) activity.findViewById(R.id.RadioGroup_games);
        checkBox_simultaneousable = (CheckBox) activity.findViewById(R.id.CheckBox_simultaneousable);
        radioGroup_countOfMatchEvent = (RadioGroup) activity.findViewById(R.id.RadioGroup_countofmatchevent);
        linearLayout_matchEvent = (LinearLayout) activity.findViewById(R.id.LinearLayout_matchevent);
        initMatchEventView();

        // The listener is set before setMatch runs, so the check() calls in setMatch also trigger
        // onCheckedChanged.
        radioGroup_countOfMatchEvent.setOnCheckedChangeListener(this);

        activity.findViewById(R.id.Button_nextstep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNum is 3 only when the two-of-three button is checked; any other state gives
                // 1. countOfMatchEvent stays 1 if none of the five count buttons is checked.
                int setNum = 1;
                int countOfMatchEvent = 1;
                if(radioGroup_games.getCheckedRadioButtonId() == R.id.RadioButton_games_twoofthree){
                    setNum = 3;
                }
                // isSingleRound is always passed as true from this form.
                boolean isSingleRound = true;
                switch (radioGroup_countOfMatchEvent.getCheckedRadioButtonId()){
                    case R.id.RadioButton_countofmatchevent_one:
                        countOfMatchEvent = 1;break;
                    case R.id.RadioButton_countofmatchevent_three:
                        countOfMatchEvent = 3;break;
                    case R.id.RadioButton_countofmatchevent_five:
                        countOfMatchEvent = 5;break;
                    case R.id.RadioButton_countofmatchevent_seven:
                        countOfMatchEvent = 7;break;
                    case R.id.RadioButton_countofmatchevent_nine:
                        countOfMatchEvent = 9;break;
                }
                String matchEvent;
                // Only the first countOfMatchEvent slots are read, matching the rows that
                // onCheckedChanged made visible. For example, with three events the slots at
                // indexes 0 to 2 are read.
                String[] matchEvents = new String[countOfMatchEvent];
                for(int i = 0; i < countOfMatchEvent; i++){
                    matchEvent = textViews_matchEvent[i].getText().toString();
                    // An empty slot is sent as null so the callback can reject the step.
                    if(matchEvent.length() == 0){
                        matchEvents[i] = null;
                    }else{
                        matchEvents[i] = matchEvent;
                    }
                }
                MatchEditStepFourTeamEventLayoutHelper.this.layoutHelperCB.onNextStep(setNum, isSingleRound, checkBox_simultaneousable.isChecked(),countOfMatchEvent, matchEvents);
            }
        });
    }

    /**
     * Expects the container to hold at least nine child rows, each with a
     * TextView_matchevent_content and a Button_matchevent. The shared click listener is a field
     * initializer, so it is already set when the constructor body calls this method.
     */
    private void initMatchEventView() {
        for (int i = 0; i < 9; i++) {
            views_matchEvent[i] = linearLayout_matchEvent.getChildAt(i);
            textViews_matchEvent[i] = (TextView) views_matchEvent[i].findViewById(R.id.TextView_matchevent_content);
            View button_matchEvent = views_matchEvent[i].findViewById(R.id.Button_matchevent);
            // The tag holds the slot index that the click listener reads back into
            // currSelectMatchEventIndex.
            button_matchEvent.setTag(i);
            button_matchEvent.setOnClickListener(onMatchEventSelectClickListener);
            // All rows start hidden. setMatch or a count change shows the needed ones.
            views_matchEvent[i].setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from the match. For example, itemQty 3 with itemDetail "A,B,C" checks the
     * three-count button, fills slots 0 to 2 and shows those three rows.
     */
    public void setMatch(Match match){
        switch (match.getSetNum()){
            case 1:
                radioGroup_games.check(R.id.RadioButton_games_one);break;
            case 3:
                radioGroup_games.check(R.id.RadioButton_games_twoofthree);break;
        }
        checkBox_simultaneousable.setChecked(match.isCompatible());
        switch (match.getItemQty()){
            case 1:
                radioGroup_countOfMatchEvent.check(R.id.RadioButton_countofmatchevent_one);break;
            case 3:
                radioGroup_countOfMatchEvent.check(R.id.RadioButton_countofmatchevent_three);break;
            case 5:
                radioGroup_countOfMatchEvent.check(R.id.RadioButton_countofmatchevent_five);break;
            case 7:
                radioGroup_countOfMatchEvent.check(R.id.RadioButton_countofmatchevent_seven);break;
            case 9:
                radioGroup_countOfMatchEvent.check(R.id.RadioButton_countofmatchevent_nine);break;
        }
        if(match.getItemDetail() != null){
            String[] matchEvents = match.getItemDetail().split(",");
            for(int i = 0; i < matchEvents.length; i++){
                textViews_matchEvent[i].setText(matchEvents[i]);
            }
        }
        // This runs after the texts are set, so rows beyond itemQty are hidden and cleared. An
        // itemQty of 0 still shows one row.
        showMatchEventView(match.getItemQty() == 0 ? 1 : match.getItemQty());
        // Only a match that already has an id gets its controls enabled by state. A new match
        // keeps every control enabled.
        if(match.getId() != 0){
            initEditable(match);
        }
    }

    private void initEditable(Match match){
        // which settings stay editable depends on the match state
        switch (match.getState()){
            case 0:
            case 1:
            case 8:
                // The four flags go in order: games, simultaneousable, event count, event content.
                setEditable(true, true, true, true);
                break;
            case 2:
            case 3:
            case 40:
                setEditable(true, false, false, false);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 60:
                // A state value not listed here changes nothing, so the controls keep their
                // current enabled state.
                setEditable(false, false, false, false);
                break;
        }
    }

    public void setEditable(boolean setNumEditable, boolean simutileneableEditable, boolean countMatchEventEditable, boolean matchEventContentEditable){
        // Each RadioGroup is turned on or off together with the buttons inside it.
        setRadioGroupEnabled(radioGroup_games, setNumEditable);
        checkBox_simultaneousable.setEnabled(simutileneableEditable);
        setRadioGroupEnabled(radioGroup_countOfMatchEvent, countMatchEventEditable);
        // Every event button, shown or hidden, gets the same flag.
        for(int i = 0; i < views_matchEvent.length; i++){
            View button_matchEvent = views_matchEvent[i].findViewById(R.id.Button_matchevent);
            button_matchEvent.setEnabled(matchEventContentEditable);
        }
    }

    /**
     * showCount must be between 0 and 9. Rows past showCount are hidden and their text cleared, so
     * going from 5 to 3 empties slots 3 and 4 and their old values never reach onNextStep.
     */
    private void showMatchEventView(int showCount){
        for(int i = 0; i < showCount; i++){
            views_matchEvent[i].setVisibility(View.VISIBLE);
        }
        for(int i = showCount; i < views_matchEvent.length; i++){
            views_matchEvent[i].setVisibility(View.GONE);
            textViews_matchEvent[i].setText(null);
        }
    }

    /**
     * The helper does no work at these lifecycle points. The event choices live only in the text
     * views.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each count button shows that many rows. Any other id leaves the rows as they are.
        switch (checkedId){
            case R.id.RadioButton_countofmatchevent_one:
                showMatchEventView(1);break;
            case R.id.RadioButton_countofmatchevent_three:
                showMatchEventView(3);break;
            case R.id.RadioButton_countofmatchevent_five:
                showMatchEventView(5);break;
            case R.id.RadioButton_countofmatchevent_seven:
                showMatchEventView(7);break;
            case R.id.RadioButton_countofmatchevent_nine:
                showMatchEventView(9);break;
        }
    }

    /**
     * Implemented by the hosting activity, which checks the values and moves on to the next step.
     */
    public interface LayoutHelperCB{
        public void onNextStep(int setNum, boolean isSingleRound, boolean isCompatible, int countOfMatchEvent, String[] matchEvents);
    }

    /**
     * The popup is made on first use and reused after that. Its callback reads
     * currSelectMatchEventIndex when a choice is made, so it always writes into the slot clicked
     * last.
     */
    private void showMatchEventSelectPopup(View view){
        if(matchEventPickupPopup == null){
            matchEventPickupPopup = new MatchEventPickupPopup(baseAc, new MatchEventPickupPopup.OnMatchEventSelectListener() {
                @Override
                public void onMatchEventSelect(String matchEvent) {
                    textViews_matchEvent[currSelectMatchEventIndex].setText(matchEvent);
                }
            });
        }

        // The clicked button is the anchor. The two offsets are read from dimension resources in
        // pixels.
        matchEventPickupPopup.show(view, baseAc.getResources().getDimension(R.dimen.dp_18), baseAc.getResources().getDimension(R.dimen.dp_3));
    }

    private View.OnClickListener onMatchEventSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currSelectMatchEventIndex = (int) v.getTag();
            showMatchEventSelectPopup(v);
        }
    };
}
