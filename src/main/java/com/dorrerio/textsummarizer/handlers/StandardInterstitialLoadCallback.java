package com.dorrerio.textsummarizer.handlers;

import c.c.b.a.a.x.a_2;
import c.c.b.a.a.x.b;

import com.dorrerio.textsummarizer.activities.StandardActivity;

/**
 * Keeps the loaded interstitial in the screen, which finishes when the ad closes.
 */
public class StandardInterstitialLoadCallback extends b {

    private final StandardActivity activity;

    public StandardInterstitialLoadCallback(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        activity.interstitialAd = ad;
        ad.b(activity::finish);
    }
}
