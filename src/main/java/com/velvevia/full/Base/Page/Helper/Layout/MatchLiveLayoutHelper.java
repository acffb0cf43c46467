/*
 * Shows a live match's two team names and scores and lets a referee change them, leaving every
 * scoring and match-ending decision to a subclass. The four plus and minus buttons, the score
 * texts and the manage, change-side and end-match areas all share one click listener. Each
 * proposed score goes to onLeftScoreChange or onRightScoreChange, and the stored score and its
 * text change only when that check returns true. Ending a match takes two dialogs: the team picked
 * in the first is remembered and passed to onEndMatch(boolean) only when the second is confirmed.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Common.Dialog.ChooseMatchWinnerDialog;
import com.velvevia.full.Common.Dialog.ConfirmWinnerDialog;
import com.velvevia.full.Common.Dialog.InputDialog;
import com.velvevia.full.R;

public abstract class MatchLiveLayoutHelper extends CourtHelper {
	/**
	 * The three dialogs are built on first use and then kept and reused, so their listeners are
	 * attached only once.
	 */
	private ConfirmWinnerDialog confirmWinnerDialog;
	private ChooseMatchWinnerDialog chooseMatchWinnerDialog;
	private InputDialog inputDialog;
	/**
	 * isLeft tells the input callback which side the dialog was opened for; isLeftWinner carries
	 * the team picked in the chooser over to the confirmation callback.
	 */
	private boolean isLeft, isLeftWinner;
	/**
	 * These fields are the scores that get shown and passed to the subclass checks; they change
	 * only through the click and input paths or setLeftScore and setRightScore.
	 */
	private int leftScore, rightScore;

	private TextView textView_teamLeft, textView_teamRight, textView_teamLeftScore, textView_teamRightScore, textView_maxScore;
	private Button button_teamLeft_scoreSub, button_teamLeft_scorePlus, button_teamRight_scoreSub, button_teamRight_scorePlus;
	private View view_control_layout;

	public MatchLiveLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
		super(baseAc, savedInstanceState, intent);

		textView_teamLeft = (TextView) baseAc.findViewById(R.id.TextView_teamLeft);
		textView_teamRight = (TextView) baseAc.findViewById(R.id.TextView_teamRight);

		textView_teamLeftScore = (TextView) baseAc.findViewById(R.id.TextView_teamLeft_score);
		textView_teamRightScore = (TextView) baseAc.findViewById(R.id.TextView_teamRight_score);

		textView_maxScore = (TextView) baseAc.findViewById(R.id.TextView_maxScore);

		button_teamLeft_scoreSub = (Button) baseAc.findViewById(R.id.Button_teamLeft_scoreSub);
		button_teamLeft_scorePlus = (Button) baseAc.findViewById(R.id.Button_teamLeft_scorePlus);
		button_teamRight_scoreSub = (Button) baseAc.findViewById(R.id.Button_teamRight_scoreSub);
		button_teamRight_scorePlus = (Button) baseAc.findViewById(R.id.Button_teamRight_scorePlus);

		view_control_layout = baseAc.findViewById(R.id.View_control_layout);

		// The score texts get no listener here, so tapping them does nothing until
		// setIsReferee(true) attaches one.
		button_teamLeft_scoreSub.setOnClickListener(onClickListener);
		button_teamLeft_scorePlus.setOnClickListener(onClickListener);
		button_teamRight_scoreSub.setOnClickListener(onClickListener);
		button_teamRight_scorePlus.setOnClickListener(onClickListener);

		baseAc.findViewById(R.id.LinearLayout_manageTeam).setOnClickListener(onClickListener);
		baseAc.findViewById(R.id.LinearLayout_changeSide).setOnClickListener(onClickListener);
		baseAc.findViewById(R.id.LinearLayout_endMatch).setOnClickListener(onClickListener);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 分数先试改，子类拒绝时回滚
			switch (v.getId()) {
				// The score is changed first and then checked: with leftScore 5, minus calls
				// onLeftScoreChange(4, rightScore), and if that returns false leftScore goes back
				// to 5 and the text still shows 5.
				case R.id.Button_teamLeft_scoreSub: {
					if (onLeftScoreChange(--leftScore, rightScore)) {
						textView_teamLeftScore.setText(String.valueOf(leftScore));
					} else {
						leftScore++;
					}
					break;
				}
				// Only reached after setIsReferee(true), because only that registers this listener
				// on the score text.
				case R.id.TextView_teamLeft_score: {
					showInputDialog(true);
					break;
				}
				case R.id.Button_teamLeft_scorePlus: {
					if (onLeftScoreChange(++leftScore, rightScore)) {
						textView_teamLeftScore.setText(String.valueOf(leftScore));
					} else {
						leftScore--;
					}
					break;
				}
				case R.id.Button_teamRight_scoreSub: {
					if (onRightScoreChange(leftScore, --rightScore)) {
						textView_teamRightScore.setText(String.valueOf(rightScore));
					} else {
						rightScore++;
					}
					break;
				}
				case R.id.TextView_teamRight_score: {
					showInputDialog(false);
					break;
				}
				case R.id.Button_teamRight_scorePlus: {
					if (onRightScoreChange(leftScore, ++rightScore)) {
						textView_teamRightScore.setText(String.valueOf(rightScore));
					} else {
						rightScore--;
					}
					break;
				}
				case R.id.LinearLayout_manageTeam: {

					onManageTeam();
					break;
				}
				case R.id.LinearLayout_changeSide: {

					onChangeSpace();
					break;
				}
				// Nothing ends here; the chooser's callback opens the confirmation dialog, and
				// only its confirm calls onEndMatch(isLeftWinner).
				case R.id.LinearLayout_endMatch: {
					showChooseMatchWinnerDialog();
					break;
				}
			}
		}
	};

	public abstract void onEndMatch();

	public abstract boolean hasEnoughScore();

	public abstract void onManageTeam();

	public abstract void onChangeSpace();

	/**
	 * Gets the proposed score and the other side's current one; returning false makes the button
	 * path undo its change and makes the typed path discard the value.
	 */
	public abstract boolean onLeftScoreChange(int newLeftScore, int rightScore);

	public abstract boolean onRightScoreChange(int leftScore, int newRightScore);

	private InputDialog.OnInputConfirmListener onInputConfirmListener = new InputDialog.OnInputConfirmListener() {

		@Override
		public void onInputConfirm(String text) {
			// Unlike the buttons, the typed score is stored only after the subclass accepts it, so
			// a refusal leaves the old value untouched; empty or non-numeric text is ignored.
			int newScore;
			try {
				newScore = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				return;
			}
			// isLeft is whatever the latest showInputDialog call set, so the typed number goes to
			// the side whose dialog was opened.
			if (isLeft) {
				if (onLeftScoreChange(newScore, rightScore)) {
					leftScore = newScore;
					textView_teamLeftScore.setText(String.valueOf(leftScore));
				}
			} else {
				if (onRightScoreChange(leftScore, newScore)) {
					rightScore = newScore;
					textView_teamRightScore.setText(String.valueOf(rightScore));
				}
			}
		}
	};

	public abstract void onEndMatch(boolean isLeftWinner);

	private ChooseMatchWinnerDialog.OnWinnerChooseLintener onWinnerChooseLintener = new ChooseMatchWinnerDialog.OnWinnerChooseLintener() {

		@Override
		public void onChooseLeftTeam(boolean isLeftTeam, String teamName) {
			// Stored on the helper, not sent on, because the confirm callback gets no arguments
			// and has to read the choice from here.
			isLeftWinner = isLeftTeam;
			showConfirmWinnerDialog(teamName);
		}
	};

	private ConfirmWinnerDialog.OnWinnerConfirmListener onWinnerConfirmListener = new ConfirmWinnerDialog.OnWinnerConfirmListener() {

		@Override
		public void onConfirm() {
			onEndMatch(isLeftWinner);
		}
	};

	/**
	 * A non-referee gets no score buttons and no control area, and the score texts lose their
	 * listener, so the scores cannot be edited from this screen.
	 */
	public void setIsReferee(boolean isReferee) {
		if (isReferee) {
			button_teamLeft_scoreSub.setVisibility(View.VISIBLE);
			button_teamLeft_scorePlus.setVisibility(View.VISIBLE);
			button_teamRight_scoreSub.setVisibility(View.VISIBLE);
			button_teamRight_scorePlus.setVisibility(View.VISIBLE);

			textView_teamLeftScore.setOnClickListener(onClickListener);
			textView_teamRightScore.setOnClickListener(onClickListener);

			view_control_layout.setVisibility(View.VISIBLE);
		} else {
			button_teamLeft_scoreSub.setVisibility(View.GONE);
			button_teamLeft_scorePlus.setVisibility(View.GONE);
			button_teamRight_scoreSub.setVisibility(View.GONE);
			button_teamRight_scorePlus.setVisibility(View.GONE);

			textView_teamLeftScore.setOnClickListener(null);
			textView_teamRightScore.setOnClickListener(null);

			view_control_layout.setVisibility(View.GONE);
		}
	}

	public void setToSingles() {
		// Passes the pattern false, true, true, false to the inherited setPlayerVisibility;
		// doubles passes all four as true.
		setPlayerVisibility(false, true, true, false);
	}

	public void setToDoubles() {
		setPlayerVisibility(true, true, true, true);
	}

	public void setTeamLeftName(String teamName) {
		textView_teamLeft.setText(teamName);
	}

	public void setTeamRightName(String teamName) {
		textView_teamRight.setText(teamName);
	}

	public void setLeftScore(int score) {
		// No subclass check here: the value is stored and shown as given, for example when loading
		// a match's saved state.
		this.leftScore = score;
		textView_teamLeftScore.setText(String.valueOf(score));
	}

	public void setRightScore(int score) {
		this.rightScore = score;
		textView_teamRightScore.setText(String.valueOf(score));
	}

	public void setMaxScore(String maxScoreText) {
		textView_maxScore.setText(maxScoreText);
	}

	public int getLeftScore() {
		return leftScore;
	}

	public int getRightScore() {
		return rightScore;
	}

	/**
	 * The score texts are disabled along with the buttons, and a disabled view gets no click, so
	 * typing a score is blocked as well.
	 */
	public void setEnableControlScore(boolean isEnable) {
		button_teamLeft_scoreSub.setEnabled(isEnable);
		button_teamLeft_scorePlus.setEnabled(isEnable);
		button_teamRight_scoreSub.setEnabled(isEnable);
		button_teamRight_scorePlus.setEnabled(isEnable);
		textView_teamLeftScore.setEnabled(isEnable);
		textView_teamRightScore.setEnabled(isEnable);
	}

	public void showInputDialog(boolean isLeft) {
		if (inputDialog == null) {
			inputDialog = new InputDialog(baseAc, onInputConfirmListener);
		}
		// Set before the dialog opens so the confirm callback knows which side it is editing; the
		// dialog starts with that side's current score.
		this.isLeft = isLeft;
		if (isLeft) {
			inputDialog.setText(String.valueOf(leftScore));
		} else {
			inputDialog.setText(String.valueOf(rightScore));
		}
		inputDialog.show();
	}

	public void showChooseMatchWinnerDialog() {
		if (chooseMatchWinnerDialog == null) {
			chooseMatchWinnerDialog = new ChooseMatchWinnerDialog(baseAc, onWinnerChooseLintener);
		}
		// Names are read from the text views each time the dialog opens, so names set after it was
		// first built still show.
		chooseMatchWinnerDialog.setTeamName(textView_teamLeft.getText().toString(), textView_teamRight.getText().toString());
		chooseMatchWinnerDialog.show();
	}

	private void showConfirmWinnerDialog(String winnerName) {
		if (confirmWinnerDialog == null) {
			confirmWinnerDialog = new ConfirmWinnerDialog(baseAc, onWinnerConfirmListener);
		}
		confirmWinnerDialog.show(winnerName);
	}
}
