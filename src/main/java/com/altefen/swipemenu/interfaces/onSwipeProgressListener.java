package com.altefen.swipemenu.interfaces;

/**
 * 描述:SwipeLayout滑动的回调接口
 */
public interface onSwipeProgressListener {
    //滑动的回调
    void onProgressChange(float percent);
}
