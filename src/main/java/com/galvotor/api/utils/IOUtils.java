/*
 * Stream helpers: reads a stream into text, and wraps a stream as an OkHttp request body.
 */
package com.galvotor.api.utils;

import java.io.InputStream;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class IOUtils {

    public static String convertStreamToString(InputStream is) {
        // The \A delimiter matches only at the start of input, so next() returns all the remaining
        // text as one UTF-8 token; an empty stream has no token, and the method returns empty
        // text.
        Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** A request body that reads the input (a photo, a file) when the request is first written, so it can be written again. */
    public static RequestBody createRequestBody(final MediaType mediaType, final InputStream inputStream) {
        return new RequestBody() {
            private byte[] bytes;

            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws java.io.IOException {
                // closeQuietly closes the source in finally, also when readByteArray throws; once
                // the bytes are cached, every later writeTo sends them without touching the
                // stream.
                if (bytes == null) {
                    Source source = null;
                    try {
                        source = Okio.source(inputStream);
                        bytes = Okio.buffer(source).readByteArray();
                    } finally {
                        Util.closeQuietly(source);
                    }
                }
                sink.write(bytes);
            }
        };
    }
}
