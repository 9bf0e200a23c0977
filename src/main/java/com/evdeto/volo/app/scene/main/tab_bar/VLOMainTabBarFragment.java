/*
 * Hosts the app's main screen: a tab bar, a paged content area, a toolbar with alarm and settings
 * badges, a search bar that reveals over a dimmed mask, and a floating write button. The presenter
 * loads notices and the user, then calls back through the view interface to build the pager,
 * switch tabs, update badges or leave for the intro screen. onCreateView binds toolbar menus and
 * badge views, and onFragmentViewCreated attaches listeners and restores the saved tab, so it
 * depends on those fields already being set. Each activation also dispatches any custom-scheme
 * link in the activity intent as a delayed bus event and then clears that link.
 */
package com.evdeto.volo.app.scene.main.tab_bar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.control.intro.IntroActivity;
import com.evdeto.volo.app.scene.main.home.discover.event.CustomSchemeEvent;
import com.evdeto.volo.app.scene.main.home.discover.event.UpdateLikeInspirationTravelListEvent;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListFragmentBuilder;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityFragmentBuilder;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingFragmentBuilder;
import com.evdeto.volo.app.scene.main.tab_bar.event.MainTabbarFragmentEvent;
import com.evdeto.volo.app.scene.main.tab_bar.layout.MainContentPagerLayout;
import com.evdeto.volo.app.scene.main.tab_bar.layout.TabBarLayout;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.LoadTravelEvent;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragmentBuilder;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.eventbus.DiscoverFragmentEvent;
import com.evdeto.volo.eventbus.TravelListFragmentEvent;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOMainTabBarFragment extends BaseFragment<VLOMainTabBarView, VLOMainTabBarPresenter>
        implements VLOMainTabBarView, TabBarLayout.TabBarLayoutListener,
        MainContentPagerLayout.MainContentPagerLayoutListener,
        Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Public page indices that match the positions handled by setCurrentToolbarTitle and
     * onPageSelected: 0 is home and 2 is the user's own travels.
     */
    public static final int CONTENT_PAGE_HOME = 0;
    public static final int CONTENT_PAGE_MY = 2;

    /**
     * Request codes that onFragmentResult uses to tell the activity list result apart from the
     * settings result.
     */
    private static final int REQ_ACTIVITY_LIST = 1023;
    private static final int REQ_SETTING = 1024;

    @Bind(R.id.clayout_tab_bar) TabBarLayout tabBarLayout;
    @Bind(R.id.clayout_main_content_pager) MainContentPagerLayout mainContentPagerLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressBarLayout;
    @Bind(R.id.img_underline) View viewDivider;
    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.view_dim_mask) View viewDimmed;
    /**
     * A second toolbar that holds the search menu; reveal shows and hides it over the main
     * toolbar.
     */
    @Bind(R.id.toolbar_searchview) Toolbar toolbarSearchView;

    /**
     * Created in onCreateView, so they are bound to the looper of the thread that builds the view.
     */
    private RevealHandler revealHandler;
    private FadeHandler fadeHandler;

    private MenuItem searchItem;
    private SearchView searchView;

    /**
     * Custom action views of the alarm and settings menu items; onClick compares ids against these
     * to route taps.
     */
    private View viewAlarm;
    private View viewSetting;
    private View viewSearch;
    private TextView txtAlarmCount;
    private TextView txtSettingBadge;

    /**
     * Optional fragment argument; when it is not supplied it keeps the int default of 0.
     */
    @Arg(required = false)
    int contentPage;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_tab_bar;
    }

    @Override
    public VLOMainTabBarPresenter createPresenter() {
        return new VLOMainTabBarPresenter();
    }

    /**
     * Results are handled only when resultCode is RESULT_OK, and the base class is called only in
     * that case. For the activity list, the alarm badge is refreshed from the stored count even
     * when no data came back. An "e.tab.move" extra of 0 or more then moves the pager; a missing
     * extra gives -1 and nothing moves. For settings, the badge is shown only when "e.size.notice"
     * is above 0 (for example, 3 shows it and a missing extra gives 0 and hides it).
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        if( resultCode == Activity.RESULT_OK ) {
            if( requestCode == REQ_ACTIVITY_LIST ) {
                updateAlarmBadge(VLOPreference.getInstance().getInt("p.count.badge"));
                if( data == null ) return;
                int tabPosition = data.getIntExtra("e.tab.move", -1);
                if (tabPosition >= 0) {
                    mainContentPagerLayout.setCurrentPage(tabPosition);
                    if (tabPosition == 2) {
                        // 여행목록 다시 불러오기
                        VoloApplication.getEventBus()
                                .post(new LoadTravelEvent(LoadTravelEvent.Type.LOAD_TRAVEL));
                    }
                }
            }
            else if( requestCode == REQ_SETTING ) {
                if( data != null ) {
                    setSettingBadge(true, data.getIntExtra("e.size.notice", 0) > 0 );
                }
            }
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search view is on screen, back collapses it to its icon instead of letting the
        // base class handle navigation.
        if( searchView.isShown() ) {
            searchView.setIconified(true);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        // Returns null, so this page supplies no animator of its own.
        return null;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // All three items share the view's id, so onContextItemSelected can tell them apart only
        // by title.
        menu.add(0, v.getId(), 0, "Menu A");
        menu.add(0, v.getId(), 0, "Menu B");
        menu.add(0, v.getId(), 0, "Menu C");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean value = true;
        // Titles that match none of the three fall through to the base handler, whose return value
        // is passed on.
        if (item.getTitle().equals("Menu A")) {
            Toast.makeText(getContext(), "Menu A", Toast.LENGTH_SHORT).show();
        } else if (item.getTitle().equals("Menu B")) {
            Toast.makeText(getContext(), "Menu B", Toast.LENGTH_LONG).show();
        } else if (item.getTitle().equals("Menu C")) {
            Toast.makeText(getContext(), "Menu C", Toast.LENGTH_LONG).show();
        } else {
            value = super.onContextItemSelected(item);
        }
        return value;
    }

    /**
     * Relies on the base onCreateView to inflate the layout and bind the fields first, since
     * toolbar is used right after that call. The search item and search view are looked up only
     * after the search menu is inflated, and onFragmentViewCreated needs them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        revealHandler = new RevealHandler();
        fadeHandler = new FadeHandler();

        toolbar.setLogo(R.drawable.ab_title_logo);
        toolbar.inflateMenu(R.menu.menu_main);
        // The alarm and settings items use custom action views, and each badge TextView
        // (txt_count) is found inside its own action view.
        viewAlarm = toolbar.getMenu().findItem(R.id.action_alarm).getActionView();
        viewSetting = toolbar.getMenu().findItem(R.id.action_settings).getActionView();

        txtAlarmCount = (TextView) viewAlarm.findViewById(R.id.txt_count);
        txtSettingBadge = (TextView) viewSetting.findViewById(R.id.txt_count);

        // search bar
        toolbarSearchView.inflateMenu(R.menu.menu_main_search);
        // Badges start from persisted values: the stored alarm count, and an unread-notice flag
        // that defaults to false.
        updateAlarmBadge(VLOPreference.getInstance().getInt("p.count.badge"));
        boolean hasUnread = VLOPreference.getInstance().getBoolean("p.count.notice.unread", false);
        setSettingBadge(true, hasUnread);

        searchItem = toolbarSearchView.getMenu().findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        return view;
    }

    /**
     * Runs after onCreateView, whose searchItem, searchView and badge views every listener below
     * uses.
     */
    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.getMenu().findItem( R.id.action_search )
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Shows the search toolbar and dim mask, then expands the search item.
                        // Returning false leaves the click to be handled further by the menu.
                        reveal(searchView, toolbarSearchView, true);
                        searchItem.expandActionView();
                        return false;
                    }
                });

        viewAlarm.setOnClickListener(this);
        viewSetting.setOnClickListener(this);

        tabBarLayout.setTabBarLayoutListener(this);

        // A hardware layer is set on the search toolbar, the view whose visibility reveal
        // switches.
        toolbarSearchView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // Restores the last tab stored under "p.tab.pos"; any value other than 0, 1 or 2 leaves
        // the tabs as they are.
        switch( VLOPreference.getInstance().getInt("p.tab.pos") ) {
            case 0 :
                changeTabHome();
                break;
            case 1 :
                changeTabUpdate();
                break;
            case 2 :
                changeTabMy();
                break;
        }

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                viewDivider.setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
                view.findViewById(R.id.text_fab_word).setVisibility(View.GONE);
                viewDimmed.setOnClickListener(VLOMainTabBarFragment.this);
                setCurrentToolbarTitle(mainContentPagerLayout.getCurrentPage());
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Returning true allows the collapse; any cleanup is done in reveal and the submit
                // handler.
                return true;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean queryTextFocused) {
                // Losing focus clears the query and hides the mask and search toolbar, so an
                // unfinished search is never kept.
                if (!queryTextFocused) {
                    searchView.setQuery("", false);
                    viewDimmed.setVisibility(View.GONE);
                    reveal(searchView, toolbarSearchView, false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchItem.collapseActionView();
                Message msg = new Message();
                msg.obj = false;
                revealHandler.sendMessage(msg);
                viewDimmed.setOnClickListener(null);
                fab.setVisibility(View.VISIBLE);
                view.findViewById(R.id.text_fab_word).setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.GONE);

                setCurrentToolbarTitle(mainContentPagerLayout.getCurrentPage());
                startFragment(new VLODiscoverTravelListFragmentBuilder()
                        .title(query)
                        .tag(query)
                        .isHidden(false)
                        .isSearchMode(true)
                        .build());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default behaviour; only
                // submitted queries are acted on.
                return false;
            }
        });

        toolbar.setOnMenuItemClickListener(this);

        // Starts the presenter's loads; results come back through view callbacks such as
        // initMainTabBar and the badge updates.
        getPresenter().loadNotice();
        getPresenter().getUserProfileUseCase();
        getPresenter().loadUser();
    }

    /**
     * Called on every activation and handles a link only when the intent carries data. The URI
     * host picks the event: "create-story" posts LAUNCH_WRITE, "tag" posts SEARCH_TAG, "search"
     * posts SEARCH_KEYWORD, and "travel" posts VIEW_TRAVEL. Each event is posted with a 300 ms
     * delay, and the pager returns to page 0.
     */
    private void initData() {
        Intent intent = getActivity().getIntent();
        if( intent != null ) {
            if( intent.getData() != null ) {
                VLOLogger.i("CUSTOM_SCHEME", "@Uri : " + intent.getData().toString());
                String host = intent.getData().getHost();

                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(host) && host.equals("create-story")) {
                    String title = intent.getData().getQueryParameter("title");
                    ArrayList<String> listTag = new ArrayList<String>();
                    // Reads tag1 to tag5 in order and stops at the first empty one; for example,
                    // tag1=a, tag2 missing and tag3=c gives only [a].
                    for (int idx = 1; idx <= 5; idx++) {
                        String tag = intent.getData().getQueryParameter("tag" + idx);
                        if (!TextUtils.isEmpty(tag)) {
                            listTag.add(tag);
                        } else {
                            break;
                        }
                    }
                    String cover_image_url = intent.getData().getQueryParameter("cover_image_url");
                    bundle.putString("title", title);
                    bundle.putString("cover", cover_image_url);
                    bundle.putStringArrayList("listTag", listTag);
                    VoloApplication.getEventBus()
                            .postDelayed(
                                    new MainTabbarFragmentEvent(MainTabbarFragmentEvent.Type.LAUNCH_WRITE, bundle),
                                    300);

                    mainContentPagerLayout.setCurrentPage(0);
                } else if (!TextUtils.isEmpty(host) && host.equals("tag")) {
                    String query = intent.getData().getQueryParameter("tag");
                    bundle.putString("e.query", query);
                    // An empty parameter only logs an error and posts no event, but the pager
                    // still moves to page 0.
                    if( !TextUtils.isEmpty(query) ) {
                        VoloApplication.getEventBus()
                                .postDelayed(
                                        new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_TAG, bundle),
                                        300);
                    }
                    else {
                        VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
                    }
                    mainContentPagerLayout.setCurrentPage(0);
                } else if (!TextUtils.isEmpty(host) && host.equals("search")) {
                    String query = intent.getData().getQueryParameter("q");
                    bundle.putString("e.query", query);
                    if( !TextUtils.isEmpty(query) ) {
                        VoloApplication.getEventBus()
                                .postDelayed(
                                        new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_KEYWORD, bundle),
                                        300);
                    }
                    else {
                        VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
                    }
                    mainContentPagerLayout.setCurrentPage(0);
                } else if (!TextUtils.isEmpty(host) && host.equals("travel")) {
                    String id = intent.getData().getQueryParameter("id");
                    bundle.putString("e.id.travel", id);
                    if( !TextUtils.isEmpty(id) ) {
                        VoloApplication.getEventBus()
                                .postDelayed(
                                        new CustomSchemeEvent(CustomSchemeEvent.Type.VIEW_TRAVEL, bundle),
                                        300);
                    }
                    else {
                        VLOLogger.e("CUSTOM_SCHEME", "@query is empty!");
                    }

                    mainContentPagerLayout.setCurrentPage(0);
                }
                // The data is replaced once handled so the same link is not dispatched again on a
                // later activation.
                intent.setData(Uri.EMPTY);
            }
        }
    }

    /**
     * source is not used; only targetView and the shared dim mask change. Collapsing also closes
     * the search item and brings back the write button and its label that the expand listener hid.
     */
    public void reveal(View source, View targetView, boolean isExpand) {
        if( isExpand ) {
            targetView.setVisibility(View.VISIBLE);
            viewDimmed.setVisibility(View.VISIBLE);
        }
        else {
            targetView.setVisibility(View.GONE);
            viewDimmed.setVisibility(View.GONE);
            searchItem.collapseActionView();
            fab.setVisibility(View.VISIBLE);
            view.findViewById(R.id.text_fab_word).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only positions 0 and 2 change the toolbar. Home shows the logo, an empty title and the
     * search action; My shows a white tab title and hides search. Position 1 matches no case, so
     * the toolbar keeps its previous look.
     */
    private void setCurrentToolbarTitle(int position) {
        switch (position) {
            case 0:
                toolbar.setLogo(R.drawable.ab_title_logo);
                toolbar.setTitle("");
                toolbar.getMenu().findItem( R.id.action_search ).setVisible(true);
                break;
            case 2:
                toolbar.setLogo(R.color.transparent);
                toolbar.setTitle( R.string.title_tab_travel );
                toolbar.setTitleTextColor(Color.WHITE);
                toolbar.getMenu().findItem( R.id.action_search ).setVisible(false);
                break;
        }
    }

    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i=0; i<menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Tells the pager before reading the intent, so any custom-scheme link is checked every time
     * this page becomes active.
     */
    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
        mainContentPagerLayout.notifyMainTabFragmentActivated();

        initData();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
        mainContentPagerLayout.notifyMainTabFragmentDeactivated();
    }

    @Override
    public void onFragmentAnimated(int inAnimatorState) {
        super.onFragmentAnimated(inAnimatorState);
        // Every animation state other than 1 asks the inspiration list to refresh its likes.
        if( inAnimatorState != 1 ) {
            VoloApplication.getEventBus().post(
                    new UpdateLikeInspirationTravelListEvent(
                            UpdateLikeInspirationTravelListEvent.Type.UPDATE_LIKE));
        }
    }

    /**
     * Opens the add-travel screen with no preset content, passing the travel count from the
     * presenter, and logs an analytics event.
     */
    @OnClick(R.id.fab)
    public void onWriteTravelMenuBtnClicked() {
        startFragment(new VLOTravelListAddFragmentBuilder()
                .type(VLOTravelListAddFragment.Type.NONE)
                .travelCount(getPresenter().loadTravelCount())
                .build());
        VLOAnalyticsManager.sendGAEvent( "tab_bar_menu", "tab_bar_write" );
    }

    /**
     * The listener is set before the pager is built with the user, so page changes that happen
     * during setup reach onPageSelected.
     */
    @Override
    public void initMainTabBar(VLOUser user) {
        mainContentPagerLayout.setMainContentPagerLayoutListener(this);
        mainContentPagerLayout.initMainContentPager(
                user
        );
    }

    @Override
    public void showLoading() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoading() {
        progressBarLayout.hide();
    }

    /**
     * The three tab switches update the tab bar image, the pager page and the toolbar for the same
     * index.
     */
    @Override
    public void changeTabHome() {
        tabBarLayout.changeImageHomeTab();
        mainContentPagerLayout.changePageHome();
        setCurrentToolbarTitle(0);
    }

    @Override
    public void changeTabUpdate() {
        tabBarLayout.changeImageUpdateTab();
        mainContentPagerLayout.changePageUpdate();
        setCurrentToolbarTitle(1);
    }

    @Override
    public void changeTabMy() {
        tabBarLayout.changeImageMyTab();
        mainContentPagerLayout.changePageMy();
        setCurrentToolbarTitle(2);
    }

    /**
     * Shows at most 99 (150 shows "99"). A count of 0 or below hides the badge but keeps the
     * layout space, because INVISIBLE is used rather than GONE.
     */
    @Override
    public void updateAlarmBadge(int count) {
        VLOLogger.d("hatti.data", "@alarm badge : " + count);
        txtAlarmCount.setText( String.valueOf( count > 99 ? 99 : count ) );
        txtAlarmCount.setVisibility( count > 0 ? View.VISIBLE : View.INVISIBLE );
    }

    /**
     * With force, the caller's hasNew decides the badge; without it, the presenter model's
     * isHasNew flag decides.
     */
    @Override
    public void setSettingBadge(boolean force, boolean hasNew) {
        if( force ) {
            txtSettingBadge.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
        }
        else {
            txtSettingBadge.setVisibility(getPresenter().getModel().isHasNew() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Loads the stored travels so the count passed on leaves out a walkthrough travel. For
     * example, 4 travels including a walkthrough give 3. The loop stops at the first walkthrough,
     * so at most one is subtracted.
     */
    @Override
    public void moveTravelAddFragment(String title, String coverImageUrl, ArrayList<String> tags) {
        List<VLOTravel> vloTravels = VoloApplication.getVloLocalStorage().loadTravels();

        boolean hasWalkthrough = false;
        for(VLOTravel travel : vloTravels) {
            if( travel.isWalkthrough() ) {
                hasWalkthrough = true;
                break;
            }
        }

        final boolean hasWalkthroughFinal = hasWalkthrough;

        startFragment(new VLOTravelListAddFragmentBuilder()
                .type(VLOTravelListAddFragment.Type.CUSTOM)
                .travelCount(hasWalkthroughFinal ? vloTravels.size() - 1 : vloTravels.size())
                .tagList(tags)
                .title(title)
                .coverImageUrl(coverImageUrl)
                .build());
    }

    @Override
    public void moveIntroActivity() {
        // A current Facebook access token means a Facebook login is still active, so it is logged
        // out before leaving.
        if(isLoggedIn()) {
            LoginManager.getInstance().logOut();
        }
        Intent intent = new Intent(getActivity(), IntroActivity.class);
        // These flags start the intro in a fresh task and clear the existing one, so back cannot
        // return to the main screen; this fragment is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public class FadeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Takes a Boolean in msg.obj and applies reveal with it; a message without a Boolean there
     * fails the cast or unboxing.
     */
    public class RevealHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Boolean isExpand = (Boolean) msg.obj;
            reveal(searchView, toolbarSearchView, isExpand);
        }
    }

    @Override
    public void onHomeClicked() {
        // Tapping Home while already on page 0 posts a scroll-to-top event instead of switching
        // pages.
        if( mainContentPagerLayout.getCurrentPage() == 0 ) {
            VoloApplication.getEventBus().post(
                    new DiscoverFragmentEvent(
                            DiscoverFragmentEvent.Type.SCROLL_TO_TOP, null
                    )
            );
        }
        else {
            mainContentPagerLayout.changePageHome();
            setCurrentToolbarTitle(0);
        }
    }

    @Override
    public void onUpdateClicked() {
        mainContentPagerLayout.changePageUpdate();
        setCurrentToolbarTitle(1);
    }

    @Override
    public void onMyClicked() {
        // Same pattern as Home: a second tap on My scrolls the travel list to the top.
        if( mainContentPagerLayout.getCurrentPage() == 2 ) {
            VoloApplication.getEventBus().post(
                    new TravelListFragmentEvent(
                            TravelListFragmentEvent.Type.SCROLL_TO_TOP, null
                    )
            );
        }
        else {
            mainContentPagerLayout.changePageMy();
            setCurrentToolbarTitle(2);
        }
    }

    // Copies the local database file to external storage
    private void exportDB(){
        File sd = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();
        FileChannel source;
        FileChannel destination;
        // The database path is built under the device data directory, and the copy is written to
        // the root of external storage.
        String currentDBPath = "/data/"+ "com.skplanet.volo" +"/databases/"+ "VOLODB";
        String backupDBPath = "VOLODB.sqlite";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);
        try {
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            // Copies the whole source channel from position 0. An IOException is only printed, and
            // the channels stay open if it happens before close.
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings :
                startFragment(
                        new VLOServiceSettingFragmentBuilder().user(
                                VoloApplication.getVloLocalStorage().getCurrentUser()
                        ).build()
                );
                break;
            case R.id.action_alarm :
                startFragment(new VLOActivityFragmentBuilder().build());
                break;
        }
        // Returns false for every item, so the click is not reported as consumed.
        return false;
    }

    /**
     * Called by the pager on swipes; it syncs only the tab bar image, not the toolbar title.
     */
    @Override
    public void onPageSelected(int position) {
        switch ( position ) {
            case 0:
                tabBarLayout.changeImageHomeTab();
                break;
            case 1:
                tabBarLayout.changeImageUpdateTab();
                break;
            case 2:
                tabBarLayout.changeImageMyTab();
                break;
        }
    }

    /**
     * Routes taps by comparing ids. Alarm and settings open for a result so onFragmentResult can
     * refresh their badges, and settings gets the user from the presenter model. The dim mask
     * collapses search.
     */
    @Override
    public void onClick(View v) {
        if( v.getId() == viewAlarm.getId() ) {
            startFragmentForResult(new VLOActivityFragmentBuilder().build(), REQ_ACTIVITY_LIST);
            VLOAnalyticsManager.sendGAEvent( "tab_bar_menu", "tab_bar_noti" );
        }
        else if( v.getId() == viewSetting.getId() ) {
            VLOLogger.d("hatti.test.click", "viewSetting");
            startFragmentForResult(new VLOServiceSettingFragmentBuilder().user(
                    getPresenter().getModel().getUser()).build(), REQ_SETTING);
            VLOAnalyticsManager.sendGAEvent( "tab_bar_menu", "tab_bar_more" );
        }
        else if( v.getId() == viewDimmed.getId() ) {
            viewDimmed.setVisibility(View.GONE);
            reveal(searchView, toolbarSearchView, false);
        }
        else if( v.getId() == viewSearch.getId() ) {
            searchItem.expandActionView();
        }
    }

    private boolean isLoggedIn(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

}
