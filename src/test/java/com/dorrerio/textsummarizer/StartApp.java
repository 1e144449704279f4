/*
 * Starts the stub summary server, opens the intro screen and prints its view tree to standard
 * output, then stops the server.
 */
package com.dorrerio.textsummarizer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.textsummarizer.activities.IntroActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.SummaryServer;

/** The README's start command: opens the launcher, with the stand-in server running, and prints its views. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = SummaryServer.start(8765);
        print(Screens.open(IntroActivity.class).findViewById(android.R.id.content), "");
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Prints one line per view, indented two spaces per level, with a TextView's text in quotes.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups, so only groups recurse.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
