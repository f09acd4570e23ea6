/*
 * Encrypts a string with AES/CBC/PKCS7Padding, using a key and IV taken from decoded strings as
 * UTF-8 bytes, and returns Base64 text. Failures are swallowed. A failure in cipher setup or
 * encryption returns a decoded fallback string, and a failure in Base64 encoding returns null.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    // decoded string constants, results unused
    static {
        StringDecoder.decode(-8344826660996148367L);
        StringDecoder.decode(-8344826570801835151L);
    }

    public AesEncryptor() {
    }

    public static String encrypt(String strToEncrypt) {
        // returned when encryption fails
        String failureResult = StringDecoder.decode(-8344824968779033743L);
        try {
            byte[] iv = StringDecoder.decode(-8344824981663935631L).getBytes(StandardCharsets.UTF_8);
            byte[] keyBytes = StringDecoder.decode(-8344826970233793679L).getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, StringDecoder.decode(-8344824985958902927L));
            // The input uses the platform default charset, while the key and IV are fixed to
            // UTF-8. A null input throws here and yields the fallback string.
            byte[] strToEncryptBytes = strToEncrypt.getBytes();
            byte[] encrypted = null;
            String encryptedBase64String;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The value 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key, new IvParameterSpec(iv));
            encrypted = cipher.doFinal(strToEncryptBytes);

            try {
                encryptedBase64String = Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return encryptedBase64String;
        } catch (Exception e) {
            e.printStackTrace();
            return failureResult;
        }
    }
}
