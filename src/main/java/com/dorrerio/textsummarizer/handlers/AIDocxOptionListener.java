/*
 * Reuses the DOCX pick-and-read flow for the AI screen, filling the AI screen's content field from
 * the picked file.
 */
package com.dorrerio.textsummarizer.handlers;

import android.app.Dialog;

import com.dorrerio.textsummarizer.activities.AIActivity;

public class AIDocxOptionListener extends StandardDocxOptionListener {

    public AIDocxOptionListener(AIActivity activity, Dialog dialog) {
        super(activity.activityLauncher, activity.contentEditText, dialog);
    }
}
