/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its bytes, which is 32 characters
 * for any input.
 */
package online.dalrilor.member.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String MD5(String content) {
        // An empty string is returned if the MD5 algorithm is unavailable.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5"); // md5
            // getBytes uses the platform default charset, and a null content throws before
            // hashing.
            md.update(content.getBytes());
            byte[] b = md.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b2 : b) {
                int j = b2;
                // Converts the signed byte to 0–255, e.g. -1 becomes 255, which prints as "ff".
                if (j < 0) j = 256 + j;
                // Pads values below 16, so 10 becomes "0a" and every byte yields exactly two hex
                // digits.
                if (j < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(j));
            }
            result = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
