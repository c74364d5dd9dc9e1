// Stand-in for the AlertView library (not served by any registry), built on Android's AlertDialog:
// Alert shows the message, the extra view and the buttons, ActionSheet a list. The listener gets the
// index of the chosen 'others' entry, and -1 for cancel.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final String title;
    private final String msg;
    private final String cancel;
    private final String[] others;
    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;
    private View extView;

    /**
     * This stub ignores the destructive entries, which the AlertView library shows as buttons.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.others = others == null ? new String[0] : others;
        this.context = context;
        this.style = style;
        this.listener = listener;
    }

    public AlertView addExtView(View extView) {
        this.extView = extView;
        return this;
    }

    public void setMarginBottom(int marginBottom) {
        if (extView != null) {
            extView.setPadding(extView.getPaddingLeft(), extView.getPaddingTop(), extView.getPaddingRight(), marginBottom);
        }
    }

    private DialogInterface.OnClickListener report(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position < -1 ? which : position);
                }
            }
        };
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (style == Style.ActionSheet) {
            builder.setItems(others, report(-2));
        } else if (others.length > 0) {
            // In Alert style only the first 'others' entry becomes a button here; the library
            // shows every entry.
            builder.setPositiveButton(others[0], report(0));
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, report(-1));
        }
        if (extView != null) {
            if (extView.getParent() != null) {
                ((ViewGroup) extView.getParent()).removeView(extView);
            }
            builder.setView(extView);
        }
        builder.show();
    }
}
