/*
 * Checks the startup settings and the encoding helpers. After Host.start, AppConfig must point at
 * localhost, and one encrypted request to each endpoint must decode. UrlCodec must round-trip and
 * avoid '+' and '/', and AssetCrypto's key offset must hold. post() sends the form field datas and
 * returns the reply's data string.
 */
package com.belsatix.tophot.status;

import static org.junit.Assert.*;

import android.util.Base64;

import com.belsatix.tophot.status.util.AesCipher;
import com.belsatix.tophot.status.util.AppConfig;
import com.belsatix.tophot.status.util.AssetCrypto;
import com.belsatix.tophot.status.util.UrlCodec;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import toolkit.base.util.crypto.PayloadCipher;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** The app's start leaves AppConfig pointing at the stand-in server, whose API and more-apps answer. */
    @Test
    public void settingsPointAtStandInServer() throws Exception {
        Host.start();
        assertEquals("localhost", new URL(AppConfig.baseUrl).getHost());
        assertEquals("localhost", new URL(AppConfig.commentUrl).getHost());
        // siteName and countryPath must be non-empty and differ from those literals.
        assertFalse(AppConfig.siteName.isEmpty());
        assertNotEquals("statusfeed", AppConfig.siteName);
        assertTrue(AppConfig.countryPath.startsWith("/"));
        assertNotEquals("/netherlands", AppConfig.countryPath);
        // The main API takes UrlCodec-encrypted JSON, while the commentUrl endpoint below takes
        // PayloadCipher, and each reply is decoded with the same codec.
        String api = post(AppConfig.baseUrl + "/" + AppConfig.siteName, UrlCodec.encryptUrlSafe("{\"type\":\"category\"}"));
        assertTrue(UrlCodec.decryptUrlSafe(api).contains("list_cat"));
        String more = post(AppConfig.commentUrl + "/", PayloadCipher.encrypt("{\"more_ver\":\"0\"}"));
        assertEquals(6, new JSONObject(PayloadCipher.decrypt(more)).getInt("status"));
    }

    /** The shared AES encoding round-trips texts of every length (space padding), non-ASCII too, and is URL-safe. */
    @Test
    public void aesRoundTripsAndIsUrlSafe() throws Exception {
        boolean plainHadPlusOrSlash = false;
        String text = "";
        // The text grows by one character per pass, crossing the 16, 32 and 48 lengths; 'a' + n %
        // 26 gives 'b' at n = 1, 'z' at 25 and 'a' again at 26.
        for (int n = 1; n <= 48; n++) {
            text += (char) ('a' + n % 26);
            String sent = UrlCodec.encryptUrlSafe(text);
            assertEquals(text, UrlCodec.decryptUrlSafe(sent));
            assertFalse(sent.contains("+") || sent.contains("/"));
            String plain = new AesCipher().encrypt(text);
            plainHadPlusOrSlash |= plain.contains("+") || plain.contains("/");
        }
        // Plain AesCipher output must contain '+' or '/' at least once, so the URL-safe check
        // above is not true by chance.
        assertTrue(plainHadPlusOrSlash);
        assertEquals("vid\u00e9o", UrlCodec.decryptUrlSafe(UrlCodec.encryptUrlSafe("vid\u00e9o")));
    }

    /** AssetCrypto's key starts at data length % key length and wraps; only the first half is text. */
    @Test
    public void assetCryptoKeyOffsetAndTextHalf() {
        // Four zero bytes XORed with "abc" give the key bytes; the start is 4 % 3 = 1, so the
        // result reads b, c, a, b.
        assertArrayEquals("bcab".getBytes(), AssetCrypto.xorWithKey(new byte[4], "abc"));
        String key = AssetCrypto.key;
        try {
            // The static key is swapped and restored in finally, so later tests see the original
            // even if an assertion fails.
            AssetCrypto.key = "k3y";
            // The data is 26 bytes, "localhost:1/x" plus 13 more letters, so the text half is
            // exactly the first 13.
            byte[] encoded = Base64.encode(AssetCrypto.xorWithKey("localhost:1/xABCDEFGHIJKLM".getBytes(), "k3y"), Base64.DEFAULT);
            assertEquals("localhost:1/x", AssetCrypto.decodeAsset(encoded));
        } finally {
            AssetCrypto.key = key;
        }
    }

    /**
     * setDoOutput makes this a POST with datas URL-encoded. A non-200 status fails the test, and
     * the whole body, read via the \A delimiter, must be JSON with a data string.
     */
    static String post(String url, String datas) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("datas=" + URLEncoder.encode(datas, "UTF-8")).getBytes());
        }
        assertEquals(200, c.getResponseCode());
        return new JSONObject(new Scanner(c.getInputStream()).useDelimiter("\\A").next()).getString("data");
    }
}
