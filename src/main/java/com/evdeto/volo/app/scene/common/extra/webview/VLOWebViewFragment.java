/*
 * Shows a web page inside a fragment with a toolbar, a progress bar and an optional share action.
 * The builder's injectArguments fills the @Arg fields from the argument bundle. onCreateView looks
 * up the views, and onFragmentViewCreated configures the WebView, builds the Accept-Language and
 * X-User-Agent headers, optionally adds a lang query parameter and loads the URL. Its
 * WebViewClient routes navigations: in sign-out mode it handles a logout callback and injects the
 * access token on service hosts. Otherwise, custom-scheme links become event-bus events that close
 * the fragment, and login-required service pages get the token injected.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.control.intro.IntroActivity;
import com.evdeto.volo.app.scene.main.home.discover.event.CustomSchemeEvent;
import com.evdeto.volo.app.scene.main.tab_bar.event.MainTabbarFragmentEvent;
import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOWebViewFragment extends BaseFragment<VLOWebViewView, VLOWebViewPresenter> implements VLOWebViewView {

    /**
     * title and url are required. explicitLang, hasShare and isSignout stay false unless their
     * keys are present in the argument bundle.
     */
    @Arg String title;
    @Arg String url;
    @Arg(required = false) boolean explicitLang;
    @Arg(required = false) boolean hasShare;
    @Arg(required = false) boolean isSignout;

    /**
     * These are set in initView and used without null checks by onFragmentViewCreated, onPause,
     * onResume and onKeyDown.
     */
    private Toolbar toolbar;
    private View actionItemShare;
    private WebView webview;
    private ProgressBar progressBar;

    public VLOWebViewFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks up children of this.view, so it has to run after the superclass call and
        // before the view is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        initView();

        return this.view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        webview = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }

    @Override protected int getLayoutRes() { return R.layout.fragment_webview; }

    /**
     * Each presenter starts with a fresh, empty VLOWebViewPresentationModel.
     */
    @Override public VLOWebViewPresenter createPresenter() { return new VLOWebViewPresenter(); }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public PageAnimator onCreatePageAnimator() { return new VerticalSlideTransformer(); }

    /**
     * TargetApi covers setWebContentsDebuggingEnabled, which is only reached behind the SDK check
     * below.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // Overview mode together with a wide viewport lays the page out at its declared viewport
        // width and zooms out to fit the screen.
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // JavaScript must be on for the javascript: URLs loaded later (fnPopClose, connectVolo)
        // and for page scripts to reach the object registered as window.volojs.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.addJavascriptInterface(new VLOJavaScriptInterface(), "volojs");

        // The navigation icon asks the page to close the element matching '.popup > .close', then
        // finishes the fragment at once without waiting for the script.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strUrl = "javascript:window.fnPopClose(document.querySelector('.popup > .close'))";
                webview.loadUrl(strUrl);
                finish();
            }
        });

        if (hasShare) {
            toolbar.inflateMenu(R.menu.menu_share);

            // hide http://  https://
            toolbar.setSubtitle(Uri.parse(url).getHost());

            // The click listener goes on the item's action view rather than the menu item, so the
            // action view must exist in menu_share.
            actionItemShare = toolbar.getMenu().findItem(R.id.action_share).getActionView();
            actionItemShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    shareIntent.setType("text/plain");
                    // Up to KitKat the ACTION_SEND intent starts directly. Later versions wrap it
                    // in a chooser titled with the framework string named chooseActivity, looked
                    // up by name in the android package.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        getActivity().startActivity(shareIntent);
                    } else {
                        getActivity().startActivity(Intent.createChooser(shareIntent, getString(Resources.getSystem().getIdentifier("chooseActivity", "string", "android"))));
                    }
                }
            });
        }
        toolbar.setTitle(title);

        Map<String, String> extraHeaders = new HashMap<>();

        // The package info supplies versionName for the X-User-Agent header below.
        PackageManager m = getContext().getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = m.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }

        // (lang_code).join('-') + (';q=' + q ) + ','
        Locale locale = getResources().getConfiguration().locale;
        // The global build gives "en-us;q=0.8,en;q=0.6". Otherwise it gives
        // "ko-kr,ko,en-us;q=0.6,en;q=0.4", where the unweighted entries count as q=1.
        StringBuilder acceptLanguage = new StringBuilder();
        if (VLOUtility.isGlobal()) {
            acceptLanguage.append(Locale.US.getLanguage().toLowerCase()).append("-").append(Locale.US.getCountry().toLowerCase()).append(";").append("q=0.8").append(",").append(Locale.US.getLanguage().toLowerCase()).append(";").append("q=0.6");
        } else {
            acceptLanguage.append(Locale.KOREA.getLanguage().toLowerCase()).append("-").append(Locale.KOREA.getCountry().toLowerCase()).append(",").append(Locale.KOREA.getLanguage()).append(",").append(Locale.US.getLanguage().toLowerCase()).append("-").append(Locale.US.getCountry().toLowerCase()).append(";").append("q=0.6").append(",").append(Locale.US.getLanguage().toLowerCase()).append(";").append("q=0.4");
        }
        VLOLogger.d("hatti.webview", "@header Accept-Language : " + acceptLanguage.toString());
        extraHeaders.put("Accept-Language", acceptLanguage.toString());
        // The value is a fixed product token, a slash, the app's versionName and an "(Android)"
        // suffix.
        extraHeaders.put("X-User-Agent", "VOLO/" + pInfo.versionName + " (Android)");

        // Remote content debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set and
        // the device is KitKat or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        StringBuilder urlBuilder = new StringBuilder(url);

        if (explicitLang) {
            String lang = VLOUtility.isGlobal() ? "en" : "ko";
            urlBuilder.append(url.contains("?") ? "&lang=" : "?lang=").append(lang);
        }

        VLOLogger.d("hatti.webview", "@url : " + urlBuilder.toString());

        // extraHeaders are passed only with this initial load call.
        webview.loadUrl(urlBuilder.toString(), extraHeaders);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSignout) {
                    if (url.equals("volojs://callLogOut")) {
                        VLOUtility.logout();
                        Intent i = new Intent(getContext(), IntroActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(i);
                        getActivity().finish();
                        return true;
                    } else if (isServiceHost(url)) {
                        String accessToken = VoloApplication.getVloLocalStorage().getAuthToken().accessToken;
                        String strUrl = "javascript:window.connectVolo('" + accessToken + "')";
                        view.loadUrl(strUrl);
                    }
                } else {
                    // This is a substring test, so the custom scheme matches anywhere in the URL.
                    // Hosts not handled below fall through to the default result.
                    if (url.contains("withvolo://")) {
                        // Without an activity the navigation is swallowed and nothing is posted.
                        if (getActivity() == null) {
                            return true;
                        }
                        String host = Uri.parse(url).getHost();
                        // Tags tag1 to tag5 are read in order and stop at the first missing or
                        // empty one. For "?tag1=a&tag2=b&tag4=d" the list is [a, b], and a sixth
                        // tag is never read because index passes 5.
                        if ("create-story".equals(host)) {
                            // The Intent only holds the parsed Uri for the query lookups.
                            Intent i = new Intent();
                            i.setData(Uri.parse(url));

                            Bundle params = new Bundle();
                            String title = i.getData().getQueryParameter("title");
                            int index = 1;
                            ArrayList<String> listTag = new ArrayList<String>();
                            while (true) {
                                String tag = i.getData().getQueryParameter("tag" + index);
                                if (TextUtils.isEmpty(tag)) {
                                    break;
                                }
                                listTag.add(tag);
                                index++;
                                if (index > 5) {
                                    break;
                                }
                            }
                            String cover = i.getData().getQueryParameter("cover_image_url");

                            params.putString("title", title);
                            params.putString("cover", cover);
                            params.putStringArrayList("listTag", listTag);

                            // The write screen is launched through the event bus with title, cover
                            // and the tag list, then this fragment closes and the navigation is
                            // consumed.
                            VoloApplication.getEventBus().post(new MainTabbarFragmentEvent(MainTabbarFragmentEvent.Type.LAUNCH_WRITE, params));
                            finish();
                            return true;
                        } else if ("tag".equals(host)) {
                            Intent i = new Intent();
                            i.setData(Uri.parse(url));

                            Bundle params = new Bundle();
                            String query = i.getData().getQueryParameter("tag");
                            params.putString("e.query", query);
                            VoloApplication.getEventBus().post(new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_TAG, params));
                            finish();
                            return true;
                        } else if ("search".equals(host)) {
                            Intent i = new Intent();
                            i.setData(Uri.parse(url));

                            Bundle params = new Bundle();
                            String query = i.getData().getQueryParameter("q");
                            params.putString("e.query", query);
                            VoloApplication.getEventBus().post(new CustomSchemeEvent(CustomSchemeEvent.Type.SEARCH_KEYWORD, params));
                            finish();
                            return true;
                        } else if ("travel".equals(host)) {
                            Intent i = new Intent();
                            i.setData(Uri.parse(url));

                            Bundle params = new Bundle();
                            String id = i.getData().getQueryParameter("id");
                            params.putString("e.id.travel", id);
                            VoloApplication.getEventBus().post(new CustomSchemeEvent(CustomSchemeEvent.Type.VIEW_TRAVEL, params));
                            finish();
                            return true;
                        }
                    } else {
                        // Event pages on either host load as they are, with no token injection
                        // even if they are on a service host.
                        if (url.contains("devserver.example/events/")
                                || url.contains("travelapp.example/events/")
                                || url.contains("event.devserver.example")
                                || url.contains("event.travelapp.example")) {
                            // event bypass
                        } else if (isServiceHost(url)
                                && NetworkConfig.isHavetoLogin(url)) {
                            // The token is injected only when NetworkConfig.isHavetoLogin accepts
                            // the URL and a stored auth token exists. Without one, the page loads
                            // unauthenticated.
                            if (VoloApplication.getVloLocalStorage().getAuthToken() != null) {
                                String accessToken = VoloApplication.getVloLocalStorage().getAuthToken().accessToken;
                                String strUrl = "javascript:window.connectVolo('" + accessToken + "')";
                                view.loadUrl(strUrl);
                                VLOLogger.d("hatti.webview.sign","@connectVolo... ");
                            }
                        }
                    }
                }
                // Every case not consumed above leaves the decision to the default WebViewClient,
                // so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The finished page's URL goes through the same routing. A true result stops
                // loading, and a service-host page gets connectVolo again once it has loaded.
                if (shouldOverrideUrlLoading(view, url)) {
                    view.stopLoading();
                }
                super.onPageFinished(view, url);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar shows and tracks progress from 1 to 99 and is hidden at 100. A report of
                // 0 leaves its visibility unchanged, and INVISIBLE keeps its layout space.
                if (progress > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                if (progress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }

                super.onProgressChanged(view, progress);
            }
        });

    }

    @Override
    public void onFragmentAnimated(int animationType) {
        super.onFragmentAnimated(animationType);
    }

    /**
     * This only finishes the fragment. The View parameter gives it the click-handler signature.
     */
    public void onClickClose(View view) {
        finish();
    }

    /**
     * This client consumes every URL by returning true, so the WebView never navigates on its own.
     * Service-host URLs only trigger the connectVolo script.
     */
    class BrowserWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isServiceHost(url)) {
                String accessToken = VoloApplication.getVloLocalStorage().getAuthToken().accessToken;
                view.loadUrl("javascript:window.connectVolo(" + accessToken + ")");
            }
            return true;
        }
    }

    /**
     * The result is false for null, for a missing scheme or host, or for any scheme other than
     * http or https. With P as a configured host, both "P" and "sub.P" match, but "xP" does not,
     * because of the required leading dot.
     */
    private static boolean isServiceHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Lowercasing with Locale.US keeps the comparison independent of the device locale.
        host = host.toLowerCase(Locale.US);
        return host.equals(NetworkConfig.URL_CITADELS) || host.endsWith("." + NetworkConfig.URL_CITADELS)
                || host.equals(NetworkConfig.URL_PRODUCTION) || host.endsWith("." + NetworkConfig.URL_PRODUCTION);
    }

    /**
     * Looks up a public no-argument WebView method by name and invokes it on webview. Lookup or
     * invocation failures are printed and ignored, and it does nothing when webview is null.
     */
    private void callHiddenWebViewMethod(String name){
        if( webview != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webview);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch ( InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses WebView processing while the fragment is not in the foreground. onResume mirrors
        // this.
        webview.onPause();
        callHiddenWebViewMethod("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        callHiddenWebViewMethod("onResume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through WebView history first and consumes the key.
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                // At the start of history the page is asked to close its popup, and the superclass
                // decides whether the key is consumed.
                String strUrl = "javascript:window.fnPopClose(document.querySelector('.popup > .close'))";
                webview.loadUrl(strUrl);
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }
}
