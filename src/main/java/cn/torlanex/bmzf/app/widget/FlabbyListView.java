/*
 * A ListView subclass with only the XML-inflation constructor, adding no behaviour of its own.
 */
package cn.torlanex.bmzf.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FlabbyListView extends ListView {

    public FlabbyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
