/*
 * Encrypts and decrypts strings with AES, producing or accepting Base64 text, through an ECB pair
 * and a CBC pair reached via one lazily built shared instance. Keys and IVs are the UTF-8 bytes of
 * the given strings, so their byte length must suit AES (16, 24 or 32 for keys, 16 for the IV) or
 * the cipher rejects them. Every method catches any exception, logs it and returns null, so
 * callers must check for null.
 */
package com.example.luxsmart.GW_Class;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GW_AES_Encryption {

    private static GW_AES_Encryption shared = null;

    private GW_AES_Encryption(){}

    /**
     * Builds the instance on the first call and returns that same object on every later one. The
     * class holds no other fields, so no data is carried from one call to the next.
     */
    public static GW_AES_Encryption getShared(){
        if (shared != null){
            return shared;
        }
        return shared = new GW_AES_Encryption();
    }
    public String GW_ECB_Encrypt(String data, String key) {
        try {
            // Both ECB methods run the key through this step, so an encrypting caller and a
            // decrypting caller given the same key string end up with the same key bytes.
            key = GW_General_Class.GW_ChangePersianNumbersToEnglish(key);
            // Convert the string key to a SecretKeySpec for AES encryption
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            // Initialize the cipher in ECB mode with zero-byte padding
            Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            // A 16-character ASCII key, such as a 12-digit time plus a 4-digit code, gives 16
            // bytes and so AES-128. Any key whose UTF-8 byte length is not 16, 24 or 32 fails
            // here, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // Encrypt the data
            byte[] encryptedBytes = cipher.doFinal(data.getBytes());

            // Convert the encrypted bytes to a Base64 string for easier storage/transmission
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.d("GW_LOG", "$$$$$$$$$$$$$$$$$ GW_ECB_Encrypt Exception $$$$$$$$$$$$$$$$$$$$");
            e.printStackTrace();
            Log.d("GW_LOG", "$$$$$$$$$$$$$$$$$ GW_ECB_Encrypt Exception $$$$$$$$$$$$$$$$$$$$");
        }
        return null;
    }


    public String GW_ECB_Decrypt(String encryptedData, String key) {
        try {
            key = GW_General_Class.GW_ChangePersianNumbersToEnglish(key);

            // Convert the string key to a SecretKeySpec for AES decryption
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            // Initialize the cipher in ECB mode without padding
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // NoPadding requires the decoded input to be a whole number of 16-byte blocks, which
            // zero-padded ECB output always is. Input of any other length throws and yields null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // Convert the Base64 encoded string to bytes
            byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);

            // Decrypt the data
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // Drop trailing zero padding bytes and convert the decrypted bytes to a string
            int length = decryptedBytes.length;
            // Example: "hello" encrypted by GW_ECB_Encrypt is padded with 11 zero bytes to one
            // 16-byte block, and this loop walks back over those 11 and keeps 5. Plaintext that
            // itself ends in zero bytes loses those bytes too.
            while (length > 0 && decryptedBytes[length - 1] == 0) {
                length--;
            }
            return new String(decryptedBytes, 0, length);
        } catch (Exception e) {
            Log.d("GW_LOG", "$$$$$$$$$$$$$$$$$ GW_ECB_Decrypt Exception $$$$$$$$$$$$$$$$$$$$");
            e.printStackTrace();
            Log.d("GW_LOG", "$$$$$$$$$$$$$$$$$ GW_ECB_Decrypt Exception $$$$$$$$$$$$$$$$$$$$");
        }
        return null;
    }

    //region :CBC
    public String GW_CBC_Encrypt(String data, String key, String iv_value) {
        try {
            IvParameterSpec initVector = new IvParameterSpec(iv_value.getBytes(StandardCharsets.UTF_8));
            // Unlike the ECB pair, the key is used as given here, without the
            // GW_ChangePersianNumbersToEnglish step.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, initVector);

            byte[] encryptedBytes = cipher.doFinal(data.getBytes());
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String GW_CBC_Decrypt(String encryptedData, String key, String iv_value) {
        try {
            IvParameterSpec initVector = new IvParameterSpec(iv_value.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, initVector);

            // PKCS5 padding is checked and stripped here. A wrong key or IV usually surfaces as a
            // padding exception, which returns null.
            byte[] original = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            return new String(original);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //endregion
}
