package com.garlafen.riderapp.transport.utils.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the app language the rider chose to a context. The language code is kept in the
 * default preferences, apart from the app's own preferences file, so it survives the logout wipe.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static final String DEFAULT_LANGUAGE = "en";

    private LocaleHelper() {
    }

    /**
     * The context with the chosen language, or English when none was chosen.
     */
    public static Context onAttach(Context context) {
        String language = getPersistedLanguage(context, DEFAULT_LANGUAGE);
        return updateResources(context, language);
    }

    /**
     * The context with the chosen language, or defaultLanguage when none was chosen.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = getPersistedLanguage(context, defaultLanguage);
        return updateResources(context, language);
    }

    /**
     * The chosen language code (e.g. "en", "hi"), or English when none was chosen.
     */
    public static String getLanguage(Context context) {
        return getPersistedLanguage(context, DEFAULT_LANGUAGE);
    }

    /**
     * Remembers the language and applies it to the context's resources. On Android 7 and later
     * the returned context carries the language; use it for new views.
     */
    public static Context setLocale(Context context, String language) {
        persist(context, language);
        return updateResources(context, language);
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        return context;
    }
}
