/*
 * Writes the result screen's summary into a text file named by the user, then reports the full
 * path and closes the name dialog.
 */
package com.dorrerio.textsummarizer.handlers;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import com.dorrerio.textsummarizer.activities.ResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Saves the summary as &lt;name&gt;.txt in the public Downloads folder; an empty name is refused.
 */
public class FileNameSubmitListener implements View.OnClickListener {

    private final ResultActivity activity;
    private final Dialog dialog;

    public FileNameSubmitListener(ResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The name is trimmed, so a name made only of spaces counts as empty; otherwise it is used
        // as typed, e.g. "notes" gives notes.txt.
        String name = activity.fileNameText.getText().toString().trim();
        if (name.isEmpty()) {
            activity.prefsHelper.showMessage("Enter a file name");
            return;
        }
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(folder, name + ".txt");
        // mkdirs creates Downloads if it is missing and does nothing if it exists; its result is
        // not checked, so a failure here surfaces as the write's IOException.
        folder.mkdirs();
        // try-with-resources closes the stream even when the write fails, and an existing file
        // with the same name is overwritten from the start.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(activity.summaryText.getText().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The dialog stays open after a failed save, so the user can try another name.
            activity.prefsHelper.showMessage("Could not save the file");
            return;
        }
        activity.prefsHelper.showMessage("Saved to " + file.getPath());
        dialog.dismiss();
    }
}
