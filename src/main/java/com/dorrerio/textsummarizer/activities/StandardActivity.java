/*
 * Runs the standard summarizing screen. It holds an input field with a word counter, a percentage
 * stepped by 5 within 0 to 100, and a yes/no toggle kept in isYesSelected; onCreate also starts an
 * interstitial load. File choosing and summarizing go to ChooseFileClickListener and
 * SummarizeClickListener, which receive this activity and can read its public fields.
 * showSaveDialog offers docx and pdf options and is opened here from the permission result for
 * code 1. Unlike AIActivity and ResultActivity, a back press calls d on interstitialAd whenever it
 * is non-null, with no counter.
 */
package com.dorrerio.textsummarizer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrerio.textsummarizer.R;
import com.dorrerio.textsummarizer.handlers.ChooseFileClickListener;
import com.dorrerio.textsummarizer.handlers.StandardDocxOptionListener;
import com.dorrerio.textsummarizer.handlers.StandardInterstitialLoadCallback;
import com.dorrerio.textsummarizer.handlers.StandardPdfOptionListener;
import com.dorrerio.textsummarizer.handlers.StandardWordCountWatcher;
import com.dorrerio.textsummarizer.handlers.SummarizeClickListener;
import com.dorrerio.textsummarizer.utils.ActivityResultHelper;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

public class StandardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null until assigned; while null, a back press simply finishes.
     */
    public c.c.b.a.a.x.a_2 interstitialAd;

    public final ActivityResultHelper<Intent, ActivityResult> activityLauncher =
            new ActivityResultHelper<>(this, new ActivityResultContracts.StartActivityForResult(), null);

    //------------------------StandardActivity------------------------------

    public PreferenceHelper prefsHelper;
    public TextView convertButton, percentageText;
    public EditText inputText;
    public ImageView chooseFileIcon, removeTextIcon;
    public TextView yesOptionText, noOptionText;
    public TextView wordCounterText;
    public ProgressBar progressBar;
    /**
     * Set true in onCreate to match the yes option; taps on main_yes_tv and main_no_tv set it and
     * swap the highlight.
     */
    public boolean isYesSelected;

    //------------------------Class Constructor------------------------------

    public StandardActivity() {
    }

    //------------------------Native Function------------------------------

    static {
        // Runs once at class initialization, so the native library is loaded before g_standard_u
        // can be called. The property settings point StAX lookups under these names at the Aalto
        // factories for the whole process.
        System.loadLibrary("native-lib");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory",
                "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    public static native String g_standard_u();

    //------------------------onCreate Override------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        b.p.a_2.x(this, status -> {
        });

        c.c.b.a.a.e interstitialRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());


        c.c.b.a.a.x.a_2.a(this, getString(R.string.ads_Interstitial_id), interstitialRequest, new StandardInterstitialLoadCallback(this));


        //------------------------Initializations------------------------------

        prefsHelper = new PreferenceHelper(this);
        // Set before any listener is attached, so yes holds until the user picks no.
        isYesSelected = true;

        convertButton = findViewById(R.id.BtnTextSumerizeResult);
        inputText = findViewById(R.id.etTextSumrize);
        chooseFileIcon = findViewById(R.id.imgChooseFile);
        progressBar = findViewById(R.id.loader);
        wordCounterText = findViewById(R.id.tvWordsCounter);
        removeTextIcon = findViewById(R.id.imgRemoveText);
        yesOptionText = findViewById(R.id.main_yes_tv);
        noOptionText = findViewById(R.id.main_no_tv);

        //------------------------OnClickListeners------------------------------

        findViewById(R.id.main_plus_tv).setOnClickListener(this);
        findViewById(R.id.main_minus_tv).setOnClickListener(this);
        findViewById(R.id.main_back_iv).setOnClickListener(this);

        // adjustPercentage parses this view's text, so it must always hold a plain integer.
        percentageText = findViewById(R.id.main_percentage_tv);
        yesOptionText.setOnClickListener(this);
        noOptionText.setOnClickListener(this);

        inputText.addTextChangedListener(new StandardWordCountWatcher(this));

        // setText("") also fires the attached text watcher, so the word counter follows the
        // cleared field.
        removeTextIcon.setOnClickListener(view -> {
            inputText.setText("");
        });

        chooseFileIcon.setOnClickListener(new ChooseFileClickListener(this));

        // SummarizeClickListener receives this activity and can therefore read inputText,
        // percentageText and isYesSelected.
        convertButton.setOnClickListener(new SummarizeClickListener(this));
    }

    //------------------------onClick Override------------------------------

    @Override
    public void onClick(View view) {
        // The yes and no cases set both options' background and text color, so only the tapped one
        // looks selected.
        switch (view.getId()) {
            case R.id.main_plus_tv:
                adjustPercentage("plus");
                break;
            case R.id.main_minus_tv:
                adjustPercentage("minus");
                break;
            case R.id.main_yes_tv:
                yesOptionText.setBackground(getDrawable(R.drawable.shape_green_ripple));
                noOptionText.setBackground(null);
                yesOptionText.setTextColor(getResources().getColor(R.color.white));
                noOptionText.setTextColor(getResources().getColor(R.color.black));
                isYesSelected = true;
                break;
            case R.id.main_no_tv:
                noOptionText.setBackground(getDrawable(R.drawable.shape_green_ripple));
                yesOptionText.setBackground(null);
                yesOptionText.setTextColor(getResources().getColor(R.color.black));
                noOptionText.setTextColor(getResources().getColor(R.color.white));
                isYesSelected = false;
                break;
            case R.id.main_back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        Y.a();

        // No counter here: each back press calls d while interstitialAd is non-null, and finishes
        // at once when it is null.
        if (interstitialAd != null) {
            interstitialAd.d(StandardActivity.this);
        } else {
            finish();
        }
    }

    //------------------------Custom Methods------------------------------

    public final void showSaveDialog() {
        // Built fresh on each call; both radio listeners receive this dialog.
        final Dialog dialog = new Dialog(StandardActivity.this);
        dialog.setContentView(R.layout.dialog_file_saving);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RadioButton docxRadioButton = dialog.findViewById(R.id.rbDocx);
        RadioButton pdfRadioButton = dialog.findViewById(R.id.rbPdf);

        docxRadioButton.setOnCheckedChangeListener(new StandardDocxOptionListener(this, dialog));

        pdfRadioButton.setOnCheckedChangeListener(new StandardPdfOptionListener(this, dialog));

        dialog.show();
    }

    /**
     * Method that allows user to increase/decrease percentage of summarized text
     *
     * @param operation To distinct increase or decrease
     */
    public final void adjustPercentage(String operation) {
        // parseInt throws NumberFormatException if the shown text is not a plain integer.
        int currentPercentage = Integer.parseInt(percentageText.getText().toString());

        // The two checks run separately, so any operation other than plus or minus leaves the
        // value unchanged. Steps are 5 and clamped: 97 plus gives min(102, 100) = 100, and 3 minus
        // gives max(-2, 0) = 0.
        if (operation.equals("plus")) {
            percentageText.setText(String.valueOf(Math.min(currentPercentage + 5, 100)));
        }

        if (operation.equals("minus")) {
            percentageText.setText(String.valueOf(Math.max(currentPercentage - 5, 0)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1 opens the save dialog here; a denial, or the empty arrays of a cancelled
        // request, shows Permission denied.
        if (requestCode == 1) {
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSaveDialog();
            } else {
                prefsHelper.showMessage("Permission denied");
            }
        }
    }
}
