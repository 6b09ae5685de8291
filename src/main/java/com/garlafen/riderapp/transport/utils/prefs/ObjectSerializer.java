/*
 * Converts a Serializable to text that fits a preference, and back again. serialize runs Java
 * serialization into a byte buffer and writes each byte as two lowercase hex digits, high half
 * first. deserialize checks that the text is an even-length run of hex digits, rebuilds the bytes
 * and reads one object from them, so it undoes what serialize wrote.
 */
package com.garlafen.riderapp.transport.utils.prefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into a hex string (Java serialization) that fits a preference,
 * and back.
 */
public class ObjectSerializer {

    /**
     * Indexed by a 4-bit value from 0 to 15. deserialize also accepts upper-case digits, because
     * Character.digit reads both cases.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ObjectSerializer() {
    }

    /**
     * "" for null.
     */
    public static String serialize(Serializable object) throws IOException {
        if (object == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray, which flushes its buffered bytes into the
        // buffer.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        byte[] data = bytes.toByteArray();
        char[] text = new char[data.length * 2];
        // Two characters per byte. For example, byte -84: -84 >> 4 is -6, and masking with 0x0f
        // gives 10, which is 'a'; -84 & 0x0f is 12, which is 'c'. The mask undoes the sign
        // extension of >>.
        for (int i = 0; i < data.length; i++) {
            text[2 * i] = HEX[(data[i] >> 4) & 0x0f];
            text[2 * i + 1] = HEX[data[i] & 0x0f];
        }
        return new String(text);
    }

    /**
     * null for a null or empty string. A class that can't be found is reported as an IOException.
     */
    public static Object deserialize(String text) throws IOException {
        if (text == null || text.length() == 0) {
            return null;
        }
        // An odd length cannot be split into whole byte pairs, so it is rejected before any
        // parsing.
        if (text.length() % 2 != 0) {
            throw new IOException("Not a serialized object");
        }
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a character that is not a hex digit, such as 'g'.
            if (high < 0 || low < 0) {
                throw new IOException("Not a serialized object");
            }
            // For example, "ac" gives (10 << 4) | 12 = 172, which is stored as the byte -84, the
            // value serialize started from.
            data[i] = (byte) ((high << 4) | low);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw WrappedIOException.wrap(e);
        }
    }
}
