/*
 * A horizontally scrolling strip of tabs for a ViewPager. setViewPager inflates one layout_tv tab
 * per adapter page, titles it from getPageTitle and makes a click select that page;
 * updateTabStyles then applies the shared padding, width, text size and colours to every tab. A
 * page-change listener stores the current position and scroll offset and invalidates the view, so
 * onDraw repaints an underline and an indicator that slides from the current tab towards the next.
 * Setters either invalidate or restyle the tabs, and setMsgToastPager must be turned on before
 * setMsgToast can show a tab's dot.
 */
package com.solrovel.longshlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的选项卡：每页一个layout_tv标签（标题在tv_content，小红点iv_msg），点按切换页面，
 * 底部画下划线和当前页的指示器。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private int indicatorColor;
    private int underlineColor;
    private float indicatorHeight;
    private float underlineHeight;
    private int tabPadding;
    private int tabBackground;
    private boolean shouldExpand;
    private boolean textAllCaps;
    private boolean indicatorInFollowerTv = true;
    private boolean msgToastPager;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill the viewport so the container is at least as wide as this view, which the weight-1
        // tabs of shouldExpand need in order to share the full width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this line the underline and indicator
        // would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Multiplier for the dp defaults below: at density 2 the indicator is 16px, the underline
        // 4px and the side padding 48px.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF666666);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
        indicatorHeight = a.getDimension(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, 8 * dp);
        underlineHeight = a.getDimension(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, 2 * dp);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, (int) (24 * dp));
        tabBackground = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, R.drawable.background_tab);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, true);
        a.recycle();
        // 12sp is converted to pixels once, for example 24px at a scale of 2, and later applied
        // with COMPLEX_UNIT_PX so it is not scaled a second time.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the scroll and positionOffset runs from 0 to
                // under 1 towards the next page; onDraw blends between the two.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only the title colour depends on the selected page, but the whole style pass
                // runs again so the old page loses the selected colour.
                updateTabStyles();
            }
        });
        // Drop the tabs of any earlier pager before building one per page of this adapter.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            // attachToRoot is false so the tab gets LinearLayout params from the container but is
            // only added, in page order, further down.
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, tabsContainer, false);
            ((TextView) tab.findViewById(R.id.tv_content)).setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        // Seed the position so the indicator sits under the current page before any scroll
        // callback arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setBackgroundResource(tabBackground);
            // When expanding, horizontal padding is removed and each tab gets width 0 with weight
            // 1, so the tabs split the width equally; otherwise each tab wraps its content plus
            // tabPadding on both sides.
            tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            TextView title = (TextView) tab.findViewById(R.id.tv_content);
            title.setAllCaps(textAllCaps);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // pager is null only before setViewPager, and then there are no tabs to loop over.
            title.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
        }
    }

    /** 显示或隐藏第position个标签上的小红点（须先用setMsgToastPager开启） */
    public void setMsgToast(int position, boolean show) {
        // position must be an existing tab index, since getChildAt gives null otherwise; a dot
        // shows only when both show and msgToastPager are true.
        tabsContainer.getChildAt(position).findViewById(R.id.iv_msg).setVisibility(show && msgToastPager ? VISIBLE : GONE);
    }

    /** 是否在标签上显示小红点 */
    public void setMsgToastPager(boolean msgToastPager) {
        this.msgToastPager = msgToastPager;
    }

    /** 为true时指示器只跟标题文字一样宽，否则与整个标签一样宽 */
    public void setIndicatorinFollowerTv(boolean indicatorInFollowerTv) {
        this.indicatorInFollowerTv = indicatorInFollowerTv;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole container, not just the visible width, so it scrolls along
        // with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        float left = edge(currentPosition, true);
        float right = edge(currentPosition, false);
        // Example: tab 0 spans 0 to 200, tab 1 spans 200 to 360, and the offset is 0.25, so left
        // becomes 0 + 0.25 × 200 = 50 and right becomes 200 + 0.25 × 160 = 240; on the last tab
        // there is no next tab to blend towards.
        if (currentOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            left += currentOffset * (edge(currentPosition + 1, true) - left);
            right += currentOffset * (edge(currentPosition + 1, false) - right);
        }
        // A colour of 0 is fully transparent, so it is replaced with gray to keep the indicator
        // visible.
        paint.setColor(indicatorColor == 0 ? Color.GRAY : indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    /**
     * Returns an x position in container coordinates; the title's bounds are taken as relative to
     * the tab, so the tab's left is added to them.
     */
    private float edge(int position, boolean left) {
        View tab = tabsContainer.getChildAt(position);
        if (indicatorInFollowerTv) {
            View title = tab.findViewById(R.id.tv_content);
            return tab.getLeft() + (left ? title.getLeft() : title.getRight());
        }
        return left ? tab.getLeft() : tab.getRight();
    }
}
