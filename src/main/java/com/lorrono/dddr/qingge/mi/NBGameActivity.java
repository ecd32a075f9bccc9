/*
 * Hands each new activity to the payment helper and then the ad helper, and shuts the ad helper
 * down before the activity's own teardown.
 */
package com.lorrono.dddr.qingge.mi;

import android.app.Activity;
import android.os.Bundle;

public class NBGameActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayHelper.Init(this);
        SlidingHelper.Init(this);
    }

    protected void onDestroy() {
        SlidingHelper.Destroy();
        super.onDestroy();
    }
}
