/*
 * Decodes bundled raw resources. decodeAsset Base64-decodes the bytes, XORs them with the current
 * key and turns the first half into UTF-8 text. The key starts as a built-in string, and loadKey
 * replaces it with the text of a raw key resource, so loadKey must run first whenever that key is
 * needed.
 */
package com.belsatix.tophot.status.util;

import android.content.Context;
import android.util.Base64;

import com.wastatus.share.friend.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AssetCrypto {


	private static String toUtf8(byte[] bytes) {
		String result = "1";
		try {
			result = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String decodeAsset(byte[] assets) {
		byte[] decode = Base64.decode(assets, Base64.DEFAULT);
		// Uses whatever key holds at call time, so the result changes after loadKey has run.
		byte[] encode = xorWithKey(decode, key);
		// only the first half of the decoded bytes holds the text
		byte[] self_decode = new byte[encode.length / 2];
		for (int i = 0; i < self_decode.length; i++) {
			self_decode[i] = encode[i];
		}


		String url = null;
		try {
			url = new String(self_decode, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	public static byte[] xorWithKey(byte[] buf, String key) {
		byte[] enbuf = new byte[buf.length];

		byte[] byteKey = key.getBytes();

		int key_len = key.getBytes().length;

		// the key position starts at an offset derived from the data length and wraps around
		int keyIndex = buf.length % key_len;

		// For example, a 10-byte buffer with a 7-byte key starts at key byte 3 and uses bytes
		// 3,4,5,6,0,1,2,3,4,5. XOR is its own inverse, so calling again with the same key on data
		// of the same length restores the input.
		for (int i = 0; i < buf.length; i++) {
			enbuf[i] = (byte) (buf[i] ^ byteKey[keyIndex]);

			keyIndex++;

			if (keyIndex >= key_len) {
				keyIndex = 0;
			}
		}
		return enbuf;
	}

	public static String readKeyResource(Context context) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.btn_k);
			// The buffer is sized by available() and filled by one read call; any exception
			// returns null.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			return toUtf8(buffer);
		} catch (Exception e) {
			return null;
		}
	}
	public static byte[] readButtonResource(Context context) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.btn);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			return buffer;
		} catch (Exception e) {
			return null;
		}
	}
	public static byte[] readSoundResource(Context context) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.sound);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			return buffer;
		} catch (Exception e) {
			return null;
		}
	}


	public static void loadKey(Context context){
		key = readKeyResource(context);
	}

	public static String key = "XOR_KEY";
}
