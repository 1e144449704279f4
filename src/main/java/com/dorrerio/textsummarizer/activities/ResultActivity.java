/*
 * Displays the summary text from the launching intent's extra "summary" in an editable field.
 * onCreate also sets up a banner view and starts an interstitial load. Copy puts the current text
 * on the clipboard, download asks for a file name in a dialog, and back goes through
 * onBackPressed. Download needs non-empty text and, from API 23, READ_EXTERNAL_STORAGE; without
 * the grant it requests it with code 2, and onRequestPermissionsResult opens the same dialog once
 * the grant arrives.
 */
package com.dorrerio.textsummarizer.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.f;
import c.c.b.a.a.h;

import com.dorrerio.textsummarizer.R;
import com.dorrerio.textsummarizer.handlers.FileNameSubmitListener;
import com.dorrerio.textsummarizer.handlers.ResultInterstitialLoadCallback;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

public class ResultActivity extends AppCompatActivity {

    public h bannerAd;

    /**
     * Null until assigned; while null, onBackPressed finishes directly.
     */
    public c.c.b.a.a.x.a_2 interstitialAd;

    public PreferenceHelper prefsHelper;
    public EditText summaryText;
    public ImageView backIcon, copyIcon, downloadIcon;
    /**
     * Reassigned each time showFileNameDialog builds a dialog, so it always points at the field in
     * the latest dialog.
     */
    public EditText fileNameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        b.p.a_2.x(this, status -> {
        });

        FrameLayout adContainerView = findViewById(R.id.result_banner_ad_fl);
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

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        f adSize = f.a(this, adWidth);
        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);
        // Start loading the ad in the background.
        bannerAd.a(adRequest);



        c.c.b.a.a.e interstitialRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());

        // ResultInterstitialLoadCallback is given this activity, so it can reach the public
        // interstitialAd field.
        c.c.b.a.a.x.a_2.a(this, getString(R.string.ads_Interstitial_id), interstitialRequest, new ResultInterstitialLoadCallback(this));



        summaryText = findViewById(R.id.etTextSumrizeResult);
        copyIcon = findViewById(R.id.imgCopyText);
        downloadIcon = findViewById(R.id.imgDownlaodFiles);
        backIcon = findViewById(R.id.imgBackArrow);


        prefsHelper = new PreferenceHelper(this);

        // getStringExtra returns null when the extra is absent; setText then shows empty text, and
        // a download tap reports that no text was found.
        String summary = getIntent().getStringExtra("summary");
        summaryText.setText(summary);


        downloadIcon.setOnClickListener(view -> {
            // The current field text is checked, so edits made after launch count too.
            if (summaryText.getText().toString().isEmpty()) {
                prefsHelper.showMessage("No summarize text found");
            } else {
                // Below API 23 a tap with non-empty text does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getApplication().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        showFileNameDialog();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                }
            }
        });

        copyIcon.setOnClickListener(view -> {
            // gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("CopiedText", summaryText.getText().toString());
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            prefsHelper.showMessage("Text Copied");
        });

        backIcon.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {

        Y.a();

        // incrementCount(1) runs on every press because it is evaluated first. d is called only
        // when the result exceeds 2 and interstitialAd is non-null: 3 with a value set calls d,
        // while 2 finishes.
        if (prefsHelper.incrementCount(1) > 2 && interstitialAd != null) {
            interstitialAd.d(ResultActivity.this);
        } else {
            finish();
        }
    }

    /**
     * Reached both from the download icon and from the permission result for code 2.
     */
    public final void showFileNameDialog() {
        final Dialog dialog = new Dialog(ResultActivity.this);
        dialog.setContentView(R.layout.dialog_edit_file_name);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        fileNameText = dialog.findViewById(R.id.etFileNameEnter);

        TextView submitButton = dialog.findViewById(R.id.tvSubmit);
        // fileNameText is assigned before this listener is attached, so it is set before any
        // submit tap.
        submitButton.setOnClickListener(new FileNameSubmitListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 2, the code the download path uses, is handled here; other codes go only to
        // the superclass.
        if (requestCode == 2) {
            // A denial, or the empty arrays delivered when the request is cancelled, shows
            // Permission denied.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileNameDialog();
            } else {
                prefsHelper.showMessage("Permission denied");
            }
        }
    }
}
