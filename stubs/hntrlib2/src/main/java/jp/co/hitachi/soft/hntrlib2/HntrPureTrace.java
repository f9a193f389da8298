package jp.co.hitachi.soft.hntrlib2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the vendor trace library's file trace: records go to the files NAME1.log ..
 * NAMEn.log, each at most the given size in bytes; when the current file is full the next one is
 * emptied and written (wrapping after n). A record is written when its level is at or below the
 * log level; a negative file threshold turns file output off. Every call returns null on success,
 * else an HntrErrCode.
 */
public class HntrPureTrace {

    private String key;
    private String name;
    private int num;
    private int size;
    private int current;
    private int logLevel = 1000;
    private int fileThreshold = 0;
    private Charset encoding = Charset.defaultCharset();

    public synchronized HntrErrCode startTrace(String key, String fileName, int num, int size) {
        this.key = key;
        this.name = fileName;
        this.num = num;
        this.size = size;
        if (fileName == null || fileName.length() == 0 || num <= 0) {
            return null;
        }
        // continue in the newest existing file
        long newest = -1;
        current = 1;
        for (int i = 1; i <= num; i++) {
            File f = file(i);
            if (f.exists() && f.lastModified() > newest) {
                newest = f.lastModified();
                current = i;
            }
        }
        File dir = file(current).getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return new HntrErrCode("startTrace: cannot create " + dir);
        }
        return null;
    }

    public synchronized HntrErrCode endTrace() {
        name = null;
        return null;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setFileThreshold(int threshold) {
        fileThreshold = threshold;
    }

    /** A null name resets the default encoding. */
    public HntrErrCode setEncoding(String enc) {
        try {
            encoding = enc == null ? Charset.defaultCharset() : Charset.forName(enc);
            return null;
        } catch (RuntimeException e) {
            return new HntrErrCode("setEncoding: " + enc);
        }
    }

    public HntrErrCode putWithMsgType(int level, String className, String messageId, String kind, String message) {
        return put(level, className, messageId, kind, message);
    }

    public HntrErrCode putWithMsgTypeMb(int level, String className, String messageId, String kind, String message) {
        return put(level, className, messageId, kind, message);
    }

    protected boolean accepts(int level) {
        return level <= logLevel && fileThreshold >= 0;
    }

    protected synchronized HntrErrCode put(int level, String className, String messageId, String kind, String message) {
        if (name == null || name.length() == 0 || !accepts(level)) {
            return null;
        }
        String line = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date()) + " " + key + " "
                + ProcessHandle.current().pid() + " " + Thread.currentThread().getId() + " " + messageId
                + " " + kind + " " + className + " " + message + System.lineSeparator();
        byte[] b = line.getBytes(encoding);
        try {
            if (file(current).length() + b.length > size) {
                current = current % num + 1;
                new FileOutputStream(file(current)).close();
            }
            try (OutputStream out = new FileOutputStream(file(current), true)) {
                out.write(b);
            }
            return null;
        } catch (IOException e) {
            return new HntrErrCode("put: " + e.getMessage());
        }
    }

    private File file(int i) {
        return new File(name + i + ".log");
    }
}
