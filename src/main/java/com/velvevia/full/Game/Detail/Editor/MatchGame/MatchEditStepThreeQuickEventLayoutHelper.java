/*
 * Drives the quick-event settings step of creating or editing a match. The constructor binds the
 * form's views. setMatch fills them from a Match and, by the match's state, may lock some of them.
 * The next-step button reads them back as plain numbers and hands them to the LayoutHelperCB. The
 * group-count choice and the per-group outlet choice are linked: each new group count hides the
 * outlet options that don't fit it and moves the selection off a hidden one. No form values are
 * copied into fields, so the views hold the form state between setMatch and the click.
 */
package com.velvevia.full.Game.Detail.Editor.MatchGame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;
import com.lk.rangebar.RangeBar;

/**
 * 创建/编辑比赛页_步骤三_快速赛事页LayoutHelper
 */
public class MatchEditStepThreeQuickEventLayoutHelper extends LayoutHelper {
    /**
     * Receives the collected form values when the next-step button is clicked; onClickListener is
     * the only caller in this class.
     */
    private LayoutHelperCB layoutHelperCB;

    private RadioGroup radioGroup_matchStyle;
    private RangeBar rangeBar;
    private RadioGroup radioGroup_score;
    private EditText editText_countOfField;
    private RadioGroup radioGroup_countOfGroup;
    private EditText editText_countOfTeamEveryGroup;
    private RadioGroup radioGroup_countOfOutletEveryGroup;

    /**
     * The individual outlet options and their paired line views are kept so their visibility can
     * be switched per group count; sixteen has no paired line view.
     */
    private RadioButton radioButton_countOfOutletEveryGroup_one;
    private RadioButton radioButton_countOfOutletEveryGroup_two;
    private RadioButton radioButton_countOfOutletEveryGroup_four;
    private RadioButton radioButton_countOfOutletEveryGroup_eight;
    private RadioButton radioButton_countOfOutletEveryGroup_sixteen;
    private View view_countofoutleteverygroup_one_line;
    private View view_countofoutleteverygroup_two_line;
    private View view_countofoutleteverygroup_four_line;
    private View view_countofoutleteverygroup_eight_line;

    /**
     * 构造方法
     */
    public MatchEditStepThreeQuickEventLayoutHelper(BaseAc context, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(context, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        setTitle("创建比赛");

        // The views are looked up on the activity, so its content view must already hold this
        // step's layout when the helper is constructed, or these fields end up null.
        radioGroup_matchStyle = (RadioGroup) context.findViewById(R.id.RadioGroup_matchstyle);
        rangeBar = (RangeBar) context.findViewById(R.id.RangeBar);
        radioGroup_score = (RadioGroup) context.findViewById(R.id.RadioGroup_score);
        editText_countOfField = (EditText) context.findViewById(R.id.EditText_countoffield);
        radioGroup_countOfGroup = (RadioGroup) context.findViewById(R.id.RadioGroup_countofgroup);
        editText_countOfTeamEveryGroup = (EditText) context.findViewById(R.id.EditText_countofteameverygroup);
        radioGroup_countOfOutletEveryGroup = (RadioGroup) context.findViewById(R.id.RadioGroup_countofoutleteverygroup);

        // These buttons are checked by id through their radio group elsewhere; the fields exist
        // only for changing visibility.
        radioButton_countOfOutletEveryGroup_one = (RadioButton) context.findViewById(R.id.RadioButton_countofoutleteverygroup_one);
        radioButton_countOfOutletEveryGroup_two = (RadioButton) context.findViewById(R.id.RadioButton_countofoutleteverygroup_two);
        radioButton_countOfOutletEveryGroup_four = (RadioButton) context.findViewById(R.id.RadioButton_countofoutleteverygroup_four);
        radioButton_countOfOutletEveryGroup_eight = (RadioButton) context.findViewById(R.id.RadioButton_countofoutleteverygroup_eight);
        radioButton_countOfOutletEveryGroup_sixteen = (RadioButton) context.findViewById(R.id.RadioButton_countofoutleteverygroup_sixteen);
        view_countofoutleteverygroup_one_line = context.findViewById(R.id.View_countofoutleteverygroup_one_line);
        view_countofoutleteverygroup_two_line = context.findViewById(R.id.View_countofoutleteverygroup_two_line);
        view_countofoutleteverygroup_four_line = context.findViewById(R.id.View_countofoutleteverygroup_four_line);
        view_countofoutleteverygroup_eight_line = context.findViewById(R.id.View_countofoutleteverygroup_eight_line);

        // Only the range bar and the next-step button get listeners here. The group-count listener
        // is first attached at the end of setMatch, so changing the group count before setMatch
        // runs does not filter the outlet options.
        rangeBar.setOnRangeBarChangeListener(onRangeBarChangeListener);
        context.findViewById(R.id.Button_nextstep).setOnClickListener(onClickListener);
    }

    public void setMatch(Match match) {
        // A person count other than 3, 4 or 5 leaves the match-style selection as it was.
        switch (match.getGamePersonQty()) {
            case 3:
                radioGroup_matchStyle.check(R.id.RadioButton_matchstyle_three);
                break;
            case 4:
                radioGroup_matchStyle.check(R.id.RadioButton_matchstyle_four);
                break;
            case 5:
                radioGroup_matchStyle.check(R.id.RadioButton_matchstyle_five);
                break;
        }

        // A stored score of 10 is shown as the eleven option, so it comes back as 11 from the
        // click handler. Values other than 10, 11 and 15 leave the selection unchanged.
        switch (match.getScoreSystem()) {
            case 10:
            case 11:
                radioGroup_score.check(R.id.RadioButton_score_eleven);
                break;
            case 15:
                radioGroup_score.check(R.id.RadioButton_score_fifteen);
                break;
        }

        setText(editText_countOfField, match.getSpaceQty());
        // Detaching the listener stops the group check below from running the outlet-layout update
        // while the outlet selection still holds its old value. The update then runs once,
        // explicitly, after both choices are set, and the listener is reattached after it.
        radioGroup_countOfGroup.setOnCheckedChangeListener(null);
        switch (match.getGroupQty()) {
            case 2:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_two);
                break;
            case 4:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_four);
                break;
            case 8:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_eight);
                break;
            case 16:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_sixteen);
                break;
            case 32:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_thirtytwo);
                break;
            // Unknown group counts, including 0, fall back to two groups.
            default:
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_two);
                break;
        }
        setText(editText_countOfTeamEveryGroup, match.getTeamQty());

        switch (match.getOutletQty()) {
            case 1:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                break;
            case 2:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_two);
                break;
            case 4:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_four);
                break;
            case 8:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_eight);
                break;
            case 16:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_sixteen);
                break;
            // Unknown outlet counts fall back to one outlet per group.
            default:
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                break;
        }
        // Worked example: a match with group count 0 and outlet count 0 first gets two groups and
        // one outlet checked. This update then finds one outlet hidden under two groups and
        // switches it to two, so the form shows 2 and 2.
        updataRadioGroup_countOfOutletEveryGroupLayout();
        radioGroup_countOfGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        // Editability is changed only for a match with a non-zero id; with id 0 every control
        // keeps its current enabled state.
        if (match.getId() != 0) {
            initEditable(match);
        }
    }

    /**
     * Maps the match state to one of four editability patterns. A state not listed below leaves
     * every control as it was.
     */
    private void initEditable(Match match) {
        switch (match.getState()) {
            case 0:
            case 1:
            case 8:
                setEditable(true, true, true, true, true, true, true);
                break;
            case 2:
            case 3:
            case 40:
                // Arguments follow setEditable's positional order. This pattern enables score,
                // field count and outlet count, and disables person count, the range bar, group
                // count and team count.
                setEditable(false, true, false, true, false, true, false);
                break;
            case 4:
            case 5:
            case 60:
                // Only the score choice stays editable in these states.
                setEditable(false, true, false, false, false, false, false);
                break;
            case 6:
            case 7:
            case 9:
                setEditable(false, false, false, false, false, false, false);
                break;
        }
    }

    /**
     * Enables or disables each input. The parameter order puts outlet count before team count,
     * which differs from the order of onNextStep's arguments, so callers passing plain booleans
     * must follow this signature.
     */
    public void setEditable(boolean gamePersonQtyEditable, boolean scoreSystemEditable, boolean combalValueEditable,
                            boolean spaceQtyEditable, boolean groupQtyEditable, boolean outletQtyEditable, boolean teamQtyEditable) {
        setRadioGroupEnabled(radioGroup_matchStyle, gamePersonQtyEditable);
        setRadioGroupEnabled(radioGroup_score, scoreSystemEditable);
        rangeBar.setEnabled(combalValueEditable);
        editText_countOfField.setEnabled(spaceQtyEditable);
        setRadioGroupEnabled(radioGroup_countOfGroup, groupQtyEditable);
        setRadioGroupEnabled(radioGroup_countOfOutletEveryGroup, outletQtyEditable);
        editText_countOfTeamEveryGroup.setEnabled(teamQtyEditable);
    }

    /**
     * Shows only the outlet options allowed for the checked group count and keeps the outlet
     * selection on a visible option. The largest visible outlet count times the group count is
     * always 32: 2×16, 4×8, 8×4, 16×2, 32×1. With no group checked, no case matches and nothing
     * changes.
     */
    private void updataRadioGroup_countOfOutletEveryGroupLayout() {
        switch (radioGroup_countOfGroup.getCheckedRadioButtonId()) {
            // Two groups is the only case that hides the one-outlet option, so a hidden selection
            // moves up to two rather than down to one.
            case R.id.RadioButton_countofgroup_two:
                radioButton_countOfOutletEveryGroup_one.setVisibility(View.GONE);
                view_countofoutleteverygroup_one_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.VISIBLE);

                if (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId() == R.id.RadioButton_countofoutleteverygroup_one) {
                    radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_two);
                }
                break;
            // Four groups allow one to eight outlets; only sixteen is hidden.
            case R.id.RadioButton_countofgroup_four:
                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.VISIBLE);
                // The line view paired with the last visible button is hidden together with the
                // options past it.
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                // A selection that just became hidden is replaced by one; a selection that stays
                // visible is kept.
                if (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId() == R.id.RadioButton_countofoutleteverygroup_sixteen) {
                    radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                }
                break;
            case R.id.RadioButton_countofgroup_eight:
                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.GONE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                // Eight and sixteen are both hidden for eight groups, so either one falls back to
                // one.
                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_eight:
                    case R.id.RadioButton_countofoutleteverygroup_sixteen:
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                        break;
                }
                break;
            case R.id.RadioButton_countofgroup_sixteen:
                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.GONE);
                view_countofoutleteverygroup_four_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.GONE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                // With sixteen groups only one and two remain, so any larger selection falls back
                // to one.
                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_four:
                    case R.id.RadioButton_countofoutleteverygroup_eight:
                    case R.id.RadioButton_countofoutleteverygroup_sixteen:
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                        break;
                }
                break;
            // Only the one-outlet option remains, so it is checked unconditionally, and its line
            // view is hidden because it is the last visible button.
            case R.id.RadioButton_countofgroup_thirtytwo:
                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.GONE);
                view_countofoutleteverygroup_two_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.GONE);
                view_countofoutleteverygroup_four_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.GONE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                break;
        }
    }

    /**
     * The lifecycle callbacks do nothing, and onSaveInstanceState writes nothing to outState.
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
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Pin movements are ignored here; the pin values are read only when next step is clicked.
     */
    private RangeBar.OnRangeBarChangeListener onRangeBarChangeListener = new RangeBar.OnRangeBarChangeListener() {
        @Override
        public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

        }
    };

    /**
     * Attached to the group-count radio group by setMatch; every new group choice filters the
     * outlet options again.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            updataRadioGroup_countOfOutletEveryGroupLayout();
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // These defaults are reported whenever a radio group has no checked button or an id
            // not handled below.
            int matchStyle = 3, score = 11, coutOfGroup = 2, countOfOutletEveryGroup = 2;

            switch (radioGroup_matchStyle.getCheckedRadioButtonId()) {
                case R.id.RadioButton_matchstyle_three:
                    matchStyle = 3;
                    break;
                case R.id.RadioButton_matchstyle_four:
                    matchStyle = 4;
                    break;
                case R.id.RadioButton_matchstyle_five:
                    matchStyle = 5;
                    break;
            }

            switch (radioGroup_score.getCheckedRadioButtonId()) {
                case R.id.RadioButton_score_eleven:
                    score = 11;
                    break;
                case R.id.RadioButton_score_fifteen:
                    score = 15;
                    break;
            }

            // Only the five group ids are handled, so the reported group count is always 2, 4, 8,
            // 16 or 32.
            switch (radioGroup_countOfGroup.getCheckedRadioButtonId()) {
                case R.id.RadioButton_countofgroup_two:
                    coutOfGroup = 2;
                    break;
                case R.id.RadioButton_countofgroup_four:
                    coutOfGroup = 4;
                    break;
                case R.id.RadioButton_countofgroup_eight:
                    coutOfGroup = 8;
                    break;
                case R.id.RadioButton_countofgroup_sixteen:
                    coutOfGroup = 16;
                    break;
                case R.id.RadioButton_countofgroup_thirtytwo:
                    coutOfGroup = 32;
                    break;
            }

            switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                case R.id.RadioButton_countofoutleteverygroup_one:
                    countOfOutletEveryGroup = 1;
                    break;
                case R.id.RadioButton_countofoutleteverygroup_two:
                    countOfOutletEveryGroup = 2;
                    break;
                case R.id.RadioButton_countofoutleteverygroup_four:
                    countOfOutletEveryGroup = 4;
                    break;
                case R.id.RadioButton_countofoutleteverygroup_eight:
                    countOfOutletEveryGroup = 8;
                    break;
                case R.id.RadioButton_countofoutleteverygroup_sixteen:
                    countOfOutletEveryGroup = 16;
                    break;
            }

            // Integer.parseInt throws NumberFormatException if a pin value is not a plain integer,
            // so the range bar's pin values must be numeric. The left pin becomes minFightCap and
            // the right pin maxFightCap.
            layoutHelperCB.onNextStep(matchStyle, score, Integer.parseInt(rangeBar.getLeftPinValue()), Integer.parseInt(rangeBar.getRightPinValue()),
                    ValueGetUtil.getIntFromTextView(editText_countOfField), coutOfGroup, ValueGetUtil.getIntFromTextView(editText_countOfTeamEveryGroup), countOfOutletEveryGroup);
        }
    };

    /**
     * Implemented by the owner of this helper to receive the step's values. When onClickListener
     * calls it, countOfGroup is one of 2, 4, 8, 16 or 32 and countOfOutletEveryGroup is one of 1,
     * 2, 4, 8 or 16.
     */
    public interface LayoutHelperCB {
        void onNextStep(int matchStyle, int score, int minFightCap, int maxFightCap, int countOfField, int countOfGroup, int countOfTeamEveryGroup, int countOfOutletEveryGroup);
    }

}
