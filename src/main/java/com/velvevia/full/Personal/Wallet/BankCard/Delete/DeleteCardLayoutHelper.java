/*
 * Drives a six-position password entry through one EditText and six TextViews. Each keystroke's
 * text is moved into mList and the field is emptied, and the TextView at the matching index shows
 * "x". A DEL key release removes the last entry and blanks its TextView. The submit button is
 * enabled only when exactly six entries are stored, and its click joins them into one string for
 * LayoutHelperCB.onComfirmClick.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Delete;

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
import com.velvevia.full.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:银行卡删除LayoutHelper
 **/
public class DeleteCardLayoutHelper extends LayoutHelper {

    private Button button_submit;//提交按钮
    private EditText edittext_input_common;//输入框
    private TextView editext_pwd1;//密码1
    private TextView editext_pwd2;//密码2
    private TextView editext_pwd3;//密码3
    private TextView editext_pwd4;//密码4
    private TextView editext_pwd5;//密码5
    private TextView editext_pwd6;//密码6
    //密码显示框数组
    private List<TextView> viewList = new ArrayList<>();
    /**
     * Entries typed so far, oldest first, holding at most six; the entry at index i belongs to
     * viewList slot i.
     */
    private ArrayList<String> mList = new ArrayList<>();

    private LayoutHelperCB layoutHelperCB;//LayoutHelperCB

    //编辑框监听
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The s.delete call below fires this watcher again with empty text, and this return
            // stops that second pass from storing anything.
            if (s.toString().length() == 0)
                return;
            // Once six entries are held, further input is dropped but still cleared below.
            if (mList.size() < 6) {
                mList.add(s.toString());
                setTextValue();
            }
            // Emptying the field keeps each keystroke arriving alone and keeps the typed
            // characters off the screen.
            s.delete(0, s.length());
        }
    };

    //DEL监听
    View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP means one DEL press removes one entry rather than two, once
            // for down and once for up, and returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                delTextValue();
                return true;
            }
            return false;
        }
    };

    /**
     * LayoutHelper构造
     *
     * @param baseAc                 所属Activity
     * @param savedInstanceState     简单临时保存的数据
     * @param intent                 Intent数据
     * @param deleteCard_AddLayoutCB LayoutHelperCB
     **/
    public DeleteCardLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB deleteCard_AddLayoutCB) {
        super(baseAc, savedInstanceState, intent);
        //保存Callback
        this.layoutHelperCB = deleteCard_AddLayoutCB;
        //查找相关的View
        button_submit = (Button) baseAc.findViewById(R.id.button_submit);
        editext_pwd1 = (TextView) baseAc.findViewById(R.id.editext_pwd1);
        editext_pwd2 = (TextView) baseAc.findViewById(R.id.editext_pwd2);
        editext_pwd3 = (TextView) baseAc.findViewById(R.id.editext_pwd3);
        editext_pwd4 = (TextView) baseAc.findViewById(R.id.editext_pwd4);
        editext_pwd5 = (TextView) baseAc.findViewById(R.id.editext_pwd5);
        editext_pwd6 = (TextView) baseAc.findViewById(R.id.editext_pwd6);
        viewList.add(editext_pwd1);
        viewList.add(editext_pwd2);
        viewList.add(editext_pwd3);
        viewList.add(editext_pwd4);
        viewList.add(editext_pwd5);
        viewList.add(editext_pwd6);

        edittext_input_common = (EditText) baseAc.findViewById(R.id.edittext_input_common);

        edittext_input_common.addTextChangedListener(mTextWatcher);
        edittext_input_common.setOnKeyListener(keyListener);

        //设置相关监听
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs all six entries; for example, entries "1", "2", "3", "4", "5"
                // and "6" join in order to "123456".
                if (mList.size() == 6) {
                    String payValue = "";
                    for (int i = 0; i < mList.size(); i++) {
                        payValue += mList.get(i);
                    }
                    layoutHelperCB.onComfirmClick(payValue);
                }
            }
        });


    }

    /**
     * 参数设置
     **/
    private void setTextValue() {
        if (mList.size() <= 6) {
            // After the third entry the size is 3, so viewList.get(2) shows "x"; the size check
            // keeps the index at 5 or below.
            viewList.get(mList.size() - 1).setText("x");
        }
        //输满6位后才可提交
        button_submit.setEnabled(false);
        if (mList.size() == 6) {
            button_submit.setEnabled(true);
        }
    }

    /**
     * 删除参数
     **/
    private void delTextValue() {
        if (mList.size() == 0)
            return;
        if (mList.size() > 0) {
            // The slot is blanked before the entry is removed, while the size still points at the
            // last filled slot.
            viewList.get(mList.size() - 1).setText("");
            mList.remove(mList.size() - 1);
        }
        //未输满6位不可提交
        button_submit.setEnabled(false);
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
     * 回调接口
     **/
    public interface LayoutHelperCB {
        /**
         * payPwd is the six stored entries joined in order.
         */
        void onComfirmClick(String payPwd);
    }

}
