/*
 * Turns text into bytes that are compressed and then encrypted, and reverses this by decrypting
 * before decompressing. Every exception is swallowed, so callers get null on any failure.
 */
package com.veldazo.juma001.netwrok.sign;

public class AppSecurityUtil {
    // 压缩加密
    public static byte[] compressEncrypt(String data) {
        byte[] bb = null;
        try {
            byte[] bytes = data.getBytes("UTF-8");
            bb = compressEncrypt(bytes);
        } catch (Exception e) {
        }
        return bb;
    }

    public static byte[] compressEncrypt(byte[] buf) {
        byte[] bb = null;
        try {
            buf = CompressUtil.compress(buf);
            bb = EncryptUtil.encrypt(buf, "juma001");
        } catch (Exception e) {
        }
        return bb;
    }

    // 解密解压
    public static String decryptDecompress(byte[] buf) {
        try {
            // Null or empty input skips both steps and returns null.
            if (buf != null && buf.length > 0) {
                buf = EncryptUtil.decrypt(buf, 0, buf.length, "juma001");
                buf = CompressUtil.decompressData(buf);
                return new String(buf, "UTF-8");
            }
        } catch (Exception e) {
        }
        return null;
    }
}
