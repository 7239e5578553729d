// Stand-in for com.tubb.common.IOUtils (tubb common library): reads a stream to a UTF-8 string.
package com.tubb.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    public static String toString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = is.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            is.close();
        }
        return out.toString("UTF-8");
    }
}
