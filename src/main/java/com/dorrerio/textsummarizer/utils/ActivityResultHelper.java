package com.dorrerio.textsummarizer.utils;

import android.content.Intent;

import b.a.e.g.c_2;
import b.b.c.j;

/**
 * Registers with the activity when constructed; launch starts the activity for a result and hands
 * the parsed result to the callback given there.
 */
public class ActivityResultHelper<I, O> {

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final j activity;
    private final int requestCode;
    private OnActivityResult<O> onActivityResult;

    @SuppressWarnings("unchecked")
    public ActivityResultHelper(j activity, c_2 contract, OnActivityResult<O> onActivityResult) {
        this.activity = activity;
        this.onActivityResult = onActivityResult;
        requestCode = activity.registerResultCallback((resultCode, data) -> {
            if (this.onActivityResult != null) {
                this.onActivityResult.onActivityResult((O) contract.parseResult(resultCode, data));
            }
        });
    }

    public void launch(I input, OnActivityResult<O> onActivityResult) {
        this.onActivityResult = onActivityResult;
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
