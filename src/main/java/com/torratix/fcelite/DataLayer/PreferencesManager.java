package com.torratix.fcelite.DataLayer;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings. Nothing in the app sets the premium status: the lite app keeps 0. */
public class PreferencesManager {

    private static PreferencesManager instance;
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("fcelite", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesManager getInstance(Context context) {
        if (instance == null) instance = new PreferencesManager(context);
        return instance;
    }

    public int getPremiumStatus() {
        return preferences.getInt("premium_status", 0);
    }
}
