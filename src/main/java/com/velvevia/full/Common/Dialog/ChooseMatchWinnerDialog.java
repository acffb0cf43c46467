/*
 * Dialog that lets the user pick a match winner from two buttons labelled with team names, reports
 * the choice through OnWinnerChooseLintener and then closes. The reported name is the button's
 * current text, so it is whatever setTeamName last wrote, or the layout's own text if it was never
 * called.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.velvevia.full.R;

public class ChooseMatchWinnerDialog extends Dialog {

    private Button button_leftTeam,button_rightTeam;

    private OnWinnerChooseLintener onWinnerChooseLintener;
    public ChooseMatchWinnerDialog(Context context, OnWinnerChooseLintener onWinnerChooseLintener){
        // Views are looked up right after setContentView in the constructor, so setTeamName works
        // before show.
        super(context, R.style.iymq_dialog);
        this.onWinnerChooseLintener=onWinnerChooseLintener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_choosematchwinner);
        button_leftTeam=(Button)findViewById(R.id.Button_leftTeam);
        button_rightTeam=(Button)findViewById(R.id.Button_rightTeam);
        button_leftTeam.setOnClickListener(onClickListener);
        button_rightTeam.setOnClickListener(onClickListener);
        findViewById(R.id.Button_cancel).setOnClickListener(onClickListener);
    }

    public void setTeamName(String leftTeamName,String rightTeamName){
        button_leftTeam.setText(leftTeamName);
        button_rightTeam.setText(rightTeamName);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.Button_leftTeam:
                    // true marks the left team; the name is read from the button label, not from a
                    // stored field.
                    onWinnerChooseLintener.onChooseLeftTeam(true,button_leftTeam.getText().toString());
                    dismiss();
                    break;
                case R.id.Button_rightTeam:
                    onWinnerChooseLintener.onChooseLeftTeam(false,button_rightTeam.getText().toString());
                    dismiss();
                    break;
                // Cancel and outside touches only dismiss; the listener is not called.
                case R.id.Button_cancel:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * leftTeam is false when the right-team button was pressed.
     */
    public interface OnWinnerChooseLintener{
        void onChooseLeftTeam(boolean leftTeam,String teamName);
    }
}
