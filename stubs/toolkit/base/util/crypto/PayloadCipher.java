package toolkit.base.util.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's SDK payload cipher (not served by any registry): AES/CBC/PKCS5Padding
 * with a fixed key, Base64 text outside. The app encrypts the more-apps request and decrypts the
 * answer with it; the stand-in server in stubs/ does the reverse.
 */
public class PayloadCipher {

    private static final SecretKeySpec KEY = new SecretKeySpec("PAYLOAD_KEY_0016".getBytes(StandardCharsets.UTF_8), "AES");
    private static final IvParameterSpec IV = new IvParameterSpec("PAYLOAD_IV__0016".getBytes(StandardCharsets.UTF_8));

    public static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY, IV);
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY, IV);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}
