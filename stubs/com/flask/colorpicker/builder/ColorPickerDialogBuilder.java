package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * Stand-in for the QuadFlask colour picker's dialog builder (com.github.QuadFlask:colorpicker,
 * published on JitPack only, not served here). Instead of a colour wheel it shows a grid of
 * swatches with the initial colour marked; the positive button hands the marked colour to the
 * listener.
 */
public class ColorPickerDialogBuilder {

    private static final int[] SWATCHES = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800,
            0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000,
            0xFFFFFFFF};

    private final AlertDialog.Builder builder;
    private int selectedColor = SWATCHES[0];

    private ColorPickerDialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context, theme);
    }

    /**
     * The swatch grid has no sliders, so there is nothing to show or hide.
     */
    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlpha) {
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, (dialog, which) ->
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        grid.setPadding(size / 2, size / 2, size / 2, size / 2);
        // The initial colour leads the grid when it is not one of the swatches.
        boolean known = false;
        for (int color : SWATCHES) {
            known |= color == selectedColor;
        }
        if (!known) {
            addSwatch(grid, selectedColor, size);
        }
        for (int color : SWATCHES) {
            addSwatch(grid, color, size);
        }
        builder.setView(grid);
        return builder.create();
    }

    private void addSwatch(final GridLayout grid, final int color, int size) {
        // Swatches have a thin outline; the marked one also a ring inside in a contrasting colour.
        GradientDrawable plain = new GradientDrawable();
        plain.setColor(color);
        plain.setStroke(1, 0x33000000);
        GradientDrawable ring = new GradientDrawable();
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
        ring.setStroke(size / 10, light ? Color.BLACK : Color.WHITE);
        StateListDrawable mark = new StateListDrawable();
        mark.addState(new int[]{android.R.attr.state_activated}, ring);
        LayerDrawable background = new LayerDrawable(new Drawable[]{plain, mark});
        background.setLayerInset(1, size / 5, size / 5, size / 5, size / 5);

        View swatch = new View(grid.getContext());
        swatch.setBackground(background);
        swatch.setActivated(color == selectedColor);
        swatch.setOnClickListener(v -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).setActivated(false);
            }
            v.setActivated(true);
            selectedColor = color;
        });
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        grid.addView(swatch, params);
    }
}
