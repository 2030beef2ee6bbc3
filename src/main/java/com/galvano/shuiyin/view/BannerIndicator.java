/*
 * Draws a row of pill-shaped page dots for a ViewPager and animates which one is selected.
 * setUpWithViewPager builds one BannerItemView per adapter page and registers a page-change
 * listener. On each new page, updateSelection grows and brightens the new dot while shrinking and
 * dimming the old one. The animations drive each dot's rectWidth, whose full value
 * computeTargetWidth derives so that a grown pill fills its item box, and the position field holds
 * the selected page between changes.
 */
package com.galvano.shuiyin.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.galvano.shuiyin.R;

import app.storage.DensityUtils;

public class BannerIndicator extends LinearLayout {

    /**
     * 当前位于ViewPager的第几页
     */
    public int position;

    /**
     * 小圆圈之间的距离
     */
    public int margin;

    /**
     * 小圆圈的宽度
     */
    public int itemWidth;

    /**
     * 小圆圈的高度
     */
    public int itemHeight;

    /**
     * 小圆圈的位置
     */
    public int location;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        // Indices follow R.styleable.BannerIndicator: 0 margin, 1 location, 2 itemHeight, 3
        // itemWidth. The defaults are 3dp, 1 (right), 4dp and 12dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        margin = (int) array.getDimension(R.styleable.BannerIndicator_biGap, DensityUtils.dpToPx(context, 3));
        itemWidth = (int) array.getDimension(R.styleable.BannerIndicator_biRectWidth, DensityUtils.dpToPx(context, 12));
        itemHeight = (int) array.getDimension(R.styleable.BannerIndicator_biRectHeight, DensityUtils.dpToPx(context, 4));
        location = array.getInt(R.styleable.BannerIndicator_biLocation, 1); //0居中,1居右 ,2居左
        array.recycle();
    }

    /**
     * 创建放大动画
     *
     * @param view 要执行动画的view
     * @return Animator
     */
    public final ValueAnimator createGrowAnimator(BannerItemView view) {
        // ObjectAnimator finds BannerItemView.setRectWidth through this property name, so the name
        // must match that setter; the value runs from 0, a plain circle, up to the full extension.
        return ObjectAnimator.ofFloat(view, "rectWidth", 0, computeTargetWidth(view));
    }

    /**
     * 计算view的目标宽度
     */
    public final int computeTargetWidth(BannerItemView view) {
        // The result is how far the pill extends beyond its height-sized circular core. A centred
        // dot extends on both sides, so each side gets half: with itemWidth 12 and itemHeight 4,
        // centred gives 4 per side (4 + 2×4 = 12), while right or left gives 8 on one side. Any
        // other location leaves 0, so that dot never grows.
        int width = 0;
        switch (view.getLocation()) {
            case 0:
                width = (itemWidth - itemHeight) / 2;
                break;
            case 1:
                width = itemWidth - itemHeight;
                break;
            case 2:
                width = itemWidth - itemHeight;
                break;
        }
        return width;
    }

    /**
     * 创建缩小动画
     *
     * @param view 要执行动画的view
     * @return Animator
     */
    public final ValueAnimator createShrinkAnimator(BannerItemView view) {
        return ObjectAnimator.ofFloat(view, "rectWidth", computeTargetWidth(view), 0);
    }

    /**
     * 执行动画
     */
    public final void updateSelection(int prePosition, int currentPosition) {
        setLarge(currentPosition);
        setSmall(prePosition);
    }

    public void setSmall(int curPosition) {
        if (getChildAt(curPosition) instanceof BannerItemView) {
            AnimatorSet selectSet = new AnimatorSet();
            ValueAnimator shrinkAnim = createShrinkAnimator((BannerItemView) getChildAt(curPosition));
            // This fades the child at the field position, not curPosition. When reached from
            // onPageSelected, that field still holds the previous page, because it is reassigned
            // only after updateSelection returns.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 1f
                    , 0.4f);
            selectSet.play(shrinkAnim).with(alphaAnim);
            selectSet.setDuration(618);
            selectSet.start();
        }
    }

    private void setLarge(int nextPosition) {
        if (getChildAt(nextPosition) instanceof BannerItemView) {
            AnimatorSet selectSet = new AnimatorSet();
            ValueAnimator growAnim = createGrowAnimator((BannerItemView) getChildAt(nextPosition));
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(getChildAt(nextPosition), "alpha", 0.4f
                    , 1f);
            selectSet.play(growAnim).with(alphaAnim);
            selectSet.setDuration(618);
            selectSet.start();
        }
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        // Clearing first lets the method be called again without stacking old dots. A missing
        // pager or adapter, or fewer than two pages, leaves the indicator empty.
        removeAllViews();
        if (viewPager == null
                || viewPager.getAdapter() == null
                || viewPager.getAdapter().getCount() < 2) return;
        position = 0;

        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            BannerItemView itemView = new BannerItemView(getContext(), location);
            LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
            // Only dots after the first get a left margin, so margin is the gap between dots with
            // none at the row's edges. Unselected dots start dimmed at 0.4.
            if (i > 0) {
                layoutParams.setMargins(margin, 0, 0, 0);
                itemView.setAlpha(0.4f);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                itemView.setAlpha(1f);
            }

            itemView.setLayoutParams(layoutParams);
            addView(itemView);
            //初始化第一个
            setLarge(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Reselecting the current page does nothing, so a single dot is never grown and
                // shrunk at once. position must be updated after updateSelection, which reads the
                // old value.
                if (position != i) {
                    updateSelection(position, i);
                    position = i;
                }
            }
        });
    }

}
