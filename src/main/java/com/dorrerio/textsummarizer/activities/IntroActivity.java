/*
 * Shows the opening screen with two choices, standard and AI, above a banner view sized to the
 * screen width. Tapping a choice highlights it, dims the other and starts StandardActivity or
 * AIActivity. On every resume, unless the stored flag dont_show_again is true, a stored count is
 * raised by one. Once that count passes 8, a feedback dialog appears with listeners for sending
 * and for dismissal.
 */
package com.dorrerio.textsummarizer.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.f;
import c.c.b.a.a.h;

import com.dorrerio.textsummarizer.R;
import com.dorrerio.textsummarizer.handlers.FeedbackDismissListener;
import com.dorrerio.textsummarizer.handlers.FeedbackSendListener;
import com.dorrerio.textsummarizer.utils.PreferenceHelper;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    public h bannerAd;

    public PreferenceHelper prefsHelper;
    public TextView standardOptionText, aiOptionText;

    //------------------------Class Constructor------------------------------

    public IntroActivity() {
    }

    //------------------------onCreate Override------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        b.p.a_2.x(this, status -> {
        });

        //------------------------Ads------------------------------

        FrameLayout adContainerView = findViewById(R.id.intro_banner_ad_fl);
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

        // widthPixels / density with the fraction dropped: 1440 px at density 3.5 gives 411.4,
        // used as 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        f adSize = f.a(this, adWidth);

        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.a(adRequest);


        //------------------------Initializations------------------------------

        prefsHelper = new PreferenceHelper(this);
        standardOptionText = findViewById(R.id.intro_standard_tv);
        aiOptionText = findViewById(R.id.intro_ai_tv);

        //------------------------ClickListeners------------------------------

        standardOptionText.setOnClickListener(this);
        aiOptionText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once dont_show_again is true the count stops changing and this method never shows the
        // dialog.
        if (!prefsHelper.preferences.getBoolean("dont_show_again", false)) {
            // apply() writes to storage in the background but updates the in-memory preferences at
            // once, so the getInt on the next line already sees the new count.
            prefsHelper.preferences.edit().putInt("feedback_count", prefsHelper.preferences.getInt("feedback_count", 0) + 1).apply();
            // The check follows the increment: a stored 8 becomes 9 and shows the dialog. The
            // count keeps rising, so every later resume shows it again while the flag stays false.
            if (prefsHelper.preferences.getInt("feedback_count", 0) > 8) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Inflated with a null parent because setView makes the built dialog its
                // container.
                View view = LayoutInflater.from(this).inflate(R.layout.cust_feedback_layout, null);
                builder.setView(view);

                final EditText feedbackEditText = view.findViewById(R.id.fd_feedback_et);

                final Button sendButton = view.findViewById(R.id.fd_send_btn);

                // Set on the builder, so the listener is attached to the dialog that create()
                // returns.
                builder.setOnDismissListener(new FeedbackDismissListener(this));

                final AlertDialog alertDialog = builder.create();
                // getWindow() is used after create() and before show(); the transparent background
                // leaves only the inflated layout visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The send listener receives the feedback field and the created dialog, not the
                // builder.
                sendButton.setOnClickListener(new FeedbackSendListener(this, feedbackEditText, alertDialog));

                alertDialog.show();
            }
        }
    }

    /**
     * Resource ids are used as switch case labels, which this lint check reports because ids are
     * not constant in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both cases restyle the two options before starting the next screen, so the chosen one
        // still looks selected when the user returns.
        switch (v.getId()) {
            case R.id.intro_standard_tv:
                standardOptionText.setBackgroundResource(R.drawable.shape_selected_intro);
                aiOptionText.setBackgroundResource(R.drawable.shape_intro_unselected);

                standardOptionText.setTextColor(getResources().getColor(R.color.white));
                aiOptionText.setTextColor(getResources().getColor(R.color.text_secondary_color));

                Intent standardIntent = new Intent(IntroActivity.this, StandardActivity.class);
                startActivity(standardIntent);
                break;
            case R.id.intro_ai_tv:
                aiOptionText.setBackgroundResource(R.drawable.shape_selected_intro);
                standardOptionText.setBackgroundResource(R.drawable.shape_intro_unselected);

                aiOptionText.setTextColor(getResources().getColor(R.color.white));
                standardOptionText.setTextColor(getResources().getColor(R.color.text_secondary_color));

                Intent aiIntent = new Intent(IntroActivity.this, AIActivity.class);
                startActivity(aiIntent);
                break;
        }
    }
}
