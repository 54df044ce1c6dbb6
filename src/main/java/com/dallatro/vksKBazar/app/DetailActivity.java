/*
 * Shows the items of one category in a staggered grid with a search box, and opens WebActivity for
 * a tapped item. onCreate reads the category name from the launching Intent's "Name" extra, uses
 * it as the title, and asks getItemArrayId for the string-array resource ids tied to that name.
 * getListItemData turns the names array into ItemObjects for the adapter. Each edit in the search
 * field is passed to the adapter's filter, and taps come back through onRecyclerViewItemClicked,
 * which forwards the tapped item's name under the same "Name" key.
 */
package com.dallatro.vksKBazar.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity implements RecyclerViewClickListener{
    /**
     * Kept as a field because the search watcher and the click handler both use it after onCreate
     * returns.
     */
    private ItemRecyclerViewAdapter rcAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private EditText inputSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_detail);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.ic_launcher);
        }

        RecyclerView recyclerView = findViewById(R.id.rview_detail);
        // Tells RecyclerView that adapter changes cannot change its own size, so it can skip
        // re-measuring itself when the item list is filtered.
        recyclerView.setHasFixedSize(true);

        // Take care of rotation of screen
        // The activity is recreated on rotation, so this runs again and picks 3 columns in
        // landscape and 2 in portrait.
        int numColumns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Get the selected category
        String category = getCategoryString();
        // The same string drives both the title and the resource lookup below, so a name missing
        // from category_array still becomes the title.
        setTitle(category);

        // Obtain list of items for given category and load them in RecyclerView
        List<ItemObjects> itemObjectsList = getListItemData(category);
        // The activity is passed both as context and as the click listener, so taps land in
        // onRecyclerViewItemClicked below.
        rcAdapter = new ItemRecyclerViewAdapter(this, itemObjectsList, this);
        recyclerView.setAdapter(rcAdapter);
        recyclerView.requestFocus();

        /* Search field for this category */
        inputSearch = findViewById(R.id.inputSearch);

        /*  Enabling Search Filter */
        inputSearch.addTextChangedListener(new TextWatcher() {
            // Runs on every edit and hands the full current text to the adapter's filter, so the
            // grid follows each keystroke; clearing the field passes an empty sequence.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                rcAdapter.getFilter().filter(cs);
            }

            // Only onTextChanged does work; this callback and afterTextChanged are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });



    }

    // Get the category as string to be used to find all items
    private String getCategoryString () {

        // Returns null when the Intent carries no extras or no "Name" key; otherwise the value the
        // caller put under "Name".
        Bundle params = getIntent().getExtras();
        String category = null;
        if (params != null && params.containsKey("Name")) {
            // The key is known to exist here, so "Unknown" comes back only if the stored value is
            // null or not a String.
            category = params.getString("Name", "Unknown");
        }
        return category;

    }

    // Get the item list from category
    private List<ItemObjects> getListItemData(String category) {

        List<ItemObjects> listViewItems = new ArrayList<>();

        Resources res = getResources();
        // Only the names array id is read here; the codes id in Params is not used by this method.
        Params itemInfo = getItemArrayId(category);

        // Extract strings from java array of list of strings
        String[] comNames = res.getStringArray(itemInfo.comNameRes);
        // One ItemObjects per string, in the array's order, so the grid shows the items in
        // resource order.
        int item_count = comNames.length;
        for (int i = 0; i < item_count; i++) {
            listViewItems.add(new ItemObjects(comNames[i]));
        }

        return listViewItems;

    }

    // When item is clicked, the web activity is opened for that item
    public void onRecyclerViewItemClicked(View v, int position) {

        // Start the Web Activity intent with correct parameters
        Intent web_intent = new Intent(this.getApplicationContext(), WebActivity.class);
        Bundle params = new Bundle();
        // The name is taken from the adapter at the tapped position and passed on under the same
        // "Name" key this activity reads itself.
        String name = rcAdapter.getItem(position).getName();
        params.putString("Name", name);
        web_intent.putExtras(params);
        startActivity(web_intent);

    }

    /**
     * Pair of array resource ids for one category; 0 in both fields stands for no matched
     * category.
     */
    public class Params {
        public int comNameRes;
        public int comCodeRes;
    }

    /**
     * Resolves a category name to its resource ids through its index in category_array, so the
     * case numbers below must follow that array's order. Example: if the name equals the third
     * entry, i is 2 and the sukameva arrays are returned.
     */
    public Params getItemArrayId (String category) {

        Params cargs = new Params();
        cargs.comNameRes = 0;
        cargs.comCodeRes = 0;

        int i;
        String[] list = getResources().getStringArray(R.array.category_array);
        int count = list.length;
        // Exact, case-sensitive match; with duplicate entries the first index wins. If nothing
        // matches, the loop ends with i equal to the array length.
        for (i = 0; i < count; i++) {
            if (category.compareTo(list[i]) == 0) {
                break;
            }
        }

        // With no match, the case taken depends on that length: i reaches default only when
        // category_array has at least 14 entries.
        switch (i) {
            case 0:  // Anaj
                cargs.comNameRes = R.array.anaj_array;
                cargs.comCodeRes = R.array.anaj_code;
                break;
            case 1: // Anya
                cargs.comNameRes = R.array.anya_array;
                cargs.comCodeRes = R.array.anya_code;
                break;
            case 2: // Sukameva
                cargs.comNameRes = R.array.sukameva_array;
                cargs.comCodeRes = R.array.sukameva_code;
                break;
            case 3: // Kathod
                cargs.comNameRes =R.array.kathod_array;
                cargs.comCodeRes = R.array.kathod_code;
                break;
            case 4: // Teli Biya
                cargs.comNameRes = R.array.telibiya_array;
                cargs.comCodeRes = R.array.telibiya_code;
                break;
            case 5: // Pashu
                cargs.comNameRes = R.array.pashu_array;
                cargs.comCodeRes = R.array.pashu_code;
                break;
            case 6: // Pivana
                cargs.comNameRes = R.array.pivana_array;
                cargs.comCodeRes = R.array.pivana_code;
                break;
            case 7: // Fulo
                cargs.comNameRes = R.array.fulo_array;
                cargs.comCodeRes = R.array.fulo_code;
                break;
            case 8: // Falo
                cargs.comNameRes = R.array.falo_array;
                cargs.comCodeRes = R.array.falo_code;
                break;
            case 9: // Shak bhaji
                cargs.comNameRes = R.array.shakbhaji_array;
                cargs.comCodeRes = R.array.shakbhaji_code;
                break;
            case 10: // Masala
                cargs.comNameRes = R.array.masala_array;
                cargs.comCodeRes = R.array.masala_code;
                break;
            case 11: // Resa
                cargs.comNameRes = R.array.resa_array;
                cargs.comCodeRes = R.array.resa_code;
                break;
            case 12: // Vanya
                cargs.comNameRes = R.array.vanya_array;
                cargs.comCodeRes = R.array.vanya_code;
                break;
            case 13: // Kefi
                cargs.comNameRes = R.array.kefi_array;
                cargs.comCodeRes = R.array.kefi_code;
                break;
            // Any index outside 0 to 13 leaves both ids at 0.
            default:
                cargs.comNameRes = 0;
                cargs.comCodeRes = 0;
                break;
        }

        return cargs;

    }

}
