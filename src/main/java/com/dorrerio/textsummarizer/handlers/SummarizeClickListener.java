/*
 * Runs a summary request off the main thread. The click checks for text, builds the query, shows
 * the progress bar and starts a thread that calls summarize. The AI screen's worker calls
 * summarize with its own address. summarize posts the text, reads the whole reply as the summary,
 * and hands either the summary or a failure back to the UI thread.
 */
package com.dorrerio.textsummarizer.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorrerio.textsummarizer.activities.ResultActivity;
import com.dorrerio.textsummarizer.activities.StandardActivity;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the text, with the percentage and yes/no choice in the query, to the standard service on a
 * worker thread.
 */
public class SummarizeClickListener implements View.OnClickListener {

    private final StandardActivity activity;

    public SummarizeClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is sent untrimmed; only the blank check uses a trimmed copy.
        String text = activity.inputText.getText().toString();
        if (text.trim().isEmpty()) {
            activity.prefsHelper.showMessage("Enter some text to summarize");
            return;
        }
        // For example, a percentage of 45 with yes chosen gives "?percentage=45&yes=true", which
        // is appended to the service address below.
        String query = "?percentage=" + activity.percentageText.getText() + "&yes=" + activity.isYesSelected;
        // Shown on the main thread before the worker starts; summarize hides it again whatever the
        // outcome.
        activity.progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> summarize(activity, activity.prefsHelper, activity.progressBar,
                StandardActivity.g_standard_u() + query, text)).start();
    }

    /**
     * Posts the text to the service; then, on the UI thread, hides the progress bar and opens the
     * result screen with the summary, or shows the failure.
     */
    static void summarize(Activity activity, PreferenceHelper prefsHelper, ProgressBar progressBar, String address, String text) {
        // Stays null on any failure, and the UI step reads null as an error.
        String summary = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes("UTF-8"));
            }
            // getInputStream throws for HTTP error statuses, so such replies also end up in the
            // catch and count as failures.
            try (InputStream in = connection.getInputStream()) {
                summary = new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException ignored) {
        }
        // An effectively final copy that the lambda below can capture.
        String result = summary;
        activity.runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                prefsHelper.showMessage("Could not summarize the text, please try again");
            } else {
                activity.startActivity(new Intent(activity, ResultActivity.class).putExtra("summary", result));
            }
        });
    }
}
