package com.dorrerio.textsummarizer.handlers;

import com.dorrerio.textsummarizer.activities.AIActivity;

/**
 * The AI screen's worker: sends the text to the AI service and opens the result screen.
 */
public class AISummarizeRunnable implements Runnable {

    private final AIActivity activity;
    private final String content;

    public AISummarizeRunnable(AIActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        SummarizeClickListener.summarize(activity, activity.prefsHelper, activity.progressBar, AIActivity.g_ai_a(), content);
    }
}
