/*
 * Compresses and decompresses whole byte arrays in the zlib format. Both methods run a 4096-byte
 * buffer loop until the stream reports finished. Both always call end in finally to free the
 * native memory.
 */
package com.veldazo.juma001.netwrok.sign;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 报文压缩：zlib（Deflater/Inflater）。
 */
public class CompressUtil {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        try {
            deflater.setInput(data);
            deflater.finish();
            // The initial capacity is only a size hint, for example 500 bytes for 1000 input
            // bytes. The stream grows as needed, and the floor of 64 covers tiny inputs.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[4096];
            // Because finish was already called, deflate keeps producing output until the whole
            // input plus the zlib trailer has been written.
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    public static byte[] decompressData(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            // Guesses four times the input size to avoid repeated growth. The stream still grows
            // when the output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // inflate returns 0 when the data ends before the zlib stream does, or when a
                // preset dictionary is required. Without this check such input would loop forever.
                // Truncated input therefore ends in a DataFormatException.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated data");
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }
}
