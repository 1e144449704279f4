/*
 * Recounts the words after every edit and writes the count to a counter view, which the AI
 * screen's watcher reuses.
 */
package com.dorrerio.textsummarizer.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorrerio.textsummarizer.activities.StandardActivity;

/**
 * Shows the number of words in the field on the screen's word counter.
 */
public class StandardWordCountWatcher implements TextWatcher {

    private final TextView wordCounterText;

    public StandardWordCountWatcher(StandardActivity activity) {
        this(activity.wordCounterText);
    }

    /**
     * Lets the AI screen reuse the counting with its own counter view.
     */
    StandardWordCountWatcher(TextView wordCounterText) {
        this.wordCounterText = wordCounterText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Words are the pieces left after trimming and splitting on runs of whitespace, e.g. "
        // one two\n three " gives 3. The empty check is needed because splitting "" gives one
        // element, which would show 1.
        wordCounterText.setText(String.valueOf(text.isEmpty() ? 0 : text.split("\\s+").length));
    }
}
