/*
 * Encrypts and decrypts message bytes with AES in CBC mode. encrypt draws a fresh IV from one
 * shared SecureRandom, encrypts the input and returns the IV followed by the ciphertext. decrypt
 * reads that same layout from a slice of a buffer, taking the slice's first 16 bytes as the IV.
 * Both build the AES key from the key string through secretKey, so only the same string reverses
 * what was encrypted.
 */
package com.veldazo.juma001.netwrok.sign;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加密：AES/CBC/PKCS5Padding，密钥取密钥串 UTF-8 字节的 SHA-256 前 16 字节；
 * 密文前 16 字节是随机 IV。
 */
public class EncryptUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] encrypt(byte[] buf, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(buf);
        // Copying the IV into a longer array puts it at the front, and the ciphertext then fills
        // the tail. For example, a 20-byte input pads to 32 bytes and yields 48 bytes out.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    public static byte[] decrypt(byte[] buf, int offset, int length, String key) throws GeneralSecurityException {
        // Anything shorter than 16 bytes cannot even hold the IV, so it is rejected before any
        // cipher work.
        if (length < IV_LENGTH) {
            throw new GeneralSecurityException("data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read straight from buf at offset, and the ciphertext starts 16 bytes later, so
        // callers pass the whole slice unchanged.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(buf, offset, IV_LENGTH));
        return cipher.doFinal(buf, offset + IV_LENGTH, length - IV_LENGTH);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            // Keeps the first 16 of the 32 digest bytes, giving a 128-bit AES key.
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
