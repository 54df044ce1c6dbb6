/*
 * Holds one grid cell's name and photo views and turns a tap anywhere on the cell into a call to
 * its listener, passing the cell's layout position.
 */
package com.dallatro.vksKBazar.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView itemName;
    public ImageView itemPhoto;

    public RecyclerViewClickListener itemListener;

    public ItemViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        itemName = itemView.findViewById(R.id.tview_name);
        itemPhoto = itemView.findViewById(R.id.iview_photo);

        // Stays null until set from outside; taps before then are ignored by onClick.
        itemListener = null;

    }

    // Just delegate the click event to the belonging listener
    @Override
    public void onClick(View view) {

        if (itemListener != null) {
            itemListener.onRecyclerViewItemClicked(view, this.getLayoutPosition());
        }

    }

}
