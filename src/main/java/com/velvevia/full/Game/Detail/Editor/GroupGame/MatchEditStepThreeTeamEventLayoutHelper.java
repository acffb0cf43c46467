/*
 * Drives the third step of editing a team-event group match: it binds the score, max score, field
 * count, group count, teams per group, players per team and outlets per group inputs from the host
 * activity's layout, fills them from a Match, and on the next-step button reads them back as ints
 * into LayoutHelperCB. The group-count radio group steers the outlet radio group, keeping visible
 * only outlet choices whose product with the group count lies between 4 and 32. setMatch fills the
 * views with that steering detached, then runs it once, and for a match with a non-zero id locks
 * inputs according to the match state. The lifecycle callbacks do no work.
 */
package com.velvevia.full.Game.Detail.Editor.GroupGame;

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

/**
 * 编辑比赛信息
 */
public class MatchEditStepThreeTeamEventLayoutHelper extends LayoutHelper {

    /**
     * Callback to the owning screen; onNextStep is its only method and is fired by the next-step
     * button.
     */
    public interface LayoutHelperCB {
        /**
         * Arguments arrive in the order score, max score, fields, groups, teams per group, players
         * per team, outlets per group; this differs from the parameter order of setEditable, so
         * match them by name when wiring both.
         */
        void onNextStep(int scoreSystem, int maxScore, int spaceQty, int groupQty, int teamQty, int peopleQty, int outletQty);
    }

    /**
     * Set once in the constructor and called without a null check on every next-step click, so it
     * must not be null.
     */
    private LayoutHelperCB layoutHelperCB;

    /**
     * Free-text numeric inputs; they are read only through ValueGetUtil.getIntFromTextView when
     * the next-step button is pressed.
     */
    private EditText editText_score, editText_maxScore;
    private EditText editText_countOfField;

    /**
     * Its checked button decides which outlet buttons are visible; the selected id is mapped to 2,
     * 4, 8, 16 or 32.
     */
    private RadioGroup radioGroup_countOfGroup;
    private EditText editText_countOfTeamEveryGroup, editText_countOfPlayerEveryTeam;

    /**
     * Each outlet button except sixteen has a divider view after it; a divider is hidden when its
     * button is hidden or when no visible button follows it.
     */
    private RadioGroup radioGroup_countOfOutletEveryGroup;
    private RadioButton radioButton_countOfOutletEveryGroup_one, radioButton_countOfOutletEveryGroup_two, radioButton_countOfOutletEveryGroup_four, radioButton_countOfOutletEveryGroup_eight, radioButton_countOfOutletEveryGroup_sixteen;
    private View view_countofoutleteverygroup_one_line, view_countofoutleteverygroup_two_line, view_countofoutleteverygroup_four_line, view_countofoutleteverygroup_eight_line;

    /**
     * The host activity must already show the layout with these ids, because the listener setup at
     * the end dereferences the looked-up views.
     */
    public MatchEditStepThreeTeamEventLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent data, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, data);
        this.layoutHelperCB = layoutHelperCB;

        setTitle("创建比赛");

        editText_score = (EditText) baseAc.findViewById(R.id.EditText_score);
        editText_maxScore = (EditText) baseAc.findViewById(R.id.EditText_maxscore);

        editText_countOfField = (EditText) baseAc.findViewById(R.id.EditText_countoffield);

        radioGroup_countOfGroup = (RadioGroup) baseAc.findViewById(R.id.RadioGroup_countofgroup);
        editText_countOfTeamEveryGroup = (EditText) baseAc.findViewById(R.id.EditText_countofteameverygroup);
        editText_countOfPlayerEveryTeam = (EditText) baseAc.findViewById(R.id.EditText_countofplayereveryteam);

        radioGroup_countOfOutletEveryGroup = (RadioGroup) baseAc.findViewById(R.id.RadioGroup_countofoutleteverygroup);
        radioButton_countOfOutletEveryGroup_one = (RadioButton) baseAc.findViewById(R.id.RadioButton_countofoutleteverygroup_one);
        radioButton_countOfOutletEveryGroup_two = (RadioButton) baseAc.findViewById(R.id.RadioButton_countofoutleteverygroup_two);
        radioButton_countOfOutletEveryGroup_four = (RadioButton) baseAc.findViewById(R.id.RadioButton_countofoutleteverygroup_four);
        radioButton_countOfOutletEveryGroup_eight = (RadioButton) baseAc.findViewById(R.id.RadioButton_countofoutleteverygroup_eight);
        radioButton_countOfOutletEveryGroup_sixteen = (RadioButton) baseAc.findViewById(R.id.RadioButton_countofoutleteverygroup_sixteen);

        view_countofoutleteverygroup_one_line = baseAc.findViewById(R.id.View_countofoutleteverygroup_one_line);
        view_countofoutleteverygroup_two_line = baseAc.findViewById(R.id.View_countofoutleteverygroup_two_line);
        view_countofoutleteverygroup_four_line = baseAc.findViewById(R.id.View_countofoutleteverygroup_four_line);
        view_countofoutleteverygroup_eight_line = baseAc.findViewById(R.id.View_countofoutleteverygroup_eight_line);

        // Only the group radio group is watched, since the group count narrows the outlet choices
        // and not the other way round.
        radioGroup_countOfGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        baseAc.findViewById(R.id.Button_nextstep).setOnClickListener(onClickListener);
    }

    /**
     * Any change of group count, whether by the user or by a check() call while the listener is
     * attached, re-filters the outlet options.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            updataRadioGroup_countOfOutletEveryGroupLayout();
        }
    };
    /**
     * Shows the outlet options allowed for the chosen group count, then moves the outlet selection
     * if it was just hidden. If no group button is checked, getCheckedRadioButtonId returns -1, no
     * case matches, and the outlet row is left as it is.
     */
    private void updataRadioGroup_countOfOutletEveryGroupLayout() {
        switch (radioGroup_countOfGroup.getCheckedRadioButtonId()) {
            // Two groups: one outlet would give only 2, so "one" is hidden and 2, 4, 8, 16 remain
            // (products 4 to 32).
            case R.id.RadioButton_countofgroup_two: {

                radioButton_countOfOutletEveryGroup_one.setVisibility(View.GONE);
                view_countofoutleteverygroup_one_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.VISIBLE);

                // A selection on the now hidden "one" moves up to "two", the smallest remaining
                // choice.
                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_one: {
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_two);
                    } break;
                }
            } break;
            // Four groups: 1 to 8 outlets give 4 to 32; sixteen would give 64, so it and the
            // divider before it are hidden.
            case R.id.RadioButton_countofgroup_four: {

                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                // Only sixteen can be invalid here; it falls back to one, not to eight, e.g. 4
                // groups × 16 outlets becomes 4 × 1.
                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_sixteen: {
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                    } break;
                }
            } break;
            // Eight groups: 1, 2 or 4 outlets remain, giving 8 to 32.
            case R.id.RadioButton_countofgroup_eight: {

                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_four_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.GONE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                // Eight would give 64 and sixteen 128, so either resets to one.
                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_eight:
                    case R.id.RadioButton_countofoutleteverygroup_sixteen: {
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                    } break;
                }
            } break;
            // Sixteen groups: 1 or 2 outlets remain, giving 16 or 32; a four, eight or sixteen
            // selection resets to one.
            case R.id.RadioButton_countofgroup_sixteen: {

                radioButton_countOfOutletEveryGroup_one.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_one_line.setVisibility(View.VISIBLE);
                radioButton_countOfOutletEveryGroup_two.setVisibility(View.VISIBLE);
                view_countofoutleteverygroup_two_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_four.setVisibility(View.GONE);
                view_countofoutleteverygroup_four_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_eight.setVisibility(View.GONE);
                view_countofoutleteverygroup_eight_line.setVisibility(View.GONE);
                radioButton_countOfOutletEveryGroup_sixteen.setVisibility(View.GONE);

                switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                    case R.id.RadioButton_countofoutleteverygroup_four:
                    case R.id.RadioButton_countofoutleteverygroup_eight:
                    case R.id.RadioButton_countofoutleteverygroup_sixteen: {
                        radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
                    }
                }
            } break;
            // Thirty-two groups allow only one outlet, so one is checked unconditionally instead
            // of testing the current choice.
            case R.id.RadioButton_countofgroup_thirtytwo: {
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
            } break;
        }
    }

    /**
     * Copies a Match into the views. The group choice is set first, then the outlet choice, then
     * the filtering runs once so it sees both.
     */
    public void setMatch(Match match) {
        setText(editText_score, match.getScoreSystem());
        setText(editText_maxScore, match.getMaxScore());
        setText(editText_countOfField, match.getSpaceQty());
        // Detaching the listener stops check() below from filtering outlets against the new group
        // while the outlet group still holds its earlier selection.
        radioGroup_countOfGroup.setOnCheckedChangeListener(null);
        // Any group count other than 4, 8, 16 or 32 shows as two, since default shares the case 2
        // block; e.g. 0 checks two.
        switch (match.getGroupQty()) {
            default:
            case 2: {
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_two);
            } break;
            case 4: {
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_four);
            } break;
            case 8: {
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_eight);
            } break;
            case 16: {
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_sixteen);
            } break;
            case 32: {
                radioGroup_countOfGroup.check(R.id.RadioButton_countofgroup_thirtytwo);
            } break;
        }
        setText(editText_countOfTeamEveryGroup, match.getTeamQty());
        setText(editText_countOfPlayerEveryTeam, match.getPeopleQty());
        // Outlet counts outside 1, 2, 4, 8, 16, e.g. 3 or 0, show as one.
        switch (match.getOutletQty()) {
            default:
            case 1: {
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_one);
            } break;
            case 2: {
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_two);
            } break;
            case 4: {
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_four);
            } break;
            case 8: {
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_eight);
            } break;
            case 16: {
                radioGroup_countOfOutletEveryGroup.check(R.id.RadioButton_countofoutleteverygroup_sixteen);
            } break;
        }
        // Needed explicitly because the listener is still detached; it also corrects stored pairs
        // outside the allowed range, e.g. group 2 with outlet 1 becomes outlet 2.
        updataRadioGroup_countOfOutletEveryGroupLayout();

        // Reattached only after both choices are set, so later user changes filter again.
        radioGroup_countOfGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        // For id 0 the inputs keep whatever enabled state they already have.
        if (match.getId() != 0) {
            initEditable(match);
        }
    }
    /**
     * Maps the match state to which inputs stay enabled; states not listed leave every input's
     * enabled state unchanged.
     */
    private void initEditable(Match match) {
        switch (match.getState()) {
            case 0:
            case 1:
            case 8: {
                setEditable(true, true, true, true, true, true, true);
            } break;
            // Group count, teams and players are locked while score, max score, field count and
            // outlet count stay editable.
            case 2:
            case 3:
            case 40: {
                setEditable(true, true, true, false, true, false, false);
            } break;
            // Only the score and max score remain editable.
            case 4:
            case 5:
            case 60: {
                setEditable(true, true, false, false, false, false, false);
            } break;
            // 只读
            case 6:
            case 7:
            case 9: {
                setEditable(false, false, false, false, false, false, false);
            } break;
        }
    }
    /**
     * Enables or disables each input, with the radio groups going through the inherited
     * setRadioGroupEnabled. Outlet comes before team and player here, unlike in
     * LayoutHelperCB.onNextStep.
     */
    public void setEditable(boolean scoreSystemEditable,
                            boolean maxScoreEditable,
                            boolean spaceQtyEditable,
                            boolean groupQtyEditable,
                            boolean outletQtyEditable,
                            boolean teamQtyEditable,
                            boolean peopleQtyEditable) {
        editText_score.setEnabled(scoreSystemEditable);
        editText_maxScore.setEnabled(maxScoreEditable);
        editText_countOfField.setEnabled(spaceQtyEditable);
        setRadioGroupEnabled(radioGroup_countOfGroup, groupQtyEditable);
        setRadioGroupEnabled(radioGroup_countOfOutletEveryGroup, outletQtyEditable);
        editText_countOfTeamEveryGroup.setEnabled(teamQtyEditable);
        editText_countOfPlayerEveryTeam.setEnabled(peopleQtyEditable);
    }

    /**
     * Reads the form and hands it to layoutHelperCB; values are passed on without any range check
     * here beyond what the radio filtering already limits.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts at 2 so that a group row with no checked button (id -1) still reports two
            // groups.
            int coutOfGroup = 2;
            switch (radioGroup_countOfGroup.getCheckedRadioButtonId()) {
                case R.id.RadioButton_countofgroup_two: {
                    coutOfGroup = 2;
                } break;
                case R.id.RadioButton_countofgroup_four: {
                    coutOfGroup = 4;
                } break;
                case R.id.RadioButton_countofgroup_eight: {
                    coutOfGroup = 8;
                } break;
                case R.id.RadioButton_countofgroup_sixteen: {
                    coutOfGroup = 16;
                } break;
                case R.id.RadioButton_countofgroup_thirtytwo: {
                    coutOfGroup = 32;
                } break;
            }

            // If no outlet button is checked the value stays 2.
            int countOfOutletEveryGroup = 2;
            switch (radioGroup_countOfOutletEveryGroup.getCheckedRadioButtonId()) {
                case R.id.RadioButton_countofoutleteverygroup_one: {
                    countOfOutletEveryGroup = 1;
                } break;
                case R.id.RadioButton_countofoutleteverygroup_two: {
                    countOfOutletEveryGroup = 2;
                } break;
                case R.id.RadioButton_countofoutleteverygroup_four: {
                    countOfOutletEveryGroup = 4;
                } break;
                case R.id.RadioButton_countofoutleteverygroup_eight: {
                    countOfOutletEveryGroup = 8;
                } break;
                case R.id.RadioButton_countofoutleteverygroup_sixteen: {
                    countOfOutletEveryGroup = 16;
                } break;
            }

            // The text fields are parsed at click time, so whatever is typed at that moment is
            // what the callback receives.
            layoutHelperCB.onNextStep(
                    ValueGetUtil.getIntFromTextView(editText_score),
                    ValueGetUtil.getIntFromTextView(editText_maxScore),
                    ValueGetUtil.getIntFromTextView(editText_countOfField),
                    coutOfGroup,
                    ValueGetUtil.getIntFromTextView(editText_countOfTeamEveryGroup),
                    ValueGetUtil.getIntFromTextView(editText_countOfPlayerEveryTeam),
                    countOfOutletEveryGroup);
        }
    };

    /**
     * The lifecycle hooks required by LayoutHelper do nothing here; all form state lives in the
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

    /**
     * Nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

}
