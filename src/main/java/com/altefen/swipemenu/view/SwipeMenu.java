/*
 * Lays the first child, the menu, under the second child, the content. The content slides right by
 * progress times the menu width, with progress clamped between 0 and 1. showMenu, hideMenu and
 * touch drags all go through setProgress, which also scales the content for style 3 codes and
 * reports progress to the listener. A touch is taken over when it starts near the left edge while
 * closed, or on the content while open. On release, the menu snaps open only if the finger moved
 * and progress passed one half.
 */
package com.altefen.swipemenu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.altefen.swipemenu.interfaces.onSwipeProgressListener;

/**
 * 描述:侧滑菜单。第一个子View是菜单，第二个是内容；内容向右滑开时露出菜单。
 * 从左边缘向右拖动打开，菜单打开时拖动或点按内容关闭。
 */
public class SwipeMenu extends FrameLayout {

    private View menu;
    private View content;
    private float progress;
    private int styleCode;
    private onSwipeProgressListener listener;
    private float downX;
    private float lastX;
    private boolean moved;

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are fixed once inflation ends, so the layout must declare the menu first
        // and the content second.
        menu = getChildAt(0);
        content = getChildAt(1);
    }

    public void setOnMenuShowingListener(onSwipeProgressListener listener) {
        this.listener = listener;
    }

    /** 菜单后面的背景：颜色上叠加图片 */
    public void setBackImage(Activity activity, int imageRes, int colorRes) {
        setBackground(new LayerDrawable(new Drawable[]{
                new ColorDrawable(activity.getResources().getColor(colorRes)),
                activity.getResources().getDrawable(imageRes)}));
    }

    /** 滑动样式：千位为3时，内容随滑动缩小，后三位为缩小的千分比 */
    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public boolean isMenuShowing() {
        return progress > 0;
    }

    public void showMenu() {
        setProgress(1);
    }

    public void hideMenu() {
        setProgress(0);
    }

    private int menuWidth() {
        // Before the first layout pass the width is 0, so the width from the layout params is used
        // instead.
        return menu.getWidth() > 0 ? menu.getWidth() : menu.getLayoutParams().width;
    }

    private void setProgress(float value) {
        progress = Math.max(0, Math.min(1, value));
        content.setTranslationX(progress * menuWidth());
        if (styleCode / 1000 == 3) {
            // With style code 3200 at full progress, scale is 1 - 200/1000 = 0.8, so the content
            // shrinks to 80%.
            float scale = 1 - progress * (styleCode % 1000) / 1000f;
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
        if (listener != null) {
            listener.onProgressChange(progress);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            moved = false;
            float edge = 24 * getResources().getDisplayMetrics().density;
            // While closed, only a down within 24 dp of the left edge is intercepted. While open,
            // only a down right of the content's shifted left edge is intercepted. All other
            // gestures pass through to the children.
            return isMenuShowing() ? downX > content.getTranslationX() : downX < edge;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger is more than 8 px from the down point, the gesture counts as a
                // drag and not a tap.
                moved |= Math.abs(event.getX() - downX) > 8;
                // Progress follows the finger by the movement since the last event divided by the
                // menu width, so a 60 px move on a 300 px menu adds 0.2.
                setProgress(progress + (event.getX() - lastX) / menuWidth());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap on open content, where moved stays false, closes the menu; a drag ending
                // at or below one half also closes it.
                setProgress(moved && progress > 0.5f ? 1 : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
