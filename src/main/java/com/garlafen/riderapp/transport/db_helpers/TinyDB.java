package com.garlafen.riderapp.transport.db_helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

/**
 * Stores objects and lists of objects as JSON in the app's preferences, so they are wiped with
 * the other preferences on logout.
 */
public class TinyDB {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = RiderUtils.getSharedPrefs(context);
    }

    public void putObject(String key, Object object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    /**
     * The object stored under key, or null when nothing is stored.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, classOfT);
    }

    /**
     * Stores each element as its own JSON text.
     */
    public void putListObject(String key, ArrayList<?> list) {
        ArrayList<String> items = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                items.add(gson.toJson(item));
            }
        }
        preferences.edit().putString(key, gson.toJson(items)).apply();
    }

    /**
     * The list stored under key, each element read as classOfT; empty when nothing is stored.
     */
    public <T> ArrayList<T> getListObject(String key, Class<T> classOfT) {
        ArrayList<T> list = new ArrayList<>();
        String json = preferences.getString(key, "");
        if (json == null || json.isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element.getAsString(), classOfT));
        }
        return list;
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
