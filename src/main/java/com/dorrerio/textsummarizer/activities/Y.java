package com.dorrerio.textsummarizer.activities;

public class Y {

    public static void a() {
        // Called first on every back press; nothing in the project says what else it does.
    }
}
