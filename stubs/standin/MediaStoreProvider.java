/*
 * Unlike the system media provider, inserting a second image with the same relative_path and
 * _display_name gives a new row whose _data names the same file, where the platform would choose a
 * new name. Inserts are accepted only for image collection uris, and every delete throws.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the phone's media store (the system media provider behind the "media" authority),
 * which Robolectric does not have. Rows live in a SQLite table; each image row has its file under
 * the external storage directory at relative_path/_display_name (column _data). Serves
 * .../images/media[/id] and .../file[/id] of any volume: insert (images), openFile, update (the
 * file size is refreshed from the file, e.g. when IS_PENDING is cleared after writing) and query.
 * It is not the app's: the start and the tests register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
public class MediaStoreProvider extends ContentProvider {

    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int FILES = 3;
    private static final int FILE_ID = 4;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        URIS.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
        URIS.addURI(MediaStore.AUTHORITY, "*/file", FILES);
        URIS.addURI(MediaStore.AUTHORITY, "*/file/#", FILE_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), "media_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0,"
                        + " _size INTEGER DEFAULT 0, media_type INTEGER, date_added INTEGER, datetaken INTEGER,"
                        + " bucket_id INTEGER, bucket_display_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URIS.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        ContentValues row = new ContentValues(values);
        String relativePath = values.getAsString(MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(),
                relativePath != null ? relativePath : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        row.put(MediaColumns.DATA, new File(dir, values.getAsString(MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        row.put(FileColumns.MEDIA_TYPE, FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        row.put(MediaColumns.BUCKET_ID, dir.getAbsolutePath().toLowerCase().hashCode());
        row.put(MediaColumns.BUCKET_DISPLAY_NAME, dir.getName());
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file named by the row's _data column.
        return openFileHelper(uri, mode);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        if (where == null) {
            return 0;
        }
        String[] whereArgs = args.toArray(new String[0]);
        int count = db.update("files", values, where, whereArgs);
        try (Cursor cursor = db.query("files", new String[]{MediaColumns._ID, MediaColumns.DATA}, where, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues size = new ContentValues();
                size.put(MediaColumns.SIZE, new File(cursor.getString(1)).length());
                db.update("files", size, MediaColumns._ID + "=?", new String[]{cursor.getString(0)});
            }
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return where == null ? null
                : db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int match = URIS.match(uri);
        if (match != IMAGE_ID && match != FILE_ID) {
            // Only single-row uris get a type here; the platform also answers collection uris such
            // as images/media with a directory MIME type.
            return null;
        }
        try (Cursor cursor = query(uri, new String[]{MediaColumns.MIME_TYPE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Nothing deletes from the media store here");
    }

    /**
     * The rows a uri names, then the caller's own selection; null for a uri this store does not
     * serve (such as thumbnails).
     */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String where = "1";
        switch (URIS.match(uri)) {
            case IMAGE_ID:
            case FILE_ID:
                where += " AND " + MediaColumns._ID + "=?";
                args.add(uri.getLastPathSegment());
                break;
            case IMAGES:
                where += " AND " + FileColumns.MEDIA_TYPE + "=?";
                args.add(String.valueOf(FileColumns.MEDIA_TYPE_IMAGE));
                break;
            case FILES:
                break;
            default:
                return null;
        }
        if (selection != null) {
            where += " AND (" + selection + ")";
        }
        if (selectionArgs != null) {
            Collections.addAll(args, selectionArgs);
        }
        return where;
    }
}
