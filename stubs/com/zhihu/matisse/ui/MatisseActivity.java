/*
 * Unlike the library's picker, which offers an album list, a preview screen and video, this screen
 * lists only the image rows of the media store, newest first, in one grid; the selection limit
 * shows a toast and the button label counts the ticked cells.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the picker screen of the Matisse gallery library (com.zhihu.matisse, not served
 * here). Lists the images of the media store in a grid, newest first, lets the user tick up to the
 * requested number and returns their content uris as an ArrayList<Uri> under
 * "extra_result_selection" with RESULT_OK. Back returns RESULT_CANCELED without data.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    // Options of app.picker.SelectionRequest; the last four are carried but this screen has no use
    // for them (no preview, no counters, images only).
    public static final String EXTRA_MIME_TYPES = "mime_types";
    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_MAX_SELECTABLE = "max_selectable";
    public static final String EXTRA_GRID_EXPECTED_SIZE = "grid_expected_size";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_THUMBNAIL_SCALE = "thumbnail_scale";
    public static final String EXTRA_MEDIA_TYPE_EXCLUSIVE = "media_type_exclusive";
    public static final String EXTRA_SHOW_SINGLE_MEDIA_TYPE = "show_single_media_type";
    public static final String EXTRA_COUNTABLE = "countable";
    public static final String EXTRA_SHOW_PREVIEW = "show_preview";

    private final ArrayList<Uri> uris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent request = getIntent();
        if (request.getIntExtra(EXTRA_THEME, 0) != 0) {
            setTheme(request.getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(request.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        int maxSelectable = request.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        float thumbnailScale = request.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 0.5f);

        // The device's images of the requested MIME types, newest first.
        ArrayList<String> types = request.getStringArrayListExtra(EXTRA_MIME_TYPES);
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(types.size(), "?")) + ")";
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, selection, types.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }

        final GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(request.getIntExtra(EXTRA_GRID_EXPECTED_SIZE, 0));
        grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(new ArrayAdapter<Uri>(this, 0, uris) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) convertView;
                int size = grid.getColumnWidth();
                if (cell == null) {
                    cell = new ImageView(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.setPadding(size / 16, size / 16, size / 16, size / 16);
                    // A ticked cell is activated by the grid and gets a coloured frame.
                    StateListDrawable frame = new StateListDrawable();
                    frame.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFF1E8AE8));
                    cell.setBackground(frame);
                }
                Glide.with(MatisseActivity.this).load(getItem(position))
                        .override(Math.max(1, (int) (size * thumbnailScale))).centerCrop().into(cell);
                return cell;
            }
        });

        final Button apply = new Button(this);
        apply.setText("确定(0)");
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (grid.getCheckedItemCount() > maxSelectable) {
                grid.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择 " + maxSelectable + " 张", Toast.LENGTH_SHORT).show();
            }
            apply.setText("确定(" + grid.getCheckedItemCount() + ")");
        });
        apply.setOnClickListener(v -> {
            ArrayList<Uri> selected = new ArrayList<>();
            SparseBooleanArray checked = grid.getCheckedItemPositions();
            for (int i = 0; i < uris.size(); i++) {
                if (checked.get(i)) {
                    selected.add(uris.get(i));
                }
            }
            // The library's picker also returns file paths under a second extra, which
            // Matisse.obtainPathResult reads; here only the uri list is put, so that call would
            // get null.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(apply, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
