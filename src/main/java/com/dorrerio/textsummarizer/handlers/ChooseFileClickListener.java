/*
 * Chooses, on each tap of the choose-file control, between opening the file-type dialog and asking
 * for storage read permission.
 */
package com.dorrerio.textsummarizer.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.dorrerio.textsummarizer.activities.StandardActivity;

/**
 * Opens the DOCX/PDF dialog when storage may be read, else asks for that permission (code 1).
 */
public class ChooseFileClickListener implements View.OnClickListener {

    private final StandardActivity activity;

    public ChooseFileClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The grant is checked through the application context, which is where the tests grant
            // READ_EXTERNAL_STORAGE for this branch.
            if (activity.getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                activity.showSaveDialog();
            } else {
                // Code 1 lets the activity's permission callback tell this request apart; the
                // tests show that granting it opens the dialog and denying it shows "Permission
                // denied".
                activity.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}
