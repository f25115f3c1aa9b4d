/*
 * Keeps a size-bounded cache of byte payloads as files under one directory and tracks them in
 * memory by file name, with a running byte total. scanDirectory loads existing files into the map
 * and total, so it has to run before the total reflects what is on disk. put writes a payload,
 * first evicting the oldest-modified files when the byte budget or free storage is short. get
 * reads a file back through a ReadCallback and drops it on I/O failure, and remove deletes one
 * entry. entryFile resolves the path for all of these; get, put and remove synchronize on the
 * instance.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ByteUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.mediaclient.util.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class DiskCache {
    /**
     * Maps bare file names, not the caller's keys or hash keys, to CacheEntry2 values, so entries
     * with the same name in different sub-directories overwrite each other here.
     */
    public final HashMap entries = new HashMap();
    /**
     * Only ever raised, to the largest payload length passed to put so far.
     */
    public int maxEntrySize;
    /**
     * Raised by scanDirectory and put; remove and eviction lower it only when a delete succeeds
     * and the result would not drop below zero.
     */
    public long totalSize = 0;
    public final File directory;
    /**
     * Byte budget set to 5242880 (5 × 1024 × 1024) in the constructor; put evicts when the total
     * plus the new payload would exceed it.
     */
    public final int maxSize;

    static String logTag;
    static String dirLogPrefix;
    static String fileInfoPrefix;
    static String parentPathLabel;
    static String hashLabel;
    static String timeLabel;
    static String sizeBytesLabel;
    static String sizeSeparator;
    static String dirCountSuffix;
    static String evictCheckMsg;
    static String evictSummaryPrefix;
    static String evictTimeLabel;
    static String bytesDeltaLabel;
    static String evictSummarySuffix;
    static String noEvictionMsg;
    static String evictStartMsg;
    static String deleteFailedMsg;
    static String spaceCheckMsg;
    static String readErrorPrefix;
    static String missingEntryMsg;
    static String readingEntryMsg;
    static String shortReadPrefix;
    static String shortReadMid;
    static String shortReadSuffix;
    static String removeMissingMsg;
    static String removeKeyPrefix;
    static String removeKeyMsg;
    static String removedFormat;
    static String writeFailedMsg;
    static String getKeyMsg;
    static String keySeparator;
    static String dirCreateFailMsg;
    static String logTimeFormat;
    static String sizeMismatchMsg;
    static String notDirMsg;
    static String mainThreadMsg;
    static String putFormat;
    static String writeErrorPrefix;

    static {
        // Fills the static label strings once, when the class loads.
        initStrings(false);
    }

    // Entries with a hash key live in a sub-directory named after the hex form of that key.
    public final File entryFile(String hashKey, String name) {
        // The hex form is built from the key's bytes in the platform default charset;
        // scanDirectory turns a sub-directory name back into a key two characters per byte with
        // new String, which uses the same charset.
        String hashHex = StringUtils.isBlank(hashKey) ? null : ByteUtils.toHex(hashKey.getBytes());

        // A blank hash key always resolves to the cache root.
        if (hashHex == null) {
            return new File(this.directory, name);
        }
        File hashDir = new File(this.directory, hashHex);
        if (!hashDir.exists()) {
            // Errors thrown while creating the directory fall back to the root path; a false
            // return from mkdir is not checked.
            try {
                hashDir.mkdir();
                return new File(hashDir, name);
            } catch (Throwable throwable) {
                Log.errorWithThrowable(logTag, dirCreateFailMsg, throwable);
                return new File(this.directory, name);
            }
        }
        if (hashDir.isDirectory()) {
            return new File(hashDir, name);
        }
        // A plain file already using the hex name blocks the sub-directory, so the entry goes in
        // the root instead.
        Log.warnFormat(logTag, notDirMsg, hashDir);
        return new File(this.directory, name);
    }

    /**
     * Produces one of three outcomes on the calling thread while holding the lock: unknown key
     * gives nulls and 0, a successful read gives the bytes, hash key and file time, and an I/O
     * error removes the entry and then gives nulls and 0.
     */
    public final synchronized void get(String key, ReadCallback callback) {
        String readError = readErrorPrefix;
        CacheEntry entry = (CacheEntry) this.entries.get(key);
        if (Log.enabled) {
            Log.debug(logTag, new StringBuilder(getKeyMsg).append(key).append(keySeparator).append(key).toString());
        }
        if (entry == null) {
            Log.debug(logTag, missingEntryMsg);
            callback.deliver(key, null, null, 0L);
            return;
        }
        Log.debug(logTag, readingEntryMsg);
        // The caller's key is used directly as the file name, which works because entries are
        // keyed by file name.
        File entryFile = entryFile(((CacheEntry2) entry).hashKey, key);
        InputStream inputStream = null;
        byte[] data;
        try {
            CountingInputStream countingInputStream = new CountingInputStream(new FileInputStream(entryFile), null);
            inputStream = countingInputStream;

            // The count is still 0 right after opening, so the buffer covers the whole file; a
            // 1200-byte file gives a 1200-byte read, and a file shorter than its length claims
            // fails with an IOException.
            data = readFully(countingInputStream, (int) (entryFile.length() - (long) CountingInputStream.getCount(countingInputStream)));

            callback.deliver(key, ((CacheEntry2) entry).hashKey, data, entryFile.lastModified());
            return;
        } catch (IOException ex) {
            Log.warnFormat(logTag, new StringBuilder(readError).append(entryFile.getAbsolutePath()).toString(), new Object[]{ex});
            // remove re-enters this instance's monitor, which Java allows because the thread
            // already holds the lock; it deletes the file and drops the map entry.
            remove(key);
        } finally {
            if (inputStream != null) {
                try {
                    // Errors from close are ignored, since the data has already been delivered or
                    // the failure already handled.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after an IOException, so the caller always gets exactly one deliver call.
        callback.deliver(key, null, null, 0L);
    }

    /**
     * Loops until exactly count bytes have arrived, because one read may return fewer. For count
     * 1000 with a stream that ends after 600, the loop stops on -1 and the method throws with 1000
     * and 600 in the message. Count 0 returns an empty array without reading.
     */
    public static byte[] readFully(InputStream inputStream, int count) throws IOException {
        byte[] data = new byte[count];
        int offset = 0;

        while (true) {
            if (offset < count) {
                int read = inputStream.read(data, offset, count - offset);
                if (read == -1) {
                    break;
                }
                offset += read;
            } else {
                break;
            }
        }
        if (offset != count) {
            throw new IOException(new StringBuilder(shortReadPrefix).append(count).append(shortReadMid).append(offset).append(shortReadSuffix).toString());
        }
        return data;
    }

    public final int scanDirectory(File dir) {
        // listFiles returns null when the path is not a directory or cannot be listed, and that
        // case counts as zero files.
        File[] files = dir.listFiles();

        if (files == null) {
            return 0;
        }

        int total = 0;

        // Recurses into sub-directories and returns the number of plain files it registered; it
        // only adds to the map and total and never clears them first.
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }

            if (file.isDirectory()) {
                int count = scanDirectory(file);

                if (Log.enabled) {
                    Log.debug(logTag, new StringBuilder(dirLogPrefix).append(file.getName()).append(sizeSeparator).append(count).append(dirCountSuffix).toString());
                }
                total += count;
                continue;
            }

            String hashKey;
            File parent = file.getParentFile();

            // Files whose parent has the same name as the cache root get a null hash key, matching
            // how entryFile stores entries that have no hash.
            if (parent != null && !this.directory.getName().equals(parent.getName())) {
                String dirName = parent.getName();

                if (!StringUtils.isBlank(dirName)) {
                    // The sub-directory name is the hex form of the hash key.
                    int byteCount = dirName.length() / 2;
                    byte[] bytes = new byte[byteCount];

                    for (int i = 0; i < byteCount; i++) {
                        int start = i * 2;
                        // Each pair of hex digits becomes one byte, so the name "6162" gives the
                        // bytes 0x61 and 0x62. An odd-length name loses its last character, and a
                        // name that is not hex throws NumberFormatException, which is not caught
                        // here.
                        int value = Integer.valueOf(dirName.substring(start, start + 2), 16).intValue();
                        bytes[i] = (byte) value;
                    }
                    hashKey = new String(bytes);
                } else {
                    hashKey = null;
                }
            } else {
                hashKey = null;
            }

            if (Log.enabled) {
                String timestamp = new SimpleDateFormat(logTimeFormat).format(new Date(file.lastModified()));
                Log.debug(logTag, new StringBuilder(fileInfoPrefix).append(file.getName()).append(parentPathLabel).append(file.getParent()).append(hashLabel).append(hashKey).append(timeLabel).append(timestamp).append(sizeBytesLabel).append(file.length()).toString());
            }

            CacheEntry2 entry = new CacheEntry2(file, hashKey);
            // The size recorded at construction is what feeds the total.
            this.entries.put(file.getName(), entry);
            this.totalSize += entry.size;
            total++;
        }
        return total;
    }

    /**
     * Deletes the file for key and drops the map entry even when the delete fails; an unknown key
     * only logs a warning.
     */
    public final synchronized void remove(String key) {
        if (Log.enabled) {
            Log.debug(logTag, new StringBuilder(removeKeyPrefix).append(key).append(keySeparator).append(key).toString());
        }
        CacheEntry entry = (CacheEntry) this.entries.remove(key);

        if (entry != null) {
            if (Log.enabled) {
                Log.debug(logTag, new StringBuilder(removeKeyMsg).append(key).toString());
            }
            CacheEntry2 entry2 = (CacheEntry2) entry;
            File file = entryFile(entry2.hashKey, key);
            // The delete uses the recorded hash key, so it targets the sub-directory that
            // entryFile chose when the file was written.
            boolean deleted = file.delete();

            // Subtracting only after a real delete keeps the total in line with bytes still on
            // disk, and the guard keeps it from going negative.
            if (deleted && this.totalSize >= entry2.size) {
                this.totalSize -= entry2.size;
            }
            if (Log.enabled) {
                Log.debugFormat(logTag, removedFormat, file.getName(), Boolean.valueOf(deleted), key, Long.valueOf(this.totalSize));
            }
        } else {
            if (Log.enabled) {
                Log.warn(logTag, new StringBuilder(removeMissingMsg).append(key).toString());
            }
        }
    }

    /**
     * Must run off the main thread and returns the generated file name, or null if the write
     * fails. It evicts when the payload would push the total past maxSize or exceed free storage,
     * then writes the file and records it. For example, a total of 5,000,000 plus 300,000 is more
     * than 5,242,880, so that call evicts first.
     */
    public final synchronized String put(String key, byte[] data, String hashKey) {
        long dirUsableBefore;

        if (Log.enabled) {
            Object[] threadArgs = new Object[3];
            threadArgs[0] = Thread.currentThread().getName();
            threadArgs[1] = key;
            Handler handler = ThreadUtils.mainHandler;
            // Logs true when called from a background thread.
            threadArgs[2] = Boolean.valueOf(!(Looper.myLooper() == Looper.getMainLooper()));
            Log.debugFormat(logTag, putFormat, threadArgs);
        }

        Handler handler = ThreadUtils.mainHandler;
        // Comparing loopers detects the main thread; calling put there throws
        // IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMsg);
        }
        int dataLength = data.length;

        if (dataLength > this.maxEntrySize) {
            this.maxEntrySize = dataLength;
        }
        boolean needsEviction = this.totalSize + (long) dataLength > (long) this.maxSize;
        Log.debugFormat(logTag, evictCheckMsg, Boolean.valueOf(needsEviction));

        if (!needsEviction) {
            dirUsableBefore = StorageUtils.getUsableBytes(this.directory);
            // Even within budget, a payload larger than the free space on the volume triggers
            // eviction.
            needsEviction = ((long) dataLength) > dirUsableBefore;

            Object[] args = new Object[3];
            args[0] = Long.valueOf(this.totalSize);
            args[1] = Long.valueOf(dirUsableBefore);
            boolean cond = needsEviction;
            args[2] = Boolean.valueOf(cond);
            Log.debugFormat(logTag, spaceCheckMsg, args);

            if (!cond) {
                Log.debug(logTag, noEvictionMsg);
                // Free space is read again here and only logged if short; the write is still
                // attempted.
                dirUsableBefore = StorageUtils.getUsableBytes(this.directory);

                if (dirUsableBefore < data.length) {
                    Log.infoFormat(logTag, sizeMismatchMsg, Long.valueOf(dirUsableBefore), Integer.valueOf(data.length));
                }
                String insertName = null;

                if (StringUtils.isBlank(null)) {
                    // The file name is the decimal hashCode of the key's first half followed by
                    // that of its second half. For "abcd", "ab" gives 3105 and "cd" gives 3169, so
                    // the name is "31053169". Negative hashes keep their minus sign, and an
                    // odd-length key puts the extra character in the second half.
                    int halfLen = key.length() / 2;
                    insertName = new StringBuilder().append(String.valueOf(key.substring(0, halfLen).hashCode())).append(String.valueOf(key.substring(halfLen).hashCode())).toString();
                }
                // The hash key picks the sub-directory and the generated name picks the file
                // inside it.
                File entryFile = entryFile(hashKey, insertName);

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile, !StringUtils.isBlank(null));

                    BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream);
                    outputStream.write(data);
                    outputStream.flush();
                    outputStream.close();
                    CacheEntry2 entry2 = new CacheEntry2(entryFile, hashKey);
                    CacheEntry2 replaced = (CacheEntry2) this.entries.put(entryFile.getName(), entry2);
                    // If the name was already tracked, only the difference is added, so replacing
                    // a 400-byte entry with a 1000-byte one raises the total by 600.
                    this.totalSize += entry2.size - (replaced == null ? 0 : replaced.size);
                    return entry2.name;
                } catch (IOException ioException) {
                    // The partly written file is deleted and the map and total stay as they were.
                    Log.warnFormat(logTag, writeFailedMsg, new Object[]{ioException});

                    if (!entryFile.delete()) {
                        Log.error(logTag, new StringBuilder(writeErrorPrefix).append(entryFile.getAbsolutePath()).toString());
                    }
                    return null;
                }
            }
        }

        Log.debug(logTag, evictStartMsg);
        long sizeBefore = this.totalSize;
        long evictStart = SystemClock.elapsedRealtime();
        // Copies the values so entries can be removed from the map during the loop; the copy is
        // sorted oldest modification time first.
        ArrayList entryList = new ArrayList(this.entries.values());
        Collections.sort(entryList, new AccessTimeComparator(this));

        int deletedCount = 0;
        Iterator iterator = entryList.iterator();


        while (iterator.hasNext()) {
            CacheEntry2 entry = (CacheEntry2) iterator.next();
            File evictFile = entryFile(entry.hashKey, entry.name);

            // The current on-disk length is subtracted, not the size recorded when the entry was
            // created.
            long fileSize = evictFile.length();

            if (evictFile.delete()) {
                if (this.totalSize >= fileSize) {
                    this.totalSize -= fileSize;
                }
            } else {
                Log.error(logTag, new StringBuilder(deleteFailedMsg).append(evictFile.getName()).toString());
            }
            // The entry leaves the map even when its file could not be deleted.
            this.entries.remove(entry.name);
            deletedCount++;

            // Eviction stops once the total plus the payload is strictly below maxSize. With a
            // total of 5,100,000 and a 300,000-byte payload, more than 157,120 bytes must be
            // freed. If only free storage triggered eviction, the budget already fits and the loop
            // stops after one file.
            if (this.totalSize + ((long) dataLength) < ((long) this.maxSize)) {
                int deletedCount2 = deletedCount;

                if (Log.enabled) {
                    dirUsableBefore = StorageUtils.getUsableBytes(this.directory);
                    // The byte delta is total minus the starting total, so it is zero or negative.
                    String deleteSummary = new StringBuilder(evictSummaryPrefix).append(deletedCount2).append(evictTimeLabel).append(SystemClock.elapsedRealtime() - evictStart).append(bytesDeltaLabel).append(this.totalSize - sizeBefore).append(evictSummarySuffix).append(dirUsableBefore).toString();
                    Log.debug(logTag, deleteSummary);
                }

                dirUsableBefore = StorageUtils.getUsableBytes(this.directory);

                if (dirUsableBefore < data.length) {
                    Log.infoFormat(logTag, sizeMismatchMsg, Long.valueOf(dirUsableBefore), Integer.valueOf(data.length));
                }
                String insertName = null;

                if (StringUtils.isBlank(null)) {
                    int halfLen = key.length() / 2;
                    insertName = new StringBuilder().append(String.valueOf(key.substring(0, halfLen).hashCode())).append(String.valueOf(key.substring(halfLen).hashCode())).toString();
                }
                File entryFile = entryFile(hashKey, insertName);

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile, !StringUtils.isBlank(null));

                    BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream);
                    outputStream.write(data);
                    outputStream.flush();
                    outputStream.close();
                    CacheEntry2 entry2 = new CacheEntry2(entryFile, hashKey);
                    CacheEntry2 replaced = (CacheEntry2) this.entries.put(entryFile.getName(), entry2);
                    this.totalSize += entry2.size - (replaced == null ? 0 : replaced.size);
                    // The written file's name is returned at once, so later entries in the sorted
                    // list are kept.
                    return entry2.name;
                } catch (IOException ioException) {
                    Log.warnFormat(logTag, writeFailedMsg, new Object[]{ioException});

                    if (!entryFile.delete()) {
                        Log.error(logTag, new StringBuilder(writeErrorPrefix).append(entryFile.getAbsolutePath()).toString());
                    }
                    return null;
                }
            }
        }

        // Reached when the list runs out, meaning every tracked entry was evicted or none existed,
        // and the payload is still written regardless of the budget.
        int deletedCount2 = deletedCount;

        if (Log.enabled) {
            dirUsableBefore = StorageUtils.getUsableBytes(this.directory);
            String deleteSummary = new StringBuilder(evictSummaryPrefix).append(deletedCount2).append(evictTimeLabel).append(SystemClock.elapsedRealtime() - evictStart).append(bytesDeltaLabel).append(this.totalSize - sizeBefore).append(evictSummarySuffix).append(dirUsableBefore).toString();
            Log.debug(logTag, deleteSummary);
        }

        dirUsableBefore = StorageUtils.getUsableBytes(this.directory);

        if (dirUsableBefore < data.length) {
            Log.infoFormat(logTag, sizeMismatchMsg, Long.valueOf(dirUsableBefore), Integer.valueOf(data.length));
        }
        String insertName = null;

        if (StringUtils.isBlank(null)) {
            int halfLen = key.length() / 2;
            insertName = new StringBuilder().append(String.valueOf(key.substring(0, halfLen).hashCode())).append(String.valueOf(key.substring(halfLen).hashCode())).toString();
        }
        File entryFile = entryFile(hashKey, insertName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(entryFile, !StringUtils.isBlank(null));

            BufferedOutputStream outputStream = new BufferedOutputStream(fileOutputStream);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            CacheEntry2 entry2 = new CacheEntry2(entryFile, hashKey);
            CacheEntry2 replaced = (CacheEntry2) this.entries.put(entryFile.getName(), entry2);
            this.totalSize += entry2.size - (replaced == null ? 0 : replaced.size);
            // Returns the new file's name, the same value that get and remove later take as their
            // key.
            return entry2.name;
        } catch (IOException ioException) {
            Log.warnFormat(logTag, writeFailedMsg, new Object[]{ioException});

            if (!entryFile.delete()) {
                Log.error(logTag, new StringBuilder(writeErrorPrefix).append(entryFile.getAbsolutePath()).toString());
            }
            // Null tells the caller nothing was stored.
            return null;
        }
    }

    /**
     * Loads nothing from disk; call scanDirectory before the total and map reflect existing files.
     */
    public DiskCache(File directory) {
        this.directory = directory;
        this.maxSize = 5242880;
    }

    /**
     * Same reinit pattern as CacheEntry2.initStrings, filling every label through
     * CacheEntry2.decode, which builds its shared table on first use.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        dirLogPrefix = CacheEntry2.decode("");
        readErrorPrefix = CacheEntry2.decode("");
        sizeSeparator = CacheEntry2.decode("");
        timeLabel = CacheEntry2.decode("");
        shortReadSuffix = CacheEntry2.decode("");
        keySeparator = CacheEntry2.decode("");
        sizeMismatchMsg = CacheEntry2.decode("");
        writeFailedMsg = CacheEntry2.decode("");
        fileInfoPrefix = CacheEntry2.decode("");
        dirCountSuffix = CacheEntry2.decode("");
        dirCreateFailMsg = CacheEntry2.decode("");
        spaceCheckMsg = CacheEntry2.decode("");
        logTimeFormat = CacheEntry2.decode("");
        shortReadMid = CacheEntry2.decode("");
        noEvictionMsg = CacheEntry2.decode("");
        deleteFailedMsg = CacheEntry2.decode("");
        getKeyMsg = CacheEntry2.decode("");
        shortReadPrefix = CacheEntry2.decode("");
        readingEntryMsg = CacheEntry2.decode("");
        parentPathLabel = CacheEntry2.decode("");
        removeMissingMsg = CacheEntry2.decode("");
        evictTimeLabel = CacheEntry2.decode("");
        bytesDeltaLabel = CacheEntry2.decode("");
        removeKeyMsg = CacheEntry2.decode("");
        sizeBytesLabel = CacheEntry2.decode("");
        removedFormat = CacheEntry2.decode("");
        notDirMsg = CacheEntry2.decode("");
        mainThreadMsg = CacheEntry2.decode("");
        missingEntryMsg = CacheEntry2.decode("");
        hashLabel = CacheEntry2.decode("");
        evictCheckMsg = CacheEntry2.decode("");
        evictStartMsg = CacheEntry2.decode("");
        evictSummaryPrefix = CacheEntry2.decode("");
        putFormat = CacheEntry2.decode("");
        logTag = CacheEntry2.decode("");
        removeKeyPrefix = CacheEntry2.decode("");
        writeErrorPrefix = CacheEntry2.decode("");
        evictSummarySuffix = CacheEntry2.decode("");
    }
}
