/*
 * Queries the media store for non-empty images and turns the result into one row per album
 * (bucket) plus a leading "All" row. Each row carries a cover item uri and an item count. The
 * constructor picks the projection by platform level, and loadInBackground() then takes one of two
 * paths. Below Android Q the query itself groups rows per bucket and returns counts; from Q on
 * every image row is read and counted per bucket in two passes. Both paths build rows in the
 * PROJECTION_URI_COUNT layout and return them through a MergeCursor with the "All" row first.
 */
package app.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.galvano.shuiyin.media.entity.Album;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlbumCursorLoader extends CursorLoader {

    /**
     * Files table of external storage; every load queries it, and the selection limits the media
     * type.
     */
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String MEDIA_TYPE_IMAGE = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    private static final String MEDIA_TYPE_VIDEO = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);

    private static final String BUCKET_ID = "bucket_id";
    private static final String MEDIA_TYPE = "media_type";
    private static final String BUCKET_DISPLAY_NAME = "bucket_display_name";
    private static final String URI = "uri";
    private static final String COUNT = "count";

    /**
     * Column layout of every row this loader returns; the uri and count columns are filled in
     * loadInBackground(), not by the query.
     */
    public static final String[] PROJECTION_URI_COUNT = new String[]{
            MediaStore.Files.FileColumns._ID,
            BUCKET_ID,
            BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            URI,
            COUNT};

    /**
     * Used below Android Q, where the grouped query returns one row per bucket and COUNT(*) fills
     * the count column with the number of items in that bucket.
     */
    public static final String[] PROJECTION_COUNT = new String[]{
            MediaStore.Files.FileColumns._ID,
            BUCKET_ID,
            BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            "COUNT(*) AS " + COUNT};

    /**
     * From Android Q on, rows come back ungrouped and loadInBackground() counts them per bucket in
     * memory.
     */
    public static final String[] PROJECTION_BASIC = new String[]{
            MediaStore.Files.FileColumns._ID,
            BUCKET_ID,
            BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,};

    /**
     * Wraps one media type constant as the single argument that fills the "?" in the selection.
     */
    public static String[] mediaTypeArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Chooses between the grouped query path and the in-memory counting path; each platform branch
     * in this class is decided by it.
     */
    public static boolean isBelowAndroidQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Appends the row's _id to the images, video or generic files collection, picked by mime type;
     * for example an image row with _id 42 yields the images collection uri ending in /42. The
     * cursor must be positioned on a row that has the _id and mime_type columns.
     */
    public static Uri getItemUri(Cursor cursor) {
        long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        Uri contentUri;
        if (app.picker.MediaType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (app.picker.MediaType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, _id);
    }

    /**
     * The projection follows the platform level so it matches what loadInBackground() reads. The
     * DATE_TAKEN DESC order puts each bucket's newest item first, and the Q path uses that item as
     * the album's cover.
     */
    public AlbumCursorLoader(Context context, String selection, String[] selectionArgs) {
        super(context, FILES_URI, isBelowAndroidQ() ? PROJECTION_COUNT : PROJECTION_BASIC, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_TAKEN + " DESC");
    }

    /**
     * Builds a loader over image rows whose size is above zero; both platform paths pass the image
     * media type as the only selection argument.
     */
    public static CursorLoader createImageLoader(Context context) {
        String selection;
        if (isBelowAndroidQ()) {
            // the selection is injected into the query so that rows are grouped per bucket
            selection = MEDIA_TYPE + "=? AND " +
                    MediaStore.MediaColumns.SIZE + ">0" +
                    ") GROUP BY (" + BUCKET_ID;
        } else {
            // Plain selection from Android Q on; grouping is done in loadInBackground() instead.
            selection = MEDIA_TYPE + "=? AND " +
                    MediaStore.MediaColumns.SIZE + ">0";
        }

        if (isBelowAndroidQ()) {
            String[] selectionArgs = mediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            return new AlbumCursorLoader(context, selection, selectionArgs);
        } else {

            String[] selectionArgs = mediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            return new AlbumCursorLoader(context, selection, selectionArgs);
        }
    }

    @Override
    public Cursor loadInBackground() {
        // Runs the configured query; the result may be null, which each step below checks before
        // reading.
        Cursor cursor = super.loadInBackground();
        // Holds only the synthetic "All" row, kept apart so it can be placed ahead of the album
        // rows.
        MatrixCursor all = new MatrixCursor(PROJECTION_URI_COUNT);
        if (isBelowAndroidQ()) {
            MatrixCursor albums = new MatrixCursor(PROJECTION_URI_COUNT);
            int total = 0;
            Uri coverUri = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    long bucketId = cursor.getLong(cursor.getColumnIndex(BUCKET_ID));
                    String bucketDisplayName = cursor.getString(cursor.getColumnIndex(BUCKET_DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    Uri uri = getItemUri(cursor);
                    // Read from the COUNT(*) alias, so it is the size of this bucket rather than
                    // 1.
                    int count = cursor.getInt(cursor.getColumnIndex(COUNT));

                    String[] columnValues = new String[]{
                            Long.toString(_id),
                            Long.toString(bucketId),
                            bucketDisplayName,
                            mimeType,
                            uri.toString(),
                            String.valueOf(count),
                    };
                    albums.addRow(columnValues);
                    // Sum of all bucket counts, shown on the "All" row; buckets of 3 and 2 images
                    // give 5.
                    total += count;
                }
                // Rewinds to take the first returned row's item as the cover of the "All" row; an
                // empty result leaves the cover null.
                if (cursor.moveToFirst()) {
                    coverUri = getItemUri(cursor);
                }
            }

            // add all
            String allBucketId = Album.NO_ALBUM_ID;
            // Id and bucket id are both Album.NO_ALBUM_ID, which marks this row apart from real
            // buckets; its mime type is null.
            String[] columnValues = new String[]{
                    allBucketId,
                    allBucketId,
                    "All",
                    null,
                    coverUri == null ? null : coverUri.toString(),
                    String.valueOf(total),
            };
            all.addRow(columnValues);
            if (cursor != null) {
                cursor.close();
            }
            // The "All" row comes first, then one row per album.
            return new MergeCursor(new Cursor[]{all, albums});
        } else {
            MatrixCursor albums = new MatrixCursor(PROJECTION_URI_COUNT);
            Uri coverUri = null;
            int total = 0;
            // First pass: maps bucket id to its number of rows; two images in bucket 7 and one in
            // bucket 9 give {7=2, 9=1}.
            Map<Long, Long> countMap = new HashMap<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long bucketId = cursor.getLong(cursor.getColumnIndex(BUCKET_ID));
                    Long count = countMap.get(bucketId);
                    if (count == null) {
                        count = 1L;
                    } else {
                        count += 1L;
                    }
                    countMap.put(bucketId, count);
                }
            }
            if (cursor != null) {
                // Second pass over the same rows; the first row overall becomes the "All" cover.
                if (cursor.moveToFirst()) {
                    coverUri = getItemUri(cursor);
                    Set<Long> done = new HashSet<>();
                    do {
                        long bucketId = cursor.getLong(cursor.getColumnIndex(BUCKET_ID));
                        // Only the first row met for each bucket becomes its album row, which
                        // under the newest-first order is its most recent item; continue inside a
                        // do-while still runs moveToNext().
                        if (done.contains(bucketId)) {
                            continue;
                        }
                        long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                        String bucketDisplayName = cursor.getString(cursor.getColumnIndex(BUCKET_DISPLAY_NAME));
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                        Uri uri = getItemUri(cursor);
                        // Never missing here, since the first pass counted every bucket this pass
                        // can meet.
                        long count = countMap.get(bucketId);
                        String[] columnValues = new String[]{
                                Long.toString(_id),
                                Long.toString(bucketId),
                                bucketDisplayName,
                                mimeType,
                                uri.toString(),
                                String.valueOf(count),
                        };
                        albums.addRow(columnValues);
                        done.add(bucketId);
                        // Adds each bucket once, so total equals the number of rows, 3 in the
                        // example above.
                        total += count;
                    } while (cursor.moveToNext());
                }
            }

            // add all
            String allBucketId = Album.NO_ALBUM_ID;
            String[] columnValues = new String[]{
                    allBucketId,
                    allBucketId,
                    "All",
                    null,
                    coverUri == null ? null : coverUri.toString(),
                    String.valueOf(total),
            };
            all.addRow(columnValues);
            if (cursor != null) {
                cursor.close();
            }
            return new MergeCursor(new Cursor[]{all, albums});
        }
    }

    /**
     * Replaces the default reaction to a content change with nothing, so changes in the media
     * store do not start a new load while this loader is active.
     */
    @Override
    public void onContentChanged() {

    }
}
