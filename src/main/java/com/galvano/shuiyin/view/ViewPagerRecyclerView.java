/*
 * A RecyclerView subclass whose three constructors only pass their arguments on to RecyclerView
 * and add no behaviour. The two- and three-argument forms let layout inflation create it from XML
 * attributes.
 */
package com.galvano.shuiyin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在 ViewPager2 页面里的 RecyclerView（分类横条）
 */
public class ViewPagerRecyclerView extends RecyclerView {

    public ViewPagerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
