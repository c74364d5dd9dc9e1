// Stand-in for the tooltip library (not served by any registry): a text bubble in the given style,
// laid over the activity above its anchor; a tap on it closes it.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Tooltip {
    public enum Gravity { TOP }

    public enum ClosePolicy { TOUCH_ANYWHERE_CONSUME }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltipView, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltipView);

        void onTooltipShown(TooltipView tooltipView);

        void onTooltipHidden(TooltipView tooltipView);
    }

    public static class Builder {
        private View anchor;
        private CharSequence text;
        private int styleId;
        private int maxWidth;
        private Callback callback;

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * The flag is ignored in this stub, which always draws a plain rounded bubble; the library
         * draws an arrow pointing at the anchor when it is true.
         */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        /**
         * Ignored in this stub; the library draws an overlay marker on the anchor when this is
         * true.
         */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Ignored in this stub, so the bubble stays still; the library's floating animation makes
         * it move back and forth near its anchor.
         */
        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class TooltipView extends TextView implements ViewTreeObserver.OnPreDrawListener {
        private final Builder builder;

        TooltipView(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            TypedArray style = context.obtainStyledAttributes(builder.styleId,
                    new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getColor(0, Color.DKGRAY));
            background.setCornerRadius(12);
            setBackground(background);
            setTextColor(style.getColor(1, Color.WHITE));
            style.recycle();
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            if (builder.maxWidth > 0) {
                setMaxWidth(builder.maxWidth);
            }
            setText(builder.text);
            setVisibility(GONE);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (TooltipView.this.builder.callback != null) {
                        TooltipView.this.builder.callback.onTooltipClose(TooltipView.this, true, true);
                    }
                }
            });
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            getViewTreeObserver().addOnPreDrawListener(this);
        }

        public void show() {
            setVisibility(VISIBLE);
            if (builder.callback != null) {
                builder.callback.onTooltipShown(this);
            }
        }

        public void hide() {
            setVisibility(GONE);
            if (builder.callback != null) {
                builder.callback.onTooltipHidden(this);
            }
        }

        /** Keeps the bubble above its anchor, wherever the anchor has been laid out. */
        @Override
        public boolean onPreDraw() {
            if (getWidth() == 0) {
                requestLayout();  // added while the activity was being laid out: measure it now
            }
            if (builder.anchor == null || builder.anchor.getWindowToken() == null) {
                return true;
            }
            int[] anchor = new int[2];
            int[] parent = new int[2];
            builder.anchor.getLocationInWindow(anchor);
            ((View) getParent()).getLocationInWindow(parent);
            float x = anchor[0] - parent[0] + (builder.anchor.getWidth() - getWidth()) / 2f;
            float y = anchor[1] - parent[1] - getHeight();
            setTranslationX(x);
            setTranslationY(y);
            return true;
        }
    }
}
