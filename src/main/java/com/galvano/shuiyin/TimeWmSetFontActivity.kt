/*
 * Lets the user set up a time watermark (text source, font, bold, italic, colour, size and
 * position) and previews it as a sticker on a StickerView over a sample image. onCreate binds the
 * views, the title bar, a one-shot pre-draw listener and the click handlers. The pre-draw callback
 * waits until previewImage is measured, assigns stickerView, rebuilds textItem from SettingsPrefs
 * in applySavedSettings, then sizes and places it. Each handler writes its preference first, then
 * updates button backgrounds and textItem, then invalidates stickerView. onDestroy converts the
 * sticker's anchor back to em units and stores it.
 */
package com.galvano.shuiyin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galvano.shuiyin.view.TitleBar
import com.galvano.stickerview.StickerView
import app.overlay.TextItem
import app.storage.FileUtils
import app.storage.IntentUtils
import app.storage.FontNameTable
import app.storage.SettingsPrefs
import app.storage.TimeUtil
import app.storage.UnitConverter
import app.ui.dialog.EditDialog.EditDialogBuilder
import app.ui.dialog.ListDialog.ListDialogBuilder
import java.io.File
import java.io.IOException

/**
 * textItem and stickerView are assigned only in the first pre-draw callback, so every handler that
 * touches them relies on that callback having already run.
 */
class TimeWmSetFontActivity : BaseActivity() {

    /**
     * Its width and height serve as the reference for text size and for the em conversion of the
     * saved position.
     */
    lateinit var previewImage: ImageView
    /**
     * Looked up in onPreDraw rather than bindViews, and later used by every handler that redraws
     * the sticker.
     */
    lateinit var stickerView: StickerView


    /**
     * The three time-source choices; setTimeSourceBackground highlights exactly one of them.
     */
    private lateinit var sysTimeView: TextView
    private lateinit var diyTimeView: TextView
    private lateinit var exifTimeView: TextView

    /**
     * enableView and the two follow views only change preferences and backgrounds, never the
     * sticker.
     */
    private lateinit var enableView: TextView
    private lateinit var followOtherView: TextView
    private lateinit var followSettingView: TextView
    private lateinit var fontView: TextView
    private lateinit var boldView: TextView
    private lateinit var italicView: TextView


    /**
     * All six colour buttons share ViewClickListener, which dispatches on their ids.
     */
    private lateinit var blackButton: ImageButton
    private lateinit var redButton: ImageButton
    private lateinit var blueButton: ImageButton
    private lateinit var greenButton: ImageButton
    private lateinit var yellowButton: ImageButton
    private lateinit var whiteButton: ImageButton

    /**
     * Replaced by a new instance on each applySavedSettings call; the seek bar listener checks
     * isInitialized before using it.
     */
    private lateinit var textItem: TextItem
    /**
     * Holds the activity itself, so dialogs, toasts and SettingsPrefs calls made from inner
     * listeners all use the activity.
     */
    private lateinit var context: Context
    private lateinit var textSizeBar: SeekBar
    /**
     * onActivityResult acts only on results that carry this code.
     */
    private val pickFontRequestCode = 101 //打开系统文件选择器

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_wm_setfont)

        context = this

        bindViews()
        setupTitleBar()
        setupPreDrawListener()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // updateBounds runs before anchor is read, so the saved position reflects the sticker's
        // latest placement.
        textItem.updateBounds()
        val point = textItem.anchor
        println("${point.x}  ${point.y}")
        // Horizontal padding is taken relative to the preview width and vertical padding to its
        // height, then cut to Int, so fractional em values are lost. onPreDraw reverses this with
        // UnitConverter.fromEm.
        SettingsPrefs.setTimeWmPaddingH(context,UnitConverter.toEm(point.x,previewImage.width.toFloat()).toInt())
        SettingsPrefs.setTimeWmPaddingV(context,UnitConverter.toEm(point.y,previewImage.height.toFloat()).toInt())
    }

    /**
     * Bold on gets the filled round-rect drawable; off clears the background to transparent.
     */
    private fun setBoldBackground(bold: Boolean) {
        if (bold) {
            boldView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_solid_timewmset
            )
        } else {
            boldView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun setItalicBackground(italic: Boolean) {
        if (italic) {
            italicView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_solid_timewmset
            )
        } else {
            italicView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Unlike bold and italic, the off state uses the outline drawable rather than a transparent
     * background.
     */
    private fun setEnableBackground(enable: Boolean) {
        if (enable) {

            enableView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_solid_timewmset
            )


        } else {
            enableView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_timewmset
            )
        }
    }

    /**
     * The two follow views are mutually exclusive: whichever one is chosen gets the filled
     * drawable and the other gets the outline.
     */
    private fun setFollowBackground(follow: Boolean) {
        if (follow) {
            followOtherView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_solid_timewmset
            )
            followSettingView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_timewmset
            )
        } else {
            followOtherView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_timewmset
            )
            followSettingView.background = ContextCompat.getDrawable(
                this, R.drawable.ic_round_rect_solid_timewmset
            )
        }
    }

    // 0: system time, 1: EXIF time, 2: custom text
    private fun setTimeSourceBackground(source: Int) {
        // Any value other than 1 or 2 falls to else, which looks the same as 0. For example, a
        // stored 5 highlights system time.
        when (source) {
            0 -> {
                sysTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_solid_timewmset
                )
                diyTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
                exifTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
            }
            2 ->{
                sysTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
                diyTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_solid_timewmset
                )
                exifTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
            }
            1 -> {
                sysTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
                diyTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
                exifTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_solid_timewmset
                )
            }

            else -> {
                sysTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_solid_timewmset
                )
                diyTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
                exifTimeView.background = ContextCompat.getDrawable(
                    this, R.drawable.ic_round_rect_timewmset
                )
            }
        }
    }

    /**
     * Bound to the title bar's right button and switches between the dark and light demo images.
     * Drawables are matched by their constantState. Any drawable other than the dark one,
     * including the light one, becomes dark. A drawable with no constantState is left as it is.
     */
    private fun updatePreviewImage() {
        val drawable = previewImage.drawable
        val constantState = drawable.constantState
        if (constantState != null) {
            if (constantState == ContextCompat.getDrawable(
                    this,
                    R.drawable.editdemodark
                )!!.constantState
            ) {
                previewImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.editdemolight
                    )
                )
            } else {
                previewImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.editdemodark
                    )
                )
            }
        }
    }


    /**
     * Reads the same filesDir/ttf/font.ttf path that onActivityResult writes and
     * applySavedSettings loads, and returns the name that FontNameTable prefers.
     */
    private fun loadFontName(): String {
        val file = File(context.filesDir.absolutePath + "/ttf/font.ttf")
        val table = FontNameTable().apply { load(file.absolutePath) }
        return table.getPreferredName()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == pickFontRequestCode && intent != null) {
            try {
                val uri = intent.data
                // The extension check applies only when a display name is found. If the name is
                // null, the copy goes ahead unchecked.
                FileUtils.getDisplayName(context, uri).let { name ->
                    if (null != name && !name.endsWith(".ttf", ignoreCase = true)) {
                        Toast.makeText(context, "该文件不是TTF文件", Toast.LENGTH_SHORT).show()
                        // Being inside the inline let, this returns from onActivityResult itself,
                        // so nothing is copied.
                        return
                    }
                }
                // Overwrites the single font file that loadFontName and applySavedSettings read.
                // The system-font flag is cleared only after the copy returns and the file loads
                // as a typeface; createFromFile throws for a file that is no font.
                FileUtils.writeUriToFile(
                    context,
                    uri,
                    context.filesDir.absolutePath + "/ttf/font.ttf"
                )
                // If this throws, the catch blocks only print the trace. font.ttf has already been
                // overwritten, but the preference, the label and the sticker keep their previous
                // state.
                val typeface =
                    Typeface.createFromFile(context.filesDir.absolutePath + "/ttf/font.ttf")
                SettingsPrefs.setTimeWmUseSysFont(context, false)
                fontView.text = loadFontName()
                textItem.setTypeface(typeface)
                stickerView.invalidate()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Declared inner so it can reach the activity's views, textItem and helper methods. Views
     * without a case fall to the empty else.
     */
    private inner class ViewClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                // The list position decides the font source. Position 0 switches back to the
                // default typeface and deletes the copied file. Position 1 starts the picker, and
                // onActivityResult then does the rest.
                R.id.tv_choose_font ->{
                    val dialog = ListDialogBuilder(context).apply {
                        setItems(listOf("系统字体","选择第三方字体"))
                        setClickListener(DialogInterface.OnClickListener{
                            dialog,position ->
                            when (position) {
                                0 ->{
                                    dialog.dismiss()
                                    SettingsPrefs.setTimeWmUseSysFont(context,true)
                                    fontView.text = "系统字体"
                                    val typeface = Typeface.create(
                                        Typeface.DEFAULT, Typeface.NORMAL
                                    )
                                    textItem.setTypeface(typeface)
                                    stickerView.invalidate()
                                    // Deleted after the preference is set to system font, so
                                    // applySavedSettings does not try to load the file on the next
                                    // launch.
                                    FileUtils.deleteFile(context.filesDir.absolutePath + "/ttf/font.ttf")
                                }

                                1 ->{
                                    dialog.dismiss()
                                    this@TimeWmSetFontActivity.startActivityForResult( IntentUtils.createPickFileIntent(), pickFontRequestCode)
                                }
                            }
                        })
                    }
                    dialog.create().show()
                }
                // The dialog opens with the stored custom text. Only non-empty input is saved,
                // switches the source to 2 and replaces the sticker text; empty input shows a
                // toast and changes nothing. The dialog closes in both cases.
                R.id.tv_diytime -> {
                    val builder = EditDialogBuilder(context).apply {
                        setHint("请输入自定义文本", 30)
                        setContent(SettingsPrefs.getDiyTime(context))
                        setConfirm("确定", DialogInterface.OnClickListener { dialog, _ ->
                            val input = getText()
                            if (input.isNotEmpty()) {
                                diyTimeView.text = input
                                setTimeSourceBackground(2)
                                SettingsPrefs.setDiyTime(context, input)
                                SettingsPrefs.setWmTimeType(context, 2)
                                textItem.setText(input)
                                stickerView.invalidate()
                            } else {
                                Toast.makeText(this@TimeWmSetFontActivity, "输入为空", Toast.LENGTH_SHORT).show()
                            }
                            dialog.dismiss()
                        })
                    }
                    builder.create().show()
                }

                // Writes type 0 and shows the current time from TimeUtil; the text is not
                // refreshed later while the screen stays open.
                R.id.tv_choose_sys_time -> {
                    SettingsPrefs.setWmTimeType(context, 0)
                    setTimeSourceBackground(0)
                    textItem.setText(TimeUtil.getCurrentTimeText())
                    stickerView.invalidate()
                }

                // Toggles from the stored preference rather than from the view state, then applies
                // the same new value to the preference, the background and the sticker. Italic
                // below follows the same pattern.
                R.id.tv_setbold -> {
                    val b = SettingsPrefs.isTextBold(context)
                    SettingsPrefs.setTextBold(context, !b)
                    setBoldBackground(!b)
                    textItem.setBold(!b)
                    stickerView.invalidate()
                }

                R.id.tv_setitalic -> {
                    val i = SettingsPrefs.isTextItalic(context)
                    SettingsPrefs.setTextItalic(context, !i)
                    setItalicBackground(!i)
                    textItem.setItalic(!i)
                    stickerView.invalidate()
                }

                // Each colour case stores the constant and paints the sticker with it; no button
                // is highlighted to show the current colour.
                R.id.ib_black -> {
                    SettingsPrefs.setTimeWmColor(context, Color.BLACK)
                    textItem.setColor(Color.BLACK)
                    stickerView.invalidate()
                }
                R.id.ib_red -> {
                    SettingsPrefs.setTimeWmColor(context, Color.RED)
                    textItem.setColor(Color.RED)
                    stickerView.invalidate()
                }
                R.id.ib_blue -> {
                    SettingsPrefs.setTimeWmColor(context, Color.BLUE)
                    textItem.setColor(Color.BLUE)
                    stickerView.invalidate()
                }
                R.id.ib_green -> {
                    SettingsPrefs.setTimeWmColor(context, Color.GREEN)
                    textItem.setColor(Color.GREEN)
                    stickerView.invalidate()
                }
                R.id.ib_yellow -> {
                    SettingsPrefs.setTimeWmColor(context, Color.YELLOW)
                    textItem.setColor(Color.YELLOW)
                    stickerView.invalidate()
                }
                R.id.ib_white -> {
                    SettingsPrefs.setTimeWmColor(context, Color.WHITE)
                    textItem.setColor(Color.WHITE)
                    stickerView.invalidate()
                }


                // Flips only the preference and the background; the preview sticker is not
                // affected.
                R.id.tv_enable_timewm -> {
                    val use = SettingsPrefs.isTimeWmUseWithOtherWm(context)
                    SettingsPrefs.setTimeWmUseWithOtherWm(context, !use)
                    setEnableBackground(!use)

                }

                // Together with the following case, this sets the follow preference explicitly to
                // true or false instead of toggling it.
                R.id.tv_follow_other_wm -> {
                    SettingsPrefs.setFollowOtherWmLocation(context, true)
                    setFollowBackground(true)
                }

                R.id.tv_follow_setting -> {
                    SettingsPrefs.setFollowOtherWmLocation(context, false)
                    setFollowBackground(false)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Builds a fresh TextItem from the stored settings and restores every control's look. It must
     * run before the sticker is sized and added in onPreDraw, because it replaces textItem.
     */
    private fun applySavedSettings() {
        // 恢复选择布局背景
        val wmTimeType = SettingsPrefs.getWmTimeType(this)
        setTimeSourceBackground(wmTimeType)
        // 恢复时间来源文本
        textItem = when (wmTimeType) {
            0 -> TextItem(TimeUtil.getCurrentTimeText())
            1 -> TextItem(TimeUtil.getCurrentTimeText())
            2 -> {
                TextItem(SettingsPrefs.getDiyTime(context))
            }
            else -> TextItem(TimeUtil.getCurrentTimeText())
        }
        //恢复是否启用布局
        setEnableBackground(
            SettingsPrefs.isTimeWmUseWithOtherWm(
                context
            )
        )
        //恢复文字大小
        textSizeBar.progress = SettingsPrefs.getTimeWmTextSize(context)
        //恢复是否加粗
        if (SettingsPrefs.isTextBold(context)) {
            setBoldBackground(true)
            // The saved style is applied straight to the paint here, while the click handlers call
            // setBold and setItalic.
            textItem.paint.isFakeBoldText = true
        } else {
            setBoldBackground(false)
        }
        //恢复是否斜体
        if (SettingsPrefs.isTextItalic(context)) {
            setItalicBackground(true)
            // A negative skew leans the glyphs to the right, giving a synthetic italic without an
            // italic typeface.
            textItem.paint.textSkewX = -0.25f
        } else {
            setItalicBackground(false)
        }
        // 恢复字体
        if (SettingsPrefs.isTimeWmUseSysFont(context)) {
            fontView.text = "系统字体"
        } else {
            // A missing or unreadable font file only prints a trace; the label and the typeface
            // stay as they were.
            try {
                val fontName = loadFontName()
                fontView.text = fontName
                val typeface =
                    Typeface.createFromFile(context.filesDir.absolutePath + "/ttf/font.ttf")
                textItem.paint.typeface = typeface
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        //恢复颜色
        val color = SettingsPrefs.getTimeWmColor(context)
        textItem.paint.color = color

        // The custom text is shown on its button whichever time source is active.
        diyTimeView.text = SettingsPrefs.getDiyTime(context)
        val follow = SettingsPrefs.isFollowOtherWmLocation(context)
        setFollowBackground(
            follow
        )
    }

    /**
     * Removing the listener first makes the body run once, at the first pre-draw, when the
     * measured sizes are known.
     */
    private fun setupPreDrawListener() {
        previewImage.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                previewImage.viewTreeObserver.removeOnPreDrawListener(this)
                val viewHeight = previewImage.measuredHeight
                val viewWidth = previewImage.measuredWidth
                // Assigned before applySavedSettings, so the progress callback it may trigger can
                // already invalidate this view.
                stickerView = findViewById<StickerView>(R.id.sl_time_wm_set_font)
                applySavedSettings()
                // Size equals width / (76.01 − stored size). For a width of 1080 and a size of 40,
                // that gives 1080 / 36.01 ≈ 30. Larger progress values give larger text. The extra
                // 0.01 keeps the divisor non-zero at progress 76.
                textItem.setTextSize(
                    viewWidth.toFloat() / (76.01f - SettingsPrefs.getTimeWmTextSize(context)))
                // Clearing first leaves exactly one sticker, the new textItem.
                stickerView.clearStickers()
                stickerView.addSticker(textItem)
                // Converts the stored em padding back to pixels against the measured size, the
                // reverse of the save in onDestroy.
                textItem.moveTo(
                    UnitConverter.fromEm(
                        SettingsPrefs.getTimeWmPaddingH(context).toFloat(),viewWidth.toFloat()
                    ),
                    UnitConverter.fromEm(
                        SettingsPrefs.getTimeWmPaddingV(context).toFloat(),viewHeight.toFloat()
                    ))
                stickerView.invalidate()
                // Returning true lets this first draw go ahead.
                return true
            }

        })
    }

    /**
     * Back finishes the activity, which leads to onDestroy saving the sticker position. The right
     * button toggles the preview background.
     */
    private fun setupTitleBar() {
        findViewById<TitleBar>(R.id.ttb_time_wm_set_font).apply {
            configureBackButton(true, object : View.OnClickListener {
                override fun onClick(view: View) {
                    this@TimeWmSetFontActivity.finish()
                }
            }, null)
            configureRightButton(
                true,
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        this@TimeWmSetFontActivity.updatePreviewImage()
                    }
                },
                ContextCompat.getDrawable(
                    this@TimeWmSetFontActivity,
                    R.drawable.ic_brightness_light_24
                )
            )
        }
    }

    /**
     * Looks up every widget except stickerView, which needs the layout pass and is found in
     * onPreDraw.
     */
    private fun bindViews() {
        enableView = findViewById(R.id.tv_enable_timewm)

        textSizeBar = findViewById(R.id.sb_time_wm_settextsize)
        fontView = findViewById(R.id.tv_choose_font)
        boldView = findViewById(R.id.tv_setbold)
        italicView = findViewById(R.id.tv_setitalic)
        blackButton = findViewById(R.id.ib_black)
        redButton = findViewById(R.id.ib_red)
        blueButton = findViewById(R.id.ib_blue)
        greenButton = findViewById(R.id.ib_green)
        yellowButton = findViewById(R.id.ib_yellow)
        whiteButton = findViewById(R.id.ib_white)
        sysTimeView = findViewById(R.id.tv_choose_sys_time)
        diyTimeView = findViewById(R.id.tv_diytime)
        exifTimeView = findViewById(R.id.tv_choose_exif_time)
        previewImage = findViewById(R.id.iv_edit)
        followOtherView = findViewById(R.id.tv_follow_other_wm)
        followSettingView = findViewById(R.id.tv_follow_setting)
    }

    /**
     * One shared ViewClickListener serves most views. The EXIF view and the seek bar get their own
     * listeners.
     */
    private fun bindClickListeners() {
        val listener = ViewClickListener()
        enableView.setOnClickListener(listener)
        boldView.setOnClickListener(listener)
        italicView.setOnClickListener(listener)
        fontView.setOnClickListener(listener)
        blackButton.setOnClickListener(listener)
        redButton.setOnClickListener(listener)
        blueButton.setOnClickListener(listener)
        greenButton.setOnClickListener(listener)
        yellowButton.setOnClickListener(listener)
        whiteButton.setOnClickListener(listener)

        sysTimeView.setOnClickListener(listener)
        diyTimeView.setOnClickListener(listener)
        followOtherView.setOnClickListener(listener)
        followSettingView.setOnClickListener(listener)
        exifTimeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Writes type 1 but shows the current time from TimeUtil, the same as the
                // system-time case.
                SettingsPrefs.setWmTimeType(context, 1)
                setTimeSourceBackground(1)
                textItem.setText(TimeUtil.getCurrentTimeText())
                stickerView.invalidate()
            }

        })
        textSizeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The guard skips progress changes that arrive before the first pre-draw has
                // created textItem.
                if (this@TimeWmSetFontActivity::textItem.isInitialized) {
                    // Uses the laid-out width with the same formula as onPreDraw, so the live
                    // preview matches the size restored later.
                    textItem.setTextSize(
                        previewImage.width.toFloat() / (76.01f - seekBar.progress))
                    stickerView.invalidate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The size is stored only when the drag ends. Values passed during dragging change
                // only the preview until then.
                SettingsPrefs.setTimeWmTextSize(context, seekBar.progress)
                textItem.setTextSize(
                    previewImage.width.toFloat() / (76.01f - seekBar.progress))
                stickerView.invalidate()
            }

        })
    }
}
