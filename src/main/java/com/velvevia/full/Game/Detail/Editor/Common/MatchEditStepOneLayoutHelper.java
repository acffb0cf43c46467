/*
 * Drives the first step of creating or editing a match: it binds the activity's name, organizer,
 * co-organizer, fee and sponsor views, fills them from a Match through setMatch, and reports the
 * entered values through LayoutHelperCB when the next-step button is pressed. Sponsors travel as
 * one comma-separated string: setMatch splits it into Sponsor rows in the adapter, and the
 * next-step handler joins the adapter's names back with a comma. For a match with a non-zero id,
 * its state decides which fields stay enabled. The lifecycle overrides are empty, so nothing is
 * saved here across recreation.
 */
package com.velvevia.full.Game.Detail.Editor.Common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.ValueGetUtil;
import com.velvevia.full.Common.Widget.ListViewInScrollView.ListViewInScrollView;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Game.Model.Sponsor;
import com.velvevia.full.R;

import java.util.ArrayList;

public class MatchEditStepOneLayoutHelper extends LayoutHelper {
    private EditText editText_matchName;
    private EditText editText_mainHost;
    private EditText editText_host;
    private EditText editText_registFee;
    private View button_addSponsors;
    private ListViewInScrollView listViewInScrollView;
    private SponsorListAdapter sponsorListAdapter;
    /**
     * Receives the collected values; supplied by the owning activity through the constructor.
     */
    private LayoutHelperCB layoutHelperCB;

    /**
     * Views are looked up on the activity, so its content view must already hold these ids when
     * this is constructed; the adapter is attached here, before setMatch adds any sponsor rows to
     * it.
     */
    public MatchEditStepOneLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle("创建比赛");
        //大赛名称
        editText_matchName = (EditText) baseAc.findViewById(R.id.EditText_match_name);
        //主办单位
        editText_mainHost = (EditText) baseAc.findViewById(R.id.EditText_mainhost);
        //承办单位
        editText_host = (EditText) baseAc.findViewById(R.id.EditText_host);
        //收取分队报名费总额
        editText_registFee = (EditText) baseAc.findViewById(R.id.EditText_registfee);
        //新增赞助商
        button_addSponsors = baseAc.findViewById(R.id.Button_addsponsor);
        listViewInScrollView = (ListViewInScrollView) baseAc.findViewById(R.id.ListView);
        sponsorListAdapter = new SponsorListAdapter(baseAc);
        listViewInScrollView.setAdapter(sponsorListAdapter);
        button_addSponsors.setOnClickListener(onAddSponsorListener);
        baseAc.findViewById(R.id.Button_nextstep).setOnClickListener(onNextStepListener);
    }

    public void setMatch(Match match) {
        //大赛名称
        editText_matchName.setText(match.getName());
        //主办单位
        editText_mainHost.setText(match.getOrganizer());
        //承办单位
        editText_host.setText(match.getCoOrganizer());
        //收取分队报名费总额
        setText(editText_registFee, match.getApplyFee());
        // A null or empty sponsor string adds no rows; otherwise "A,B" is split into two parts and
        // each becomes a Sponsor passed to the adapter in order.
        if (match.getSponsors() != null && match.getSponsors().length() > 0) {
            String[] sponsorsStr = match.getSponsors().split(",");
            for (int i = 0; i < sponsorsStr.length; i++) {
                sponsorListAdapter.addSponsor(new Sponsor(sponsorsStr[i]));
            }
        }
        // With an id of 0 the enabled state from the layout is left as it is; only a non-zero id
        // applies the state-based rules.
        if (match.getId() != 0) {
            initEditable(match);
        }
    }

    // Which fields may still be edited depends on the match state
    private void initEditable(Match match) {
        // States not listed here change nothing. For example, state 3 keeps the name, organizers
        // and sponsors editable but locks the fee, state 60 leaves only the name editable, and
        // states 6, 7 and 9 lock everything.
        switch (match.getState()) {
            case 0:
            case 1:
            case 8:
                setEditable(true, true, true, true, true);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 40:
                setEditable(true, true, true, false, true);
                break;
            case 6:
            case 7:
            case 9:
                setEditable(false, false, false, false, false);
                break;
            case 60:
                setEditable(true, false, false, false, false);
                break;
        }
    }

    private void setEditable(boolean nameEditorAble, boolean mainHostEditable, boolean hostEditable, boolean registFeeEditable, boolean sponsorsEditable) {
        editText_matchName.setEnabled(nameEditorAble);
        editText_mainHost.setEnabled(mainHostEditable);
        editText_host.setEnabled(hostEditable);
        editText_registFee.setEnabled(registFeeEditable);
        // Sponsor editing is switched as a unit: the add button is hidden or shown and the adapter
        // is told the same flag, so the list rows and the button agree.
        if (!sponsorsEditable) {
            button_addSponsors.setVisibility(View.GONE);
            sponsorListAdapter.setEditable(false);
        } else {
            button_addSponsors.setVisibility(View.VISIBLE);
            sponsorListAdapter.setEditable(true);
        }
    }

    private View.OnClickListener onAddSponsorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sponsorListAdapter.addSponsor();
        }
    };

    private View.OnClickListener onNextStepListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An empty or non-numeric fee, such as "" or "abc", throws NumberFormatException and
            // leaves registFee at 0 instead of stopping the step.
            double registFee = 0;
            try {
                registFee = Double.parseDouble(editText_registFee.getText().toString());
            } catch (NumberFormatException e) {
            }
            String sponsors = "";
            ArrayList<Sponsor> sponsorList = sponsorListAdapter.getData();
            // An empty list keeps sponsors as ""; otherwise names are joined with "," in adapter
            // order, the same separator setMatch splits on.
            if (!sponsorList.isEmpty()) {
                String[] sponsorsStr = new String[sponsorList.size()];
                for (int i = 0; i < sponsorsStr.length; i++) {
                    sponsorsStr[i] = sponsorList.get(i).getName();
                }
                sponsors = ValueGetUtil.getMutilStr(sponsorsStr, ",");
            }
            // The text fields are passed raw; any checking of them is left to the callback.
            layoutHelperCB.onNextStep(editText_matchName.getText().toString(), editText_mainHost.getText().toString(), editText_host.getText().toString(), registFee, sponsors);
        }
    };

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
     * Implemented by the owning activity to take this step's values; registFee arrives already
     * parsed and sponsors as the joined string.
     */
    public interface LayoutHelperCB {
        public void onNextStep(String matchName, String mainhost, String host, double registFee, String sponsors);
    }
}
