/*
 * Declares the lifecycle callbacks a page helper implements so that its owning page can forward
 * each stage to it.
 */
package com.velvevia.full.Base.Page.Cycleinterface;

import android.os.Bundle;

public interface CycleInterface {

    /*
    Activity生命周期
     */

    public void onStart();

    public void onResume();

    public void onPause();

    public void onSaveInstanceState(Bundle outState);

    public void onStop();

    public void onDestroy();
}
