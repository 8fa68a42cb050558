/*
 * A single blocking GET helper. It must run off the main thread, because Android refuses network
 * access on it.
 */
package com.lorlenor.kids.music.songs.teacher.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebServiceClient {

    /**
     * GETs the URL and returns the body as UTF-8 text. A failed connection or an error status
     * throws.
     */
    public static String fetchText(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies the body in 8 KB chunks until read returns -1 at end of stream, so the whole
            // body is held in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs even when getInputStream throws on an error status, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
