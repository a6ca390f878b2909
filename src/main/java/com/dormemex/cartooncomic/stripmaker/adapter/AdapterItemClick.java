/*
 * Callback contract for item clicks: one method takes two positions, the other takes one.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

public interface AdapterItemClick {
    void onItemClick(int position, int layoutPosition);

    void onHLVItemClick(int position);
}
