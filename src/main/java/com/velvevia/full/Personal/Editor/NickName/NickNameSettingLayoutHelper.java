/*
 * Looks up the nickname field and the finish button in the activity. setNickName fills the field,
 * and a tap on finish passes the trimmed text to the LayoutHelperCB. The lifecycle overrides do
 * nothing.
 */
package com.velvevia.full.Personal.Editor.NickName;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class NickNameSettingLayoutHelper extends LayoutHelper {
	
	/** 回调 */
	private LayoutHelperCB layoutHelperCB;

	private EditText editText;

	public NickNameSettingLayoutHelper(BaseAc baseAc,
			Bundle savedInstanceState, Intent intent, 
			final LayoutHelperCB layoutHelperCB) {
		super(baseAc, savedInstanceState, intent);
		this.layoutHelperCB = layoutHelperCB;
		
		// The views are found through the activity, so its content view must already be set when
		// this constructor runs.
		editText = (EditText) baseAc.findViewById(R.id.EditText);
		baseAc.findViewById(R.id.Button_finish).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are removed, so input of only spaces reaches the
				// callback as an empty string; no length or emptiness check is made here.
				layoutHelperCB.onFinish(editText.getText().toString().trim());
			}
		});
		
	}
	
	
	
	public void setNickName(String nickName) {
		editText.setText(nickName);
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
	 * The activity implements this to receive the finished nickname.
	 */
	public interface LayoutHelperCB {
		
		public void onFinish(String nickname);
	}

}
