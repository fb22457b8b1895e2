/*
 * Stand-in for the StartApp ad SDK, which no registry serves: it keeps the calls the app makes
 * and shows and sends nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
