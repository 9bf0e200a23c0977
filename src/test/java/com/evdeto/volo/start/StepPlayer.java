package com.evdeto.volo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Plays the app as a person would on the phone, under Robolectric, step by step; used by the start
 * (StartRun) and by tests. The player is the host: it launches the manifest's launcher activity,
 * starts each activity the app asks for as the OS would (its own task stack, with finish(),
 * results, CLEAR_TASK, CLEAR_TOP, SINGLE_TOP and singleTop), lets the app's threads run, answers
 * permission requests (the person allows), hands the app the phone's gallery, GPS fix, Facebook
 * identity and pushes, and after each step prints the current activity, its top fragment and the
 * texts on screen. App classes are reached by name or reflection only, so it works whatever state
 * the app is in. Steps, one a line ('#' lines and empty lines are skipped):
 *
 * <pre>
 * launch                       tap the app's icon (the first other step launches by itself)
 * click id-name | "text"       tap a view, toolbar menu item, dialog button or popup menu item
 * page url                     the web page on screen goes to url, as its script would
 * text id-name words           type words into an EditText
 * submit [id-name]             press the keyboard's action key (done/search) in a text field
 * swipe left|right|up|down [id-name]   page a pager / scroll a list
 * back                         the back key
 * wait ms                      let the app and its threads run
 * shot file.png                a screenshot
 * dump                         the view tree
 * locale qualifiers            the phone's language/region (before launch), e.g. ko-rKR
 * gallery files...             the phone's photo gallery holds these images
 * location lat lng [address]   the phone's GPS fix and what the geocoder answers for it
 * facebook id name email       who signs in on the Facebook page
 * push json                    the push service delivers a notification
 * push-open json               the person taps a notification
 * open uri                     a deep link (e.g. withvolo://tag?tag=seoul)
 * camera file | pick file      answer the camera / the system photo picker the app opened
 * </pre>
 */
public class StepPlayer {

    /** How long each step lets the app run before the screen is read (ms; -Dvolo.start.settle). */
    private static final long SETTLE_MS = Long.getLong("volo.start.settle", 300L);
    /** Step of the wait loop: real sleep and looper time advance together by this much. */
    private static final long TICK_MS = 10L;
    private static final String ONESIGNAL_ACTION = "com.onesignal.NotificationExtender";
    private static final String PERMISSION_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private final PrintStream out;
    private final Application app;
    private final List<Entry> stack = new ArrayList<>();
    private final MediaGallery gallery;
    private boolean launched;
    /** The person went to the home screen: the app's task is in the background. */
    private boolean background;
    private int stepNumber;
    private int toastsSeen;
    private int broadcastsSeen;

    /** One activity of the task, the app's own or one outside the app (camera, browser, ...). */
    private static final class Entry {
        Activity activity;
        ActivityController<? extends Activity> controller;
        Intent intent;
        boolean outside;
        Entry resultTo;
        int requestCode = -1;
        boolean started;
        boolean resumed;
        Object lastPermissionRequest;
        final List<Object[]> pendingResults = new ArrayList<>();

        String name() {
            if (outside) return "outside the app: " + describe(intent);
            return Screen.className(activity);
        }
    }

    public StepPlayer(PrintStream out) {
        this.out = out;
        this.app = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            synchronized (this.out) {
                printError("on thread " + thread.getName(), error);
            }
        });
        MediaGallery media = null;
        try {
            media = Robolectric.setupContentProvider(MediaGallery.class, MediaGallery.AUTHORITY);
        } catch (RuntimeException e) {
            printError("setting up the gallery", e);
        }
        this.gallery = media;
        addPhoneApps();
    }

    // ------------------------------------------------------------------------------------------
    // Playing steps
    // ------------------------------------------------------------------------------------------

    /** Plays every step of a steps file. */
    public void playFile(File file) throws IOException {
        playLines(Files.readAllLines(file.toPath()));
    }

    /** Plays every step read from a reader (one a line). */
    public void play(Reader reader) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader buffered = new BufferedReader(reader);
        for (String line = buffered.readLine(); line != null; line = buffered.readLine()) lines.add(line);
        playLines(lines);
    }

    /** Plays the steps; when none of them needed the screen, just launches and shows it. */
    public void playLines(List<String> lines) {
        for (String line : lines) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            play(step);
        }
        if (!launched) step("launch");
    }

    /** Plays one step and prints the screen after it. */
    public void play(String step) {
        String verb = step.split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
        if (!launched && needsScreen(verb)) step("launch");
        step(step);
    }

    private void step(String step) {
        stepNumber++;
        out.println();
        out.println("== [" + stepNumber + "] " + step);
        String[] parts = step.split("\\s+", 2);
        String verb = parts[0].toLowerCase(Locale.ROOT);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        boolean settle = true;
        try {
            switch (verb) {
                case "launch": launch(); break;
                case "click": case "tap": click(rest); break;
                case "text": case "type": text(rest); break;
                case "submit": case "enter": submit(rest); break;
                case "swipe": swipe(rest); break;
                case "back": back(); break;
                case "home": home(); break;
                case "wait": waitFor(milliseconds(rest)); settle = false; break;
                case "shot": shot(rest); settle = false; break;
                case "dump": dump(); settle = false; break;
                case "locale": locale(rest); settle = false; break;
                case "gallery": gallery(rest); settle = false; break;
                case "location": location(rest); break;
                case "facebook": facebook(rest); settle = false; break;
                case "push": push(rest); break;
                case "push-open": pushOpen(rest); break;
                case "open": open(rest); break;
                case "page": page(rest); break;
                case "camera": answerOutside(rest, true); break;
                case "pick": answerOutside(rest, false); break;
                default: out.println("? unknown step: " + verb);
            }
        } catch (Throwable error) {
            printError(verb, error);
        }
        if (settle) waitFor(SETTLE_MS);
        else idle();
        report();
    }

    private static long milliseconds(String text) {
        String digits = text.replaceAll("(?i)\\s*ms$", "").trim();
        if (!digits.matches("\\d+")) throw new StepError("wait <ms>");
        return Long.parseLong(digits);
    }

    private static boolean needsScreen(String verb) {
        switch (verb) {
            case "locale": case "gallery": case "location": case "facebook":
            case "push": case "push-open": case "open": case "launch": case "home":
                return false;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------------------------------
    // What is on screen
    // ------------------------------------------------------------------------------------------

    /** The activity on top of the task (null when none, or when an outside activity is on top). */
    public Activity currentActivity() {
        Entry top = top();
        return top == null || top.outside || background ? null : top.activity;
    }

    /** The current activity's simple class name, "outside the app: ..." or "-". */
    public String currentActivityName() {
        Entry top = top();
        if (top != null && background) return "- (home screen; the app's " + top.name() + " is in the background)";
        return top == null ? "-" : top.name();
    }

    /**
     * The top fragment: the FragmentMaster's primary fragment when the activity has one, else the
     * last visible fragment of the support (then the framework) FragmentManager; a visible child
     * fragment (a tab page) follows after " > ", a showing dialog fragment after " + ".
     */
    public String topFragmentName() {
        Activity activity = currentActivity();
        if (activity == null) return "-";
        Object fragment = Screen.call(Screen.call(activity, "getFragmentMaster"), "getPrimaryFragment");
        if (fragment == null) fragment = lastVisible(Screen.call(activity, "getSupportFragmentManager"));
        if (fragment == null) fragment = lastVisible(Screen.call(activity, "getFragmentManager"));
        if (fragment == null) return "-";
        StringBuilder name = new StringBuilder(Screen.className(fragment));
        Object current = fragment;
        for (int depth = 0; depth < 4; depth++) {
            Object child = lastVisible(Screen.call(current, "getChildFragmentManager"));
            if (child == null) break;
            name.append(" > ").append(Screen.className(child));
            current = child;
        }
        for (Object manager : new Object[] {Screen.call(activity, "getSupportFragmentManager"),
                Screen.call(fragment, "getChildFragmentManager")}) {
            for (Object each : fragments(manager)) {
                Object dialog = Screen.call(each, "getDialog");
                if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
                    name.append(" + ").append(Screen.className(each));
                }
            }
        }
        return name.toString();
    }

    private static List<Object> fragments(Object manager) {
        Object list = Screen.call(manager, "getFragments");
        List<Object> result = new ArrayList<>();
        if (list instanceof List) {
            for (Object each : (List<?>) list) if (each != null) result.add(each);
        }
        return result;
    }

    /** The last fragment of a manager that is visible with its view on screen. */
    private static Object lastVisible(Object manager) {
        List<Object> list = fragments(manager);
        Collections.reverse(list);
        for (Object fragment : list) {
            if (!Boolean.TRUE.equals(Screen.call(fragment, "isVisible"))) continue;
            if (Boolean.FALSE.equals(Screen.call(fragment, "getUserVisibleHint"))) continue;
            Object view = Screen.call(fragment, "getView");
            if (view instanceof View && !Screen.visible((View) view)) continue;
            if (Screen.call(fragment, "getDialog") instanceof Dialog) continue;
            return fragment;
        }
        return null;
    }

    /** The texts and hints a person reads on screen, in tree order, without repeats. */
    public List<String> visibleTexts() {
        return Screen.texts(Screen.windows(currentActivity()));
    }

    /** Prints the screen: activity, top fragment, texts, and the toasts shown meanwhile. */
    public void report() {
        idle();
        out.println("activity: " + currentActivityName() + "   fragment: " + topFragmentName());
        out.println("texts: " + String.join(" | ", visibleTexts()));
        try {
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (int i = toastsSeen; i < toasts.size(); i++) out.println("toast: " + toastText(toasts.get(i)));
            toastsSeen = toasts.size();
        } catch (RuntimeException ignored) {
            // no toast record
        }
        out.flush();
    }

    private static String toastText(Toast toast) {
        try {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Object value = text.get(shadowOf(toast));
            if (value != null) return Screen.flat(String.valueOf(value));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // read its view instead
        }
        View view = toast.getView();
        return view == null ? "" : String.join(" | ", Screen.texts(Collections.singletonList(view)));
    }

    // ------------------------------------------------------------------------------------------
    // Time: the main looper and the app's threads
    // ------------------------------------------------------------------------------------------

    /** Lets ms pass: real time for the app's threads, looper time for the main thread, in ticks. */
    public void waitFor(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        idle();
        while (System.nanoTime() < end) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            try {
                ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(TICK_MS));
            } catch (Throwable error) {
                printError("main thread", error);
            }
            idle();
            frame();
        }
    }

    /**
     * The display's refresh: windows that changed are drawn (into a recording, nothing shows), as
     * the screen would each frame; views animated from draw (scrollers, pagers) move on with it.
     */
    private void frame() {
        Activity activity = currentActivity();
        if (activity == null) return;
        for (View root : Screen.windows(activity)) {
            if (!root.isDirty() || root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            try {
                android.graphics.Picture picture = new android.graphics.Picture();
                root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
                picture.endRecording();
            } catch (Throwable error) {
                printError("drawing", error);
            }
        }
    }

    /** Runs what is due on the main looper and what the app asked of the host meanwhile. */
    private void idle() {
        for (int round = 0; round < 50; round++) {
            for (int attempt = 0; attempt < 20; attempt++) {
                try {
                    ShadowLooper.shadowMainLooper().idle();
                    break;
                } catch (Throwable error) {
                    printError("main thread", error);
                }
            }
            if (!host()) return;
        }
    }

    /**
     * The OS's part after the app ran: starts the activities it asked for, finishes those that
     * finished, resumes the new top, answers permission requests, scans media. True when anything
     * changed.
     */
    private boolean host() {
        boolean changed = false;
        // Starting an activity runs the main looper, where the app may start and finish more:
        // every start is taken before any finish, as the OS gets them in that order.
        for (int round = 0; round < 20; round++) {
            ShadowActivity.IntentForResult[] started = drainStarted();
            if (started.length == 0) break;
            for (ShadowActivity.IntentForResult request : started) {
                changed = true;
                try {
                    startActivity(request.intent, request.requestCode);
                } catch (Throwable error) {
                    printError("starting " + describe(request.intent), error);
                }
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.outside && entry.activity.isFinishing()) {
                finish(entry, true);
                changed = true;
                break;
            }
        }
        Entry top = top();
        if (top != null && !top.outside && !top.resumed && !background) {
            resume(top);
            changed = true;
        }
        updateProcess();
        changed |= answerPermissions();
        changed |= scanMedia();
        return changed;
    }

    /** The activities started since the last look, oldest first. */
    private ShadowActivity.IntentForResult[] drainStarted() {
        List<ShadowActivity.IntentForResult> found = new ArrayList<>();
        while (shadowOf(app).peekNextStartedActivity() != null) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult request = shadowOf(app).getNextStartedActivityForResult();
            int requestCode = request != null && request.intent == intent ? request.requestCode : -1;
            found.add(new ShadowActivity.IntentForResult(intent, requestCode));
        }
        Collections.reverse(found);
        return found.toArray(new ShadowActivity.IntentForResult[0]);
    }

    /** The app's process as the activity manager reports it: foreground while its activity is on top. */
    private void updateProcess() {
        Entry top = top();
        boolean front = top != null && !top.outside && !background;
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[] {app.getPackageName()});
        process.importance = front ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        android.app.ActivityManager manager = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    // ------------------------------------------------------------------------------------------
    // The task: activities as the OS starts, stops and finishes them
    // ------------------------------------------------------------------------------------------

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Taps the app's icon: starts the launcher activity, or brings the running app forward. */
    public void launch() {
        launched = true;
        if (!stack.isEmpty()) {
            if (background) {
                background = false;
                resume(top());
            } else {
                out.println("(the app is already in front)");
            }
            return;
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent, -1);
        idle();
    }

    /** What the OS does with a started intent, from the current top activity. */
    private void startActivity(Intent intent, int requestCode) {
        // A start from the background brings the app's task to the front.
        background = false;
        Entry caller = top();
        if (PERMISSION_ACTION.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PERMISSION_NAMES);
            if (caller != null && !caller.outside && names != null) {
                allow(caller, names, requestCode);
                return;
            }
        }
        ComponentName component = intent.getComponent();
        ActivityInfo info = null;
        PackageManager packages = app.getPackageManager();
        if (component == null) {
            ResolveInfo resolved = packages.resolveActivity(intent, 0);
            if (resolved != null && resolved.activityInfo != null) {
                info = resolved.activityInfo;
                component = new ComponentName(info.packageName, info.name);
            }
        } else {
            try {
                info = packages.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                info = null;
            }
        }
        Class<? extends Activity> type = component == null ? null : activityClass(component.getClassName());
        if (type == null || !app.getPackageName().equals(component.getPackageName()) && info == null) {
            startOutside(intent, caller, requestCode);
            return;
        }
        if (info == null) out.println("(" + component.getClassName() + " is not in the manifest)");
        Intent launch = new Intent(intent).setComponent(component);
        int flags = intent.getFlags();
        int mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // the new activity comes up alone in the task; the old ones then stop and go
            List<Entry> old = new ArrayList<>(stack);
            push(type, launch, null, -1);
            Collections.reverse(old);
            for (Entry entry : old) if (stack.contains(entry)) finish(entry, false);
            return;
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            Entry existing = null;
            for (int i = stack.size() - 1; i >= 0 && existing == null; i--) {
                Entry entry = stack.get(i);
                if (!entry.outside && entry.activity.getClass() == type && !entry.activity.isFinishing()) existing = entry;
            }
            if (existing != null) {
                while (top() != existing) finish(top(), false);
                if (singleTop || mode != ActivityInfo.LAUNCH_MULTIPLE) {
                    newIntent(existing, launch);
                    return;
                }
                finish(existing, false);
            }
        } else if (singleTop && caller != null && !caller.outside && caller.activity.getClass() == type
                && !caller.activity.isFinishing()) {
            newIntent(caller, launch);
            return;
        }
        push(type, launch, caller, requestCode);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(String name) {
        try {
            Class<?> type = Class.forName(name, false, app.getClassLoader());
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** A new activity on top: the old top pauses, the new one runs to resumed, the old one stops. */
    private void push(Class<? extends Activity> type, Intent intent, Entry caller, int requestCode) {
        trace("start " + type.getSimpleName() + " " + intent);
        Entry previous = top();
        if (previous != null) pause(previous);
        Entry entry = new Entry();
        entry.intent = intent;
        entry.resultTo = requestCode >= 0 ? caller : null;
        entry.requestCode = requestCode;
        stack.add(entry);
        try {
            entry.controller = Robolectric.buildActivity(type, intent);
            entry.activity = entry.controller.get();
            entry.controller.create();
            if (!entry.activity.isFinishing()) {
                entry.controller.start();
                entry.started = true;
                entry.controller.postCreate(null);
                entry.controller.resume();
                entry.resumed = true;
                entry.controller.visible();
                entry.controller.topActivityResumed(true);
                entry.controller.windowFocusChanged(true);
            }
        } catch (Throwable error) {
            printError("starting " + type.getSimpleName(), error);
            if (!entry.resumed) {
                // it crashed before it showed: it never comes up, the one below stays
                out.println("(" + type.getSimpleName() + " did not start)");
                if (entry.activity != null) {
                    try {
                        entry.controller.destroy();
                    } catch (Throwable ignored) {
                        // already broken
                    }
                }
                stack.remove(entry);
                if (previous != null) resume(previous);
                return;
            }
        }
        if (previous != null && stack.contains(previous)) stop(previous);
    }

    /** An activity outside the app (camera, picker, browser, share sheet): the app's one stops. */
    private void startOutside(Intent intent, Entry caller, int requestCode) {
        if (caller != null) {
            pause(caller);
            stop(caller);
        }
        Entry entry = new Entry();
        entry.outside = true;
        entry.intent = intent;
        entry.resultTo = requestCode >= 0 ? caller : null;
        entry.requestCode = requestCode;
        stack.add(entry);
        out.println("(an app outside opens: " + describe(intent) + ")");
    }

    private void newIntent(Entry entry, Intent intent) {
        pause(entry);
        try {
            entry.controller.newIntent(intent);
        } catch (Throwable error) {
            printError("onNewIntent", error);
        }
        resume(entry);
    }

    private void pause(Entry entry) {
        if (entry.outside || !entry.resumed) return;
        entry.resumed = false;
        try {
            entry.controller.topActivityResumed(false);
            entry.controller.pause();
        } catch (Throwable error) {
            printError("pausing " + entry.name(), error);
        }
    }

    private void stop(Entry entry) {
        if (entry.outside || !entry.started) return;
        entry.started = false;
        try {
            if (!entry.activity.isFinishing()) entry.controller.saveInstanceState(new Bundle());
        } catch (Throwable error) {
            printError("saving " + entry.name(), error);
        }
        try {
            entry.controller.stop();
        } catch (Throwable error) {
            printError("stopping " + entry.name(), error);
        }
    }

    private void resume(Entry entry) {
        if (entry.outside || entry.resumed) return;
        try {
            if (!entry.started) {
                entry.controller.restart();
                entry.started = true;
            }
            for (Object[] result : new ArrayList<>(entry.pendingResults)) {
                entry.pendingResults.remove(result);
                try {
                    shadowOf(entry.activity).callOnActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
                } catch (Throwable error) {
                    printError("onActivityResult", error);
                }
            }
            entry.controller.resume();
            entry.resumed = true;
            entry.controller.topActivityResumed(true);
        } catch (Throwable error) {
            entry.resumed = true;
            printError("resuming " + entry.name(), error);
        }
    }

    /** Ends an activity: pause, its result to whoever asked, stop, destroy; the one below resumes. */
    private void finish(Entry entry, boolean resumeBelow) {
        trace("finish " + entry.name());
        boolean wasTop = entry == top();
        pause(entry);
        if (entry.resultTo != null && stack.contains(entry.resultTo)) {
            int code = Activity.RESULT_CANCELED;
            Intent data = null;
            if (!entry.outside) {
                code = shadowOf(entry.activity).getResultCode();
                data = shadowOf(entry.activity).getResultIntent();
            }
            entry.resultTo.pendingResults.add(new Object[] {entry.requestCode, code, data});
        }
        if (!entry.outside) {
            if (!entry.activity.isFinishing()) entry.activity.finish();
            stop(entry);
            try {
                entry.controller.destroy();
            } catch (Throwable error) {
                printError("destroying " + entry.name(), error);
            }
        }
        stack.remove(entry);
        if (wasTop && resumeBelow && top() != null) resume(top());
        if (resumeBelow && stack.isEmpty()) out.println("(the app's last activity closed)");
    }

    /** The app's activities all finish, the top first (the end of a test). */
    public void close() {
        while (!stack.isEmpty()) finish(top(), false);
        waitFor(500);
    }

    /** The person answers the camera (file: the photo taken) or the photo picker (file: the pick). */
    private void answerOutside(String rest, boolean camera) throws IOException {
        Entry top = top();
        if (top == null || !top.outside) {
            out.println("(no camera or picker is open)");
            return;
        }
        File file = new File(unquote(rest));
        if (!file.isFile()) throw new StepError("no such file: " + file);
        Intent data = new Intent();
        if (camera) {
            Object output = top.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output instanceof Uri) {
                Uri target = (Uri) output;
                try (InputStream in = new FileInputStream(file);
                     OutputStream copy = "file".equals(target.getScheme())
                             ? new java.io.FileOutputStream(target.getPath())
                             : app.getContentResolver().openOutputStream(target)) {
                    in.transferTo(copy);
                }
                data.setData(target);
            } else {
                // no place given: the camera app keeps the photo in the gallery and answers it
                if (gallery != null) {
                    Uri uri = gallery.add(file);
                    registerStream(uri, file);
                    data.setData(uri);
                }
                Bitmap thumbnail = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
                if (thumbnail != null) data.putExtra("data", thumbnail);
            }
        } else {
            Uri uri = gallery != null ? gallery.add(file) : Uri.fromFile(file);
            registerStream(uri, file);
            data.setData(uri);
        }
        Entry caller = top.resultTo;
        stack.remove(top);
        if (caller != null && stack.contains(caller)) {
            caller.pendingResults.add(new Object[] {top.requestCode, Activity.RESULT_OK, data});
        }
        if (top() != null) resume(top());
    }

    // ------------------------------------------------------------------------------------------
    // Touch and keys
    // ------------------------------------------------------------------------------------------

    private List<View> windows() {
        return Screen.windows(currentActivity());
    }

    /** What a finger reaches: the top window only (a dialog or popup keeps the rest from touch). */
    private List<View> touchable() {
        List<View> all = windows();
        return all.isEmpty() ? all : all.subList(all.size() - 1, all.size());
    }

    private Activity requireActivity() {
        Activity activity = currentActivity();
        if (activity == null) {
            Entry top = top();
            throw new StepError(top == null ? "no activity on screen (the app is closed; try launch)"
                    : "an app outside is on top (" + top.name() + "): back, camera or pick");
        }
        return activity;
    }

    /**
     * Taps a view by id name or "text", else a toolbar or options menu item, else a popup item. A
     * finger on a view under a loading indicator waits for it to go (up to 10 s), as a person does.
     */
    public void click(String target) {
        click(target, true);
    }

    private void click(String target, boolean patient) {
        String asked = target;
        Activity activity = requireActivity();
        List<View> windows = touchable();
        int index = 1;
        java.util.regex.Matcher indexed = java.util.regex.Pattern.compile("^(.*)\\[(\\d+)]$").matcher(target.trim());
        if (indexed.matches()) {
            target = indexed.group(1).trim();
            index = Math.max(1, Integer.parseInt(indexed.group(2)));
        }
        boolean quoted = target.startsWith("\"");
        String name = unquote(target);
        Predicate<View> match;
        int id = 0;
        if (quoted) {
            match = Screen.textIs(name, false);
        } else {
            id = Screen.idOf(activity, name);
            final int wanted = id;
            match = view -> wanted != 0 && view.getId() == wanted;
        }
        View view = Screen.findVisible(windows, match, index);
        if (view == null && quoted) view = Screen.findVisible(windows, Screen.textIs(name, true), index);
        View loading = view != null && patient ? loadingOver(view) : null;
        if (loading != null) {
            int waited = 0;
            for (; waited < 10_000 && loading.isShown() && loading.isClickable(); waited += 100) waitFor(100);
            out.println(loading.isShown() && loading.isClickable() ? "(still loading after 10 s: the tap lands on the loading indicator)"
                    : "(waited " + waited + " ms for the loading indicator to go)");
            click(asked, false);
            return;
        }
        if (view != null) {
            tap(view);
            return;
        }
        if (clickMenuItem(activity, windows, id, quoted ? name : null)) return;
        if (!quoted && (name.equals("up") || name.equals("navigation"))) {
            View up = navigationButton(windows);
            if (up != null) {
                tap(up);
                return;
            }
        }
        if (!quoted && id == 0) {
            // an unquoted word that names no id may still be a text on screen
            view = Screen.findVisible(windows, Screen.textIs(name, true), index);
            if (view != null) {
                tap(view);
                return;
            }
        }
        Predicate<View> any = quoted ? Screen.textIs(name, true) : match;
        boolean hidden = Screen.exists(windows, any);
        boolean behind = !hidden && Screen.findVisible(windows(), any) != null;
        throw new StepError("nothing to click: " + target + (behind ? " (it is behind a dialog or popup)"
                : hidden ? " (it exists but is not on screen)" : id == 0 && !quoted ? " (no such id)" : ""));
    }

    /**
     * A tap as it lands: on the nearest view that takes clicks (the view or an ancestor), or the
     * row of a list it sits in; a view with neither gets a touch down and up at its centre. A view
     * that takes no click passes the finger on to the topmost view under its centre that does (a
     * control's word laid over its button).
     */
    private void tap(View view) {
        if (!view.isEnabled()) {
            out.println("(" + describe(view) + " is disabled: nothing happens)");
            return;
        }
        if (!view.hasOnClickListeners() && !view.isClickable()) {
            View under = underFinger(view);
            if (under != null && !holds(under, view)) view = under;
        }
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (current.hasOnClickListeners() || current.isClickable()) {
                if (!current.isEnabled()) {
                    out.println("(" + describe(current) + " is disabled: nothing happens)");
                    return;
                }
                current.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(current);
                if (position != AdapterView.INVALID_POSITION) {
                    list.performItemClick(current, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            current = parent instanceof View ? (View) parent : null;
        }
        touch(view);
    }

    /** The loading indicator laid over the view that a finger at its centre lands on (not its own row), or null. */
    private static View loadingOver(View view) {
        View under = underFinger(view);
        if (under == null || under == view || holds(under, view)) return null;
        for (View part : Screen.tree(under)) if (part instanceof ProgressBar && part.isShown()) return under;
        return null;
    }

    /** Whether the view sits in the group (as its child, or further down). */
    private static boolean holds(View group, View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) if (p == group) return true;
        return false;
    }

    /** The topmost shown view under the view's centre that takes clicks. */
    private static View underFinger(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return clickableAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** The topmost shown view at (x, y) of the window that takes clicks (children before their parent, last drawn first). */
    private static View clickableAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            List<View> topFirst = Screen.drawingOrder((ViewGroup) view);
            Collections.reverse(topFirst);
            for (View child : topFirst) {
                View hit = clickableAt(child, x, y);
                if (hit != null) return hit;
            }
        }
        return view.hasOnClickListeners() || view.isClickable() ? view : null;
    }

    /** A finger down and up at the view's centre, through its window. */
    private void touch(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(press);
        root.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
    }

    /** The toolbar's navigation button (up, close), the one with the toolbar's navigation icon. */
    private static View navigationButton(List<View> windows) {
        List<View> topFirst = new ArrayList<>(windows);
        Collections.reverse(topFirst);
        for (View root : topFirst) {
            for (View view : Screen.tree(root)) {
                if (!view.getClass().getName().endsWith("Toolbar") || !Screen.visible(view)) continue;
                Object icon = Screen.call(view, "getNavigationIcon");
                if (icon == null) continue;
                for (View child : Screen.tree(view)) {
                    if (child instanceof android.widget.ImageView && ((android.widget.ImageView) child).getDrawable() == icon
                            && Screen.visible(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private boolean clickMenuItem(Activity activity, List<View> windows, int id, String title) {
        List<View> topFirst = new ArrayList<>(windows);
        Collections.reverse(topFirst);
        for (View root : topFirst) {
            for (View view : Screen.tree(root)) {
                String type = view.getClass().getName();
                if (!(type.endsWith("Toolbar") || type.endsWith("ActionMenuView")) || !Screen.visible(view)) continue;
                Object menu = Screen.call(view, "getMenu");
                if (menu instanceof Menu && performMenuItem((Menu) menu, id, title)) return true;
            }
        }
        try {
            Menu options = shadowOf(activity).getOptionsMenu();
            MenuItem item = options == null ? null : findItem(options, id, title);
            if (item != null && item.isVisible() && item.isEnabled()) {
                shadowOf(activity).clickMenuItem(item.getItemId());
                return true;
            }
        } catch (RuntimeException ignored) {
            // no options menu
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            MenuItem item = findItem(popup.getMenu(), id, title);
            if (item != null && item.isEnabled()) {
                PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
                if (listener != null) listener.onMenuItemClick(item);
                else popup.getMenu().performIdentifierAction(item.getItemId(), 0);
                popup.dismiss();
                return true;
            }
        }
        return false;
    }

    private boolean performMenuItem(Menu menu, int id, String title) {
        MenuItem item = findItem(menu, id, title);
        if (item == null || !item.isVisible() || !item.isEnabled()) return false;
        View action = item.getActionView();
        if (action != null && Screen.visible(action)) {
            // an item shown as its own view (a Done button): the finger lands on that view
            tap(action);
            return true;
        }
        menu.performIdentifierAction(item.getItemId(), 0);
        return true;
    }

    private static MenuItem findItem(Menu menu, int id, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (id != 0 && item.getItemId() == id) return item;
            if (title != null && item.getTitle() != null && Screen.flat(item.getTitle()).equalsIgnoreCase(Screen.flat(title))) {
                return item;
            }
            if (item.hasSubMenu()) {
                MenuItem inner = findItem(item.getSubMenu(), id, title);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Types words into a text field (the view with that id, or the first text field inside it). */
    public void text(String rest) {
        Activity activity = requireActivity();
        String[] parts = rest.split("\\s+", 2);
        String words = parts.length > 1 ? unquote(parts[1]) : "";
        TextView field = field(activity, parts[0]);
        field.requestFocus();
        field.setText(words);
        if (field instanceof EditText) ((EditText) field).setSelection(field.getText().length());
    }

    /** The keyboard's action key (search, done, go, next) in a text field. */
    public void submit(String rest) {
        Activity activity = requireActivity();
        TextView field;
        if (rest.isEmpty()) {
            View focused = null;
            for (View root : touchable()) {
                View found = root.findFocus();
                if (found != null) focused = found;
            }
            if (!(focused instanceof TextView)) throw new StepError("no text field has the focus");
            field = (TextView) focused;
        } else {
            field = field(activity, unquote(rest));
        }
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
            action = field.getImeActionId() != 0 ? field.getImeActionId() : EditorInfo.IME_ACTION_DONE;
        }
        field.onEditorAction(action);
    }

    private TextView field(Activity activity, String name) {
        int id = Screen.idOf(activity, name);
        if (id == 0) throw new StepError("no such id: " + name);
        View view = Screen.findVisible(touchable(), v -> v.getId() == id);
        if (view == null) throw new StepError("no " + name + " on screen");
        if (view instanceof TextView) return (TextView) view;
        for (View inner : Screen.tree(view)) {
            if (inner instanceof EditText && Screen.visible(inner)) return (TextView) inner;
        }
        throw new StepError(name + " is no text field (" + Screen.className(view) + ")");
    }

    /**
     * The web page on screen goes to a URL as its own script would (a link or location change): the
     * app's WebViewClient decides, and loads it when it doesn't take it.
     */
    public void page(String url) {
        requireActivity();
        View view = null;
        for (View window : touchable()) {
            for (View v : Screen.tree(window)) if (v instanceof android.webkit.WebView && v.isShown()) view = v;
        }
        if (view == null) throw new StepError("no web page on screen");
        android.webkit.WebView web = (android.webkit.WebView) view;
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
    }

    /** A swipe: left/right pages a pager to the next/previous page, up/down scrolls a list. */
    public void swipe(String rest) {
        Activity activity = requireActivity();
        String[] parts = rest.split("\\s+");
        String direction = parts[0].toLowerCase(Locale.ROOT);
        boolean horizontal = direction.equals("left") || direction.equals("right");
        int sign = direction.equals("left") || direction.equals("up") ? 1 : -1;
        Predicate<View> target;
        if (parts.length > 1) {
            int id = Screen.idOf(activity, parts[1]);
            target = view -> id != 0 && view.getId() == id;
        } else if (horizontal) {
            target = view -> isPager(view) ? pageCanMove(view, sign) : view.canScrollHorizontally(sign);
        } else {
            target = view -> view.canScrollVertically(sign);
        }
        // The innermost one that can move that way takes the finger (a page inside the app's
        // fragment pager, not the pager of fragments itself).
        View view = Screen.deepestVisible(touchable(), target);
        if (view == null) throw new StepError("nothing to swipe " + direction);
        if (horizontal && isPager(view)) {
            int current = (Integer) Screen.call(view, "getCurrentItem");
            if (!pageCanMove(view, sign)) {
                out.println("(no page that way)");
                return;
            }
            try {
                Method set = view.getClass().getMethod("setCurrentItem", int.class, boolean.class);
                set.invoke(view, current + sign, true);
            } catch (ReflectiveOperationException e) {
                throw new StepError(e.toString());
            }
            return;
        }
        int distance = (int) ((horizontal ? view.getWidth() : view.getHeight()) * 0.8f) * sign;
        if (view instanceof android.widget.AbsListView && !horizontal) {
            ((android.widget.AbsListView) view).smoothScrollBy(distance, 250);
            return;
        }
        Method smooth = Screen.findMethod(view.getClass(), "smoothScrollBy", int.class, int.class);
        try {
            if (smooth != null && Modifier.isPublic(smooth.getModifiers())) {
                smooth.invoke(view, horizontal ? distance : 0, horizontal ? 0 : distance);
            } else {
                view.scrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
            }
        } catch (ReflectiveOperationException e) {
            throw new StepError(e.toString());
        }
    }

    private static boolean pageCanMove(View pager, int sign) {
        Object current = Screen.call(pager, "getCurrentItem");
        if (!(current instanceof Integer)) return false;
        int next = (Integer) current + sign;
        int count = pageCount(pager);
        return next >= 0 && (count < 0 || next < count);
    }

    private static boolean isPager(View view) {
        return Screen.findMethod(view.getClass(), "getCurrentItem") != null
                && Screen.findMethod(view.getClass(), "setCurrentItem", int.class, boolean.class) != null;
    }

    private static int pageCount(View pager) {
        Object count = Screen.call(Screen.call(pager, "getAdapter"), "getCount");
        return count instanceof Integer ? (Integer) count : -1;
    }

    /** The back key, to the top window: a dialog or popup, else the activity (its delegate first). */
    public void back() {
        Entry top = top();
        if (top == null) throw new StepError("no activity on screen");
        if (top.outside) {
            out.println("(back out of " + describe(top.intent) + ")");
            finish(top, true);
            return;
        }
        List<View> windows = windows();
        View window = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        boolean handled;
        if (window != null && window != top.activity.getWindow().peekDecorView()) {
            handled = window.dispatchKeyEvent(down) | window.dispatchKeyEvent(up);
        } else {
            handled = top.activity.dispatchKeyEvent(down) | top.activity.dispatchKeyEvent(up);
        }
        if (!handled) out.println("(back was not handled)");
    }

    // ------------------------------------------------------------------------------------------
    // Looking
    // ------------------------------------------------------------------------------------------

    public void shot(String rest) throws IOException {
        requireActivity();
        File file = new File(unquote(rest));
        int[] size = Screen.shot(windows(), file);
        out.println("shot: " + file.getPath() + " (" + size[0] + "x" + size[1] + ")");
    }

    public void dump() {
        requireActivity();
        Screen.dump(out, windows());
    }

    // ------------------------------------------------------------------------------------------
    // The phone: locale, gallery, GPS, Facebook identity, pushes, links
    // ------------------------------------------------------------------------------------------

    /** The phone's language and region, as resource qualifiers (e.g. ko-rKR); before launch. */
    public void locale(String qualifiers) {
        String value = qualifiers.trim();
        RuntimeEnvironment.setQualifiers(value.startsWith("+") ? value : "+" + value);
        Locale locale = app.getResources().getConfiguration().getLocales().get(0);
        Locale.setDefault(locale);
        out.println("(locale " + locale + (launched ? "; activities already open keep theirs" : "") + ")");
    }

    /** The gallery holds these image files (and what the app saved there). */
    public void gallery(String rest) throws IOException {
        if (gallery == null) throw new StepError("no gallery provider");
        List<File> files = new ArrayList<>();
        for (String name : words(rest)) {
            File file = new File(name);
            if (file.isDirectory()) {
                File[] inside = file.listFiles();
                if (inside != null) {
                    Arrays.sort(inside);
                    for (File each : inside) if (each.isFile() && MediaGallery.isImage(each.getName())) files.add(each);
                }
            } else if (file.isFile()) {
                files.add(file);
            } else {
                throw new StepError("no such file: " + name);
            }
        }
        for (File file : files) registerStream(gallery.add(file), file);
        out.println("(gallery: " + gallery.size() + " photos)");
    }

    private void registerStream(Uri uri, File file) {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new StepError(e.toString());
            }
        });
    }

    /** The media scanner adds the images the app asked it to scan to the gallery. */
    private boolean scanMedia() {
        List<Intent> broadcasts;
        try {
            broadcasts = shadowOf(app).getBroadcastIntents();
        } catch (RuntimeException e) {
            return false;
        }
        boolean added = false;
        for (int i = broadcastsSeen; i < broadcasts.size(); i++) {
            Intent intent = broadcasts.get(i);
            Uri data = intent.getData();
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && data != null
                    && "file".equals(data.getScheme()) && gallery != null) {
                File file = new File(data.getPath());
                if (file.isFile() && MediaGallery.isImage(file.getName())) {
                    registerStream(gallery.add(file), file);
                    added = true;
                    Bitmap picture = TRACE ? BitmapFactory.decodeFile(file.getPath()) : null;
                    if (picture != null) {
                        trace("media scan " + file.getName() + ": " + picture.getWidth() + "x" + picture.getHeight() + ", centre #"
                                + Integer.toHexString(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
                    }
                }
            }
        }
        broadcastsSeen = broadcasts.size();
        return added;
    }

    /** The phone's GPS and network fix (providers on) and the address its geocoder gives. */
    public void location(String rest) {
        String[] parts = rest.trim().split("\\s+", 3);
        double latitude = Double.parseDouble(parts[0]);
        double longitude = Double.parseDouble(parts[1]);
        String address = parts.length > 2 ? unquote(parts[2]) : null;
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        ShadowLocationManager phone = shadowOf(manager);
        phone.setLocationEnabled(true);
        List<Location> fixes = new ArrayList<>();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            phone.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(provider.equals(LocationManager.GPS_PROVIDER) ? 5f : 30f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            phone.setLastKnownLocation(provider, fix);
            fixes.add(fix);
        }
        phone.setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, new Location(fixes.get(0)));
        List<Address> addresses = new ArrayList<>();
        if (address != null && !address.isEmpty()) addresses.add(address(address, latitude, longitude));
        PlayerGeocoder.setAddresses(addresses);
        out.println("(location " + latitude + ", " + longitude + (address == null ? "" : ": " + address) + ")");
        for (Location fix : fixes) {
            try {
                phone.simulateLocation(fix);
            } catch (RuntimeException error) {
                printError("location update", error);
            }
        }
    }

    /**
     * An address from "street, [district, ...] city, [region,] country": the whole text is its
     * first line; the last part is the country, the one before it the city, the first the street.
     */
    static Address address(String text, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, text);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) if (!part.trim().isEmpty()) parts.add(part.trim());
        int n = parts.size();
        address.setFeatureName(parts.get(0));
        if (n == 1) {
            address.setLocality(parts.get(0));
            return address;
        }
        String country = parts.get(n - 1);
        address.setCountryName(country);
        for (String code : Locale.getISOCountries()) {
            Locale place = new Locale("", code);
            if (code.equalsIgnoreCase(country) || place.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)
                    || place.getDisplayCountry().equalsIgnoreCase(country)) {
                address.setCountryCode(code);
                address.setCountryName(place.getDisplayCountry());
                break;
            }
        }
        address.setLocality(parts.get(n - 2));
        if (n >= 3) address.setThoroughfare(parts.get(0));
        if (n >= 4) address.setSubLocality(parts.get(1));
        if (n >= 5) address.setAdminArea(parts.get(n - 3));
        return address;
    }

    /** Who signs in on the Facebook page: id, name (may hold spaces or be quoted), email. */
    public void facebook(String rest) {
        List<String> words = words(rest);
        if (words.size() < 3) throw new StepError("facebook <id> <name> <email>");
        String id = words.get(0);
        String email = words.get(words.size() - 1);
        String name = String.join(" ", words.subList(1, words.size() - 1));
        System.setProperty("facebook.id", id);
        System.setProperty("facebook.name", name);
        System.setProperty("facebook.email", email);
        out.println("(facebook identity " + id + " / " + name + " / " + email + ")");
    }

    /**
     * The push service delivers a notification: the app's NotificationExtender service (from the
     * manifest) is created and handed the push JSON through the OneSignal stand-in's
     * processPayload (keys: title, body, additionalData, backgroundData, notificationID).
     */
    public void push(String json) throws Exception {
        JSONObject payload = new JSONObject(json);
        Class<?> type = pushServiceClass();
        if (type == null) throw new StepError("no service for " + ONESIGNAL_ACTION + " in the manifest");
        @SuppressWarnings("unchecked")
        ServiceController<? extends Service> controller = Robolectric.buildService((Class<? extends Service>) type);
        Service service = controller.create().get();
        try {
            Method process = Screen.findMethod(type, "processPayload", JSONObject.class);
            if (process == null) throw new StepError(type.getName() + " has no processPayload(JSONObject)");
            Object displayed = process.invoke(service, payload);
            Object id = displayed == null ? null : Screen.field(displayed, "notificationId");
            out.println(displayed == null ? "(push not displayed)" : "(push displayed as notification " + id + ")");
        } finally {
            try {
                controller.destroy();
            } catch (Throwable error) {
                printError("push service destroy", error);
            }
        }
    }

    private Class<?> pushServiceClass() {
        Intent intent = new Intent(ONESIGNAL_ACTION).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            ServiceInfo service = info.serviceInfo;
            if (service == null) continue;
            try {
                return Class.forName(service.name, false, app.getClassLoader());
            } catch (ClassNotFoundException e) {
                printError("push service", e);
            }
        }
        return null;
    }

    /**
     * The person taps a notification: the OneSignal stand-in's openNotification runs the opened
     * handler the app registered, with the push's message (message, body or alert) and
     * additionalData; isActive is whether the app is in front.
     */
    public void pushOpen(String json) throws Exception {
        JSONObject payload = new JSONObject(json);
        String message = payload.optString("message", payload.optString("body", payload.optString("alert", "")));
        JSONObject data = payload.optJSONObject("additionalData");
        boolean active = currentActivity() != null;
        Class<?> oneSignal = Class.forName("com.onesignal.OneSignal", true, app.getClassLoader());
        Method open = oneSignal.getMethod("openNotification", String.class, JSONObject.class, boolean.class);
        Object handled = open.invoke(null, message, data, active);
        if (Boolean.FALSE.equals(handled)) out.println("(no opened handler is registered)");
        launched = true;
    }

    /** The home key: the app goes to the background, its activities stay. */
    public void home() {
        Entry top = top();
        if (top != null && !top.outside) {
            pause(top);
            stop(top);
        }
        background = true;
        updateProcess();
    }

    /** A deep link, delivered as the OS would: to the activity whose filter takes it. */
    public void open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(unquote(uri)));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launched = true;
        startActivity(intent, -1);
    }

    /** What a phone has besides the app: a camera app and a photo picker for the app to open. */
    private void addPhoneApps() {
        try {
            org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app.getPackageManager());
            packages.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), phoneApp("com.android.camera", "Camera"));
            Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            packages.addResolveInfoForIntent(pick, phoneApp("com.android.gallery3d", "Gallery"));
            packages.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    phoneApp("com.android.gallery3d", "Gallery"));
        } catch (RuntimeException error) {
            printError("phone apps", error);
        }
    }

    private static ResolveInfo phoneApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + "." + label;
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        return info;
    }

    // ------------------------------------------------------------------------------------------
    // Permissions: the person allows
    // ------------------------------------------------------------------------------------------

    /** A permission request Robolectric only recorded (no dialog was started for it). */
    private boolean answerPermissions() {
        Entry top = top();
        if (top == null || top.outside || background) return false;
        ShadowActivity.PermissionsRequest request = shadowOf(top.activity).getLastRequestedPermission();
        if (request == null || request == top.lastPermissionRequest) return false;
        allow(top, request.requestedPermissions, request.requestCode);
        return true;
    }

    /** The permission dialog over the activity: the person allows; the activity gets the answer. */
    private void allow(Entry entry, String[] permissions, int requestCode) {
        entry.lastPermissionRequest = shadowOf(entry.activity).getLastRequestedPermission();
        out.println("(permission asked and allowed: " + String.join(", ", permissions) + ")");
        pause(entry);
        shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Android's own dispatch of the answer ends the pending request, so the next one is asked
        // instead of being answered at once with nothing granted.
        ReflectionHelpers.setField(Activity.class, entry.activity, "mHasCurrentPermissionsRequest", false);
        try {
            entry.activity.onRequestPermissionsResult(requestCode, permissions, results);
        } catch (Throwable error) {
            printError("onRequestPermissionsResult", error);
        }
        resume(entry);
    }

    // ------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------

    private static final boolean TRACE = Boolean.getBoolean("volo.start.trace");

    /** With -Dvolo.start.trace=true: what the host does with the task. */
    private void trace(String what) {
        if (!TRACE) return;
        StringBuilder task = new StringBuilder();
        for (Entry entry : stack) task.append(task.length() == 0 ? "" : " > ").append(entry.name());
        out.println("  [host] " + what + "   (task: " + task + ")");
    }

    static String describe(Intent intent) {
        if (intent == null) return "-";
        StringBuilder text = new StringBuilder();
        text.append(intent.getAction() != null ? intent.getAction() : "intent");
        if (intent.getComponent() != null) text.append(' ').append(intent.getComponent().getShortClassName());
        if (intent.getData() != null) text.append(' ').append(intent.getData());
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Object inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner instanceof Intent) text.append(" of ").append(describe((Intent) inner));
        }
        return text.toString();
    }

    private static String describe(View view) {
        String id = Screen.idName(view);
        String text = Screen.shownText(view);
        return Screen.className(view) + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\"");
    }

    static String unquote(String text) {
        String value = text.trim();
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"") || value.startsWith("'") && value.endsWith("'"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    /** Words of a step, a quoted group counting as one. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"([^\"]*)\"|'([^']*)'|(\\S+)").matcher(text);
        while (matcher.find()) {
            words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
        }
        return words;
    }

    /** A step the player cannot do (nothing to click, no such id, ...): told in one line. */
    static final class StepError extends RuntimeException {
        StepError(String message) {
            super(message);
        }
    }

    /** An exception's head: its chain of causes, each with its first frames. */
    void printError(String where, Throwable error) {
        if (error instanceof StepError) {
            out.println("? " + where + ": " + error.getMessage());
            return;
        }
        Throwable shown = error;
        while ((shown instanceof java.lang.reflect.InvocationTargetException
                || shown.getClass() == RuntimeException.class && shown.getMessage() != null
                && shown.getCause() != null && shown.getMessage().equals(shown.getCause().toString()))
                && shown.getCause() != null) {
            shown = shown.getCause();
        }
        out.println("! exception (" + where + "): " + shown);
        int depth = 0;
        for (Throwable current = shown; current != null && depth < 5; current = current.getCause(), depth++) {
            if (current != shown) out.println("  caused by: " + current);
            StackTraceElement[] frames = current.getStackTrace();
            int shownFrames = 0;
            boolean appFrameShown = false;
            for (int i = 0; i < frames.length && shownFrames < (current == shown ? 6 : 3); i++) {
                out.println("    at " + frames[i]);
                shownFrames++;
                appFrameShown |= isAppFrame(frames[i]);
            }
            if (!appFrameShown) {
                for (StackTraceElement frame : frames) {
                    if (isAppFrame(frame)) {
                        out.println("    ... at " + frame);
                        break;
                    }
                }
            }
            if (current.getCause() == current) break;
        }
        out.flush();
    }

    private boolean isAppFrame(StackTraceElement frame) {
        String name = frame.getClassName();
        return name.startsWith(app.getPackageName()) || name.startsWith("lib.amoeba.");
    }
}
