package com.jaydenxiao.common.compressorutils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件工具：下载的文件（附件、安装包、验证码、头像、流程图）都存到公共的Download文件夹
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * MIME types of the attachment kinds the app opens, by file extension.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/*");
        MIME_TYPES.put("jpeg", "image/*");
        MIME_TYPES.put("png", "image/*");
        MIME_TYPES.put("gif", "image/*");
        MIME_TYPES.put("bmp", "image/*");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
        MIME_TYPES.put("mp3", "audio/*");
        MIME_TYPES.put("mp4", "video/*");
    }

    private FileUtil() {
    }

    /**
     * The public Download folder (made if missing), without a trailing slash.
     */
    public static String getPublicDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the stream into getPublicDir()/fileName, replacing a file of that name, and closes
     * the stream. False when the file could not be written.
     */
    public static boolean saveFileToSd(InputStream inputStream, String fileName) {
        File file = new File(getPublicDir(), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "saveFileToSd " + file, e);
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(inputStream);
        }
    }

    /**
     * An intent that lets another app show the file, chosen by its type (the extension, e.g.
     * "pdf"); null when the type is not one that can be opened.
     */
    public static Intent openFileBySystem(String fileType, String filePath) {
        if (fileType == null || filePath == null) {
            return null;
        }
        String type = fileType.trim().toLowerCase(Locale.ROOT);
        String mimeType = MIME_TYPES.get(type);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        }
        if (mimeType == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), mimeType);
        return intent;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }
}
