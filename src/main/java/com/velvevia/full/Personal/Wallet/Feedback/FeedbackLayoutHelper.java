/*
 * Binds the feedback input and the submit button. A text watcher enables the button only while the
 * input holds non-blank text, and a click passes the trimmed text to the callback, which does the
 * sending.
 */
package com.velvevia.full.Personal.Wallet.Feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.R;

public class FeedbackLayoutHelper extends LayoutHelper
{
    private Button button_submit;
    private EditText editext_feadback;
    private LayoutHelperCB layoutHelperCB;

    /**
     * Implemented by the owning page, which receives the trimmed input on each submit click.
     */
    public interface LayoutHelperCB
    {

        void onFeedBack(String content);

    }

    private SimpleTextWatcher onInputChangeListener = new SimpleTextWatcher()
    {

        @Override
        public void afterTextChanged(Editable s)
        {
            // Whitespace alone counts as empty: "  " trims to length 0 and disables the button,
            // while " a " trims to "a" and enables it. The watcher runs only when the text
            // changes, so the button's state before the first edit comes from the layout.
            if (editext_feadback.getText().toString().trim().length() > 0)
            {
                button_submit.setEnabled(true);
            }
            else
            {
                button_submit.setEnabled(false);
            }
        }

    };

    /**
     * Both views are looked up in baseAc, so they must already be in its view hierarchy when this
     * runs. The listeners are attached once, here.
     */
    public FeedbackLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, final LayoutHelperCB layoutHelperCB)
    {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        button_submit = (Button)baseAc.findViewById(R.id.button_submit);
        editext_feadback = (EditText)baseAc.findViewById(R.id.editext_feadback);
        editext_feadback.addTextChangedListener(onInputChangeListener);
        button_submit.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                layoutHelperCB.onFeedBack(editext_feadback.getText().toString().trim());
            }
        });

    }

    /**
     * The lifecycle overrides do nothing; all setup is done in the constructor.
     */
    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {

    }
}
