/*
 * Runs the AI summarizing screen. onCreate inflates the layout, places a banner view sized to the
 * screen width in a frame, starts an interstitial load whose callback is given this activity, and
 * routes four views' clicks and the text field's edits to this class and its handlers. A summarize
 * tap passes the typed text to AISummarizeRunnable on a new thread while a progress bar shows. The
 * handlers receive this activity, so they can reach its public fields. interstitialAd stays null
 * until something assigns it, and while it is null, onBackPressed falls back to finish().
 */
package com.dorrerio.textsummarizer.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.f;
import c.c.b.a.a.h;

import com.dorrerio.textsummarizer.R;
import com.dorrerio.textsummarizer.handlers.AIDocxOptionListener;
import com.dorrerio.textsummarizer.handlers.AIInterstitialLoadCallback;
import com.dorrerio.textsummarizer.handlers.AIPdfOptionListener;
import com.dorrerio.textsummarizer.handlers.AISummarizeRunnable;
import com.dorrerio.textsummarizer.handlers.AIWordCountWatcher;
import com.dorrerio.textsummarizer.utils.ActivityResultHelper;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

public class AIActivity extends AppCompatActivity implements View.OnClickListener {

    public h bannerAd;

    /**
     * Starts null; onBackPressed checks it before calling d, so a back press just finishes the
     * activity until a value is assigned.
     */
    public c.c.b.a.a.x.a_2 interstitialAd;

    public final ActivityResultHelper<Intent, ActivityResult> activityLauncher =
            new ActivityResultHelper<>(this, new ActivityResultContracts.StartActivityForResult(), null);

    //------------------------AIActivity------------------------------

    public PreferenceHelper prefsHelper;
    public TextView wordCounterText;
    public EditText contentEditText;
    public ProgressBar progressBar;

    //------------------------Class Constructor------------------------------

    public AIActivity() {
    }

    //------------------------Native Function------------------------------

    static {
        // The static initializer runs once, before the class is first used, so the native library
        // is loaded before g_ai_a can be called; a missing library throws UnsatisfiedLinkError
        // here.
        System.loadLibrary("native-lib");
        // Points the StAX factory lookups under these POI-prefixed property names at the Aalto
        // implementations; System properties are process-wide, so this also affects every other
        // class that reads them.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory",
                "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    public static native String g_ai_a();

    //------------------------onCreate Override------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
        b.p.a_2.x(this, status -> {
        });

        //------------------------Ads------------------------------

        FrameLayout adContainerView = findViewById(R.id.ai_banner_ad_fl);
        // Create a new ad view.
        bannerAd = new h(this);
        bannerAd.setAdUnitId(getString(R.string.ads_banner_id));
        adContainerView.addView(bannerAd);

        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, dropping the fraction: 1080 px at density
        // 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        f adSize = f.a(this, adWidth);

        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.a(adRequest);



        c.c.b.a.a.e interstitialRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());

        // The callback is given this activity, so it can reach the public interstitialAd field.
        c.c.b.a.a.x.a_2.a(this, getString(R.string.ads_Interstitial_id), interstitialRequest, new AIInterstitialLoadCallback(this));


        //------------------------Initializations------------------------------

        prefsHelper = new PreferenceHelper(this);
        wordCounterText = findViewById(R.id.ai_wordCounter_tv);
        contentEditText = findViewById(R.id.ai_content_et);
        progressBar = findViewById(R.id.ai_pb);

        //------------------------ClickListeners------------------------------

        findViewById(R.id.ai_back_iv).setOnClickListener(this);
        findViewById(R.id.ai_chooseFile_iv).setOnClickListener(this);
        findViewById(R.id.ai_clearText_iv).setOnClickListener(this);
        findViewById(R.id.ai_summarize_tv).setOnClickListener(this);

        // Each edit of the content field reaches AIWordCountWatcher, which is given this activity
        // and so can update wordCounterText.
        contentEditText.addTextChangedListener(new AIWordCountWatcher(this));
    }

    //------------------------onClick Override------------------------------

    @Override
    public void onBackPressed() {

        Y.a();

        // incrementCount(1) is the left operand, so it runs on every back press, even when
        // interstitialAd is null. A return of 3 with a non-null interstitialAd calls d; a return
        // of 2, or a null interstitialAd, finishes instead.
        if (prefsHelper.incrementCount(1) > 2 && interstitialAd != null) {
            interstitialAd.d(AIActivity.this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ai_back_iv) {
            onBackPressed();
        } else if (v.getId() == R.id.ai_chooseFile_iv) {
            // Below API 23 this tap does nothing. From 23 on, the dialog opens only if
            // READ_EXTERNAL_STORAGE is already granted; otherwise the permission is requested with
            // code 1.
            if (Build.VERSION.SDK_INT >= 23) {
                if (getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {

                    final Dialog dialog = new Dialog(AIActivity.this);
                    dialog.setContentView(R.layout.dialog_file_saving);

                    RadioButton docxRadioButton = dialog.findViewById(R.id.rbDocx);
                    RadioButton pdfRadioButton = dialog.findViewById(R.id.rbPdf);

                    // A transparent window background means only the inflated layout is drawn.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Each radio listener receives the dialog as well as this activity.
                    docxRadioButton.setOnCheckedChangeListener(new AIDocxOptionListener(this, dialog));

                    pdfRadioButton.setOnCheckedChangeListener(new AIPdfOptionListener(this, dialog));

                    dialog.show();
                } else {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        } else if (v.getId() == R.id.ai_clearText_iv) {
            // setText fires the attached text watcher, so the word counter is refreshed as the
            // field empties.
            contentEditText.setText("");
        } else if (v.getId() == R.id.ai_summarize_tv) {
            // length() counts characters, not words: 299 characters shows the message and hides
            // the progress bar, while 300 or more starts summarizing.
            if (contentEditText.length() < 300) {

                prefsHelper.showMessage("Enter at least 300 characters");
                progressBar.setVisibility(View.GONE);

            } else {
                // The text is read on the UI thread and handed to the runnable as a plain String.
                String content = contentEditText.getText().toString();

                progressBar.setVisibility(View.VISIBLE);
                // Each tap starts a fresh thread, so the work stays off the UI thread; the
                // runnable also gets this activity.
                Thread workingThread = new Thread(new AISummarizeRunnable(this, content));
                workingThread.start();
            }
        }
    }
}
