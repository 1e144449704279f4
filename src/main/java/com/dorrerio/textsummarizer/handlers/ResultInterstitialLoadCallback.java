package com.dorrerio.textsummarizer.handlers;

import c.c.b.a.a.x.a_2;
import c.c.b.a.a.x.b;

import com.dorrerio.textsummarizer.activities.ResultActivity;

/**
 * Keeps the loaded interstitial in the screen, which finishes when the ad closes.
 */
public class ResultInterstitialLoadCallback extends b {

    private final ResultActivity activity;

    public ResultInterstitialLoadCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {
        activity.interstitialAd = ad;
        ad.b(activity::finish);
    }
}
