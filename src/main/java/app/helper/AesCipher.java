/*
 * Converts between plain strings and Base64 ciphertext with javax.crypto. Each call builds a fresh
 * Cipher from its own decoded transformation name, key bytes and IV bytes, so calls share no
 * state. decrypt Base64-decodes its input and then deciphers it. encrypt enciphers first and then
 * Base64-encodes.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    // decoded string constants, results unused
    static {
        StringDecoder.decode(-8344821051768859791L);
        StringDecoder.decode(-8344821030294023311L);
        StringDecoder.decode(-8344820901445004431L);
        StringDecoder.decode(-8344821000229252239L);
    }

    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is unchecked
        // and not in the throws list.
        byte[] decBytes = Base64.decode(encrypted, Base64.DEFAULT);
        SecretKeySpec key = new SecretKeySpec(StringDecoder.decode(-8344821330941734031L).getBytes(),
                StringDecoder.decode(-8344821378186374287L));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(-8344821219272584335L));
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(StringDecoder.decode(-8344821227862518927L).getBytes()));
        // doFinal throws BadPaddingException when the key, IV or ciphertext do not fit together,
        // for example on text that was not produced with the same key.
        byte[] decrypted = cipher.doFinal(decBytes);
        // The bytes are read with the platform default charset, the same charset encrypt's
        // getBytes() uses.
        return new String(decrypted);
    }

    public static String encrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(StringDecoder.decode(-8344819428271221903L).getBytes(),
                StringDecoder.decode(-8344819458335992975L));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(-8344821481265589391L));
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(StringDecoder.decode(-8344821524215262351L).getBytes()));
        byte[] encrypted = cipher.doFinal(text.getBytes());
        // Base64.DEFAULT wraps long output and ends it with a newline, so callers can receive text
        // with line breaks.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
}
