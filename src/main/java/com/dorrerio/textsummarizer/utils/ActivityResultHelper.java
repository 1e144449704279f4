package com.dorrerio.textsummarizer.utils;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Registers with the activity when constructed; launch starts the activity for a result and hands
 * the parsed result to the callback given there.
 */
public class ActivityResultHelper<I, O> {

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<I> launcher;
    private OnActivityResult<O> onActivityResult;

    public ActivityResultHelper(ActivityResultCaller caller, ActivityResultContract<I, O> contract, OnActivityResult<O> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher = caller.registerForActivityResult(contract, result -> {
            if (this.onActivityResult != null) {
                this.onActivityResult.onActivityResult(result);
            }
        });
    }

    public void launch(I input, OnActivityResult<O> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }
}
