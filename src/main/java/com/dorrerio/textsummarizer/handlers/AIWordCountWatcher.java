/*
 * Counts the words in the AI screen's field onto that screen's word counter, as the standard
 * screen does.
 */
package com.dorrerio.textsummarizer.handlers;

import com.dorrerio.textsummarizer.activities.AIActivity;

public class AIWordCountWatcher extends StandardWordCountWatcher {

    public AIWordCountWatcher(AIActivity activity) {
        super(activity.wordCounterText);
    }
}
