/*
 * Text view that draws an accent-colored line along its bottom edge while it is selected, on top
 * of the normal text drawing.
 */
package com.galvano.shuiyin.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.storage.DensityUtils
import com.galvano.shuiyin.R

class TabTextView: AppCompatTextView {
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val strokePaint = Paint().apply {
        // The stroke is 4dp converted to pixels, so its thickness is the same on every screen
        // density.
        strokeWidth = DensityUtils.dpToPx(context, 4f).toFloat()
        style = Paint.Style.STROKE
        color = accentColor
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected) {
            // The line lies at y = measuredHeight and the stroke is centered on it, so only its
            // upper half, about 2dp, falls inside the view. Changing isSelected redraws the view,
            // which makes the line appear or disappear.
            canvas.drawLine(0f, measuredHeight.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat(), strokePaint)
        }
    }
}
