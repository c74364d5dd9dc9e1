// Stand-in for the NavigationTabBar library (not served by any registry): a row of icons, the selected
// one drawn in its model's colour and the others grey; a tap selects.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends View {
    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;

        Model(Drawable icon, int color) {
            this.icon = icon.mutate();
            this.color = color;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Model build() {
                return new Model(icon, color);
            }
        }
    }

    private final List<Model> models = new ArrayList<>();
    private int index = -1;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setModelIndex(int index) {
        setModelIndex(index, false);
    }

    /**
     * The animate flag is ignored in this stub, so the selection changes at once and
     * onStartTabSelected and onEndTabSelected fire back to back; the library animates the switch
     * and calls onEndTabSelected only once that animation ends.
     */
    public void setModelIndex(int index, boolean animate) {
        if (index == this.index || index < 0 || index >= models.size()) {
            return;
        }
        this.index = index;
        invalidate();
        if (listener != null) {
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) {
            return;
        }
        int width = getWidth() / models.size();
        int size = Math.min(width, getHeight()) / 2;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            int left = i * width + (width - size) / 2;
            int top = (getHeight() - size) / 2;
            model.icon.setBounds(left, top, left + size, top + size);
            model.icon.setColorFilter(i == index ? model.color : Color.GRAY, PorterDuff.Mode.SRC_IN);
            model.icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !models.isEmpty() && getWidth() > 0) {
            setModelIndex(Math.min(models.size() - 1, (int) (event.getX() * models.size() / getWidth())), true);
        }
        return true;
    }
}
