// Stand-in for the AlertView library (not served by any registry): told which button was chosen.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
