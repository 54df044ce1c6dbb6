/*
 * Drives the app under Robolectric from the launcher's intent through the category grid, one
 * category's item grid, the search box and the web page, checking what each screen shows. Each
 * activity is built with setup(), which takes it to the resumed state. Robolectric records started
 * activities rather than launching them, so each next screen is built from the intent that the
 * previous screen's tap recorded. grid() idles the main looper before reading a RecyclerView, so
 * pending layout and filter results are applied before anything is checked.
 */
package com.dallatro.vksKBazar.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs the app's jobs from its launcher activity, as a user moves through it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Category names in the order the main grid shows them; tests tap by position, so position 0
     * is Anaj and 9 is Shak bhaji.
     */
    private static final String[] CATEGORIES = {"Anaj", "Anya", "Sukameva", "Kathod", "Teli Biya",
            "Pashu", "Pivana", "Fulo", "Falo", "Shak bhaji", "Masala", "Resa", "Vanya", "Kefi"};

    private MainActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails unless the launcher entry is MainActivity, so every test starts where a user
        // would.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks which activity the intent targets before building it, so a tap that opens the
        // wrong screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity, int id) {
        // Filter results and layout both arrive through the main looper, so without idling the
        // grid would still show its old cells.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private static String[] shown(RecyclerView grid) {
        ItemRecyclerViewAdapter adapter = (ItemRecyclerViewAdapter) grid.getAdapter();
        // Reads names through the adapter, not the views, so it counts items that are not laid out
        // and, after a search, only the matches.
        String[] names = new String[adapter.getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter.getItem(i).getName();
        }
        return names;
    }

    private static int columns(RecyclerView grid) {
        return ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount();
    }

    // Taps the cell at that place in the grid and returns the intent that the tap started, which
    // must name what the cell shows
    private static Intent tap(Activity activity, int id, int position) {
        // This lookup finds only cells that are laid out, so the position must be on screen once
        // grid() has idled.
        ItemViewHolders cell = (ItemViewHolders) grid(activity, id).findViewHolderForAdapterPosition(position);
        cell.itemView.performClick();
        // Takes the intent this click recorded, which the caller then opens or checks.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(cell.itemName.getText().toString(), started.getStringExtra("Name"));
        return started;
    }

    private DetailActivity openCategory(int position) {
        MainActivity main = startApp();
        return open(DetailActivity.class, tap(main, R.id.rview_main, position));
    }

    @Test
    public void startShowsToolbarAndCategoryGridInTwoColumns() {
        MainActivity main = startApp();
        assertNotNull(((Toolbar) main.findViewById(R.id.my_toolbar)).getLogo());
        RecyclerView grid = grid(main, R.id.rview_main);
        assertArrayEquals(CATEGORIES, shown(grid));
        assertEquals(2, columns(grid));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGridsHaveThreeColumns() {
        // The land qualifier loads landscape resources, where both the main and the detail grid
        // use three columns.
        MainActivity main = startApp();
        assertEquals(3, columns(grid(main, R.id.rview_main)));
        DetailActivity detail = open(DetailActivity.class, tap(main, R.id.rview_main, 0));
        assertEquals(3, columns(grid(detail, R.id.rview_detail)));
    }

    @Test
    public void tappingATileOpensItsCategory() {
        MainActivity main = startApp();
        assertEquals("Anaj", tap(main, R.id.rview_main, 0).getStringExtra("Name"));
        assertEquals("Shak bhaji", tap(main, R.id.rview_main, 9).getStringExtra("Name"));
    }

    @Test
    public void detailShowsTheCategoryItemsOpensOneAndGoesUpToMain() {
        DetailActivity detail = openCategory(0);
        assertEquals("Anaj", ((Toolbar) detail.findViewById(R.id.toolbar_detail)).getTitle());
        assertArrayEquals(new String[] {"Ghau", "Chokha", "Bajri", "Jowar"}, shown(grid(detail, R.id.rview_detail)));

        detail = openCategory(9);
        // This checks the activity title, while the first category above checks the toolbar's
        // title.
        assertEquals("Shak bhaji", detail.getTitle());
        RecyclerView items = grid(detail, R.id.rview_detail);
        assertArrayEquals(new String[] {"Bataka", "Dungali", "Tameta", "Ringan"}, shown(items));
        // Portrait is the default configuration, so the item grid has two columns here.
        assertEquals(2, columns(items));
        assertEquals("Tameta", tap(detail, R.id.rview_detail, 2).getStringExtra("Name"));

        // The framework's navigateUpTo does nothing here; the parent it is handed is checked instead
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), detail.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void everyCategoryHasParallelNameAndCodeArrays() {
        DetailActivity detail = openCategory(0);
        for (String category : CATEGORIES) {
            DetailActivity.Params params = detail.getItemArrayId(category);
            // The category is the failure message, so a mismatch names which category's name and
            // code arrays differ in length.
            assertEquals(category, detail.getResources().getStringArray(params.comNameRes).length,
                    detail.getResources().getStringArray(params.comCodeRes).length);
        }
        // The match is exact and case-sensitive
        assertEquals(0, detail.getItemArrayId("anaj").comNameRes);
    }

    @Test
    public void searchFiltersIgnoringCaseAndTapOpensTheTappedItemsPage() {
        DetailActivity detail = openCategory(0);
        EditText search = detail.findViewById(R.id.inputSearch);
        // Mixed case "hA" still matches Ghau and Chokha, since the adapter lowers both the text
        // and each name.
        search.setText("hA");
        assertArrayEquals(new String[] {"Ghau", "Chokha"}, shown(grid(detail, R.id.rview_detail)));
        search.setText("x");
        // getChildCount counts laid-out cells, so 0 means "x" matched nothing and the 4 below
        // means the empty text brought back every Anaj item.
        assertEquals(0, grid(detail, R.id.rview_detail).getChildCount());
        search.setText("");
        assertEquals(4, grid(detail, R.id.rview_detail).getChildCount());

        search.setText("BAJ");
        // After "BAJ" only Bajri remains, so position 0 of the filtered grid is Bajri rather than
        // Ghau.
        Intent web = tap(detail, R.id.rview_detail, 0);
        assertEquals("Bajri", web.getStringExtra("Name"));
        WebActivity page = open(WebActivity.class, web);
        assertEquals("Bajri", page.getTitle());
        WebView webView = page.findViewById(R.id.webview);
        // Bajri contains nothing that encoding changes, so the loaded address is web_url followed
        // by the plain name.
        assertEquals(page.getString(R.string.web_url) + "Bajri", shadowOf(webView).getLastLoadedUrl());
    }

}
