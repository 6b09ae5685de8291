/*
 * Thin wrappers that write to android.util.Log under the single tag mPOS_API, plus a helper that
 * joins a list of strings in order.
 */
package com.galvevik.mpossdk.util;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class ApiUtil implements Serializable {
    private static final boolean DEBUG = true;
    public static final String TAG = "mPOS_API";

    public static void d(String log) {
        Log.d(TAG, log);
    }

    public static void v(String log) {
        Log.v(TAG, log);
    }

    public static void w(String log) {
        Log.w(TAG, log);
    }

    public static void i(String log) {
        Log.i(TAG, log);
    }

    public static void e(String log) {
        Log.e(TAG, log);
    }

    /**
     * A null list returns null and an empty list returns "". A null element throws
     * NullPointerException in the length loop.
     */
    public static String concatenateStrings(List<String> strings) {
        if (strings == null)
            return null;

        if (strings.size() == 0)
            return "";

        // Summing lengths first sizes the buffer once. For example, ["ab", "\r"] gives capacity 3
        // and "ab\r".
        int length = 0;
        for (String string : strings)
            length += string.length();

        StringBuffer buffer = new StringBuffer(length);

        for (String string : strings)
        {
            buffer.append(string);
        }

        return buffer.toString();
    }
}
