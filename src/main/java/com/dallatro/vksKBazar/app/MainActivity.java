/*
 * Lists the categories from the category_array resource in a staggered grid and opens
 * DetailActivity for the tapped one. onCreate builds the toolbar, grid and adapter; the adapter
 * reports taps back through onRecyclerViewItemClicked, which passes the category name under the
 * "Name" extra that DetailActivity reads to pick its item arrays.
 */
package com.dallatro.vksKBazar.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements RecyclerViewClickListener{

    private ItemRecyclerViewAdapter rcAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Unlike DetailActivity, no up button is enabled here.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_launcher);
        }

        RecyclerView rview = findViewById(R.id.rview_main);
        rview.setHasFixedSize(true);

        // Take care of rotation of screen
        // Rotation recreates the activity, so the count is 3 in landscape and 2 otherwise.
        int numColumns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        rview.setLayoutManager(staggeredGridLayoutManager);

        List<ItemObjects> itemObjectsList = getListItemData();
        // The activity serves as both context and click listener, so adapter taps reach
        // onRecyclerViewItemClicked.
        rcAdapter = new ItemRecyclerViewAdapter(this, itemObjectsList, this);
        rview.setAdapter(rcAdapter);

    }

    public void onRecyclerViewItemClicked(View v, int position) {

        // Start the Detail Activity intent with correct parameters
        Intent detail_intent = new Intent(this.getApplicationContext(), DetailActivity.class);
        Bundle params = new Bundle();
        // The name sent must equal an entry of category_array exactly, since DetailActivity finds
        // the category by string comparison.
        String name = rcAdapter.getItem(position).getName();
        params.putString("Name", name);
        detail_intent.putExtras(params);
        startActivity(detail_intent);

    }

    /**
     * One ItemObjects per entry of category_array, kept in resource order; an empty array gives an
     * empty grid.
     */
    private List<ItemObjects> getListItemData() {

        List<ItemObjects> listViewItems = new ArrayList<>();
        String[] category = getResources().getStringArray(R.array.category_array);

        int count = category.length;
        for (int i = 0; i < count; i++) {
            listViewItems.add(new ItemObjects(category[i]));
        }
        return listViewItems;

    }

}
