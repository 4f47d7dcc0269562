/*
 * Turns a byte array into an Apache HttpEntity request body. The reported length is the array's
 * length. Every read of the content starts again from the first byte.
 */
package com.veldazo.juma001.netwrok;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 以字节数组作为请求体的 HttpEntity。
 */
public class HttpEntityWrapper extends AbstractHttpEntity {

    private byte[] httpBuffer = new byte[0];

    public void setHttpBuffer(byte[] buffer) {
        // Keeps the array itself, not a copy, so changing it afterwards changes the body. null
        // becomes an empty body of length 0.
        this.httpBuffer = buffer == null ? new byte[0] : buffer;
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable because each getContent call wraps the same array in a new stream, so a
        // resent request sends identical bytes.
        return true;
    }

    @Override
    public long getContentLength() {
        return httpBuffer.length;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ByteArrayInputStream(httpBuffer);
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Writes the whole array in one call and flushes. It does not close the stream, which
        // stays with the caller.
        outstream.write(httpBuffer);
        outstream.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
