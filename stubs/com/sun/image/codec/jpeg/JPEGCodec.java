/*
 * Stand-in for com.sun.image.codec.jpeg, which today's JDKs no longer have and no registry
 * serves: only what AtomicTable calls. The encoding is javax.imageio's.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new JPEGImageEncoder(dest);
    }
}
