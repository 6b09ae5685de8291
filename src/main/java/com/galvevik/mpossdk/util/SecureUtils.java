/*
 * Encrypts and decrypts with AES in ECB mode without cipher padding. encryptData pads the input
 * itself, and decrypt turns the plaintext bytes into a windows-1256 string.
 */
package com.galvevik.mpossdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecureUtils {

	public static byte[] encryptData(byte[] key, byte[] data) throws Exception {

		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

		// NoPadding needs whole blocks, so pad with spaces up to the next 16 bytes
		int remainder = data.length % 16;
		if (remainder > 0) {
			// For 20 bytes, remainder 4 gives newSize 32 and 12 spaces. Empty input or a multiple
			// of 16 is left unchanged.
			int newSize = data.length + (16 - remainder);
			byte[] buffer = new byte[newSize];
			System.arraycopy(data, 0, buffer, 0, data.length);
			for (int i = 0; i < newSize - data.length; i++) {
				buffer[data.length + i] = ' ';
			}
			data = buffer;
		}

		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(data);

		return encrypted;
	}

	public static String decrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// The input length must be a multiple of 16 or doFinal throws. Space padding added by
		// encryptData stays in the returned string.
		byte[] decrypted = cipher.doFinal(encrypted);
		return new String(decrypted, "windows-1256");
	}
}
