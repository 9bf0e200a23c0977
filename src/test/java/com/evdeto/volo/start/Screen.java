package com.evdeto.volo.start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * What a person sees of the phone's screen: the windows of the current activity (its own window,
 * then its dialogs and popups, bottom to top), which views of them are on screen, their texts, a
 * dump of the view tree and a picture of it. Views are read through android.view APIs only; the
 * app's classes are never named, so this works whatever state the app is in.
 */
final class Screen {

    private Screen() {
    }

    /** Windows that belong to the activity and are showing, bottom first (the activity's own first). */
    static List<View> windows(Activity activity) {
        List<View> result = new ArrayList<>();
        if (activity == null) return result;
        View decor = activity.getWindow() != null ? activity.getWindow().peekDecorView() : null;
        if (decor != null) result.add(decor);
        List<View> roots = windowRoots();
        if (roots.isEmpty()) {
            // No window list to read: the dialogs Robolectric saw shown stand in for it.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            if (root == decor || result.contains(root)) continue;
            if (ownerOf(root) != activity) continue;
            if (!root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE) continue;
            if (root.getWindowVisibility() != View.VISIBLE) continue;
            result.add(root);
        }
        return result;
    }

    /** Every window root the window manager holds, in the order the windows were added. */
    @SuppressWarnings("unchecked")
    static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Object lock = null;
            try {
                Field lockField = global.getDeclaredField("mLock");
                lockField.setAccessible(true);
                lock = lockField.get(instance);
            } catch (NoSuchFieldException ignored) {
                // no lock field in this release
            }
            if (lock != null) {
                synchronized (lock) {
                    return new ArrayList<>((List<View>) views.get(instance));
                }
            }
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The activity a window root belongs to, through its context chain; null when none. */
    static Activity ownerOf(View root) {
        Context context = root.getContext();
        for (int i = 0; i < 20 && context != null; i++) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) break;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** On screen as a person would see it: shown, laid out, not clipped away, not transparent. */
    static boolean visible(View view) {
        if (view == null || !view.isShown()) return false;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.isEmpty()) return false;
        View current = view;
        for (int i = 0; i < 200 && current != null; i++) {
            if (current.getAlpha() <= 0.01f) return false;
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return !covered(view, rect);
    }

    /**
     * Whether something drawn after the view (a later sibling of it or of an ancestor, in drawing
     * order) lies over all of it with an opaque background: a page or layer on top hides it.
     */
    private static boolean covered(View view, Rect rect) {
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            List<View> order = drawingOrder(group);
            for (int i = order.indexOf(child) + 1; i > 0 && i < order.size(); i++) {
                if (covers(order.get(i), rect, 0)) return true;
            }
            child = group;
            parent = group.getParent();
        }
        return false;
    }

    /** Children in the order they are drawn: by Z, then the group's own drawing order. */
    static List<View> drawingOrder(ViewGroup group) {
        int count = group.getChildCount();
        List<View> order = new ArrayList<>(count);
        boolean custom = Boolean.TRUE.equals(call(group, "isChildrenDrawingOrderEnabled"));
        for (int position = 0; position < count; position++) {
            int index = position;
            if (custom) {
                try {
                    index = group.getChildDrawingOrder(position);
                } catch (RuntimeException e) {
                    index = position;
                }
            }
            View child = index >= 0 && index < count ? group.getChildAt(index) : null;
            if (child != null && !order.contains(child)) order.add(child);
        }
        for (int i = 0; i < count; i++) {
            if (!order.contains(group.getChildAt(i))) order.add(group.getChildAt(i));
        }
        order.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
        return order;
    }

    private static boolean covers(View view, Rect rect, int depth) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getAlpha() < 0.99f) return false;
        Rect area = new Rect();
        if (!view.getGlobalVisibleRect(area) || !area.contains(rect)) return false;
        android.graphics.drawable.Drawable background = view.getBackground();
        if (background != null && background.getOpacity() == android.graphics.PixelFormat.OPAQUE) return true;
        if (depth < 3 && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (covers(group.getChildAt(i), rect, depth + 1)) return true;
            }
        }
        return false;
    }

    /** Views in tree order (pre-order) under root. */
    static List<View> tree(View root) {
        List<View> result = new ArrayList<>();
        collect(root, result);
        return result;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null) collect(child, out);
            }
        }
    }

    /** What the person reads in a text view: its text, or its hint while the text is empty. */
    static String shownText(View view) {
        if (!(view instanceof TextView)) return "";
        TextView textView = (TextView) view;
        String text = flat(textView.getText());
        if (text.isEmpty()) text = flat(textView.getHint());
        return text;
    }

    static String flat(CharSequence text) {
        if (text == null) return "";
        return text.toString().replaceAll("\\s+", " ").trim();
    }

    /** Visible texts and hints of the windows, in tree order, without repeats. */
    static List<String> texts(List<View> windows) {
        Set<String> seen = new LinkedHashSet<>();
        for (View root : windows) {
            for (View view : tree(root)) {
                if (!(view instanceof TextView) || !visible(view)) continue;
                String text = shownText(view);
                if (!text.isEmpty()) seen.add(text);
            }
        }
        return new ArrayList<>(seen);
    }

    /** The first visible view matching, searching the top window first. */
    static View findVisible(List<View> windows, Predicate<View> match) {
        List<View> topFirst = new ArrayList<>(windows);
        Collections.reverse(topFirst);
        for (View root : topFirst) {
            for (View view : tree(root)) {
                if (match.test(view) && visible(view)) return view;
            }
        }
        return null;
    }

    /** The n-th (from 1) visible view matching, searching the top window first. */
    static View findVisible(List<View> windows, Predicate<View> match, int n) {
        List<View> topFirst = new ArrayList<>(windows);
        Collections.reverse(topFirst);
        int seen = 0;
        for (View root : topFirst) {
            for (View view : tree(root)) {
                if (match.test(view) && visible(view) && ++seen == n) return view;
            }
        }
        return null;
    }

    /** The deepest visible view matching in the topmost window that has one. */
    static View deepestVisible(List<View> windows, Predicate<View> match) {
        List<View> topFirst = new ArrayList<>(windows);
        Collections.reverse(topFirst);
        for (View root : topFirst) {
            View best = null;
            int bestDepth = -1;
            for (View view : tree(root)) {
                if (!match.test(view) || !visible(view)) continue;
                int depth = 0;
                for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) depth++;
                if (depth > bestDepth) {
                    best = view;
                    bestDepth = depth;
                }
            }
            if (best != null) return best;
        }
        return null;
    }

    /** Whether any view (visible or not) of the windows matches. */
    static boolean exists(List<View> windows, Predicate<View> match) {
        for (View root : windows) {
            for (View view : tree(root)) {
                if (match.test(view)) return true;
            }
        }
        return false;
    }

    /** A matcher for the text a person reads on the view (exact, then case and space insensitive). */
    static Predicate<View> textIs(String wanted, boolean loose) {
        String target = flat(wanted);
        return view -> {
            String shown = view instanceof TextView ? flat(((TextView) view).getText()) : "";
            String description = flat(view.getContentDescription());
            if (loose) {
                return shown.equalsIgnoreCase(target) || description.equalsIgnoreCase(target);
            }
            return shown.equals(target) || (shown.isEmpty() && description.equals(target));
        };
    }

    /** The id name of a view ("android:" for framework ids), or "" when it has none. */
    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || id == 0) return "";
        try {
            Resources resources = view.getResources();
            String pkg = resources.getResourcePackageName(id);
            String name = resources.getResourceEntryName(id);
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (Resources.NotFoundException | NullPointerException e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    /** An id by name: the app's id first, then the framework's ("android:name" forces it). */
    static int idOf(Context context, String name) {
        Resources resources = context.getResources();
        if (name.startsWith("@+id/")) name = name.substring(5);
        if (name.startsWith("@id/")) name = name.substring(4);
        if (name.startsWith("R.id.")) name = name.substring(5);
        if (name.startsWith("android:")) {
            return resources.getIdentifier(name.substring(8), "id", "android");
        }
        int id = resources.getIdentifier(name, "id", context.getPackageName());
        if (id == 0) id = resources.getIdentifier(name, "id", "android");
        return id;
    }

    /** The view tree of the windows: class, id, text, state and bounds per view. */
    static void dump(PrintStream out, List<View> windows) {
        for (View root : windows) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            String title = params instanceof WindowManager.LayoutParams
                    ? " \"" + flat(((WindowManager.LayoutParams) params).getTitle()) + "\"" : "";
            out.println("window " + root.getClass().getSimpleName() + title);
            dump(out, root, 1);
        }
    }

    private static void dump(PrintStream out, View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(className(view));
        String id = idName(view);
        if (!id.isEmpty()) line.append(" #").append(id);
        if (view instanceof TextView) {
            String text = flat(((TextView) view).getText());
            String hint = flat(((TextView) view).getHint());
            if (!text.isEmpty()) line.append(" \"").append(text).append('"');
            if (!hint.isEmpty()) line.append(" hint=\"").append(hint).append('"');
        }
        String description = flat(view.getContentDescription());
        if (!description.isEmpty()) line.append(" desc=\"").append(description).append('"');
        if (view.getVisibility() == View.GONE) line.append(" GONE");
        else if (view.getVisibility() == View.INVISIBLE) line.append(" INVISIBLE");
        else if (!visible(view)) line.append(" (not on screen)");
        if (view.getAlpha() < 1f) line.append(" alpha=").append(view.getAlpha());
        if (view.isClickable() || view.hasOnClickListeners()) line.append(" clickable");
        if (!view.isEnabled()) line.append(" disabled");
        if (view.isSelected()) line.append(" selected");
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) {
            line.append(" checked");
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        line.append(" [").append(location[0]).append(',').append(location[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != null) dump(out, child, depth + 1);
            }
        }
    }

    /** The class name a reader knows: the simple name, or the nearest named superclass's. */
    static String className(Object object) {
        Class<?> type = object.getClass();
        while (type.getSimpleName().isEmpty() && type.getSuperclass() != null) {
            type = type.getSuperclass();
        }
        return type.getSimpleName();
    }

    /**
     * Draws the windows into one picture the size of the activity's window: the activity first,
     * then each dialog or popup at its place (centred when the window manager gave it none), with
     * the dim a dialog puts behind it.
     */
    static int[] shot(List<View> windows, File file) throws IOException {
        if (windows.isEmpty()) throw new IOException("nothing on screen");
        View base = windows.get(0);
        int width = base.getWidth();
        int height = base.getHeight();
        if (width <= 0 || height <= 0) {
            width = base.getResources().getDisplayMetrics().widthPixels;
            height = base.getResources().getDisplayMetrics().heightPixels;
            base.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            base.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (int i = 1; i < windows.size(); i++) {
            View root = windows.get(i);
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            ViewGroup.LayoutParams params = root.getLayoutParams();
            int x = 0;
            int y = 0;
            if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams window = (WindowManager.LayoutParams) params;
                if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(window.dimAmount * 255), 0, 0, 0));
                }
                int[] location = new int[2];
                root.getLocationOnScreen(location);
                x = location[0];
                y = location[1];
                if (x == 0 && y == 0) {
                    int gravity = window.gravity;
                    int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    if (horizontal == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER) {
                        x = (width - root.getWidth()) / 2;
                    } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                        x = width - root.getWidth();
                    }
                    if (vertical == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                        y = (height - root.getHeight()) / 2;
                    } else if (vertical == Gravity.BOTTOM) {
                        y = height - root.getHeight();
                    }
                    x += window.x;
                    y += window.y;
                }
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed");
            }
        }
        return new int[] {width, height};
    }

    /** Calls a public no-argument method by name; null when there is none or it fails. */
    static Object call(Object target, String name) {
        if (target == null) return null;
        try {
            Method method = findMethod(target.getClass(), name);
            if (method == null) return null;
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Reads a field by name (any visibility, up the class chain); null when there is none. */
    static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look further up
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    static Method findMethod(Class<?> type, String name, Class<?>... parameters) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredMethod(name, parameters);
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        try {
            return type.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
