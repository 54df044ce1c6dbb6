package com.dallatro.vksKBazar.app;

import android.view.View;

/**
 * Implemented by both activities. The position comes from the view holder's layout position.
 */
public interface RecyclerViewClickListener {
    // Interface method to be called from RecyclerView Adapter 
    public void onRecyclerViewItemClicked(View v, int position);

}
