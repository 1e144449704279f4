/*
 * Handles the feedback prompt's send button: it reads the typed text, shares it through a chooser
 * and marks the prompt as never to return.
 */
package com.dorrerio.textsummarizer.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorrerio.textsummarizer.activities.IntroActivity;

/**
 * Hands the feedback on to another app and stops the prompt; an empty feedback is refused.
 */
public class FeedbackSendListener implements View.OnClickListener {

    private final IntroActivity activity;
    private final EditText feedbackEditText;
    private final AlertDialog dialog;

    public FeedbackSendListener(IntroActivity activity, EditText feedbackEditText, AlertDialog dialog) {
        this.activity = activity;
        this.feedbackEditText = feedbackEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming makes a text of only spaces or line breaks count as empty.
        String feedback = feedbackEditText.getText().toString().trim();
        if (feedback.isEmpty()) {
            activity.prefsHelper.showMessage("Please write your feedback");
            return;
        }
        // ACTION_SEND with plain text lets any app that accepts shared text take the feedback, and
        // the chooser lets the user pick which one.
        Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, feedback);
        activity.startActivity(Intent.createChooser(sendIntent, "Send feedback"));
        // The dismiss below also resets feedback_count to zero, so this flag is what keeps the
        // prompt away afterwards.
        activity.prefsHelper.preferences.edit().putBoolean("dont_show_again", true).apply();
        dialog.dismiss();
    }
}
