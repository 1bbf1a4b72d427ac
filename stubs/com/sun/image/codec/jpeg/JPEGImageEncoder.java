/*
 * Stand-in for com.sun.image.codec.jpeg, which today's JDKs no longer have and no registry
 * serves: only what AtomicTable calls. The encoding is javax.imageio's.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
    private OutputStream dest;
    
    JPEGImageEncoder(OutputStream dest) {
        this.dest = dest;
    }
    
    /**
     * Writes the image to the stream as a JPEG file.
     */
    public void encode(BufferedImage image) throws IOException {
        if (!ImageIO.write(image, "jpg", dest))
            throw new IOException("no JPEG writer takes this image");
    }
}
