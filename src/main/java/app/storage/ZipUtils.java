/*
 * Unpacks a zip archive into a directory and packs a directory tree into a zip archive, using the
 * Apache Ant zip classes with GBK-encoded entry names in both directions. unzip checks each
 * entry's resolved path with isInsideDir before creating directories or writing files, and
 * rethrows failures as undeclared exceptions. zip opens the output stream and lets zipDirectory
 * recurse over the tree, writing entries named relative to the root. It calls the callback once
 * the archive is closed.
 */
package app.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class ZipUtils {


    /**
     * 解压文件
     *
     * @param path
     * @param dirPath
     */
    public static void unzip(String path, String dirPath) {

        // GBK must match the encoding used when the entry names were written, as zip does below;
        // otherwise non-ASCII names decode into different characters.
        try (ZipFile zipFile = new ZipFile(path, "GBK")) {
            Enumeration<ZipEntry> entries = zipFile.getEntries();
            File baseDir = new File(dirPath + "/");

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
                String filePath = dirPath + "/" + entry.getName();
                // An entry whose canonical path leaves dirPath, such as "../x.txt", stops
                // extraction with an IOException, so nothing is written outside dirPath; entries
                // extracted before it stay on disk.
                if (!isInsideDir(baseDir, new File(filePath))) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // 假如是个目录做一些处理...
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    continue;
                } else {

                    // The parent is created here as well, because an archive may list files
                    // without separate directory entries.
                    String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
                    File parentDir = new File(parentPath);
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    try (OutputStream os = new BufferedOutputStream(
                            new FileOutputStream(dirPath + "/" + entry.getName()));
                         InputStream is = new BufferedInputStream(zipFile
                            .getInputStream(entry))) {
                        int readLen = 0;
                        byte[] buf = new byte[1024];
                        while ((readLen = is.read(buf)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Checked exceptions such as IOException escape unchanged through rethrow, even though
            // unzip declares none.
            throw rethrow(e);
        }
    }

    public static void zip(String dirPath, String zipPathAndName, ZipCallback cb) throws IOException {
        File inFile = new File(dirPath);
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipPathAndName)))) {
            //设置编码方式
            out.setEncoding("GBK");
            zipDirectory(inFile, inFile, out);
        }

        // Reached only after the archive stream has closed without error; a failure skips the
        // callback and throws IOException instead.
        cb.onFinish();
    }

    public static void zipDirectory(File inFile, File baseDirFile, ZipOutputStream zos) throws IOException {
        byte[] buffer = new byte[512];// 缓存器

        File[] files = inFile.listFiles();// 获取文件/文件夹列表
        // An empty folder still gets an entry, its relative name plus a trailing slash, so it
        // comes back as a directory on extraction.
        if (files.length == 0) {
            // 空文件夹压缩
            ZipEntry zipEntry = new ZipEntry(inFile.getAbsolutePath().replace(baseDirFile.getAbsolutePath() + "/", "") + "/");
            zos.putNextEntry(zipEntry);
            zos.closeEntry();
        } else {
            // Entry names strip the base path plus "/": with base /data/in, the file
            // /data/in/a/b.png becomes a/b.png, and subfolders recurse with the same base.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {// 如果是一个文件夹
                    // 递归压缩
                    zipDirectory(files[i], baseDirFile, zos);

                } else {
                    // 文件输入流
                    try (FileInputStream inputStream = new FileInputStream(files[i])) {
                        // 获取文件和基文件夹的绝对路径,替换得到后面的相对路径,即压缩包内路径
                        ZipEntry zipEntry = new ZipEntry(files[i].getAbsolutePath().replace(baseDirFile.getAbsolutePath() + "/", ""));
                        // 配置zip存储
                        zos.putNextEntry(zipEntry);
                        // 复制字节到输出流
                        int readLen = 0;
                        while ((readLen = inputStream.read(buffer)) > 0) {
                            zos.write(buffer, 0, readLen);
                        }
                    }
                    // The entry is closed only after its input stream has closed and the copy
                    // finished without throwing.
                    zos.closeEntry();// 结束
                }
            }
        }

    }

    /**
     * 判断文件是否位于文件夹之内
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before the comparison, so a
        // path that escapes through either is caught.
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // Appending the separator stops a sibling with a shared prefix, such as /out2 compared
        // with /out, from passing; the second test accepts the directory itself.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.startsWith(base) || (target + File.separator).equals(base);
    }

    /**
     * 不声明受检异常地重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Notified by zip once the archive has been fully written and closed.
     */
    public interface ZipCallback {
        public void onFinish();
    }
}
