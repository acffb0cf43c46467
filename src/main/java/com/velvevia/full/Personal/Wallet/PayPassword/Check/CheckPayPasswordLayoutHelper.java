/*
 * Runs the pay-password input UI. One EditText receives keystrokes, each accepted input is stored
 * in mList and the field is cleared, and six TextViews show an "x" for each stored entry. The
 * delete key removes the newest entry. The submit button is enabled only while exactly six entries
 * are held, and on click it joins them and passes the result to the callback. A recharge-notice
 * dialog is created on first request and routes its two choices back to the callback.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Check;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.Dialog.RechargeNoticeDialog;
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

public class CheckPayPasswordLayoutHelper extends LayoutHelper {

    public interface LayoutHelperCB {
        void onNonPayPwdClick();
        void onInputFinish(String pwd);
        void toRechange();
        void toOtherWay();
    }

    private LayoutHelperCB layoutHelperCB;

    //输入框
    private EditText edittext_input_common;
    private Button button_submit;
    //密码框
    private TextView editext_pwd1,editext_pwd2,editext_pwd3,editext_pwd4,editext_pwd5,editext_pwd6;
    /**
     * Holds the six display boxes in order, so entry n is shown in viewList.get(n-1).
     */
    private List<TextView> viewList = new ArrayList<>();
    /**
     * Holds one string per accepted input, never more than six. Nothing is saved to the bundle, so
     * entries are not kept across recreation.
     */
    private ArrayList<String> mList = new ArrayList<>();
    //输入管理器
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        //文本内容一旦有变化会调用该方法
        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field below runs this callback again with empty text, and this early
            // return ends that second pass.
            if (s.toString().length() == 0) {
                return;
            }else {
                // Once six entries exist, further input is discarded but still cleared from the
                // field. A pasted run of several characters becomes a single entry.
                if (mList.size() < 6) {
                    mList.add(s.toString());
                    setTextValue();
                }
            }
            s.delete(0, s.length());
        }
    };

    private RechargeNoticeDialog rechargeNoticeDialog;

    //删除管理器
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the release of the delete key is handled and consumed. Every other key passes
            // through to the field.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                delTextValue();
                return true;
            }
            return false;
        }
    };

    public CheckPayPasswordLayoutHelper(BaseAc activity, Bundle bundle, Intent intent, LayoutHelperCB api) {
        super(activity, bundle, intent);
        layoutHelperCB=api;
        setTitle("验证支付密码");

        button_submit= (Button) baseAc.findViewById(R.id.button_submit);

        editext_pwd1= (TextView) baseAc.findViewById(R.id.editext_pwd1);
        editext_pwd2= (TextView) baseAc.findViewById(R.id.editext_pwd2);
        editext_pwd3= (TextView) baseAc.findViewById(R.id.editext_pwd3);
        editext_pwd4= (TextView) baseAc.findViewById(R.id.editext_pwd4);
        editext_pwd5= (TextView) baseAc.findViewById(R.id.editext_pwd5);
        editext_pwd6= (TextView) baseAc.findViewById(R.id.editext_pwd6);
        viewList.add(editext_pwd1);
        viewList.add(editext_pwd2);
        viewList.add(editext_pwd3);
        viewList.add(editext_pwd4);
        viewList.add(editext_pwd5);
        viewList.add(editext_pwd6);


        edittext_input_common = (EditText) baseAc.findViewById(R.id.edittext_input_common);
        edittext_input_common.addTextChangedListener(mTextWatcher);
        edittext_input_common.setOnKeyListener(keyListener);


        baseAc.findViewById(R.id.textview_forgetpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onNonPayPwdClick();
            }
        });

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against submission with fewer than six entries even if the button is
                // clicked. For example, the entries 1, 2, 3, 4, 5, 6 join to "123456".
                if (mList.size() == 6) {
                    String payValue = "";
                    for (int i = 0; i < mList.size(); i++) {
                        payValue = payValue + mList.get(i);
                    }
                    layoutHelperCB.onInputFinish(payValue);
                }
            }
        });
    }

    private void setTextValue() {
        if (mList.size() <= 6) {
            // Called right after an add, so the size is 1 to 6 and size-1 marks the newest box.
            // For example, a third entry marks viewList index 2.
            viewList.get(mList.size()-1).setText("x");
        }

        // Submit is disabled first and re-enabled only when the count reaches exactly six.
        button_submit.setEnabled(false);
        if (mList.size() == 6) {
            button_submit.setEnabled(true);
        }
    }

    private void delTextValue() {
        // With no entries the delete key does nothing.
        if (mList.size() == 0) {
            return;
        } else {
            if (mList.size() > 0) {
                // Blanks the newest box before removing its entry, because the index is taken from
                // the current size.
                viewList.get(mList.size()-1).setText("");
                mList.remove(mList.size() - 1);
            }
            // After a removal the count is below six, so submit must be disabled.
            button_submit.setEnabled(false);
        }
    }

    public void showRechargeNoticeDialog() {
        // The dialog is built once and reused, so its listener stays bound to the first callback.
        if (rechargeNoticeDialog == null) {
            rechargeNoticeDialog = new RechargeNoticeDialog(baseAc, new RechargeNoticeDialog.OnRechageListener() {
                @Override
                public void onToRecharge() {
                    CheckPayPasswordLayoutHelper.this.layoutHelperCB.toRechange();
                }

                @Override
                public void onToOtherWay() {
                    CheckPayPasswordLayoutHelper.this.layoutHelperCB.toOtherWay();
                }
            });
        }
        rechargeNoticeDialog.show();
    }

    /**
     * Entered digits are not written here, and the remaining lifecycle hooks below do nothing
     * either.
     */
    @Override
    public void onSaveInstanceState(Bundle savedState) {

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
}
