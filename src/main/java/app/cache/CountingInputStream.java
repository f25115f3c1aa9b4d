/*
 * Wraps an input stream and keeps a running total of the bytes actually returned by both read
 * methods. DiskCache.get opens entry files through it and reads the total back through the static
 * getCount accessor.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class CountingInputStream extends FilterInputStream {
    /**
     * Only bytes actually delivered are added, and the count starts at zero for each new stream.
     */
    private int count;

    private CountingInputStream(InputStream inputStream) {
        super(inputStream);
        this.count = 0;
    }

    @Override
    public int read() throws IOException {
        int n = super.read();
        // -1 marks end of stream and adds nothing to the count.
        if (n != -1) {
            this.count++;
        }
        return n;
    }

    public CountingInputStream(InputStream inputStream, AccessTimeComparator comparator) {
        this(inputStream);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n != -1) {
            this.count += n;
        }
        return n;
    }

    /**
     * Static accessor used by DiskCache.get to size its read.
     */
    public static int getCount(CountingInputStream stream) {
        return stream.count;
    }
}
