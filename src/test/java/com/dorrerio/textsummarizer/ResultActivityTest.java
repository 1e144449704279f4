/*
 * Checks the result screen's copy and save actions, the permission request it makes before saving,
 * and the back count it shares with the AI screen. Each test builds a fresh screen through result.
 * Its summary extra may be null, which tests the missing-text case.
 */
package com.dorrerio.textsummarizer;

import static com.dorrerio.textsummarizer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.EditText;

import com.dorrerio.textsummarizer.activities.AIActivity;
import com.dorrerio.textsummarizer.activities.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Passes the summary under the "summary" extra, the same key that SummarizeClickListener uses.
     */
    private static ResultActivity result(String summary) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("summary", summary);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void copyPutsTheSummaryOnTheClipboard() {
        ResultActivity activity = result("A summary.");
        activity.copyIcon.performClick();
        assertEquals("A summary.", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Text Copied", toast());
    }

    @Test
    public void theSummaryIsSavedUnderTheGivenNameAndAnEmptyNameIsRefused() throws Exception {
        // Permission is granted first, so the download icon opens the name dialog instead of
        // asking for permission.
        grantRead();
        ResultActivity activity = result("A summary.");
        activity.downloadIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting before any name is typed hits the empty-name check.
        dialog.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Enter a file name", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etFileNameEnter)).setText("notes");
        dialog.findViewById(R.id.tvSubmit).performClick();
        // The file is looked for where FileNameSubmitListener writes it: the Downloads folder,
        // under the name plus ".txt".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        assertEquals("A summary.", Files.readString(file.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadNeedsTextAndPermission() {
        // A null extra stands for a missing summary.
        result(null).downloadIcon.performClick();
        assertEquals("No summarize text found", toast());
        ResultActivity activity = result("A summary.");
        activity.downloadIcon.performClick();
        // Code 2 is used here, unlike code 1 for choosing a file on the input screens.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, READ, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", toast());
        activity.onRequestPermissionsResult(2, READ, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aiAndResultScreensShareTheBackCountAndShowTheAdPastTwo() {
        // Preferences persist across the screens built within one test, so the value stored under
        // "count" keeps rising across both screen types.
        AIActivity ai = open(AIActivity.class);
        click(ai, R.id.ai_back_iv);
        assertTrue(ai.isFinishing());
        ResultActivity result = result("A summary.");
        // The second back still finishes the screen, since the ad comes only after two backs.
        result.onBackPressed();
        assertTrue(result.isFinishing());
        // Third back: the loaded ad shows, and the screen finishes only when it closes.
        result = result("A summary.");
        // b is given an empty action, whereas the load callback gave it activity::finish, so the
        // assertion below reflects only what the back press did.
        result.interstitialAd.b(() -> { });
        result.backIcon.performClick();
        assertFalse(result.isFinishing());
        // Three back presses so far, one per press, spread over both screens.
        assertEquals(3, result.prefsHelper.preferences.getInt("count", 0));
        ai = open(AIActivity.class);
        ai.onBackPressed();
        assertTrue(ai.isFinishing());
    }
}
