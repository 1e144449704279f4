/*
 * Exercises the standard and AI input screens against the stub summary server, which is started on
 * port 8765 before each test. It covers word counting, filling the field from a picked DOCX or
 * PDF, the read permission request, and the percentage and yes/no controls. It also covers summary
 * requests that succeed or fail, and back presses with an ad loaded. The summary tests click a
 * control and wait on the progress bar through waitForWorker. They then check the started result
 * screen with openedSummary, which requires every sentence to come from TEXT.
 */
package com.dorrerio.textsummarizer;

import static com.dorrerio.textsummarizer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.dorrerio.textsummarizer.activities.AIActivity;
import com.dorrerio.textsummarizer.activities.StandardActivity;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubs.SummaryServer;

@RunWith(RobolectricTestRunner.class)
public class SummariserScreensTest {

    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /**
     * Eleven sentences, most about cats and mice and a few unrelated, against which each returned
     * summary sentence is compared.
     */
    private static final String TEXT = "Cats sleep most of the day. Cats hunt mice at night. The weather was mild. "
            + "Many cats hunt birds and mice too. A bus went by. Sleeping cats dream of mice. Someone sold a chair. "
            + "Owners feed their cats twice a day. The mice avoid the sleeping cats. A train was late. "
            + "Old cats sleep more than young kittens.";

    private HttpServer server;

    /**
     * A fresh server for each test lets aFailedCallHidesTheProgressAndShowsAMessage stop it
     * without affecting the other tests.
     */
    @Before
    public void startServer() throws Exception {
        server = SummaryServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void wordCountersFollowTheTextAndClearResetsThem() {
        StandardActivity standard = open(StandardActivity.class);
        // Trimmed to "one two\n three", which splits on whitespace into 3 words.
        standard.inputText.setText("  one two\n three ");
        assertEquals("3", standard.wordCounterText.getText().toString());
        standard.removeTextIcon.performClick();
        assertEquals("0", standard.wordCounterText.getText().toString());
        AIActivity ai = open(AIActivity.class);
        ai.contentEditText.setText("four words in here");
        assertEquals("4", ai.wordCounterText.getText().toString());
        // Clearing the field fires the text watcher, so the counter drops back to 0.
        click(ai, R.id.ai_clearText_iv);
        assertEquals("0", ai.wordCounterText.getText().toString());
    }

    /** Picks the option in the open file dialog and returns the bytes as the picked file. */
    private static void pick(Activity activity, int option, String type, byte[] file) {
        // The file dialog must already be open, so the caller taps the choose-file control first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the option dismisses the dialog and launches the picker, as the asserts that
        // follow check.
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(type, request.intent.getType());
        // A content URI built from the type, so each type gets its own; the content resolver
        // shadow serves the given bytes for it.
        Uri uri = Uri.parse("content://files/" + type);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));
        // Delivers RESULT_OK with the URI, which reaches the listener's callback through
        // ActivityResultHelper's registered launcher.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void aPickedDocxFillsTheStandardFieldAndAPdfTheAIField() throws Exception {
        grantRead();
        StandardActivity standard = open(StandardActivity.class);
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        // Builds a one-paragraph DOCX in memory with POI.
        try (XWPFDocument document = new XWPFDocument()) {
            document.createParagraph().createRun().setText("Text from a DOCX");
            document.write(docx);
        }
        standard.chooseFileIcon.performClick();
        pick(standard, R.id.rbDocx, DOCX, docx.toByteArray());
        // trim allows for whitespace the extractor adds around paragraphs.
        assertEquals("Text from a DOCX", standard.inputText.getText().toString().trim());

        AIActivity ai = open(AIActivity.class);
        // A small hand-written PDF whose single page shows "Text from a PDF".
        byte[] pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj "
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1<</Type/Font"
                + "/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj 4 0 obj<</Length 44>>stream\nBT /F1 12 Tf 9 50 Td "
                + "(Text from a PDF) Tj ET\nendstream endobj trailer<</Root 1 0 R>>\n%%EOF").getBytes();
        click(ai, R.id.ai_chooseFile_iv);
        pick(ai, R.id.rbPdf, "application/pdf", pdf);
        assertEquals("Text from a PDF", ai.contentEditText.getText().toString().trim());
        // A PDF returned as DOCX can't be read: a message, and the field keeps its text.
        click(ai, R.id.ai_chooseFile_iv);
        // The PDF bytes come back under the DOCX option, so the DOCX reader fails on them.
        pick(ai, R.id.rbDocx, DOCX, pdf);
        assertEquals("Could not read the file", toast());
        assertEquals("Text from a PDF", ai.contentEditText.getText().toString().trim());
    }

    @Test
    public void withoutPermissionTheRequestUsesCode1() {
        // No grantRead here, so the tap requests permission instead of opening the dialog.
        StandardActivity activity = open(StandardActivity.class);
        activity.chooseFileIcon.performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, READ, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", toast());
        activity.onRequestPermissionsResult(1, READ, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void percentageMovesBy5Within0To100AndYesNoSwapsTheFlag() {
        StandardActivity activity = open(StandardActivity.class);
        // Clicks beyond the top must leave the value held at 100.
        for (int i = 0; i < 11; i++) {
            click(activity, R.id.main_plus_tv);
        }
        assertEquals("100", activity.percentageText.getText().toString());
        // From 100, twenty steps of 5 reach 0, and the twenty-first checks that the value stays at
        // 0.
        for (int i = 0; i < 21; i++) {
            click(activity, R.id.main_minus_tv);
        }
        assertEquals("0", activity.percentageText.getText().toString());
        // The yes/no controls set isYesSelected, which SummarizeClickListener puts into the query
        // as "yes".
        activity.noOptionText.performClick();
        assertFalse(activity.isYesSelected);
        activity.yesOptionText.performClick();
        assertTrue(activity.isYesSelected);
    }

    /**
     * Expects the bar visible straight after the click, then polls up to 200 times with 50 ms
     * sleeps, about 10 seconds. Each poll idles the main looper so the worker's runOnUiThread step
     * can run and hide the bar.
     */
    private static void waitForWorker(ProgressBar progressBar) throws InterruptedException {
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        for (int i = 0; i < 200 && progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    /** Returns the sentences of the summary that opened the result screen, each checked to be the text's. */
    private static String[] openedSummary(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(".activities.ResultActivity", intent.getComponent().getShortClassName());
        // The lookbehind splits at a space that follows a period and keeps the period on each
        // piece, e.g. "A bus went by. A train was late." gives two sentences.
        String[] sentences = intent.getStringExtra("summary").split("(?<=\\.) ");
        for (String sentence : sentences) {
            // Every sentence must be taken whole from TEXT, and the sentence itself is the failure
            // message.
            assertTrue(sentence, TEXT.contains(sentence));
        }
        return sentences;
    }

    @Test
    public void standardSummaryKeepsThePercentageOfSentences() throws Exception {
        StandardActivity activity = open(StandardActivity.class);
        activity.inputText.setText(TEXT);
        // One minus step lowers the percentage by 5 before the request is sent.
        click(activity, R.id.main_minus_tv);
        activity.convertButton.performClick();
        waitForWorker(activity.progressBar);
        String[] summary = openedSummary(activity);
        // At this percentage the stub is expected to keep five of the eleven sentences.
        assertEquals(5, summary.length);
        assertEquals("Cats sleep most of the day.", summary[0]);
    }

    @Test
    public void aiSummaryNeeds300Characters() throws Exception {
        AIActivity activity = open(AIActivity.class);
        // 299 characters is one short of the minimum, so no request starts.
        activity.contentEditText.setText(TEXT.substring(0, 299));
        click(activity, R.id.ai_summarize_tv);
        assertEquals("Enter at least 300 characters", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.contentEditText.setText(TEXT.substring(0, 300));
        click(activity, R.id.ai_summarize_tv);
        waitForWorker(activity.progressBar);
        // At exactly 300 characters the request goes through, and four sentences come back.
        assertEquals(4, openedSummary(activity).length);
    }

    @Test
    public void aFailedCallHidesTheProgressAndShowsAMessage() throws Exception {
        // Stopping the server first makes the connection fail, so summarize catches an IOException
        // and reports a failure.
        server.stop(0);
        StandardActivity standard = open(StandardActivity.class);
        standard.inputText.setText(TEXT);
        standard.convertButton.performClick();
        waitForWorker(standard.progressBar);
        assertEquals("Could not summarize the text, please try again", toast());
        AIActivity ai = open(AIActivity.class);
        ai.contentEditText.setText(TEXT);
        click(ai, R.id.ai_summarize_tv);
        waitForWorker(ai.progressBar);
        // The AI screen fails the same way and opens no result screen.
        assertNull(shadowOf(ai).getNextStartedActivity());
    }

    @Test
    public void standardScreenShowsALoadedAdOnEveryBack() {
        StandardActivity activity = open(StandardActivity.class);
        // As in the result screen test, b gets an empty action, so isFinishing below reflects the
        // back press alone.
        activity.interstitialAd.b(() -> { });
        activity.onBackPressed();
        // With the ad loaded, the back press does not finish the screen.
        assertFalse(activity.isFinishing());
        activity = open(StandardActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity = open(StandardActivity.class);
        // With no ad, the back icon finishes the screen straight away.
        activity.interstitialAd = null;
        click(activity, R.id.main_back_iv);
        assertTrue(activity.isFinishing());
    }
}
