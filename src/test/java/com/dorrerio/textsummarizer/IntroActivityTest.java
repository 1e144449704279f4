/*
 * Drives the intro screen under Robolectric. It checks that tapping an option switches the
 * highlight and starts the matching screen. It also checks the feedback prompt that appears on the
 * ninth resume. The helper resumeNineTimes brings the prompt up for the two feedback tests: one
 * sends text, the other sends nothing.
 */
package com.dorrerio.textsummarizer;

import static com.dorrerio.textsummarizer.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dorrerio.textsummarizer.activities.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void tappingAnOptionSwapsTheHighlightAndOpensItsScreen() {
        IntroActivity activity = open(IntroActivity.class);
        // The banner view must be the first child of its frame layout.
        assertSame(activity.bannerAd, ((FrameLayout) activity.findViewById(R.id.intro_banner_ad_fl)).getChildAt(0));
        int white = activity.getColor(R.color.white);
        activity.aiOptionText.performClick();
        assertEquals(white, activity.aiOptionText.getCurrentTextColor());
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // start from the standard option.
        assertEquals(".activities.AIActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        activity.standardOptionText.performClick();
        assertEquals(white, activity.standardOptionText.getCurrentTextColor());
        assertEquals(".activities.StandardActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
    }

    private static ActivityController<IntroActivity> resumeNineTimes() {
        // setup resumes once and the loop adds seven pause-resume cycles, so eight resumes pass
        // with no dialog; the ninth brings the prompt up.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        for (int i = 0; i < 7; i++) {
            controller.pause().resume();
        }
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return controller;
    }

    @Test
    public void sentFeedbackIsSharedAndThePromptStops() {
        ActivityController<IntroActivity> controller = resumeNineTimes();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fd_feedback_et)).setText("Nice app");
        dialog.findViewById(R.id.fd_send_btn).performClick();
        // Runs the work queued on the main looper, so the dismiss listener has reset the count
        // before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, so the text is read from
        // the inner intent.
        assertEquals("Nice app", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // The dismissal resets the count; dont_show_again keeps the prompt away all the same.
        assertEquals(0, controller.get().prefsHelper.preferences.getInt("feedback_count", -1));
        // Another resume shows no new dialog, because the latest dialog is still the dismissed
        // one.
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheDialogStays() {
        resumeNineTimes();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fd_send_btn).performClick();
        assertEquals("Please write your feedback", toast());
        // The send listener returns before dismissing, so the prompt stays open.
        assertTrue(dialog.isShowing());
    }
}
