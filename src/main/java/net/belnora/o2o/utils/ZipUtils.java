/*
 * Packs a file or directory tree into a zip archive, unpacks an archive, and lists its entry names
 * or entry comments. The public overloads turn String paths into Files, with blank paths becoming
 * null, and funnel into one File-based method per operation, which returns false or null for null
 * inputs. Zipping recurses through zipFile, building entry paths from a root prefix. Unzipping
 * walks the entries and hands each to unzipEntry, which keeps targets inside the destination
 * before creating directories or copying bytes. Streams and ZipFile handles are closed in finally
 * blocks even when an IOException propagates.
 */
package net.belnora.o2o.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 8 KiB chunk size used by both the zip and unzip copy loops.
     */
    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean zip(final String srcFilePath, final String zipFilePath)
            throws IOException {
        return zip(srcFilePath, zipFilePath, null);
    }

    /**
     * A blank path on either side becomes null through toFile, and the result is then false.
     */
    public static boolean zip(final String srcFilePath,
                              final String zipFilePath,
                              final String comment) throws IOException {
        return zip(toFile(srcFilePath), toFile(zipFilePath), comment);
    }

    public static boolean zip(final File srcFile, final File zipFile) throws IOException {
        return zip(srcFile, zipFile, null);
    }

    public static boolean zip(final File srcFile,
                              final File zipFile,
                              final String comment) throws IOException {
        if (srcFile == null || zipFile == null) {
            return false;
        }
        ZipOutputStream zos = null;
        try {
            // FileOutputStream creates the archive or truncates an existing one, so any earlier
            // contents are lost.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            // An empty root makes the source's own name the top entry; zipping directory "pics"
            // holding "a.png" yields the entry "pics/a.png" where the separator is "/".
            return zipFile(srcFile, "", zos, comment);
        } finally {
            if (zos != null) {
                CloseUtils.closeIO(zos);
            }
        }
    }

    private static boolean zipFile(final File srcFile,
                                   final String rootPath,
                                   final ZipOutputStream zos,
                                   final String comment) throws IOException {
        // The path joins the parent path, a separator and this file's name, with no leading
        // separator at the root; for example, root "pics" and child "a.png" give "pics/a.png".
        String filePath = rootPath + (isBlank(rootPath) ? "" : File.separator) + srcFile.getName();
        if (srcFile.isDirectory()) {
            final File[] fileList = srcFile.listFiles();
            // listFiles returns null when the directory cannot be read, and that case is treated
            // like an empty directory. Either way, one entry ending in "/" is written so the
            // directory is kept in the archive.
            if (fileList == null || fileList.length <= 0) {
                final ZipEntry entry = new ZipEntry(filePath + "/");
                if (!isBlank(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                zos.closeEntry();
            } else {
                for (File child : fileList) {
                    // Recursion stops at the first child that reports false, and that false goes
                    // up to the caller.
                    if (!zipFile(child, filePath, zos, comment)) {
                        return false;
                    }
                }
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(srcFile));
                final ZipEntry entry = new ZipEntry(filePath);
                if (!isBlank(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                int len;
                final byte[] buffer = new byte[BUFFER_SIZE];
                // Bytes are copied in BUFFER_SIZE chunks until read returns -1, then the entry is
                // closed before the next one is written.
                while (true) {
                    len = is.read(buffer, 0, BUFFER_SIZE);
                    if (len == -1) break;
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } finally {
                CloseUtils.closeIO(is);
            }
        }
        return true;
    }

    public static List<File> unzip(final String zipFilePath,
                                   final String destDirPath) throws IOException {
        return unzip(zipFilePath, destDirPath, null);
    }

    public static List<File> unzip(final File zipFile,
                                   final File destDir) throws IOException {
        return unzip(zipFile, destDir, null);
    }

    public static List<File> unzip(final String zipFilePath,
                                   final String destDirPath,
                                   final String filePathRegex) throws IOException {
        return unzip(toFile(zipFilePath), toFile(destDirPath), filePathRegex);
    }

    public static List<File> unzip(final File zipFile,
                                   final File destDir,
                                   final String filePathRegex) throws IOException {
        // A null or blank archive or destination gives null, not an empty list.
        if (zipFile == null || destDir == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zf.entries();
            // With no filter every entry is extracted; otherwise only entries whose names contain
            // filePathRegex as a plain substring are extracted, so "img/" matches "res/img/a.png".
            if (isBlank(filePathRegex)) {
                while (entries.hasMoreElements()) {
                    final ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    // When unzipEntry reports a failure, extraction stops and the list returned so
                    // far includes the entry that failed.
                    if (unzipEntry(destDir, files, zf, entry, entryName)) return files;
                }
            } else {
                while (entries.hasMoreElements()) {
                    final ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    if (!entryName.contains(filePathRegex)) {
                        continue;
                    }
                    if (unzipEntry(destDir, files, zf, entry, entryName)) return files;
                }
            }
            return files;
        } finally {
            zf.close();
        }
    }

    /**
     * Returns true when the entry could not be created, which makes the caller stop. It throws
     * IOException when the entry would land outside destDir.
     */
    private static boolean unzipEntry(File destDir, List<File> files, ZipFile zf, ZipEntry entry, String entryName) throws IOException {
        String filePath = destDir + File.separator + entryName;
        final File file = new File(filePath);
        // Canonical paths resolve ".." segments; with destDir /data/out, the entry "../x" resolves
        // to /data/x and is rejected before anything is written.
        if (!isInsideDirectory(destDir, file)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        // The file is recorded before it is created, so a failed entry still appears in the
        // returned list.
        files.add(file);
        if (entry.isDirectory()) {
            if (!ensureDirectory(file)) {
                return true; // have error
            }
        } else {
            // An existing regular file is reused and overwritten by the FileOutputStream below. An
            // existing directory with the same name makes createFile fail.
            if (!createFile(file)) {
                return true; // have error
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(zf.getInputStream(entry));
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                CloseUtils.closeIO(in, out);
            }
        }
        return false;
    }

    public static List<String> listEntries(final String zipFilePath) throws IOException {
        return listEntries(toFile(zipFilePath));
    }

    public static List<String> listEntries(final File zipFile) throws IOException {
        if (zipFile == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry entry = (ZipEntry) entries.nextElement();
                list.add(entry.getName());
            }
            return list;
        } finally {
            zf.close();
        }
    }

    public static List<String> listComments(final String zipFilePath) throws IOException {
        return listComments(toFile(zipFilePath));
    }

    public static List<String> listComments(final File zipFile) throws IOException {
        if (zipFile == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry entry = (ZipEntry) entries.nextElement();
                list.add(entry.getComment());
            }
            return list;
        } finally {
            zf.close();
        }
    }

    /**
     * The separator is appended before the prefix test so that /data/outside is not counted as
     * inside /data/out. The directory itself also counts as inside.
     */
    private static boolean isInsideDirectory(final File dir, final File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    private static boolean ensureDirectory(final File file) {
        // An existing path passes only if it is a directory; otherwise mkdirs creates it together
        // with any missing parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Creates parent directories first, then the file itself. An IOException is printed and
     * reported as false.
     */
    private static boolean createFile(final File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static File toFile(final String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * Null, empty and whitespace-only text all count as blank, e.g. "  ".
     */
    private static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) return true;
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) return false;
        }
        return true;
    }
}
