/*
 * Wraps AesCipher to produce Base64 in which + and / become - and _ so it can travel in URLs and
 * forms, reverses that swap before decrypting, and computes MD5 hex digests.
 */
package com.belsatix.tophot.status.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UrlCodec {


   public static String encryptUrlSafe(String content) throws Exception, UnsupportedEncodingException {
      return new AesCipher().encrypt(content).replace('+', '-').replace('/', '_');

   }

   public static String decryptUrlSafe(String content) throws Exception {
      return new AesCipher().decrypt(content.replace('-', '+').replace('_', '/'));

   }

   public static String md5Hex(String text) {
      MessageDigest md = null;
      try {
         md = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }
      md.update(text.getBytes());
      String md5Hex = new BigInteger(1, md.digest()).toString(16);
      // BigInteger drops leading zeros, so the hex text is left-padded to 32 digits. For example,
      // a digest whose first byte is 0x0a would otherwise print as 31 digits.
      while (md5Hex.length() < 32) {
         md5Hex = "0" + md5Hex;
      }
      return md5Hex;
   }


}
