/*
 * Holds helpers the tests share for opening screens, clicking views, reading the latest toast and
 * granting storage read.
 */
package com.dorrerio.textsummarizer;

import android.Manifest;
import android.app.Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Shortcuts shared by the tests. */
class Screens {

    /**
     * The permission array passed to both onRequestPermissionsResult and grantPermissions.
     */
    static final String[] READ = {Manifest.permission.READ_EXTERNAL_STORAGE};

    static <T extends Activity> T open(Class<T> type) {
        // setup runs the lifecycle through create, start and resume, so the returned screen is
        // visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Grants the permission on the application, which is where ChooseFileClickListener checks it.
     */
    static void grantRead() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
    }
}
