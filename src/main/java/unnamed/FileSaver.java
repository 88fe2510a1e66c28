/*
 * Copies an input stream into the file at a given path in 1024-byte chunks; it closes the file but
 * not the input stream.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSaver {
    String path;
    InputStream input;

    public FileSaver(InputStream input, String path) {
        this.input = input;
        this.path = path;
    }

    public void writeToFile() throws IOException {

        File dest = new File(this.path);

        OutputStream output = new BufferedOutputStream(new FileOutputStream(dest));

        byte[] bs = new byte[1024];
        int n = 0;

        try {
            // read returns -1 at end of stream, which ends the loop.
            while ((n = input.read(bs)) >= 0) {
                output.write(bs, 0, n);
            }

            output.flush();
        } finally {
            // Runs even when a read or write throws, so the file handle is released.
            output.close();
        }

    }
}
