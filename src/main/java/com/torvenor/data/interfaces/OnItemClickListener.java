/*
 * Callback taking the clicked view and its list position.
 */
package com.torvenor.data.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
