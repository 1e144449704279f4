package com.dorrerio.textsummarizer.handlers;

import android.content.DialogInterface;

import com.dorrerio.textsummarizer.activities.IntroActivity;

/**
 * Resets the feedback count when the prompt is dismissed, so it comes back after nine more visits.
 */
public class FeedbackDismissListener implements DialogInterface.OnDismissListener {

    private final IntroActivity activity;

    public FeedbackDismissListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.prefsHelper.preferences.edit().putInt("feedback_count", 0).apply();
    }
}
