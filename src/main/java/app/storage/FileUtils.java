/*
 * Static helpers for moving bytes between Android content URIs, file paths and directories, plus
 * listing, deleting, image checks, bitmap saving and JSON file writing. The methods keep no shared
 * state, and some build on others: moveFile copies with copyFileToDir and then deletes the source,
 * copyUriToDir names its output through getDisplayName, listImageFiles filters with isImageFile,
 * and saveJson recreates its target with createFile. Writing methods create missing parent
 * directories first. writeUriToFile passes checked failures through rethrow, so they escape
 * without a throws clause.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;

import app.exception.WatermarkException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件工具库
 */
public class FileUtils {

    /**
     * uri复制到文件
     *
     * @param ctx
     * @param uri
     * @param dirpath
     * @throws IOException
     */
    public static void copyUriToDir(Context ctx, Uri uri, String dirpath) throws IOException {
        System.out.println("测试"+uri.toString());
        // Only the last path segment is used, so the file stays inside dirpath.
        String filename = new File(FileUtils.getDisplayName(ctx, uri)).getName();
        //通过ContentResolver打开uri对应的文件流
        ContentResolver cr = ctx.getContentResolver();

        // The whole source is buffered in memory before the destination is touched, so a read
        // failure leaves any existing file in dirpath unchanged; a large source costs its full
        // size in heap.
        ByteArrayOutputStream tempOutStream = new ByteArrayOutputStream();
        try (InputStream tempInputStream = cr.openInputStream(uri)) {
            byte[] buffer = new byte[1024];
            int len = 0;
            //一边读一边写
            while ((len = tempInputStream.read(buffer)) != -1) {
                tempOutStream.write(buffer, 0, len);
            }
        }
        byte[] dataBytes = tempOutStream.toByteArray();

        File outFile = new File(dirpath + File.separator + filename);
        //存在就删除毁掉重写
        if (outFile.exists()) {
            // An existing file is only deleted here, because the FileOutputStream below recreates
            // it; createNewFile is needed only on the new-file branch, after the parent
            // directories are made.
            outFile.delete();
        } else {
            File temp = outFile.getParentFile();
            if (!temp.exists()) {
                temp.mkdirs();
            }
            outFile.createNewFile();
        }

        try (FileOutputStream fo = new FileOutputStream(outFile)) {
            fo.write(dataBytes);
        }
    }

    /**
     * 文件复制到uri
     *
     * @param ctx
     * @param path
     * @param uri
     * @throws IOException
     */
    public static void copyFileToUri(Context ctx, String path, Uri uri) throws IOException {

        File tempFile = new File(path);

        // A missing path or a directory returns without opening the URI, so the caller gets no
        // sign that nothing was written.
        if (!tempFile.exists() || !tempFile.isFile()) {
            return;
        }

        //通过ContentResolver打开uri对应的文件流
        ContentResolver cr = ctx.getContentResolver();

        // Both streams close when the block exits, also on a read or write failure;
        // openOutputStream without a mode opens the URI for writing with mode "w".
        try (InputStream tempInputStream = new FileInputStream(path);
             OutputStream tempOutStream = cr.openOutputStream(uri)) {
            byte[] buffer = new byte[1024];
            int len = 0;
            //一边读一边写
            while ((len = tempInputStream.read(buffer)) != -1) {
                tempOutStream.write(buffer, 0, len);
            }
        }
    }

    /**
     * 复制文件到文件夹
     *
     * @param oldPath
     * @param dirPath
     * @throws IOException
     */
    public static void copyFileToDir(String oldPath, String dirPath) throws IOException {

        System.out.println(oldPath + "  000  " + dirPath);

        File oldFile = new File(oldPath);
        String fileName = oldFile.getName();

        // When oldPath does not exist nothing is created or copied; otherwise the copy keeps the
        // source name, and a file of that name already in dirPath is truncated and overwritten.
        if (oldFile.exists()) { //文件存在时
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                 FileOutputStream fs = new FileOutputStream(dirPath + "/" + fileName)) {
                byte[] buffer = new byte[1444];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * uri内容写入文件
     *
     * @param ctx
     * @param uri
     * @param newPath
     */
    public static void writeUriToFile(Context ctx, Uri uri, String newPath) {
        //通过ContentResolver打开uri对应的文件流
        ContentResolver cr = ctx.getContentResolver();
        InputStream tempInputStream = null;
        try {
            // Same in-memory buffering as copyUriToDir, but newPath names the output file itself
            // rather than a directory.
            tempInputStream = cr.openInputStream(uri);
            ByteArrayOutputStream tempOutStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            //一边读一边写
            while ((len = tempInputStream.read(buffer)) != -1) {
                tempOutStream.write(buffer, 0, len);
            }
            tempInputStream.close();
            byte[] dataBytes = tempOutStream.toByteArray();

            File file = new File(newPath);
            if (file.exists()) {
                file.delete();
            }

            File tempFile = file.getParentFile();
            if (tempFile != null) {
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
            }

            FileOutputStream fo = new FileOutputStream(file);
            fo.write(dataBytes);
            fo.close();

        } catch (Exception e) {
            // Any failure, including an IOException from the resolver or the file streams, is
            // rethrown unchanged as an undeclared exception, so callers still see the original
            // type.
            throw rethrow(e);
        }
    }

    /**
     * 创建文件,且是空文件
     * */
    public static void createFile(String path) throws IOException{
        File file = new File(path);
        File tempFile = file.getParentFile();
        // An existing file is left as it is, contents included, so the file is empty only when it
        // is newly created here.
        if(!file.exists()){
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            file.createNewFile();
        }
    }
    /**
     * 创建文件夹
     *
     * @param dirPath
     */
    public static void createDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 删除文件夹及文件夹下所有文件
     *
     * @param path 要删除的文件夹路径
     * @return
     */
    public static boolean deleteDir(String path) {
        // Returns false only when path is not an existing directory; failed deletes of entries are
        // ignored and true is still returned.
        File dir = new File(path);
        // 如果dir对应的文件不存在，则退出
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File files[] = dir.listFiles();
        // Depth-first: each subdirectory is emptied by the recursive call before it is deleted,
        // since File.delete fails on a non-empty directory.
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            }
        }

        // 删除目录本身
        dir.delete();
        return true;
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths give false without a delete attempt; otherwise the result
        // is that of File.delete.
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        return file.delete();
    }

    /**
     * bitmap存为文件
     *
     * @param drawable
     * @param dirPath
     * @param fileName
     * @param format
     * @throws IOException
     */
    public static void saveBitmap(Drawable drawable, String dirPath, String fileName, Bitmap.CompressFormat format) throws IOException {

        if (drawable == null) {
            return;
        }

        File dirFile = new File(dirPath);
        //判断目录是否存在
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // dirPath and fileName are joined with no separator, so dirPath must end with one; dirPath
        // "/sdcard/out/" and fileName "a.png" give /sdcard/out/a.png.
        File file = new File(dirPath + fileName);
        //判断文件是否存在
        if (file.exists()) {
            file.delete();
        }
        System.out.println(dirPath + fileName);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        // The drawable must be a BitmapDrawable, or this cast throws ClassCastException after the
        // empty file has already been created.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // Quality 100 asks for maximum quality from lossy formats such as JPEG and is ignored by
        // lossless PNG.
        bitmap.compress(format, 100, fos);
        fos.close();
    }

    /**
     * 获取文件夹下的所有图片文件,按名字排序
     *
     * @param dirPath
     * @return 返回值绝对路径列表
     */
    public static List<String> listImageFiles(String dirPath) {
        File dir = new File(dirPath);

        // Null, not an empty list, means the directory is missing or could not be listed; an
        // existing directory with no images gives an empty list.
        if (!dir.exists() || !dir.isDirectory()) {// 判断是否存在目录
            return null;
        }
        String[] files = dir.list();
        if (files == null) {// 判断目录下是否有文件
            return null;
        }

        List<File> tempFiles = new ArrayList<>();
        List<String> reFiles = new ArrayList<>();

        for (String fileName : files) {
            File tempFile = new File(dirPath + "/" + fileName);
            if (!tempFile.isFile()) {
                continue;
            }
            // Each regular file is probed by decoding its header, so the result depends on the
            // content, not on the file extension.
            if (isImageFile(dirPath + "/" + fileName)) {
                tempFiles.add(new File(dirPath + "/" + fileName));
            }

        }

        //更具文件名称排序
        Collections.sort(tempFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // String.compareTo is case-sensitive and not numeric: "B.png" sorts before
                // "a.png", and "img10.png" before "img2.png".
                return o1.getName().compareTo(o2.getName());
            }
        });

        for (File file : tempFiles) {
            reFiles.add(file.getAbsolutePath());
        }

        return reFiles;
    }

    /**
     * 获取文件夹下的所有子文件夹
     *
     * @param dirPath
     * @return 绝对路径列表,读取失败时为空列表
     */
    public static List<String> listSubDirs(String dirPath) {

        // listFiles returns null when dirPath is missing, is not a directory or cannot be read,
        // and that case becomes the empty list below.
        File[] files = new File(dirPath).listFiles();

        List<String> rs = new ArrayList<>();
        if (files == null) {
            return rs;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                rs.add(file.getAbsolutePath());
            }
        }

        return rs;
    }

    /**
     * 根据 Uri 获取文件的真实名称。
     */
    public static String getDisplayName(Context ctx, Uri uri) {
        String filename = null;
        // Only content URIs are queried for the provider's display name. Any other scheme, a query
        // with no row, or a null name falls back to the last segment of the URI path; for example,
        // the path /storage/x/b.png gives b.png.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                //防止忘记释放
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (filename == null) {
            filename = uri.getPath();//getpath
            int cut = filename.lastIndexOf('/');// 获取/在字符串中的位置
            if (cut != -1) {
                filename = filename.substring(cut + 1);// 取最后一个/之后的部分
            }
        }
        return filename;
    }

    /**
     * 判断文件是否为图片格式
     *
     * @param fileName
     * @return
     */
    public static boolean isImageFile(String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels; when the file is absent
        // or cannot be decoded, BitmapFactory sets outWidth to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        if (options.outWidth == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 移动文件到文件夹
     *
     * @param oldPath
     * @param newPath
     * @throws IOException
     */
    public static void moveFile(String oldPath, String newPath) throws IOException {
        //复制
        copyFileToDir(oldPath, newPath);
        //删除
        File oldFile = new File(oldPath);
        // newPath is a directory, not a target file name. The source is deleted only after the
        // copy returns normally: a copy exception skips the delete, and a missing source makes
        // both steps do nothing.
        if (oldFile.exists() && oldFile.isFile()) {
            oldFile.delete();
        }
    }

    /**
     * 重命名文件
     *
     * @param oldPath
     * @param newPath
     */
    public static void renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        // The boolean result of renameTo is not passed back, so callers cannot tell whether the
        // rename took place.
        oldFile.renameTo(new File(newPath));
    }

    /**
     * 保存JSON对象
     * @param content
     * @param path
     * @throws WatermarkException
     */
    public static void saveJson(String content,String path)throws WatermarkException {
        try {
            // Parsing first checks that content is a JSON object; malformed text throws
            // JSONException, which is mapped below to the fixed message "Json err".
            Object dataObject = JSON.parseObject(content);

            //存为文件
            String jsonStr = JSON.toJSONString(dataObject,
                    SerializerFeature.PrettyFormat,
                    SerializerFeature.WriteMapNullValue,
                    SerializerFeature.WriteDateUseDateFormat) + "\r\n";

            // The old file is deleted and recreated empty, so the seek to file.length() below
            // lands at 0 and the write replaces the previous contents rather than appending to
            // them.
            File oldFile = new File(path);
            if (oldFile.exists()) {
                oldFile.delete();
            }

            // createFile also makes missing parent directories. Mode "rwd" below makes each
            // content write reach the storage device synchronously, and getBytes encodes with the
            // platform default charset.
            FileUtils.createFile(path);

            //目标文件
            File file = new File(path);
            //结束时关闭RandomAccessFile
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                //将记录指针移动到文件最后
                raf.seek(file.length());
                //追加.getBytes()
                raf.write(jsonStr.getBytes());
            }
        }catch (JSONException e){
            throw new WatermarkException("Json err");
        }catch (Exception e){
            e.printStackTrace();
            // Other failures, such as I/O errors, are wrapped with only their message; the
            // original exception is not attached as a cause.
            throw new WatermarkException(e.getMessage());
        }
    }

    /**
     * 不声明受检异常地重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so a checked
        // exception is thrown unchanged without a throws clause. The RuntimeException return type
        // only lets callers write throw rethrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }

}
