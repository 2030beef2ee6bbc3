/*
 * A custom app bar built from the titlebar_withback layout, holding a title TextView, a back
 * button, two right-hand buttons and a status-bar padding view. The attribute constructor inflates
 * that layout, binds the children in initViews, copies styled attributes into fields in
 * readAttributes, recycles the array, then pushes the fields onto the views in applyAttributes.
 * That order matters because each step uses what the previous one set. Public setters and
 * configure methods then change text, colours, visibility, icons and listeners at runtime.
 */
package com.galvano.shuiyin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galvano.shuiyin.R;

public class TitleBar extends AppBarLayout {

    public TextView titleView;
    public boolean titleLeft;
    public String title;
    public int titleColor = COLOR_INT_TRANSPARENT;
    public View statusBarPadding;

    public int backgroundColor = COLOR_INT_TRANSPARENT;
    public ConstraintLayout titleBarLayout;
    public ImageButton backButton;
    public ImageButton rightButton;
    public ImageButton rightButtonTwo;

    public TypedArray attributes;
    public Drawable backIcon;
    public Drawable rightIcon;
    public boolean showBack;
    public boolean showRight;
    private final static int COLOR_INT_TRANSPARENT = 0x00000000;
    public int themeStyle;

    /**
     * Inflates no layout and reads no attributes, so every child-view field stays null with this
     * constructor.
     */
    public TitleBar(Context context) {
        super(context);
    }


    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.titlebar_withback, this, true);
        initViews();
        attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        readAttributes();
        // The array is recycled before applyAttributes runs, so applyAttributes works only from
        // the copied fields.
        attributes.recycle();
        applyAttributes();
    }

    /**
     * Indices follow R.styleable.TitleBar: 0 background (default white), 1 back icon, 2 showBack,
     * 3 right icon, 4 showRight, 5 title, 6 titleLeft, 7 title colour (default black).
     */
    private void readAttributes() {

        titleLeft = attributes.getBoolean(R.styleable.TitleBar_tbTitleLeft, false);

        backgroundColor = attributes.getColor(R.styleable.TitleBar_tbBarColor, Color.WHITE);

        titleColor = attributes.getColor(R.styleable.TitleBar_tbTitleTextColor, Color.BLACK);

        title = attributes.getString(R.styleable.TitleBar_tbTitle);

        showBack = attributes.getBoolean(R.styleable.TitleBar_tbIconBackShow, false);

        showRight = attributes.getBoolean(R.styleable.TitleBar_tbIconRightShow, false);

        backIcon = attributes.getDrawable(R.styleable.TitleBar_tbIconBack);

        rightIcon = attributes.getDrawable(R.styleable.TitleBar_tbIconRight);
    }


    /**
     * The Boolean flag is unboxed, so it must not be null. The button is only ever shown here,
     * never hidden, and the listener is set whatever the other arguments are.
     */
    public void configureRightButtonTwo(Boolean rightBtnVisible,
                                 View.OnClickListener rightOnClickListener, Drawable icon) {
        rightButtonTwo.setOnClickListener(rightOnClickListener);
        if (rightBtnVisible) {
            rightButtonTwo.setVisibility(VISIBLE);
        }
        if (icon != null) {
            rightButtonTwo.setImageDrawable(icon);
            rightButtonTwo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void applyTextColor(TextView textView, int color) {
            textView.setTextColor(color);
    }


    public void setBar(String title) {
        if (null != title) {
            titleView.setText(title);
        }
    }

    /**
     * Colouring the padding view as well keeps the status-bar strip the same colour as the bar.
     */
    public void setBg(int backGround) {
            titleBarLayout.setBackgroundColor(backGround);
            statusBarPadding.setBackgroundColor(backGround);
    }

    public void setOnTitleListener(OnClickListener onTitleListener) {
        titleView.setOnClickListener(onTitleListener);
    }

    /**
     * The bar grows by the status-bar height on top of the title_bar_height dimension, and the
     * padding view takes exactly that extra height. For example, with 144 px and 72 px, the bar
     * becomes 216 px and the padding view 72 px.
     */
    public void setPaddingNotificationBar(int notificationBarHeight) {
        ViewGroup.LayoutParams titleBarParams = titleBarLayout.getLayoutParams();
        titleBarParams.height = (int) getResources().getDimension(R.dimen.title_bar_height) + notificationBarHeight;
        titleBarLayout.setLayoutParams(titleBarParams);
        statusBarPadding.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = statusBarPadding.getLayoutParams();
        params.height = notificationBarHeight;
        statusBarPadding.setLayoutParams(params);

    }

    /**
     * Unlike configureRightButton, these setters can also hide their button, using GONE so it
     * takes no space.
     */
    public void setRightBtn(Boolean rightBtn) {
        if (rightBtn) {
            rightButton.setVisibility(VISIBLE);
        } else
            rightButton.setVisibility(GONE);
    }

    public void setRightBtnTwo(Boolean rightBtnTwo) {
        if (rightBtnTwo) {
            rightButtonTwo.setVisibility(VISIBLE);
        } else {
            rightButtonTwo.setVisibility(GONE);
        }
    }

    /**
     * Must run after inflation, since every lookup searches the inflated children.
     */
    public final void initViews() {
        titleBarLayout = findViewById(R.id.titlebar_back);
        statusBarPadding = findViewById(R.id.ttb_paddingtopView);
        backButton = findViewById(R.id.ib_titlebar_back);
        rightButton = findViewById(R.id.ib_titlebar_right);
        rightButtonTwo = findViewById(R.id.ib_titlebar_right2);
        titleView = findViewById(R.id.tv_titlebar_title);
    }

    public final void applyAttributes() {
        //是否向左对齐
        if (titleLeft) {
            // From here on, titleView refers to the left-aligned TextView, so the colour and text
            // below, and later calls such as setBar and setOnTitleListener, all act on it.
            titleView.setVisibility(GONE);
            //此处隐形的一个View是为了使左对齐
            titleView = findViewById(R.id.tv_titlebar_title_left);
            titleView.setVisibility(VISIBLE);
        }

        applyTextColor(titleView, titleColor);

        setBg(backgroundColor);

        if (null != title) {
            titleView.setText(title);
        }

        // These flags only show views; when a flag is false, the button keeps whatever visibility
        // the layout gives it.
        if (showBack) {
            backButton.setVisibility(VISIBLE);
            titleView.setPadding(0, 0, 0, 0);
        }
        if (showRight) {
            rightButton.setVisibility(VISIBLE);
        }

        if (backIcon != null) {
            backButton.setImageDrawable(backIcon);
        }

        if (rightIcon != null) {
            rightButton.setImageDrawable(rightIcon);
        }
    }


    public void configureBackButton(Boolean backBtnVisible,
                             View.OnClickListener leftOnClickListener, Drawable icon) {
        backButton.setOnClickListener(leftOnClickListener);

        if (backBtnVisible) {
            backButton.setVisibility(VISIBLE);
            // themeStyle is never assigned in this class, so this branch depends on callers
            // setting the public field first.
            if (themeStyle==233){
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.setMarginStart(0);
                titleView.setLayoutParams(layoutParams);

            }
        }

        if (icon != null) {
            backButton.setImageDrawable(icon);
        }

        // Title padding is cleared on every call, whether or not the back button is shown.
        titleView.setPadding(0, 0, 0, 0);
    }

    public void configureRightButton(Boolean rightBtnVisible,
                              View.OnClickListener rightOnClickListener, Drawable icon) {
        rightButton.setOnClickListener(rightOnClickListener);

        if (rightBtnVisible) {
            rightButton.setVisibility(VISIBLE);
        }

        // FIT_CENTER is applied only with a supplied icon; otherwise the layout's icon and scale
        // type stay.
        if (icon != null) {
            rightButton.setImageDrawable(icon);
            rightButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

}
