package com.dorrerio.textsummarizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * The app's preferences, the back-press count shared by the screens, and short messages.
 */
public class PreferenceHelper {

    public final SharedPreferences preferences;
    private final Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("text_summarizer", Context.MODE_PRIVATE);
    }

    /**
     * Adds the amount to the stored count and returns the new count.
     */
    public int incrementCount(int amount) {
        int count = preferences.getInt("count", 0) + amount;
        preferences.edit().putInt("count", count).apply();
        return count;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
