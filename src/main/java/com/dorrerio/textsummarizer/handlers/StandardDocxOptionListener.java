/*
 * Turns a checked file-type option into picking and reading a document. The dialog closes, the
 * system picker opens for one MIME type, and the extracted text of the returned file replaces the
 * target field. Subclasses override only type and read, while onCheckedChanged and the result
 * handling stay shared. The PDF option and the AI screen's listeners therefore differ only in
 * those two methods, or in the launcher and field they pass in.
 */
package com.dorrerio.textsummarizer.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.dorrerio.textsummarizer.activities.StandardActivity;
import com.dorrerio.textsummarizer.utils.ActivityResultHelper;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * When checked, opens the system file picker for a DOCX file and puts its text into the field.
 * The other file options change only the type and the reading.
 */
public class StandardDocxOptionListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityResultHelper<Intent, ActivityResult> launcher;
    private final EditText field;
    private final Dialog dialog;

    public StandardDocxOptionListener(StandardActivity activity, Dialog dialog) {
        this(activity.activityLauncher, activity.inputText, dialog);
    }

    /**
     * Package-private so the AI screen's listeners can pass in their own launcher and field.
     */
    StandardDocxOptionListener(ActivityResultHelper<Intent, ActivityResult> launcher, EditText field, Dialog dialog) {
        this.launcher = launcher;
        this.field = field;
        this.dialog = dialog;
    }

    String type() {
        return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    }

    /**
     * Closes both the document and the extractor; the stream itself is owned and closed by the
     * caller.
     */
    String read(InputStream in) throws IOException {
        try (XWPFDocument document = new XWPFDocument(in);
             XWPFWordExtractor extractor = new XWPFWordExtractor(document)) {
            return extractor.getText();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking a button also calls this method, and only a check starts a pick.
        if (!isChecked) {
            return;
        }
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type()).addCategory(Intent.CATEGORY_OPENABLE);
        // launch replaces any earlier callback on the shared helper, so the option checked most
        // recently receives the result.
        launcher.launch(intent, result -> {
            // A cancelled pick, or one with no data, returns early and leaves the field unchanged.
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                return;
            }
            try (InputStream in = field.getContext().getContentResolver().openInputStream(result.getData().getData())) {
                field.setText(read(in));
            } catch (Exception e) {
                // Only the field is kept, so a fresh PreferenceHelper is built from the field's
                // context to show the message.
                new PreferenceHelper(field.getContext()).showMessage("Could not read the file");
            }
        });
    }
}
