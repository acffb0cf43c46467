/*
 * Drives the second step of a match editor: it binds the address button and the date/time buttons
 * to their text views, opens a picker popup on each click, and keeps the picked values in string
 * fields. When the next-step button is pressed, those fields are rebuilt into full date-time
 * strings. setMatch fills the fields and views from a Match and, for a saved match, enables or
 * disables each button by the match's state code. Each popup is created on first use and reports
 * back through the listener methods this class implements. The shared field popupFullDateFor tells
 * onDatePickUpFinish which of the four full-date fields the current pick belongs to, and address
 * choice and submission go to the LayoutHelperCB given at construction.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Popup.DataPickup.DatePickUpPopup.DatePickUpPopup;
import com.velvevia.full.Common.Popup.DataPickup.DatePickUpPopup.OnDatePickUpListener;
import com.velvevia.full.Common.Popup.DataPickup.DoubleTimePickupPopup.DoubleTimePickupPopup;
import com.velvevia.full.Common.Popup.DataPickup.SingleDatePickupPopup.SingleDatePickupPopup;
import com.velvevia.full.Common.Popup.DataPickup.SingleTimePickupPopup.SingleTimePickupPopup;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

public class MatchEditStepTwoLayoutHelper extends LayoutHelper implements OnDatePickUpListener, DoubleTimePickupPopup.OnDoubleTimeSelectListener, SingleDatePickupPopup.OnSingleDateSelectListener, SingleTimePickupPopup.OnSingleTimeSelectListener {
    /**
     * showPickupDate stores one of these four values in popupFullDateFor and onDatePickUpFinish
     * switches on it, so they must stay distinct from one another.
     */
    private static final int POPUP_FULL_DATE_REGIST_START = 0;
    private static final int POPUP_FULL_DATE_REGIST_END = 1;
    private static final int POPUP_FULL_DATE_MATCH_START = 2;
    private static final int POPUP_FULL_DATE_MATCH_END = 3;
    private static final int POPUP_SINGLE_DATE_DRAW = 0;
    private DatePickUpPopup datePickUpPopup;
    private DoubleTimePickupPopup doubleTimePickupPopup;
    private SingleDatePickupPopup singleDatePickupPopup;
    private SingleTimePickupPopup singleTimePickupPopup;
    private int popupFullDateFor;  //弹出datePickup的赋值 POPUP_FULL_DATE_REGIST_START POPUP_FULL_DATE_REGIST_END POPUP_FULL_DATE_MATCH_START POPUP_FULL_DATE_MATCH_END
    private View button_address;
    private TextView textView_address;
    private View button_registDate_start;
    private View button_registDate_end;
    private View button_drawDate;
    private View button_drawTime;
    private View button_matchDate_start;
    private View button_matchDate_end;
    private TextView textView_registDate_start;
    private TextView textView_registDate_end;
    private TextView textView_drawDate;
    private TextView textView_drawTime;
    private TextView textView_matchDate_start;
    private TextView textView_matchDate_end;
    /**
     * An empty string means "not set". Registration and match values are held without seconds,
     * like "hh:mm", and gain ":00" only on submit. Draw date and draw times are kept apart, and
     * the times already carry seconds, like "hh:mm:ss".
     */
    private String registStartDate = "";
    private String registEndDate = "";
    private String drawStartDate = "";
    private String drawStartTime = "";
    private String drawEndDate = "";
    private String drawEndTime = "";
    private String matchStartDate = "";
    private String matchEndDate = "";
    private LayoutHelperCB layoutHelperCB;
    /**
     * One listener serves every button and dispatches by view id. Each picker opens with the
     * current text of its matching TextView as the starting value.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_address:
                    layoutHelperCB.onAddrClick();
                    break;
                case R.id.Button_registdate_start:
                    showPickupDate(v, textView_registDate_start.getText().toString(), POPUP_FULL_DATE_REGIST_START);
                    break;
                case R.id.Button_registdate_end:
                    showPickupDate(v, textView_registDate_end.getText().toString(), POPUP_FULL_DATE_REGIST_END);
                    break;
                case R.id.Button_drawdate:
                    showPickupSingleDate(v, textView_drawDate.getText().toString(), POPUP_SINGLE_DATE_DRAW);
                    break;
                case R.id.Button_drawtime:
                    showPickupDoubleTime(v, textView_drawTime.getText().toString());
                    break;
                case R.id.Button_matchdate_start:
                    showPickupDate(v, textView_matchDate_start.getText().toString(), POPUP_FULL_DATE_MATCH_START);
                    break;
                case R.id.Button_matchdate_end:
                    showPickupDate(v, textView_matchDate_end.getText().toString(), POPUP_FULL_DATE_MATCH_END);
                    break;
                case R.id.Button_nextstep:
                    // A stored value ending in "09:30" is sent ending in "09:30:00", while an
                    // empty field is passed on as "". Draw values get no suffix because their
                    // times already hold seconds, and getDateStr joins date and time with a space.
                    layoutHelperCB.onNextStep(
                            registStartDate.length() == 0 ? registStartDate : registStartDate + ":00",
                            registEndDate.length() == 0 ? registEndDate : registEndDate + ":00",
                            getDateStr(drawStartDate, drawStartTime),
                            getDateStr(drawEndDate, drawEndTime),
                            matchStartDate.length() == 0 ? matchStartDate : matchStartDate + ":00",
                            matchEndDate.length() == 0 ? matchEndDate : matchEndDate + ":00");
                    break;
            }

        }
    };

    /**
     * Views are looked up in the activity's current content view, so a layout containing these ids
     * must already be set or the setOnClickListener calls throw. The next-step button is not kept
     * in a field, so setEditable never disables it.
     */
    public MatchEditStepTwoLayoutHelper(BaseAc baseActivity, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseActivity, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle("创建比赛");

        button_address = baseActivity.findViewById(R.id.Button_address);
        textView_address = (TextView) baseActivity.findViewById(R.id.TextView_addr);

        button_registDate_start = baseActivity.findViewById(R.id.Button_registdate_start);
        textView_registDate_start = (TextView) baseActivity.findViewById(R.id.TextView_registdate_start);

        button_registDate_end = baseActivity.findViewById(R.id.Button_registdate_end);
        textView_registDate_end = (TextView) baseActivity.findViewById(R.id.TextView_registdate_end);

        button_drawDate = baseActivity.findViewById(R.id.Button_drawdate);
        textView_drawDate = (TextView) baseActivity.findViewById(R.id.TextView_drawdate);

        button_drawTime = baseActivity.findViewById(R.id.Button_drawtime);
        textView_drawTime = (TextView) baseActivity.findViewById(R.id.TextView_drawtime);

        button_matchDate_start = baseActivity.findViewById(R.id.Button_matchdate_start);
        textView_matchDate_start = (TextView) baseActivity.findViewById(R.id.TextView_matchdate_start);

        button_matchDate_end = baseActivity.findViewById(R.id.Button_matchdate_end);
        textView_matchDate_end = (TextView) baseActivity.findViewById(R.id.TextView_matchdate_end);

        button_address.setOnClickListener(onClickListener);
        button_registDate_start.setOnClickListener(onClickListener);
        button_registDate_end.setOnClickListener(onClickListener);
        button_drawDate.setOnClickListener(onClickListener);
        button_drawTime.setOnClickListener(onClickListener);
        button_matchDate_start.setOnClickListener(onClickListener);
        button_matchDate_end.setOnClickListener(onClickListener);
        baseActivity.findViewById(R.id.Button_nextstep).setOnClickListener(onClickListener);
    }

    /**
     * Only the name is shown in the address view; this helper keeps no reference to the Gymnsium
     * itself.
     */
    public void setAddr(Gymnsium gymnsium) {
        this.textView_address.setText(gymnsium.getName());
    }

    /**
     * Copies a Match into fields and views. Each substring(0, length - 3) drops a trailing seconds
     * part, so "hh:mm:ss" becomes "hh:mm"; this needs values at least three characters long. A
     * null value leaves its field as it was.
     */
    public void setMatch(Match match) {
        if (match.getStadium() != null) {
            this.textView_address.setText(match.getStadium().getName());
        }

        if (match.getApplyDateFrom() != null) {
            registStartDate = match.getApplyDateFrom().substring(0, match.getApplyDateFrom().length() - 3);
            textView_registDate_start.setText(registStartDate);
        }
        if (match.getApplyDateTo() != null) {
            registEndDate = match.getApplyDateTo().substring(0, match.getApplyDateTo().length() - 3);
            textView_registDate_end.setText(registEndDate);
        }

        // Each non-null lot value must contain a space, because it is split into date and time and
        // dateStr[1] is read. The stored time keeps its seconds, while the shown time drops them.
        String showDrawStartTime = "";
        if (match.getLotDateFrom() != null) {
            String dateStr[] = match.getLotDateFrom().split(" ");
            drawStartDate = dateStr[0];
            drawStartTime = dateStr[1];

            showDrawStartTime = dateStr[1].substring(0, dateStr[1].length() - 3);
        }

        String showDrawEndtTime = "";
        if (match.getLotDateTo() != null) {
            String dateStr[] = match.getLotDateTo().split(" ");
            drawEndDate = dateStr[0];
            drawEndTime = dateStr[1];
            showDrawEndtTime = dateStr[1].substring(0, dateStr[1].length() - 3);
        }

        // Only the draw start date is shown, since onSingleDateSelect sets start and end to the
        // same day. The time range is shown only when both ends are known, and otherwise the text
        // is cleared.
        textView_drawDate.setText(formatDisplayDateString(drawStartDate));
        if (showDrawStartTime.length() > 0 && showDrawEndtTime.length() > 0) {
            textView_drawTime.setText(showDrawStartTime + "-" + showDrawEndtTime);
        } else {
            textView_drawTime.setText(null);
        }

        // Match dates are written to the views after the null checks, so a null value shows
        // whatever the field already held (initially "").
        if (match.getGameDateFrom() != null) {
            matchStartDate = match.getGameDateFrom().substring(0, match.getGameDateFrom().length() - 3);
        }
        if (match.getGameDateTo() != null) {
            matchEndDate = match.getGameDateTo().substring(0, match.getGameDateTo().length() - 3);
        }
        textView_matchDate_start.setText(matchStartDate);
        textView_matchDate_end.setText(matchEndDate);

        // An id of 0 marks a new match, and all buttons then stay enabled as they were after
        // construction.
        if(match.getId()!=0){//不是新的比赛
            initEditable(match);
        }
    }

    /**
     * Maps the state code to which controls stay enabled. For example, state 3 locks the address
     * and both registration dates but leaves draw and match dates editable. A code not listed here
     * leaves every button as it was.
     */
    private void initEditable(Match match) {
        switch (match.getState()) {
            case 0:
            case 1:
            case 8:
                setEditable(true, true, true, true, true, true, true);
                break;
            case 2:
                setEditable(false, false, true, true, true, true, true);
                break;
            case 3:
                setEditable(false, false, false, true, true, true, true);
                break;
            case 60:
            case 5:
                setEditable(false, false, false, false, false, false, true);
                break;
            case 6:
                setEditable(false, false, false, false, false, false, false);
                break;
            case 7:
                setEditable(false, false, false, false, false, false, false);
                break;
            case 40:
                setEditable(false, false, false, false, false, true, true);
                break;
            case 9:
                setEditable(false, false, false, false, false, false, false);
                break;
        }
    }

    /**
     * The argument order is address, registration start, registration end, draw date, draw time,
     * match start, match end. Swapping two arguments enables the wrong control.
     */
    private void setEditable(boolean address, boolean registStart, boolean registEnd, boolean drawDate, boolean drawTime, boolean matchStart, boolean matchEnd) {
        button_address.setEnabled(address);
        button_registDate_start.setEnabled(registStart);
        button_registDate_end.setEnabled(registEnd);
        button_drawDate.setEnabled(drawDate);
        button_drawTime.setEnabled(drawTime);
        button_matchDate_start.setEnabled(matchStart);
        button_matchDate_end.setEnabled(matchEnd);
    }

    private String getDateStr(String dateStr, String timeStr) {
        // An unpicked part gives "", which MatchEditStepTwoAc reads as a missing draw time.
        return dateStr.length() > 0 && timeStr.length() > 0 ? dateStr + " " + timeStr : "";
    }

    /**
     * One DatePickUpPopup serves all four full dates. The target is recorded here so that
     * onDatePickUpFinish writes the result to the right field.
     */
    private void showPickupDate(View v, String dateString, int popupFullDateFor) {
        if (datePickUpPopup == null) {
            datePickUpPopup = new DatePickUpPopup(baseAc);
            datePickUpPopup.setOnDatePickUpListener(this);
        }
        this.popupFullDateFor = popupFullDateFor;//全日期输入变量对应的值
        datePickUpPopup.show(v, dateString);
    }

    /**
     * Text of the form "start-end" is split at "-". Empty text splits into just [""], so startTime
     * becomes "", dates[1] throws and is caught, and endTime stays null before show is called.
     */
    private void showPickupDoubleTime(View v, String doubleTimeStr) {
        if (doubleTimePickupPopup == null) {
            doubleTimePickupPopup = new DoubleTimePickupPopup(baseAc);
            doubleTimePickupPopup.setOnDoubleTimeSelectListener(this);
        }
        String startTime = null, endTime = null;
        try {
            String[] dates = doubleTimeStr.split("-");
            startTime = dates[0];
            endTime = dates[1];
        } catch (Exception e) {

        }
        doubleTimePickupPopup.show(v, startTime, endTime);
    }

    /**
     * The draw date is the only single-date target, and the result arrives in onSingleDateSelect.
     */
    private void showPickupSingleDate(View v, String dateString, int popupSingleDateFor) {
        if (singleDatePickupPopup == null) {
            singleDatePickupPopup = new SingleDatePickupPopup(baseAc);
            singleDatePickupPopup.setOnSingleDateSelectListener(this);
        }
        singleDatePickupPopup.show(v, dateString);
    }

    private void showPickupSingleTime(View v, String timeString, int popupSingleTimeFor) {
        if (singleTimePickupPopup == null) {
            singleTimePickupPopup = new SingleTimePickupPopup(baseAc);
            singleTimePickupPopup.setOnSingleTimeSelectListener(this);
        }
        singleTimePickupPopup.show(v, timeString);
    }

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
     * Nothing is written to outState, so picked values live only in this helper's fields.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The picked string is stored as given and shown unchanged. On submit it gets ":00" appended,
     * unless it is empty.
     */
    @Override
    public void onDatePickUpFinish(String dateString) {
        switch (popupFullDateFor) {
            case POPUP_FULL_DATE_REGIST_START:
                this.registStartDate = dateString;
                textView_registDate_start.setText(registStartDate);
                break;
            case POPUP_FULL_DATE_REGIST_END:
                this.registEndDate = dateString;
                textView_registDate_end.setText(registEndDate);
                break;
            case POPUP_FULL_DATE_MATCH_START:
                this.matchStartDate = dateString;
                textView_matchDate_start.setText(matchStartDate);
                break;
            case POPUP_FULL_DATE_MATCH_END:
                this.matchEndDate = dateString;
                textView_matchDate_end.setText(matchEndDate);
                break;
        }
    }

    /**
     * The stored times get ":00", so getDateStr can send them as is. The view shows "start-end"
     * without seconds, which is the form showPickupDoubleTime splits on "-".
     */
    @Override
    public void onDoubleTimeSelect(String startTime, String endTime) {
        drawStartTime = startTime + ":00";
        drawEndTime = endTime + ":00";
        textView_drawTime.setText(startTime + "-" + endTime);
    }

    /**
     * The draw covers a single day, so both draw dates take the same value.
     */
    @Override
    public void onSingleDateSelect(String date) {
        drawStartDate = date;
        drawEndDate = date;
        textView_drawDate.setText(formatDisplayDateString(drawStartDate));
    }

    @Override
    public void onSingleTimeSelect(String time) {
    }

    /**
     * onNextStep receives registration start and end, draw start and end, then match start and
     * end. Each is either "" or a date-time that ends with seconds.
     */
    public interface LayoutHelperCB {
        void onAddrClick();

        void onNextStep(String matchRegistStartDate, String matchRegistEndDate, String matchDrawStartDate, String matchDrawEndDate, String matchStartDate, String matchEndDate);
    }

    /**
     * Turns "Y-M-D" into "Y.M.D". It returns null when there is no "-" after the first character,
     * including for null or empty input, and setText then shows nothing. The input needs at least
     * three "-"-separated parts, or dates[2] throws.
     */
    private String formatDisplayDateString(String dateStr) {
        if (dateStr != null && dateStr.indexOf("-") > 0) {
            String[] dates = dateStr.split("-");
            return dates[0] + "." + dates[1] + "." + dates[2];
        }
        return null;
    }
}
