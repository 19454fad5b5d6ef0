/*
 * Hashes a string's UTF-8 bytes with the digest named in the MessageDigest lookup and returns
 * lowercase hex, two characters per byte. Returns null if the algorithm or the encoding is
 * unavailable.
 */
package cn.selmezo.android.common.session;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    public static String digestToHex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(s.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF turns negative bytes into 0 to 255, and values below 0x10 get
                // a leading zero, so 0x0a becomes "0a" and -1 becomes "ff".
                if ((b & 0xFF) < 0x10) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(b & 0xFF));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
