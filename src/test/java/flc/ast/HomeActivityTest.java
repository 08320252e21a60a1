/*
 * Runs the app under Robolectric against a local ApiServer. The server starts once for the class,
 * and each test points the stk.api.host property at it so StkApi sends its calls there. Answers
 * arrive on a background thread and post back to the main looper, so the helpers poll with await
 * instead of asserting at once. Tests that need other data start their own server through
 * serverWith and stop it in finally.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import flc.ast.activity.MyCenterActivity;
import flc.ast.activity.StrategyDetailsActivity;
import flc.ast.activity.tab.JokeTab1Fragment;
import flc.ast.adapter.JokeTabAdapter;
import flc.ast.adapter.StrTabAdapter;
import flc.ast.fragment.JokeFragment;
import flc.ast.fragment.StrategyFragment;
import gzqf.jjlhz.sokfjf.R;

/** Each job of the app, run from the launcher against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The first newest-joke entry in the default data; the first joke row, the share text and the
     * clipboard must all equal it.
     */
    private static final String FIRST_JOKE = "I told my computer a joke about UDP. It did not get it.";
    /**
     * Shared by all tests. One test stops it and starts a replacement in finally, so later tests
     * and stopServer still find a running one.
     */
    private static ApiServer server;
    private HomeActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(Paths.get(ApiServer.DATA));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Reset before each test because serverWith leaves the property on its own server's URL,
        // and StkApi reads it on every call.
        System.setProperty("stk.api.host", server.url());
    }

    /** Runs the main looper until condition holds: API answers come from another thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the main looper by 100 ms so posted answers get delivered, then sleeps
        // 10 ms to let the network thread progress; after 10 seconds the assertion fails.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the strategy section has
        // already been added by the time it returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void showSection(int tabId, int tabCount) throws InterruptedException {
        home.findViewById(tabId).performClick();
        // The expected tab count is the sign that the section has been built and has filled its
        // tabs; the click alone only commits the transaction.
        await(() -> tabs().getTabCount() == tabCount);
    }

    private TabLayout tabs() {
        return home.findViewById(R.id.tabLayout);
    }

    /** The list of the current section's page at position, once it shows items. */
    private RecyclerView list(int position) throws InterruptedException {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Selecting the page first makes the pager create it, which is what gives its fragment a
        // view.
        pager.setCurrentItem(position);
        // Relies on getItem returning the fragment the pager holds; a new instance would never get
        // a view, and the wait would time out.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        // Waits for a view and for at least one laid-out row, so callers can read getChildAt(0).
        await(() -> page.getView() != null && ((ViewGroup) page.requireView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return page.requireView().findViewById(R.id.recyclerView);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void printTexts(View view) {
        // Prints shown TextViews depth first, for reading the output; nothing is asserted on it.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void startShowsStrategyAndSwitchesSections() throws Exception {
        launch();
        await(() -> tabs().getTabCount() == 3);
        list(0);
        printTexts(home.getWindow().getDecorView());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer) instanceof StrategyFragment);
        showSection(R.id.tvHomeJoke, 6);
        Fragment joke = home.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer);
        assertTrue(joke instanceof JokeFragment);
        assertTrue(home.findViewById(R.id.tvHomeJoke).isSelected());
        // Detaching and reattaching rebuilds the joke section's view from the same fragment; the
        // wait below checks that its pager fills again.
        home.getSupportFragmentManager().beginTransaction().detach(joke).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(joke).commitNow();
        await(() -> ((ViewGroup) home.findViewById(R.id.viewPager)).getChildCount() > 0);
        showSection(R.id.tvHomeStrategy, 3);
        // After the switch back, no joke section or joke tab page may remain among the activity's
        // own fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof JokeFragment || fragment instanceof JokeTab1Fragment));
        }
    }

    private static void assertTabLook(TabLayout.Tab tab, boolean selected) {
        TextView title = tab.getCustomView().findViewById(R.id.tvStrWZ);
        // Selected: dot VISIBLE, text 0xFF080000 at 18sp. Not selected: dot INVISIBLE, text
        // 0x66080000 at 16sp.
        assertEquals(selected ? View.VISIBLE : View.INVISIBLE, tab.getCustomView().findViewById(R.id.ivStrDot).getVisibility());
        assertEquals(selected ? 0xFF080000 : 0x66080000, title.getCurrentTextColor());
        // getTextSize is in pixels, so dividing by scaledDensity gives back sp; 0.01 allows for
        // float rounding.
        assertEquals(selected ? 18 : 16, title.getTextSize() / title.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void strategyTabsShowTheSelectedOne() throws Exception {
        launch();
        await(() -> tabs().getTabCount() == 3);
        assertEquals(home.getString(R.string.str_tab3), text(tabs().getTabAt(2).getCustomView(), R.id.tvStrWZ));
        assertTabLook(tabs().getTabAt(0), true);
        assertTabLook(tabs().getTabAt(1), false);
        // select() runs the TabLayout's selection listeners before returning, so the look is
        // checked without idling.
        tabs().getTabAt(1).select();
        assertTabLook(tabs().getTabAt(0), false);
        assertTabLook(tabs().getTabAt(1), true);
    }

    /** A server of the stand-in's data as change leaves it, with the clients pointed at it. */
    private static ApiServer serverWith(Consumer<JsonObject> change) throws Exception {
        // The data file is one JSON object keyed by API call name, such as getTagResourceList.
        // change edits it in place before it is written to a temp file and served.
        JsonObject data = new Gson().fromJson(Files.readString(Paths.get(ApiServer.DATA)), JsonObject.class);
        change.accept(data);
        Path file = Files.createTempFile("api-data", ".json");
        Files.writeString(file, data.toString());
        ApiServer changed = new ApiServer(file);
        // Replaces the URL set by pointAtServer; the caller must stop the returned server, which
        // the tests do in finally.
        System.setProperty("stk.api.host", changed.url());
        return changed;
    }

    @Test
    public void strategyListsRefreshAndLoadMore() throws Exception {
        ApiServer moreGuides = serverWith(data -> {
            JsonArray beginner = data.getAsJsonObject("getTagResourceList").getAsJsonArray("beginner");
            // Adds Guide 5 to Guide 21, 17 entries, to the 4 beginner resources of the default
            // data, making 21. With pages of 20, the first load shows 20 and load more adds 1,
            // Guide 21 at index 20.
            for (int i = 5; i <= 21; i++) beginner.add(new Gson().toJsonTree(Map.of("name", "Guide " + i)));
        });
        try {
            launch();
            await(() -> tabs().getTabCount() == 3);
            // Tab 1 lays out in a 3-column staggered grid, while tab 0 uses 2 columns.
            assertEquals(3, ((StaggeredGridLayoutManager) list(1).getLayoutManager()).getSpanCount());
            assertEquals("Team fights", text(list(2).getChildAt(0), R.id.sllViewAll));
            RecyclerView first = list(0);
            assertEquals(2, ((StaggeredGridLayoutManager) first.getLayoutManager()).getSpanCount());
            assertEquals("First steps", text(first.getChildAt(0), R.id.sllViewAll));
            assertEquals(20, first.getAdapter().getItemCount());
            // autoLoadMore returns false when it cannot start loading yet, so await retries it
            // until it does.
            await(((SmartRefreshLayout) first.getParent())::autoLoadMore);
            await(() -> first.getAdapter().getItemCount() == 21);
            assertEquals("Guide 21", ((StrTabAdapter) first.getAdapter()).getItem(20).getName());
            // A refresh reloads page one and replaces the list, so the loaded-more row goes and
            // the count drops back to 20.
            await(((SmartRefreshLayout) first.getParent())::autoRefresh);
            await(() -> first.getAdapter().getItemCount() == 20);
        } finally {
            moreGuides.stop();
        }
    }

    @Test
    public void resourceOpensItsDetails() throws Exception {
        launch();
        await(() -> tabs().getTabCount() == 3);
        // Row 1 is the second beginner resource. The Intent only names the details activity, which
        // reads its title and URL from its static fields.
        list(0).getChildAt(1).findViewById(R.id.sllViewAll).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        StrategyDetailsActivity details = Robolectric.buildActivity(StrategyDetailsActivity.class, next).setup().get();
        assertEquals("Reading the map", text(details.getWindow().getDecorView(), R.id.tvDetailsTitle));
        assertEquals("https://guides.example/beginner/2", shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        details.findViewById(R.id.tvDetailsBack).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void jokeTabsComeWithTheJokeApi() throws Exception {
        launch();
        showSection(R.id.tvHomeJoke, 6);
        // The tabs appear only once the joke call has answered, but their titles come from string
        // resources.
        assertEquals(home.getString(R.string.joke_tab6), text(tabs().getTabAt(5).getCustomView(), R.id.tvStrWZ));
    }

    @Test
    public void jokeListsRefreshAndLoadMore() throws Exception {
        launch();
        showSection(R.id.tvHomeJoke, 6);
        assertEquals("What do you call fake spaghetti? An impasta.", text(list(1).getChildAt(0), R.id.tvJokeContent));
        RecyclerView first = list(0);
        assertEquals(FIRST_JOKE, text(first.getChildAt(0), R.id.tvJokeContent));
        assertEquals(20, first.getAdapter().getItemCount());
        await(((SmartRefreshLayout) first.getParent())::autoLoadMore);
        // Load more appends page 2's 20 jokes after page 1's, so its first joke lands at index 20.
        await(() -> first.getAdapter().getItemCount() == 40);
        assertEquals("What do you call fake spaghetti? An impasta.", ((JokeTabAdapter) first.getAdapter()).getItem(20).getContent());
        await(((SmartRefreshLayout) first.getParent())::autoRefresh);
        await(() -> first.getAdapter().getItemCount() == 20);
    }

    @Test
    public void shareOpensAChooserWithTheJoke() throws Exception {
        launch();
        showSection(R.id.tvHomeJoke, 6);
        // Robolectric records started activities instead of launching them, so the chooser is read
        // back with getNextStartedActivity.
        list(0).getChildAt(0).findViewById(R.id.tvJokeShave).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FIRST_JOKE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheJokeOnTheClipboard() throws Exception {
        launch();
        showSection(R.id.tvHomeJoke, 6);
        list(0).getChildAt(0).findViewById(R.id.tvJokeCope).performClick();
        // Runs whatever the click posted to the main looper before the clipboard and the toast are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST_JOKE, clipboard.getText().toString());
        assertEquals(home.getString(R.string.copy_su), text(ShadowToast.getLatestToast().getView(), android.R.id.message));
    }

    private void assertOpensMyCenter(int iconId) {
        home.findViewById(iconId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MyCenterActivity myCenter = Robolectric.buildActivity(MyCenterActivity.class, next).setup().get();
        // Expects the app's versionName to be 1.0 under Robolectric, formatted through the version
        // string.
        assertEquals("Version 1.0", text(myCenter.getWindow().getDecorView(), R.id.tvMyCenterVersion));
        myCenter.findViewById(R.id.tvMyCenterBack).performClick();
        assertTrue(myCenter.isFinishing());
    }

    @Test
    public void myCenterOpensFromEitherSection() throws Exception {
        launch();
        // The strategy section is shown from launch, so its icon is clicked without a switch; its
        // view exists once setup() returns.
        assertOpensMyCenter(R.id.ivStrMyCenter);
        showSection(R.id.tvHomeJoke, 6);
        assertOpensMyCenter(R.id.ivMyCenter);
    }

    @Test
    public void fewerThanThreeChildTagsShareTheLastOne() throws Exception {
        // Removes the third child tag under that key, leaving two, so the third strategy tab has
        // to show the second tag's resources.
        ApiServer twoTags = serverWith(data -> data.getAsJsonObject("getChildTagAndResource").getAsJsonArray("EfO6yEM8dSe").remove(2));
        try {
            launch();
            await(() -> tabs().getTabCount() == 3);
            assertEquals("Tank heroes", text(list(2).getChildAt(0), R.id.sllViewAll));
        } finally {
            twoTags.stop();
        }
    }

    @Test
    public void failedAnswersLeaveListsAndTabsAsTheyWere() throws Exception {
        launch();
        await(() -> tabs().getTabCount() == 3);
        RecyclerView first = list(0);
        // Stopping the shared server makes every later call in this test fail with a connection
        // error.
        server.stop();
        try {
            await(((SmartRefreshLayout) first.getParent())::autoLoadMore);
            // A failure gives nothing to poll for, so the test idles and sleeps for fixed times
            // instead of using await.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            home.findViewById(R.id.tvHomeJoke).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // The 4 rows loaded from the default data stay after the failed load more.
            assertEquals(4, first.getAdapter().getItemCount());
            // The joke section's failed call leaves it with no tabs and no pager adapter.
            assertEquals(0, tabs().getTabCount());
            assertNull(((ViewPager) home.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            // Restarts the shared server on the default data for the tests after this one;
            // stopServer stops this replacement.
            server = new ApiServer(Paths.get(ApiServer.DATA));
        }
    }
}
