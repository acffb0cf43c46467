/*
 * Shows a list through CreateActivityStepThreeAdapter, plus a show text and a finish button, and
 * passes taps on those two views to the host through LayoutHelperCB. The title is set to the app
 * name, and the list gets data only when setActivity is called.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Activity.Model.Activity;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Util.ValueGet.TestUilt;
import com.velvevia.full.R;

public class CreateActivityStepThreeLayoutHelper extends LayoutHelper {
    private ListView fighting_value_listview;
    private TextView textview_show;
    private Button button_finish_create;
    private CreateActivityStepThreeAdapter createActivityStepThreeAdapter;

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

    public CreateActivityStepThreeLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.app_name));
        fighting_value_listview = (ListView) baseAc.findViewById(R.id.fighting_value_listview);
        // The adapter is created and attached with no data here, and setActivity later gives the
        // same adapter instance its data through setData.
        createActivityStepThreeAdapter = new CreateActivityStepThreeAdapter(baseAc);
        fighting_value_listview.setAdapter(createActivityStepThreeAdapter);
        textview_show = (TextView) baseAc.findViewById(R.id.textview_show);
        button_finish_create = (Button) baseAc.findViewById(R.id.button_finish_create);

        textview_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onFightCapClick();
            }
        });

        button_finish_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes 0 as the activity id, and this class stores no id of its own.
                layoutHelperCB.onFinish(0);
            }
        });

    }

    public void setActivity(Activity activity){
        // The activity argument is ignored: the list data comes from TestUilt.getList() on each
        // call, so the contents do not depend on which activity is passed.
        createActivityStepThreeAdapter.setData(TestUilt.getList());
    }

    private LayoutHelperCB layoutHelperCB;

    public interface LayoutHelperCB{
        void onFightCapClick();
        void onFinish(int activityId);
    }
}
