/*
 * Wires the sex screen. Two radio buttons show the current value, and a tap on finish passes the
 * choice to the LayoutHelperCB as a byte. A checked male button maps to 1; anything else maps to
 * 0. The lifecycle overrides do nothing.
 */
package com.velvevia.full.Personal.Editor.Sex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class SexSettingLayoutHelper extends LayoutHelper {
	/** 回调 */
	private LayoutHelperCB layoutHelperCB;

	private RadioButton radioButton_male;
	private RadioButton radioButton_female;

	public SexSettingLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,
			Intent intent, final LayoutHelperCB layoutHelperCB) {
		super(baseAc, savedInstanceState, intent);
		this.layoutHelperCB = layoutHelperCB;

		radioButton_male = (RadioButton) baseAc
				.findViewById(R.id.RadioButton_male);
		radioButton_female = (RadioButton) baseAc
				.findViewById(R.id.RadioButton_female);

		baseAc.findViewById(R.id.Button_finish).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the male button is tested, so a female choice and a state with
						// neither button checked both report 0.
						if (radioButton_male.isChecked()) {
							layoutHelperCB.onFinish((byte)1);
						} else {
							layoutHelperCB.onFinish((byte)0);
						}
					}
				});

	}

	/**
	 * A null value leaves the buttons as the layout set them. A value of 0 checks female, and any
	 * other value, for example 1 or 2, checks male.
	 */
	public void setSex(Byte sex) {
		if (sex != null) {
			if (0 == sex) {
				radioButton_female.setChecked(true);
			} else {
				radioButton_male.setChecked(true);
			}
		}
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

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * The activity implements this to receive 1 for male or 0 otherwise.
	 */
	public interface LayoutHelperCB {

		public void onFinish(Byte sex);
	}

}
