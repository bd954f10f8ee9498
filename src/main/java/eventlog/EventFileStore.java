/*
 * Stores events as UTF-8 text files under directories supplied by EventDirectories, and caps the
 * number of event files kept per directory. writeEvent serializes an event, names the file from a
 * per-store counter, writes it, then deletes files from the front of the date-sorted list until
 * the configured retention limit holds. Other methods list stored files across the recent, archive
 * and temporary areas, list directory names in reverse order and delete given files. readFile and
 * writeFile are the raw UTF-8 read and write helpers.
 */
package eventlog;

import sorting.FileOrder;

import model.EventProto;

import format.EventFormatter;

import order.SortOrder;

import config.DefaultEventConfig;
import config.EventConfig;

import files.FileComparators;

import serialization.EventSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventFileStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_FILE_COUNT = 15;
    public static final EventFormatter eventFormatter = new EventFormatter();
    public static final FileOrder FILE_ORDER = FileOrder.BY_MODIFIED_TIME;
    public static final SortOrder SORT_ORDER = SortOrder.NATURAL;
    public final EventConfig config;
    /**
     * The counter lives only in this instance and starts at 0, so a new store numbers its files
     * from event0000000000 again.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final EventDirectories directories;

    public EventFileStore(EventDirectories directories2, EventConfig config2) {
        this.directories = directories2;
        this.config = config2;
    }

    /**
     * Reads in 8 KiB chunks until read returns -1, then decodes all the bytes at once, so a
     * multibyte character split across two chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] data = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (FileInputStream reader = new FileInputStream(file)) {
            while (true) {
                int nbytesread = reader.read(data);
                if (nbytesread > 0) {
                    output.write(data, 0, nbytesread);
                } else {
                    return new String(output.toByteArray(), UTF_8);
                }
            }
        }
    }

    public static void writeFile(File file, String data) throws IOException {
        // FileOutputStream truncates an existing file, and try-with-resources flushes and closes
        // the writer even when write throws.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            writer.write(data);
        }
    }

    public final void deleteFiles(List<File> files) {
        for (File f : files) {
            // The boolean from delete is not checked, so a file that cannot be removed stays in
            // place without any error.
            f.delete();
        }
    }

    public final List<File> listAllFiles() {
        ArrayList<File> allFiles = new ArrayList<>();
        allFiles.addAll(this.directories.listRecentFiles());
        allFiles.addAll(this.directories.listArchiveFiles());
        FileOrder fileOrder = FILE_ORDER;
        // Recent and archive files are sorted together, while temporary files are sorted
        // separately and appended, so temporaries always come after them whatever their
        // modification times.
        Collections.sort(allFiles, fileOrder);
        List<File> temporaryFiles = this.directories.listTemporaryFiles();
        Collections.sort(temporaryFiles, fileOrder);
        allFiles.addAll(temporaryFiles);
        return allFiles;
    }

    public final SortedSet<String> listEventDirectories() {
        // TreeSet sorts the names and drops duplicates, and descendingSet reverses that order, so
        // "a","c","b" come back as c, b, a.
        return new TreeSet<>(EventDirectories.toList(this.directories.baseDirectory.list())).descendingSet();
    }

    public final void writeEvent(EventProto.Event.Builder event, String directory, boolean needsUpload) {
        // The config must be a DefaultEventConfig; any other EventConfig implementation makes this
        // cast throw ClassCastException.
        int thresholdEvent = ((DefaultEventConfig) this.config).getRetention().limits.maxEventFiles;
        Objects.requireNonNull(eventFormatter);
        EventSerializer serializer = EventFormatter.SERIALIZER;
        Objects.requireNonNull(serializer);
        StringWriter writer = new StringWriter();
        try {
            serializer.serialize(event, writer);
        } catch (IOException e) {
        }
        String eventData = writer.toString();
        int eventIndex = this.eventCounter.getAndIncrement();
        // %010d pads the index to ten digits, so index 42 with needsUpload true gives
        // "event0000000042_".
        String fileName = "event" + String.format(Locale.US, "%010d", Integer.valueOf(eventIndex)) + (needsUpload ? "_" : "");
        try {
            writeFile(this.directories.fileFor(directory, fileName), eventData);
        } catch (IOException e) {
        }
        EventDirectories directories2 = this.directories;
        List<File> listDirFiles = EventDirectories.toList(directories2.directoryFor(directory).listFiles(EventFileFilter.INSTANCE));
        // Files are deleted from the front of the BY_DATE order until the count reaches the limit;
        // with 12 files and a limit of 10, the first two are removed.
        Collections.sort(listDirFiles, FileComparators.BY_DATE);
        int count = listDirFiles.size();
        for (File f : listDirFiles) {
            if (count <= thresholdEvent) {
                return;
            }
            EventDirectories.delete(f);
            count--;
        }
    }
}
