/*
 * Binds a list of named items to grid cells inflated from grid_cell and passes the one click
 * listener to every holder it creates. The full list stays in itemList, while filteredList holds
 * what is shown. Both start as the same list. The filter builds a new list of matches, puts it in
 * filteredList and tells the grid to redraw. onBindViewHolder, getItemCount and getItem all index
 * filteredList, so a position read before a search can name a different item after it.
 */
package com.dallatro.vksKBazar.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one grid cell per item and hands taps on a cell to the listener. Its filter narrows the
 * shown items to those whose name contains the search text, ignoring case.
 */
public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolders> implements Filterable {

    /**
     * The full list that every search runs over; no code here changes it.
     */
    private List<ItemObjects> itemList;
    // The items shown; getItem and positions refer to this list
    private List<ItemObjects> filteredList;
    private Context context;
    private RecyclerViewClickListener itemListener;

    public ItemRecyclerViewAdapter(Context context, List<ItemObjects> itemList, RecyclerViewClickListener itemListener) {
        this.context = context;
        this.itemList = itemList;
        // Sharing one list at first means all items are shown until a search publishes results.
        this.filteredList = itemList;
        this.itemListener = itemListener;
    }

    @Override
    public ItemViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        ItemViewHolders holder = new ItemViewHolders(layoutView);
        // The holder gets the listener after it is built, since its constructor takes only the
        // view.
        holder.itemListener = itemListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolders holder, int position) {
        holder.itemName.setText(filteredList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public ItemObjects getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // One instance, so that a new search text cancels the one still pending
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty text is contained in every name, so it keeps all items
            String text = constraint.toString().toLowerCase();
            List<ItemObjects> found = new ArrayList<>();
            // For the text "hA", both sides are lowered, so "ha" matches Ghau and Chokha but not
            // Bajri or Jowar.
            for (ItemObjects item : itemList) {
                if (item.getName().toLowerCase().contains(text)) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced, so the next search still starts from every item in
            // itemList rather than from the last matches.
            filteredList = (List<ItemObjects>) results.values;
            notifyDataSetChanged();
        }
    };

}
