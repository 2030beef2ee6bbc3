/*
 * Bound service that watermarks a list of pictures on a background thread and reports the saved
 * results. onBind reads the pictures, the watermark image and its placement settings from the
 * intent, then starts a ProcessThread. For each picture the thread decodes and rotates it, scales
 * the watermark and draws it, optionally draws a text watermark, and writes a JPEG to a fixed
 * cache file. It then copies EXIF into that file and saves the file to the output folder or
 * MediaStore. A progress notification is updated after each picture, and the list of saved
 * locations is broadcast at the end. onCreate must run first, because appContext and the
 * notification fields it sets are used everywhere else.
 */
package com.galvano.shuiyin.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.galvano.shuiyin.MyApplication;
import com.galvano.shuiyin.R;
import com.galvano.shuiyin.bean.PicFormatBean;
import com.galvano.shuiyin.bean.WmButtonBean;

import app.media.AlbumCursorLoader;
import app.storage.BitmapUtil;
import app.storage.ExifUtil;
import app.storage.SettingsPrefs;
import app.storage.TimeUtil;
import app.storage.UnitConverter;

import app.picker.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapHandleService extends Service implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * These setting readers query SettingsPrefs on every call, so a changed setting takes effect
     * for the next picture.
     */
    private boolean isSaveExif() {
        return SettingsPrefs.isSaveExif(appContext);
    }

    private boolean isBold() {
        return SettingsPrefs.isTextBold(appContext);
    }

    private boolean isItalic() {
        return SettingsPrefs.isTextItalic(appContext);
    }

    private boolean isDefaultFont() {
        return SettingsPrefs.isTimeWmUseSysFont(appContext);
    }

    private int readTimestampType() {
        return SettingsPrefs.getWmTimeType(appContext);
    }

    private boolean isTextWatermarkOn() {
        return SettingsPrefs.isTimeWmUseWithOtherWm(appContext);
    }

    /**
     * Overwrites the same saveCache.jpg for every picture at JPEG quality 100; ProcessThread reads
     * this exact path back for EXIF copying and saving.
     */
    public void saveToCache(Bitmap bitmap) throws IOException {
        File file = new File(appContext.getCacheDir() + "/saveCache.jpg");
        file.createNewFile();
        OutputStream outputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        outputStream.close();
    }


    /**
     * Picks the first free index starting at 1: if IMGSY1.jpg exists the name becomes IMGSY2.jpg.
     * Returns an absolute path before R, a content URI string from R on, or null when the picture
     * could not be written.
     */
    public String saveImageFile(File src, String baseFileName) {
        // The free-name check looks at the output folder path on every Android version, including
        // R and later where the picture itself goes through MediaStore.
        int index = 0;
        do {
            index++;
        } while (new File(SettingsPrefs.getOutputFolder(appContext) + "/" + baseFileName + index + ".jpg").exists());
        // Before R the picture is copied byte for byte into a real file in the output folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File outputDir = new File(SettingsPrefs.getOutputFolder(appContext));
            //文件夹是否存在
            if (!outputDir.exists()) {
                //不存在则创建文件夹
                outputDir.mkdirs();
            }

            File newImgFile;
            try {
                newImgFile = new File(SettingsPrefs.getOutputFolder(appContext) + "/" + baseFileName + index + ".jpg");
                newImgFile.createNewFile();
                try (OutputStream outputStream = new FileOutputStream(newImgFile);
                     FileInputStream inStream = new FileInputStream(src)) {
                    // Copies in 1024-byte chunks until read returns -1; try-with-resources closes
                    // both streams even if a write fails.
                    byte[] buffer = new byte[1024];
                    int byteSize;
                    while ((byteSize = inStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, byteSize);
                    }
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return null;
            }
            return newImgFile.getAbsolutePath();
        } else {
            // From R on, a MediaStore row is inserted with IS_PENDING true so other apps do not
            // see the image until its bytes are written.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, baseFileName + index + ".jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, String.valueOf(MediaType.JPEG));
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, MyApplication.picturesSubDir);
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, true);
            ContentResolver resolver = appContext.getContentResolver();
            // insert may return null, in which case nothing is written and null is returned below.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try {
                    try (OutputStream os = resolver.openOutputStream(uri);
                         FileInputStream inputStream = new FileInputStream(src)) {
                        byte[] buffer = new byte[1024];
                        int byteSize;
                        while ((byteSize = inputStream.read(buffer)) != -1) {
                            os.write(buffer, 0, byteSize);
                        }
                    }

                    // Clearing IS_PENDING publishes the finished image.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, false);
                    resolver.update(uri, contentValues, null, null);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    // The entry is left pending and is not reported as saved.
                    return null;
                }
                return uri.toString();
            }
            return null;
        }
    }


    /**
     * Text is right-aligned, so padding_h is the x of the text's right end and the computed dy is
     * the baseline.
     */
    private void drawTextOnBitmap(Bitmap bitmap, String text, int padding_h, int padding_v, int watermark_height, int gravity) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        //画笔抗锯齿
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Text size is the longer side divided by (76.01 − scale setting): a 4000×3000 picture
        // with scale 20 gets 4000 / 56.01 ≈ 71.4 px.
        if (bitmapWidth > bitmapHeight) {
            paint.setTextSize((float) bitmapWidth / (76.01f - readTextScale()));
        } else {
            paint.setTextSize((float) bitmapHeight / (76.01f - readTextScale()));
        }
        if (isBold()) {
            paint.setFakeBoldText(true);
        }
        if (isItalic()) {
            paint.setTextSkewX(-0.25f);
        }
        if (!isDefaultFont()) {
            paint.setTypeface(Typeface.createFromFile(appContext.getFilesDir().getAbsolutePath() + "/ttf/font.ttf"));
        }
        paint.setColor(readTextColor());
        int dy;
        // With a watermark height the baseline is set so the text is centred vertically in a band
        // of that height ending at padding_v; for padding_v 2900, height 100, ascent −40 and
        // descent 10 the baseline is 2900 − 50 + 15 = 2865.
        if (watermark_height != -1) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            dy = (int) (padding_v - watermark_height / 2.0f + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2.0f);
        } else {
            // With −1 the given value is used directly as the baseline.
            dy = padding_v;
        }
        canvas.drawText(text, padding_h, dy, paint);
        canvas.save();
        canvas.restore();
    }

    @Override
    public boolean deleteFile(String absolutePath) {
        File file = new File(absolutePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Position codes: 0 top-left, 1 top-right, 2 bottom-right, 4 centre, 5 left-middle, 6
     * top-centre, 7 right-middle, 8 bottom-centre, and any other value bottom-left. The paddings
     * are measured inward from the chosen edges, or added as offsets on a centred axis. Example: a
     * 4000×3000 picture, an 800×200 watermark, paddings 40 and 30 and code 2 give x = 3160 and y =
     * 2770.
     */
    private void drawWatermarkAt(Bitmap bitmap, Bitmap watermark, int paddingLeft, int paddingBottom, int position) {
        Canvas canvas = new Canvas(bitmap);
        Paint alphaPaint = new Paint();
        switch (position) {
            case 0:
                canvas.drawBitmap(watermark, paddingLeft, paddingBottom, alphaPaint);
                break;
            case 1:
                canvas.drawBitmap(watermark, (bitmap.getWidth() - watermark.getWidth()) - paddingLeft, paddingBottom, alphaPaint);
                break;
            case 2:
                canvas.drawBitmap(watermark, (bitmap.getWidth() - watermark.getWidth()) - paddingLeft, (bitmap.getHeight() - watermark.getHeight()) - paddingBottom, alphaPaint);
                break;
            case 4:
                canvas.drawBitmap(watermark, paddingLeft + (bitmap.getWidth() - watermark.getWidth()) / 2.0f, paddingBottom + (bitmap.getHeight() - watermark.getHeight()) / 2.0f, alphaPaint);
                break;
            case 5:
                canvas.drawBitmap(watermark, paddingLeft, paddingBottom + (bitmap.getHeight() - watermark.getHeight()) / 2.0f, alphaPaint);
                break;
            case 6:
                canvas.drawBitmap(watermark, paddingLeft + (bitmap.getWidth() - watermark.getWidth()) / 2.0f, paddingBottom, alphaPaint);
                break;
            case 7:
                canvas.drawBitmap(watermark, (bitmap.getWidth() - watermark.getWidth()) - paddingLeft, (bitmap.getHeight() - watermark.getHeight()) / 2.0f + paddingBottom, alphaPaint);
                break;
            case 8:
                canvas.drawBitmap(watermark, paddingLeft + (bitmap.getWidth() - watermark.getWidth()) / 2.0f, (bitmap.getHeight() - watermark.getHeight()) - paddingBottom, alphaPaint);
                break;
            default:
                canvas.drawBitmap(watermark, paddingLeft, (bitmap.getHeight() - watermark.getHeight()) - paddingBottom, alphaPaint);
                break;
        }
        canvas.save();
        canvas.restore();
    }

    /**
     * Sent even when the list is empty, so the finish receiver always gets a reply.
     */
    private void broadcastResult(ArrayList<String> resultPaths) {
        Intent intent = new Intent("Bitmap.Finish");
        intent.putStringArrayListExtra("FinPicPath", resultPaths);
        sendBroadcast(intent);
    }

    /**
     * Scales both axes by the same factor so the width becomes scaleToWidth and the aspect ratio
     * is kept: 500×100 scaled to 1000 gives 1000×200.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, float scaleToWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = scaleToWidth / width;
        float scaleHeight = scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind starts its own thread and returns the binder at once, so the processing never
        // blocks the caller.
        List<PicFormatBean> pictures = intent.getParcelableArrayListExtra("picBitmap");
        PicFormatBean watermarkPic = intent.getParcelableExtra("wmBitmap");
        WmButtonBean watermarkButton = intent.getParcelableExtra("wmButton");
        new ProcessThread(pictures, watermarkPic, watermarkButton).start();
        return binder;
    }


    public class ProcessThread extends Thread {

        public List<PicFormatBean> pictures;
        public PicFormatBean watermarkPic;
        public WmButtonBean watermarkButton;

        public ProcessThread(List<PicFormatBean> pictures, PicFormatBean watermark, WmButtonBean watermarkButton) {
            this.pictures = pictures;
            this.watermarkButton = watermarkButton;
            this.watermarkPic = watermark;
        }

        @Override
        public void run() {
            super.run();
            // A Looper is prepared so Toasts can be shown from this worker thread; Looper.loop at
            // the end then blocks the thread to serve its message queue.
            Looper.prepare();
            // needResize is passed as !runType, so when runType is set pictures are decoded at
            // full size.
            boolean runType = SettingsPrefs.isRunType(appContext);
            // Without placement settings from the intent, a default WmButtonBean is built from the
            // watermark file's name.
            if (watermarkButton == null) {
                watermarkButton = new WmButtonBean(new File(watermarkPic.getPath()).getName());
            }
            // If checkData fails, no picture is processed, and an empty result list is broadcast
            // after an error toast.
            if (watermarkButton.checkData()) {
                ArrayList<String> resultPaths = new ArrayList<>();
                int progress = 0;
                int successCount = 0;
                int failedCount = 0;
                for (PicFormatBean picFormatBean : pictures) {
                    try {
                        // 读取图片并缩放
                        Bitmap bitmap = loadUriBitmap(picFormatBean, !runType);
                        // The watermark is decoded again for every picture because the scaled copy
                        // is recycled at the end of each pass.
                        Bitmap watermarkBitmap = decodeFileBitmap(watermarkPic, false);
                        float watermarkRatio = calcWatermarkScale(bitmap.getHeight(), bitmap.getWidth(), watermarkPic, watermarkButton);
                        // The watermark width becomes the picture width divided by the ratio: a
                        // ratio of 5 on a 4000-wide picture gives 800.
                        float scaleToWidth = (float) bitmap.getWidth() / watermarkRatio;
                        Bitmap watermarkBitmapNew = resizeBitmap(watermarkBitmap, scaleToWidth);
                        watermarkBitmap.recycle();
                        // Paddings are scaled by the same factor as the watermark: an 800-wide
                        // result from a 400-wide watermark doubles a padding of 20 to 40.
                        int scaledPaddingLeft = (int) (watermarkButton.getPaddingLeft() * (scaleToWidth / watermarkPic.getWidth()));
                        int scaledPaddingBottom = (int) (watermarkButton.getPaddingBottom() * (scaleToWidth / watermarkPic.getWidth()));
                        //绘制图像水印
                        drawWatermarkAt(bitmap, watermarkBitmapNew, scaledPaddingLeft, scaledPaddingBottom,
                                watermarkButton.getLocation());
                        //绘制文本水印
                        if (isTextWatermarkOn()) {
                            String text;
                            int type = readTimestampType();
                            // Type 0 uses the current time, type 1 the photo's EXIF date (empty
                            // text and a toast if it has none), and any other type the custom text
                            // from settings.
                            if (type == 0) {
                                text = TimeUtil.getCurrentTimeText();
                            } else if (type == 1) {
                                text = ExifUtil.getExifDateTime(appContext, picFormatBean.getUri());
                                if (text == null) {
                                    Toast.makeText(appContext, "无法添加照片时间水印", Toast.LENGTH_SHORT).show();
                                    text = "";
                                }
                            } else {
                                text = readTextWatermark();
                            }
                            if (SettingsPrefs.isFollowOtherWmLocation(appContext)) {
                                // Places the text's right end scaledPaddingLeft from the right
                                // side and centres it on the watermark height above
                                // scaledPaddingBottom, matching the box a position-2 watermark
                                // occupies.
                                drawTextOnBitmap(bitmap, text, bitmap.getWidth() - scaledPaddingLeft, bitmap.getHeight() - scaledPaddingBottom, watermarkBitmapNew.getHeight(), 3);
                            } else {
                                // Otherwise the em-based paddings are converted against the
                                // picture width and height; −1 makes the y value the baseline
                                // itself.
                                float textPaddingX = UnitConverter.fromEm(SettingsPrefs.getTimeWmPaddingH(appContext), bitmap.getWidth());
                                float textPaddingY = UnitConverter.fromEm(SettingsPrefs.getTimeWmPaddingV(appContext), bitmap.getHeight());
                                drawTextOnBitmap(bitmap, text, (int) textPaddingX, (int) textPaddingY, -1, 2);
                            }
                        }
                        watermarkBitmapNew.recycle();

                        //保存到缓存
                        saveToCache(bitmap);
                        // EXIF is copied from the source picture into the cache JPEG before that
                        // file is saved, so the saved copy carries it.
                        if (isSaveExif()) {
                            ExifUtil.copyExifInfo(appContext, picFormatBean.getUri(), appContext.getCacheDir() + "/saveCache.jpg");
                        }
                        String filePath = saveImageFile(new File(appContext.getCacheDir() + "/saveCache.jpg"), "IMGSY");
                        //释放bitmap对象
                        bitmap.recycle();
                        // A null location from saveImageFile counts as a failure and is left out
                        // of the broadcast list.
                        if (filePath != null) {
                            resultPaths.add(filePath);
                            successCount++;
                        } else {
                            failedCount++;
                        }
                    } catch (IOException | RuntimeException | OutOfMemoryError e) {
                        e.printStackTrace();
                        failedCount++;
                    }
                    progress++;
                    // Progress advances after every picture, whether it succeeded or failed.
                    updateProgress(pictures.size(), progress);
                }
                broadcastResult(resultPaths);
                Toast.makeText(appContext, "成功：" + successCount + " 失败：" + failedCount, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(appContext, "配置文件参数有误，请修正后重试", Toast.LENGTH_SHORT).show();
                broadcastResult(new ArrayList<>());
            }
            Looper.loop();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        AlbumCursorLoader.createImageLoader(appContext);
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    /**
     * Reposts notification id 1 with the new position and keeps it ongoing; notificationManager
     * and progressBuilder must already be set by initNotification.
     */
    public void updateProgress(int total, int pos) {
        progressBuilder.setProgress(total, pos, false).setContentTitle("正在处理照片");
        Notification notification = progressBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(1, notification);
    }

    /**
     * The ratio is height divided by width. Values between 0.55 and 0.57 count as landscape 16:9,
     * and values between 1.76 and 1.78 as portrait 16:9. Example: 1920×1080 gives 0.5625, so the
     * button height × 16 / 9 is used. A 4000×3000 picture gives 0.75 and is landscape but not
     * 16:9, so the button width is used. Portrait pictures use the button height in both branches,
     * and each result is divided by the watermark image width.
     */
    private float calcWatermarkScale(int originHeight, int originWidth, PicFormatBean watermarkPic, WmButtonBean watermarkButton) {
        int type = originWidth > originHeight ? 2 : 1;
        double ratio = (float) originHeight / originWidth;
        boolean isLandscape16by9 = (ratio > 0.55) && (ratio < 0.57);
        boolean isPortrait16by9 = (ratio > 1.76) && (ratio < 1.78);
        if (isLandscape16by9 | isPortrait16by9) {
            if (type == 2) {
                return ((float) (watermarkButton.getHeight() * 16 / 9)) / watermarkPic.getWidth();
            } else {
                return ((float) watermarkButton.getHeight()) / watermarkPic.getWidth();
            }
        } else {
            if (type == 2) {
                return ((float) watermarkButton.getWidth()) / watermarkPic.getWidth();
            } else {
                return ((float) watermarkButton.getHeight()) / watermarkPic.getWidth();
            }
        }
    }

    private String readTextWatermark() {
        return SettingsPrefs.getDiyTime(appContext);
    }

    private int readTextColor() {
        return SettingsPrefs.getTimeWmColor(appContext);
    }

    private int readTextScale() {
        return SettingsPrefs.getTimeWmTextSize(appContext);
    }


    /**
     * Decodes from a file path; pictures above 2376000 pixels (1080 × 2200) are downsampled only
     * when needResize is true.
     */
    private Bitmap decodeFileBitmap(PicFormatBean picFormatBean, boolean needResize) throws IOException {
        Bitmap bitmap;
        int originHeight = picFormatBean.getHeight();
        int originWidth = picFormatBean.getWidth();
        InputStream inputStream = new FileInputStream(picFormatBean.getPath());
        if (needResize && originHeight * originWidth > 2376000) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Portrait pictures are bounded by 1080×2200 and landscape pictures by 2200×1080.
            if (originHeight >= originWidth)
                options.inSampleSize = calculateInSampleSize(originWidth, originHeight, 1080, 2200);
            else {
                options.inSampleSize = calculateInSampleSize(originWidth, originHeight, 2200, 1080);
            }
            // The decoded image is copied to a mutable ARGB_8888 bitmap because Canvas can only
            // draw on a mutable bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options).copy(Bitmap.Config.ARGB_8888, true);
        } else {
            bitmap = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);
        }
        inputStream.close();
        return bitmap;
    }

    private Bitmap loadUriBitmap(PicFormatBean picFormatBean, boolean needResize) throws IOException {
        // The EXIF rotation is read from its own stream, and a second stream is opened for
        // decoding.
        int rotation = BitmapUtil.readExifRotation(appContext.getContentResolver().openInputStream(picFormatBean.getUri()));
        Bitmap bitmap;
        int originHeight = picFormatBean.getHeight();
        int originWidth = picFormatBean.getWidth();
        InputStream inputStream = appContext.getContentResolver().openInputStream(picFormatBean.getUri());
        if (needResize && originHeight * originWidth > 2376000) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (originHeight >= originWidth)
                options.inSampleSize = calculateInSampleSize(originWidth, originHeight, 1080, 2200);
            else {
                options.inSampleSize = calculateInSampleSize(originWidth, originHeight, 2200, 1080);
            }
            if (rotation != 0) {
                Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options).copy(Bitmap.Config.ARGB_8888, true);
                // The rotated copy replaces the decoded image, whose memory is freed at once.
                bitmap = BitmapUtil.rotateBitmap(rotation, originalBitmap);
                originalBitmap.recycle();
            } else {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options).copy(Bitmap.Config.ARGB_8888, true);
            }
        } else {
            if (rotation != 0) {
                Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);
                bitmap = BitmapUtil.rotateBitmap(rotation, originalBitmap);
                originalBitmap.recycle();
            } else {
                bitmap = BitmapFactory.decodeStream(inputStream).copy(Bitmap.Config.ARGB_8888, true);
            }
        }
        inputStream.close();
        return bitmap;
    }

    /**
     * Returns a power of two that brings both half-dimensions within the limits. Example:
     * 4000×3000 with limits 2200×1080 gives halves 2000 and 1500; since 1500 > 1080 the index
     * becomes 2, giving 1000 and 750, which fit. The image is then decoded at about 2000×1500.
     * Pictures already within the limits get 1.
     */
    public int calculateInSampleSize(int width, int height, int reqWidthMax, int reqHeightMax) {
        int index = 1;
        if (height > reqHeightMax || width > reqWidthMax) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / index) > reqHeightMax || (halfWidth / index) > reqWidthMax) {
                index *= 2;
            }
        }
        return index;
    }

    /**
     * Gives in-process clients direct access to this service instance.
     */
    public class LocalBinder extends Binder {
        public BitmapHandleService getService() {
            return BitmapHandleService.this;
        }
    }


    /**
     * progressBuilder and notificationManager are set in initNotification; binder is returned from
     * every onBind.
     */
    Notification.Builder progressBuilder;
    NotificationManager notificationManager;
    LocalBinder binder = new LocalBinder();
    private Context appContext;

    /**
     * On Android O and later, a low-importance channel "222" is created before posting. Either
     * branch immediately posts notification id 1 at 0 of 100, which updateProgress later replaces.
     */
    public void initNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel("222",
                    "处理照片", NotificationManager.IMPORTANCE_LOW);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            progressBuilder = new Notification.Builder(getApplicationContext(), "222")
                    .setContentTitle("正在处理照片")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setProgress(100, 0, false);

            Notification notification = progressBuilder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(1, notification);
        } else {
            progressBuilder = new Notification.Builder(this)
                    .setContentTitle("正在处理照片")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setProgress(100, 0, false);
            Notification notification = progressBuilder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initNotification because the pre-O branch reads appContext.
        appContext = this;
        initNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the progress notification when the service is destroyed.
        notificationManager.cancelAll();
    }
}
