// Stand-in for the ad SDK's AdView: an empty banner view; no ad service is rebuilt, so nothing is fetched.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    /**
     * Ignores adSize and adUnitId, which the SDK's AdView uses to size and identify its banner.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
