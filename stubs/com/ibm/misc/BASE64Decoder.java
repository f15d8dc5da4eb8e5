package com.ibm.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * Stand-in for the host JVM's Base64 decoder class, which is not published to any registry.
 * Decodes through java.util.Base64's MIME decoder.
 */
public class BASE64Decoder {

    /**
     * Reads the whole stream and decodes it.
     * @param in Base64 text.
     * @return the decoded bytes.
     * @throws IOException when the stream cannot be read or is not Base64.
     */
    public byte[] decodeBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            text.write(buf, 0, n);
        }
        try {
            return Base64.getMimeDecoder().decode(text.toByteArray());
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
