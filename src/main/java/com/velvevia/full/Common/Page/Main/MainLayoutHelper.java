/*
 * Binds the main screen's view pager to a MainFragmentAdapter and keeps it in step with a bottom
 * radio group: checking a button switches the pager to the matching position without animation. It
 * also shows an update notice dialog whose confirm button reports back through LayoutHelperCB.
 * Refresh signals and activity results are forwarded to the adapter's fragments, which requires
 * the adapter to still exist, so these calls are valid only before onDestroy.
 */
package com.velvevia.full.Common.Page.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Dialog.UpdataNoticeDialog;
import com.velvevia.full.Common.Model.UpdataInfo;
import com.velvevia.full.Common.Widget.MainAcViewPager.MainAcViewPager;
import com.velvevia.full.R;

public class MainLayoutHelper extends LayoutHelper{

	private MainAcViewPager viewPager;
	private RadioGroup radioGroup;
    private UpdataNoticeDialog updataNoticeDialog;
    private LayoutHelperCB layoutHelperCB;

    private MainFragmentAdapter mainFragmentAdapter;

	public MainLayoutHelper(BaseAc mainAp, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
		super(mainAp, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        hideTitle();
		viewPager = (MainAcViewPager) baseAc.findViewById(R.id.ViewPager);
		radioGroup = (RadioGroup) baseAc.findViewById(R.id.RadioGroup);
		mainFragmentAdapter = new MainFragmentAdapter(baseAc);
		// With a limit of 1, the pager keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(mainFragmentAdapter);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				changePage(checkedId);
			}
		});
	}

	@Override
    public void onStart() {

    }

	@Override
    public void onResume() {

	}

    public void changePageTo(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Each call builds a new dialog and overwrites the field, so the shared click listener always
     * dismisses the most recently shown dialog.
     */
    public void showUpdataNotice(UpdataInfo updataInfo) {
        updataNoticeDialog = new UpdataNoticeDialog(baseAc);
        updataNoticeDialog.findViewById(R.id.Button_updata_confirm).setOnClickListener(onClickListener);
        updataNoticeDialog.findViewById(R.id.Button_updata_cancel).setOnClickListener(onClickListener);
        // The text is the version name, a blank line, a heading, then the note, using CRLF line
        // breaks.
        String info = "版本："+updataInfo.getVersionName()+"\r\n\r\n更新内容：\r\n"+updataInfo.getNote();
        ((TextView)updataNoticeDialog.findViewById(R.id.TextView_updatainfo)).setText(info);
        updataNoticeDialog.show();
    }

	@Override
    public void onPause() {
	}

	@Override
    public void onStop() {
	}

	@Override
    public void onDestroy() {
        // After this, notifyRefreshOnResume and onActivityResult would dereference null, so
        // neither may be called once the helper is destroyed.
        mainFragmentAdapter = null;
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {

	}

    public void notifyRefreshOnResume() {
        mainFragmentAdapter.notifyRefreshOnResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getItem sets the adapter's current index to the visible position and returns its cached
        // fragment, or creates one if that slot is still empty.
        mainFragmentAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Button ids without a case leave the page unchanged; positions 2 and 3 have no button here
	 * and are reached only through changePageTo.
	 */
	private void changePage(int checkedId) {
		switch (checkedId) {
                case R.id.RadioButton_match:
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.RadioButton_rank:
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.RadioButton_gymnasium:
                    viewPager.setCurrentItem(4, false);
                    break;
                case R.id.RadioButton_personal:
                    viewPager.setCurrentItem(5, false);
                    break;
		}
	}

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Button_updata_confirm:
                    // The callback runs before the dialog is dismissed.
                    layoutHelperCB.confirmUpdata();
                    updataNoticeDialog.dismiss();
                    break;
                case R.id.Button_updata_cancel:
                    updataNoticeDialog.dismiss();
                    break;
            }
        }
    };

    public interface LayoutHelperCB {
        void confirmUpdata();
    }
}
