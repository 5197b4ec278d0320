/*
 * Robolectric tests of a service request's attachment screens: the list, photo upload from a
 * gallery grid and the camera, document upload filtered by type with a nine-item limit,
 * download-and-open, and delete. Each test creates a draft through the API and uploads fixtures
 * with the app's multipart fields. It then drives the screens and checks the server through
 * stored, which lists names by workId, category and module type. MediaStoreStandIn, a
 * SQLite-backed provider registered under the media authority, supplies what the pickers query,
 * and its receiver turns scan broadcasts into entries so camera shots reach the grid.
 */
package com.sellavo.client.ui.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.StandIn;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ImageFile;
import com.sellavo.client.bean.NormalFile;
import com.sellavo.client.ui.service.activity.AttachmentActivity;
import com.sellavo.client.ui.service.activity.ServiceEditActivity;
import com.sellavo.client.ui.service.activity.UploadFileActivity;
import com.sellavo.client.ui.service.activity.UploadImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A service request's attachments (ServiceRequest, as its forms open them), photos and
 * documents added from what the test puts on the device (files on disk, rows in its media store),
 * downloaded, deleted; the stand-in keeps them under the document's workId and the category and
 * module type that CommonType gives the flow key.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {
    /**
     * The activity_type passed to every screen, and the key that CommonType maps to the category
     * and module type under which attachments are stored.
     */
    private static final String FLOW = "ServiceRequest";
    /**
     * Unique per test instance, so file names and draft titles do not collide with those of other
     * tests.
     */
    private final String mark = "A" + System.nanoTime();

    @Before
    public void setUp() {
        // a member of its own, so that these drafts stay out of other tests' lists
        StandIn.newUser();
        // Granting storage and camera permissions up front lets the pickers and the camera tile
        // proceed without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The provider and receiver are installed for each test, and each install starts with an
        // empty in-memory table.
        MediaStoreStandIn.install();
    }

    // ------------------------------------------------------------------ list

    @Test
    public void documentShowsItsAttachmentsWithTheirIcons() {
        int doc = draft();
        upload(doc, mark + "_site.jpeg", "jpeg".getBytes(StandardCharsets.UTF_8));
        upload(doc, mark + "_plan.pdf", "pdf".getBytes(StandardCharsets.UTF_8));
        // A file on a second draft that must not appear: the expected count of 2 rather than 3
        // shows that attachments are listed per workId.
        upload(draft(), mark + "_other.pdf", "other".getBytes(StandardCharsets.UTF_8));
        // the draft's form, as a row of its list opens it
        ServiceEditActivity form = StandIn.open(ServiceEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceEditActivity.class)
                .putExtra("activity_title", "服务申请").putExtra("activity_type", FLOW).putExtra("flow_Id", doc)
                .putExtra("flow_status", 0).putExtra("wft_Flow_State", 0).putExtra("flow_update_sign", true));
        // The form loads the attachment count itself and shows it as 附件(2) once both uploads are
        // listed.
        StandIn.await(() -> "附件(2)".equals(StandIn.text(form, R.id.tv_attachment)));

        form.findViewById(R.id.tv_attachment).performClick();
        AttachmentActivity list = StandIn.next(form, AttachmentActivity.class);
        View photo = StandIn.rowWith(list.getRecyclerView(), mark + "_site.jpeg");
        View plan = StandIn.rowWith(list.getRecyclerView(), mark + "_plan.pdf");
        assertEquals(2, rows(list).size());
        // Icons follow the file extension: the .jpeg upload gets ic_png and the .pdf gets ic_pdf.
        assertEquals(R.mipmap.ic_png, icon(photo));
        assertEquals(R.mipmap.ic_pdf, icon(plan));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_right_title).getVisibility());

        // a submitted document's attachments (flow_status 1) can only be looked at
        AttachmentActivity readOnly = openAttachments(doc, 1);
        // openAttachments with status 1 also sends flow_update_sign false, so rows lose their
        // delete control and the add icon is not shown.
        assertEquals(View.GONE, StandIn.rowWith(readOnly.getRecyclerView(), mark + "_plan.pdf").findViewById(R.id.tv_delete).getVisibility());
        assertFalse(readOnly.findViewById(R.id.img_right_title).isShown());
    }

    // ------------------------------------------------------------------ photos

    @Test
    public void photosFromTheGalleryAndTheCameraAreUploaded() throws IOException {
        int doc = draft();
        // Two pictures are put into the media store, but only site is ticked, so the upload must
        // not include the wall picture.
        File site = MediaStoreStandIn.picture(mark + "_site.jpg");
        MediaStoreStandIn.picture(mark + "_wall.png");
        AttachmentActivity list = openAttachments(doc, 0);
        list.findViewById(R.id.img_right_title).performClick();
        // Index 0 of the chooser opens the photo picker and index 1 opens Word documents, as the
        // next test uses.
        StandIn.choose(0); // 照片
        UploadImageActivity upload = StandIn.next(list, UploadImageActivity.class);
        RecyclerView grid = upload.getRecyclerView();
        // Waiting for a position above 0, because tile 0 is the camera tile, as the next assertion
        // checks.
        StandIn.await(() -> tile(grid, site) > 0);
        assertEquals(View.VISIBLE, StandIn.row(grid, 0).findViewById(R.id.iv_camera).getVisibility());
        StandIn.row(grid, tile(grid, site)).findViewById(R.id.cbx).performClick();

        // the camera tile: the camera app writes the picture, the media scanner adds it to the grid
        StandIn.row(grid, 0).performClick();
        // Robolectric records the camera intent instead of launching a camera app, so the test
        // plays the camera app's part.
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT may be a file URI or a media-store entry; MediaStoreStandIn.file resolves
        // either to the file the shot must be written to.
        File shot = MediaStoreStandIn.file((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Files.write(shot.toPath(), "shot".getBytes(StandardCharsets.UTF_8));
        // On RESULT_OK the app's scan broadcast reaches the registered receiver, and the resulting
        // insert notifies the grid's observer, which reloads and shows the shot.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
        StandIn.await(() -> tile(grid, shot) > 0);
        StandIn.row(grid, tile(grid, shot)).findViewById(R.id.cbx).performClick();
        // Two ticked tiles out of the limit of nine give the title counter 2/9.
        assertEquals("选择图片(2/9)", StandIn.text(upload, R.id.tv_left_title));

        StandIn.clickGuardPassed();
        upload.findViewById(R.id.tv_right_title).performClick();
        // The upload runs asynchronously, so the stored names are polled until both files are
        // present.
        StandIn.await(() -> stored(doc).size() == 2);
        StandIn.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isFinishing());
        assertEquals(set(site.getName(), shot.getName()), new HashSet<>(stored(doc)));
        // the list reloads half a second after the upload
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await(() -> rows(list).size() == 2);
        StandIn.rowWith(list.getRecyclerView(), shot.getName());
    }

    @Test
    public void uploadingWithNoPhotoChosenWarns() throws IOException {
        int doc = draft();
        File site = MediaStoreStandIn.picture(mark + "_site.jpg");
        // The picker is opened directly with the extras it reads, including the 9-picture limit
        // and multiple choice.
        UploadImageActivity upload = StandIn.open(UploadImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadImageActivity.class)
                .putExtra("max_number", 9).putExtra("flow_Id", doc).putExtra("activity_type", FLOW).putExtra("is_single_choice", false));
        StandIn.await(() -> tile(upload.getRecyclerView(), site) > 0);

        StandIn.clickGuardPassed();
        // With nothing ticked, the upload button only shows a toast and the screen stays open.
        upload.findViewById(R.id.tv_right_title).performClick();
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        // Nothing was sent, so the document has no stored attachments.
        assertTrue(stored(doc).isEmpty());
    }

    // ------------------------------------------------------------------ documents

    @Test
    public void documentsOfTheChosenTypeAreListedAndUploaded() throws IOException {
        // Four documents are entered, but the Word filter must list only the .docx and .doc files,
        // leaving out .xlsx and .txt.
        int doc = draft();
        File plan = MediaStoreStandIn.document(mark + "_plan.docx");
        File notes = MediaStoreStandIn.document(mark + "_notes.doc");
        MediaStoreStandIn.document(mark + "_budget.xlsx");
        MediaStoreStandIn.document(mark + "_readme.txt");
        AttachmentActivity list = openAttachments(doc, 0);
        list.findViewById(R.id.img_right_title).performClick();
        StandIn.choose(1); // Word
        UploadFileActivity upload = StandIn.next(list, UploadFileActivity.class);
        StandIn.rowWith(upload.getRecyclerView(), plan.getName());
        // The adapter's data, not only the visible rows, is compared, so a filtered-out file
        // cannot hide off screen.
        assertEquals(set(notes.getName(), plan.getName()), new HashSet<>(names(files(upload))));
        assertEquals("选择Word(0/9)", StandIn.text(upload, R.id.tv_left_title));

        StandIn.rowWith(upload.getRecyclerView(), plan.getName()).performClick();
        // Tapping a row ticks it, and the counter rises from 0/9 to 1/9.
        assertEquals("选择Word(1/9)", StandIn.text(upload, R.id.tv_left_title));
        StandIn.clickGuardPassed();
        upload.findViewById(R.id.tv_right_title).performClick();
        StandIn.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(upload.isFinishing());
        // Only the ticked plan file is stored; notes was listed but not chosen.
        assertEquals(Arrays.asList(plan.getName()), stored(doc));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.rowWith(list.getRecyclerView(), plan.getName());
    }

    @Test
    public void aTenthDocumentIsNotTaken() throws IOException {
        // Ten PDFs, one more than the max_number of 9 passed below.
        for (int i = 0; i < 10; i++) {
            MediaStoreStandIn.document(mark + "_" + i + ".pdf");
        }
        UploadFileActivity upload = StandIn.open(UploadFileActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadFileActivity.class)
                .putExtra("max_number", 9).putExtra("flow_Id", draft()).putExtra("activity_type", FLOW)
                .putExtra("activity_title", "PDF").putExtra("file_type", new String[]{"pdf"}));
        StandIn.rowWith(upload.getRecyclerView(), mark + "_0.pdf");

        // All ten rows are tapped; the first nine are taken and the tenth is refused, leaving the
        // counter at 9/9.
        for (int i = 0; i < 10; i++) {
            StandIn.row(upload.getRecyclerView(), i).performClick();
        }
        assertEquals("选择PDF(9/9)", StandIn.text(upload, R.id.tv_left_title));
        // The refusal is checked both in the data model, where the file at index 9 is not
        // selected, and in its radio button, which is not checked.
        assertFalse(files(upload).get(9).isSelected());
        assertFalse(((RadioButton) StandIn.row(upload.getRecyclerView(), 9).findViewById(R.id.cbx)).isChecked());
    }

    // ------------------------------------------------------------------ download, delete

    @Test
    public void attachmentIsDownloadedAndOpened() throws IOException {
        int doc = draft();
        // The content starts with %PDF followed by the mark, so the downloaded copy can be
        // compared byte for byte with this upload.
        byte[] content = ("%PDF " + mark).getBytes(StandardCharsets.UTF_8);
        upload(doc, mark + "_report.pdf", content);
        AttachmentActivity list = openAttachments(doc, 0);

        // tv_brower downloads the file and then starts a viewer, so the test waits for a started
        // activity.
        StandIn.rowWith(list.getRecyclerView(), mark + "_report.pdf").findViewById(R.id.tv_brower).performClick();
        StandIn.await(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is expected under its attachment name in the public Downloads folder, and the
        // view intent must point at that same file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mark + "_report.pdf");
        assertEquals(Uri.fromFile(saved), view.getData());
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void attachmentIsDeleted() {
        int doc = draft();
        upload(doc, mark + "_keep.pdf", "keep".getBytes(StandardCharsets.UTF_8));
        upload(doc, mark + "_drop.pdf", "drop".getBytes(StandardCharsets.UTF_8));
        AttachmentActivity list = openAttachments(doc, 0);

        // Delete asks for confirmation before the server call.
        StandIn.rowWith(list.getRecyclerView(), mark + "_drop.pdf").findViewById(R.id.tv_delete).performClick();
        StandIn.confirm();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.await(() -> rows(list).size() == 1);
        assertEquals(mark + "_keep.pdf", rows(list).get(0).getAttachmentDTO().getFileName());
        // The server keeps only the kept file, matching the single remaining row.
        assertEquals(Arrays.asList(mark + "_keep.pdf"), stored(doc));
    }

    // ------------------------------------------------------------------ helpers

    /** A draft service request saved through the app's ApiService; its id. */
    private int draft() {
        // The draft's title is the mark, and only its id is returned for use as workId.
        return Api.getDefault(1).addServiceRequest("", "张三", "请派技术员到现场", "13800000001", mark)
                .toBlocking().first().getEntity().getServiceRequest().getId();
    }

    /** Uploads a file as UploadFileModel sends it (category and module type through CommonType). */
    private static void upload(int workId, String name, byte[] content) {
        // Multipart parts are keyed by part name; text fields use text/plain bodies.
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("category", RequestBody.create(text, CommonType.getCategory(FLOW)));
        parts.put("moduleType", RequestBody.create(text, CommonType.getModuleType(FLOW)));
        parts.put("name", RequestBody.create(text, name));
        parts.put("workId", RequestBody.create(text, String.valueOf(workId)));
        // Retrofit puts the map key into name="…" of Content-Disposition, so the embedded quotes
        // close the name and add filename="<name>", which marks this part as the file.
        parts.put("file\"; filename=\"" + name, RequestBody.create(MediaType.parse("application/octet-stream"), content));
        // A 200 rspCode is required so a failed fixture upload stops the test at once.
        assertEquals(200, Api.getDefault(1).uploadFile(parts).toBlocking().first().getRspCode());
    }

    /** The names the stand-in lists under the document, its category and module type. */
    private static List<String> stored(int workId) {
        // Reads the server's list directly, independent of any screen, and returns the file names
        // in the server's order.
        List<String> names = new ArrayList<>();
        List<Attachment.EntitiesEntity> files = Api.getDefault(1).getAttachmentList(workId, CommonType.getCategory(FLOW),
                CommonType.getModuleType(FLOW)).toBlocking().first().getEntities();
        for (Attachment.EntitiesEntity file : files) {
            names.add(file.getAttachmentDTO().getFileName());
        }
        return names;
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    /** The attachment screen as BaseEditActivity.forwardAttachmentAty opens it. */
    private static AttachmentActivity openAttachments(int workId, int status) {
        return StandIn.open(AttachmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class)
                .putExtra("flow_Id", workId).putExtra("flow_status", status).putExtra("activity_title", "附件")
                .putExtra("activity_type", FLOW).putExtra("flow_update_sign", status == 0));
    }

    @SuppressWarnings("unchecked")
    private static List<Attachment.EntitiesEntity> rows(AttachmentActivity list) {
        // Null adapter data before the first load is replaced by an empty list so size checks can
        // poll safely.
        List<Attachment.EntitiesEntity> rows = (List<Attachment.EntitiesEntity>) list.getAdapter().getData();
        return rows == null ? new ArrayList<Attachment.EntitiesEntity>() : rows;
    }

    @SuppressWarnings("unchecked")
    private static List<NormalFile> files(UploadFileActivity upload) {
        // The picker's adapter is cast to the library base adapter to reach its data list.
        return (List<NormalFile>) ((BaseRecyclerAdapter) upload.getRecyclerView().getAdapter()).getData();
    }

    private static List<String> names(List<NormalFile> files) {
        List<String> names = new ArrayList<>();
        for (NormalFile file : files) {
            names.add(file.getName());
        }
        return names;
    }

    /** The grid position of that picture, or -1. */
    @SuppressWarnings("unchecked")
    private static int tile(RecyclerView grid, File picture) {
        // Compares absolute paths; tile returns -1 while the adapter data is still null or lacks
        // the picture.
        List<ImageFile> tiles = (List<ImageFile>) ((BaseRecyclerAdapter) grid.getAdapter()).getData();
        for (int i = 0; tiles != null && i < tiles.size(); i++) {
            if (picture.getPath().equals(tiles.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private static int icon(View row) {
        // The Robolectric shadow records which resource a drawable was created from, so the icon
        // can be compared by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.img_attachment)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Stand-in for the device's media store (authority "media"): one SQLite table of files, queried
     * through MediaStore.Images / MediaStore.Files as FileLoaderCallbacks does, filling the columns
     * the media store derives from a file (name, size, folder, date) and telling observers of each
     * insert. A receiver plays the media scanner for ACTION_MEDIA_SCANNER_SCAN_FILE.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * The single table that every query, insert and scan of the provider works on.
         */
        private SQLiteDatabase db;

        static void install() {
            // Registers the provider under the media authority, so the app's MediaStore queries
            // and inserts reach it.
            Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
            IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // An IntentFilter with no data scheme matches only intents without data, so the file
            // scheme is needed for the scan broadcast, which carries a file: URI.
            scan.addDataScheme("file");
            RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Hands the scanned path to call, which enters the file and notifies
                    // observers.
                    context.getContentResolver().call(MediaStore.AUTHORITY, "scan_file", intent.getData().getPath(), null);
                }
            }, scan);
        }

        /** a picture file in the device's Pictures folder, entered in the media store */
        static File picture(String name) throws IOException {
            // Picture entries go to the images table, so images queries see them.
            return put(Environment.DIRECTORY_PICTURES, name, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        /** a document in the device's Documents folder, entered in the media store's files */
        static File document(String name) throws IOException {
            // Documents go to the general files table, where the document picker queries.
            return put(Environment.DIRECTORY_DOCUMENTS, name, MediaStore.Files.getContentUri("external"));
        }

        private static File put(String folder, String name, Uri table) throws IOException {
            // The file's own name is written as its content, so it has a nonzero size for the size
            // column.
            File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file));
            RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
            return file;
        }

        /** the file of a media store entry (or of a file uri) */
        static File file(Uri entry) {
            // A file: URI names the file directly; any other URI is looked up as an entry and its
            // _data column read.
            if ("file".equals(entry.getScheme())) {
                return new File(entry.getPath());
            }
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(entry,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                // Assumes the entry exists.
                cursor.moveToFirst();
                return new File(cursor.getString(0));
            }
        }

        private static String mimeType(File file) {
            // Guesses from the extension, such as image/png for .png, and falls back to
            // application/octet-stream when the extension is unknown.
            String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
            return type == null ? "application/octet-stream" : type;
        }

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so nothing persists beyond the provider
            // instance.
            db = SQLiteDatabase.create(null);
            // Columns use the media store's own names, so the app's projections and selections
            // work unchanged.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, "
                    + "_size INTEGER, mime_type TEXT, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        private static boolean images(Uri uri) {
            return uri.getPathSegments().contains("images");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String where = selection;
            // Images URIs see only rows inserted as images; the caller's selection is wrapped in
            // parentheses, so with selection "a OR b" the filter becomes media_type=1 AND (a OR b)
            // and cannot be bypassed.
            if (images(uri)) {
                where = "media_type=1" + (selection == null ? "" : " AND (" + selection + ")");
            }
            if (uri.getLastPathSegment().matches("\\d+")) {
                where = "_id=" + uri.getLastPathSegment();
            }
            Cursor cursor = db.query("files", projection, where, selectionArgs, null, null, sortOrder);
            // Cursors watch their query URI, so the notifyChange in insert triggers a reload of
            // any loader built on them.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }

        /** a file entered again (scanned) keeps its entry, with its new size */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Derives the remaining columns from the file itself, as the device's media store
            // does.
            File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            row.put("media_type", images(uri) ? 1 : 0);
            // The bucket id is a hash of the lower-cased parent path, so every file in one folder
            // shares a bucket, with the folder name as its display name.
            row.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
            row.put("bucket_display_name", file.getParentFile().getName());
            long id;
            // A file already entered under the same path is found by its _data value.
            try (Cursor known = db.query("files", new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null, null, null)) {
                id = known.moveToFirst() ? known.getLong(0) : -1;
            }
            // A new path is inserted; a known one is updated in place, so a rescanned shot keeps
            // its id and takes its new size.
            if (id == -1) {
                id = db.insert("files", null, row);
            } else {
                db.update("files", row, "_id=" + id, null);
            }
            // The returned URI is the table URI with the row id appended; notifying on it reaches
            // observers of the parent table URI.
            Uri added = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(added, null);
            return added;
        }

        /** MediaStore.scanFile: enters the file (arg: its path) and answers its entry */
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            File file = new File(arg);
            // Chooses the table from the MIME type, so a scanned picture lands among images and
            // shows up in the photo grid.
            Uri table = mimeType(file).startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file));
            android.os.Bundle out = new android.os.Bundle();
            // Returns the new entry's URI in the result bundle under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, insert(table, values));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
