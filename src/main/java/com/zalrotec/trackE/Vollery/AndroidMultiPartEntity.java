/*
 * A multipart HTTP body that reports upload progress as it is written. writeTo wraps the real
 * output stream in a CountingOutputStream, so every byte the parent entity writes goes through the
 * counter. After each write, the counter passes the running byte total to the ProgressListener
 * given to the constructor.
 */
package com.zalrotec.trackE.Vollery;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

@SuppressWarnings("deprecation")
public class AndroidMultiPartEntity extends MultipartEntity {

    /**
     * Must not be null: every write on the counting stream calls it.
     */
    private final ProgressListener listener;

    public AndroidMultiPartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode,
            final String boundary, final Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // A fresh counter is made for each writeTo call, so each write of the body counts again
        // from zero.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public static interface ProgressListener {
        /**
         * Receives the total number of bytes written so far, not the size of the last chunk.
         */
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        /**
         * Running byte total for this stream's lifetime; it is never reset.
         */
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // NO, double-counting, as super.write(byte[], int, int)
            // delegates to write(int).
            out.write(b, off, len);
            // Adds the whole chunk at once. For example, writes of 4096 and then 1000 bytes report
            // 4096 and then 5096.
            this.transferred += len;
this.listener.transferred(this.transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            // Single-byte writes move the total by one and report after every byte.
            this.listener.transferred(this.transferred);
        }
    }
}
