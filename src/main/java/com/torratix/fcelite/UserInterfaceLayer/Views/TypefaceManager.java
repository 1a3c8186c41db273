/*
 * Loads the bold Roboto font from assets on the first request and keeps it for the process. Every
 * view then reuses one Typeface instead of reading the file again.
 */
package com.torratix.fcelite.UserInterfaceLayer.Views;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the app's fonts from its assets once.
 */
public class TypefaceManager {

    private static TypefaceManager instance;
    public final Typeface robotoBoldTF;

    private TypefaceManager(Context context) {
        robotoBoldTF = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    public static synchronized TypefaceManager getInstance(Context context) {
        if (instance == null) instance = new TypefaceManager(context);
        return instance;
    }
}
