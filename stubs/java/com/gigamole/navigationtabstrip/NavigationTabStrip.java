// Stand-in for the NavigationTabStrip library (not served by any registry): the titles in a row, the
// selected one in bold over a bar; a tap selects.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private int index = -1;
    private OnTabStripSelectedIndexListener listener;

    /**
     * Text size and colours are fixed here, and no XML attributes are read, unlike the library,
     * which styles the strip from them.
     */
    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(int... titleResIds) {
        titles = new String[titleResIds.length];
        for (int i = 0; i < titleResIds.length; i++) {
            titles[i] = getResources().getString(titleResIds[i]);
        }
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setTabIndex(int index, boolean force) {
        if ((index == this.index && !force) || index < 0 || index >= titles.length) {
            return;
        }
        this.index = index;
        invalidate();
        // With no slide animation, both callbacks fire back to back here; the library calls
        // onEndTabSelected only when its animation ends.
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.length == 0) {
            return;
        }
        float width = getWidth() / (float) titles.length;
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == index ? Color.BLACK : Color.GRAY);
            paint.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(titles[i], width * i + width / 2, getHeight() / 2f + paint.getTextSize() / 3, paint);
        }
        if (index >= 0) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(width * index, getHeight() - 6, width * (index + 1), getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0 && getWidth() > 0) {
            setTabIndex(Math.min(titles.length - 1, (int) (event.getX() * titles.length / getWidth())), false);
        }
        return true;
    }
}
