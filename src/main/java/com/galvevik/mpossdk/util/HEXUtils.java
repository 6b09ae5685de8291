package com.galvevik.mpossdk.util;

/**
 * Requests travel as hex text inside the SDK and as raw bytes on the wire, e.g. "0230" is the two
 * bytes 0x02 0x30.
 */
public class HEXUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case digits, two for each byte.
     */
    public static String byteArrayToHexString(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return hex.toString();
    }

    /**
     * Either case is accepted. A string of odd length or with a non-hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length: " + length);
        }
        byte[] data = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex digit at " + i);
            }
            data[i / 2] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
