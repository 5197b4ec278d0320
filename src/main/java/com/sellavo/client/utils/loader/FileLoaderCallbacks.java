/*
 * Feeds a CursorLoader from the media store. For images it asks for JPEG and PNG files; for
 * documents it asks either for paths ending in the given suffixes or for every entry with a MIME
 * type. Both lists come newest first. onLoadFinished turns the rows into Directory groups: by
 * bucket id for images, and by parent folder path for documents. It hands the groups to
 * FilterResultCallback as one list. The groups keep the order in which each folder first appears,
 * which is the order of that folder's newest file.
 */
package com.sellavo.client.utils.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.sellavo.client.bean.Directory;
import com.sellavo.client.bean.ImageFile;
import com.sellavo.client.bean.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读取本地图片或文件，按所在文件夹分组后交给FilterResultCallback。
 * type 0: images (ImageFile), type 3: documents filtered by suffix (NormalFile). The caller
 * passes the same number as the loader id.
 */
public class FileLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Any mType other than TYPE_IMAGE takes the document path in both onCreateLoader and
     * onLoadFinished, not just TYPE_FILE.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_FILE = 3;

    /**
     * onImageResult looks up each of these columns by name with getColumnIndexOrThrow, so dropping
     * one makes it throw IllegalArgumentException.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * There is no display-name column here, so onFileResult takes the name from the path.
     */
    private static final String[] FILE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED
    };

    private Context mContext;
    private FilterResultCallback<T> mResultCallback;
    private int mType;
    /**
     * Bare suffixes such as "doc", "docx" (res arrays word/excel/...); null lists every file.
     */
    private String[] mSuffixArgs;

    /**
     * Without suffixes, the query returns every entry that has a MIME type.
     */
    public FileLoaderCallbacks(Context context, FilterResultCallback<T> resultCallback, int type) {
        this(context, resultCallback, type, null);
    }

    public FileLoaderCallbacks(Context context, FilterResultCallback<T> resultCallback, int type, String[] suffixArgs) {
        this.mContext = context;
        this.mResultCallback = resultCallback;
        this.mType = type;
        this.mSuffixArgs = suffixArgs;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (mType == TYPE_IMAGE) {
            // Three placeholders matched by three MIME strings in the same order; DATE_ADDED DESC
            // puts the newest images first.
            return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/jpg", "image/png"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        }
        // 文件：按后缀过滤，例如 _data LIKE '%.doc' OR _data LIKE '%.docx'（LIKE不区分大小写）
        String selection;
        String[] selectionArgs = null;
        // An empty array falls to the else branch, the same as null.
        if (mSuffixArgs != null && mSuffixArgs.length > 0) {
            StringBuilder sb = new StringBuilder();
            selectionArgs = new String[mSuffixArgs.length];
            for (int i = 0; i < mSuffixArgs.length; i++) {
                if (i > 0) sb.append(" OR ");
                sb.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
                // Each suffix becomes one bound argument, so selectionArgs has one entry per
                // placeholder; the leading dot means "doc" does not match a file named "mydoc".
                selectionArgs[i] = "%." + mSuffixArgs[i];
            }
            selection = sb.toString();
        } else {
            // folders have no mime type
            selection = MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL";
        }
        // selectionArgs stays null when the selection has no placeholders.
        return new CursorLoader(mContext, MediaStore.Files.getContentUri("external"), FILE_PROJECTION,
                selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor returns without calling the callback, so the caller gets no result at all
        // rather than an empty list.
        if (data == null) return;
        if (mType == TYPE_IMAGE) {
            onImageResult(data);
        } else {
            onFileResult(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // the cursor belongs to the loader, which closes it; the caller keeps its own copies
    }

    @SuppressWarnings("unchecked")
    private void onImageResult(Cursor data) {
        Map<String, Directory<ImageFile>> directories = new LinkedHashMap<>();
        // An empty cursor skips the loop and the callback still receives an empty list.
        if (data.moveToFirst()) {
            do {
                ImageFile img = new ImageFile();
                img.setId(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                img.setPath(data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                img.setName(data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                img.setSize(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                img.setBucketId(data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
                img.setBucketName(data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                img.setDate(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));

                // The first image seen in a bucket creates its Directory, whose path is that
                // image's parent folder.
                Directory<ImageFile> directory = directories.get(img.getBucketId());
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setId(img.getBucketId());
                    directory.setName(img.getBucketName());
                    directory.setPath(parentPath(img.getPath()));
                    directories.put(img.getBucketId(), directory);
                }
                directory.addFile(img);
            } while (data.moveToNext());
        }
        // The raw cast means T is unchecked: the callback must have been built for
        // Directory<ImageFile> groups, or a ClassCastException shows up where the caller reads the
        // elements.
        mResultCallback.onResult((List) new ArrayList<>(directories.values()));
    }

    @SuppressWarnings("unchecked")
    private void onFileResult(Cursor data) {
        Map<String, Directory<NormalFile>> directories = new LinkedHashMap<>();
        if (data.moveToFirst()) {
            do {
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                // Inside a do-while, continue jumps to moveToNext, so a row without a path is
                // skipped without ending the loop.
                if (path == null) continue;
                File file = new File(path);
                NormalFile normalFile = new NormalFile();
                normalFile.setId(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)));
                normalFile.setPath(path);
                // the media store keeps no display name for many documents: take it from the path
                normalFile.setName(file.getName());
                normalFile.setSize(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                normalFile.setMimeType(data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)));
                normalFile.setDate(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));
                // 文件按所在文件夹分组
                String parent = parentPath(path);
                normalFile.setBucketId(parent);
                normalFile.setBucketName(new File(parent).getName());

                Directory<NormalFile> directory = directories.get(parent);
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setId(parent);
                    directory.setName(normalFile.getBucketName());
                    directory.setPath(parent);
                    directories.put(parent, directory);
                }
                directory.addFile(normalFile);
            } while (data.moveToNext());
        }
        // As with images, the callback must take Directory<NormalFile> groups.
        mResultCallback.onResult((List) new ArrayList<>(directories.values()));
    }

    /**
     * Returns "" for a null path or for one with no parent folder, such as "a.doc".
     */
    private static String parentPath(String path) {
        if (path == null) return "";
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }
}
