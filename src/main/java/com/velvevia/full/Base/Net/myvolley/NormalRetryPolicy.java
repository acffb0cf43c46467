/*
 * Volley retry policy that waits 50 seconds per attempt, makes no retries and uses a 30000 backoff
 * multiplier.
 */
package com.velvevia.full.Base.Net.myvolley;

import com.android.volley.DefaultRetryPolicy;

public class NormalRetryPolicy extends DefaultRetryPolicy {
    public NormalRetryPolicy(){
        super(50000,0,30000.0F);
    }
}
