/*
 * Encrypts and decrypts text with AES in CBC mode under one fixed key and IV, and exchanges the
 * ciphertext as Base64. Because the cipher runs without padding, encrypt pads the input with
 * spaces to whole 16-byte blocks and decrypt trims the result.
 */
package com.belsatix.tophot.status.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES is a strong encryption method with variable key lengths of 128, 192 or 256 bits.
 *
 */
public class AesCipher {

	public static String keyText = "AES_KEY_16_BYTES";
	public static String ivText = "AES_IV_16_BYTES_";
	private Cipher cipher;

	/**
	 * The key and IV bytes are taken from the text fields when the class loads, so reassigning
	 * keyText or ivText afterwards does not change these specs.
	 */
	public static final IvParameterSpec ivSpec = new IvParameterSpec(ivText.getBytes());
	public static final SecretKeySpec keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

	public AesCipher() {
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        }
        catch (Exception e) {}
    }

    // always pads, adding a full block of spaces when the length is already aligned
    private static String padWithSpaces(String s) {
        // For example, a 5-byte input gives mod 5 and 11 spaces, reaching 16 bytes; a 16-byte
        // input gives mod 0 and 16 spaces, reaching 32. Each space is one UTF-8 byte, so the
        // padded length is always a multiple of 16.
        final int blockSize = 16;
		int mod = s.getBytes(java.nio.charset.StandardCharsets.UTF_8).length % blockSize;
        for (int i = 0; i < (blockSize-mod); i++) {
            s += " ";
        }
        return s;
    }

	public String decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        byte[] decrypted = null;

        try {

        	cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(Base64.decode(code,Base64.DEFAULT));

		} catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage() + " {" + code + "}");
        }

        // The trim removes the space padding, and with it any leading or trailing whitespace the
        // original text had.
        return new String(decrypted, "UTF-8").trim();
	}

    public String encrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        byte[] encrypted = null;

        try {

			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			encrypted = cipher.doFinal(padWithSpaces(code).getBytes("UTF-8"));


		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage() + " {" + code + "}");
		}
		return Base64.encodeToString(encrypted,Base64.DEFAULT);
	}
}
