/*
 * Keeps an in-memory list of photos, each a file on disk with a numeric id, and serves
 * MediaStore-style requests from it. add records a file once and gives it the next id; insert and
 * the scan_file call both go through add. query starts from one item or the whole list, filters
 * with a small selection parser, sorts by the first sort key and copies the chosen columns into a
 * MatrixCursor. delete removes by id or by selection, and openFile opens the file behind an item
 * URI. Every read or change of the list holds the provider's lock.
 */
package com.evdeto.volo.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's photo gallery, as the host gives it: a content provider for the "media" authority
 * that answers MediaStore.Images queries with the photos the start names (`gallery <files>`),
 * plus any the app saves and asks the media scanner to add. Rows carry the columns the app's
 * picker reads (_data, date_added, date_modified, mime_type) and the usual others; each photo's
 * content URI opens the file itself.
 */
public class MediaGallery extends ContentProvider {

    static final String AUTHORITY = "media";

    /**
     * Projection used when a query passes null; each name here has a case in Photo.column.
     */
    private static final String[] COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };

    /**
     * Group 1 is the column, group 2 the operator (=, <>, != or the word in, any case), group 3
     * the run of placeholders; for "mime_type in (?, ?)" group 3 holds two question marks.
     */
    private static final Pattern CLAUSE = Pattern.compile("(\\w+)\\s*(=|<>|!=|\\bin\\b)\\s*\\(?\\s*((?:\\?\\s*,?\\s*)+)\\)?",
            Pattern.CASE_INSENSITIVE);

    /** One photo of the gallery. */
    private static final class Photo {
        long id;
        File file;
        String mime;
        long addedSeconds;
        long modifiedSeconds;
        int width;
        int height;

        /**
         * Unknown column names give null cells. DATE_TAKEN is in milliseconds while the added and
         * modified dates are in seconds. TITLE drops only the last extension, so "a.b.jpg" gives
         * "a.b".
         */
        Object column(String name) {
            switch (name) {
                case MediaStore.Images.Media._ID: return id;
                case MediaStore.Images.Media.DATA: return file.getAbsolutePath();
                case MediaStore.Images.Media.DISPLAY_NAME: return file.getName();
                case MediaStore.Images.Media.TITLE: return file.getName().replaceFirst("\\.[^.]*$", "");
                case MediaStore.Images.Media.MIME_TYPE: return mime;
                case MediaStore.Images.Media.DATE_ADDED: return addedSeconds;
                case MediaStore.Images.Media.DATE_MODIFIED: return modifiedSeconds;
                case MediaStore.Images.Media.DATE_TAKEN: return modifiedSeconds * 1000L;
                case MediaStore.Images.Media.SIZE: return file.length();
                case MediaStore.Images.Media.WIDTH: return width;
                case MediaStore.Images.Media.HEIGHT: return height;
                case MediaStore.Images.Media.ORIENTATION: return 0;
                // Lower-casing the folder path first gives folders whose paths differ only in case
                // the same bucket id.
                case MediaStore.Images.Media.BUCKET_ID: return parentPath().toLowerCase(Locale.ROOT).hashCode();
                case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return file.getAbsoluteFile().getParentFile().getName();
                default: return null;
            }
        }

        String parentPath() {
            // A file at the filesystem root has no parent, so "/" stands in.
            File parent = file.getAbsoluteFile().getParentFile();
            return parent == null ? "/" : parent.getAbsolutePath();
        }
    }

    /**
     * Ids are never reused, even after clear or delete, so an older URI cannot name a later photo.
     */
    private final List<Photo> photos = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Puts a photo in the gallery (once per file) and gives its content URI. */
    public synchronized Uri add(File file) {
        // Comparing absolute files lets a relative and an absolute spelling of one path share an
        // entry.
        File absolute = file.getAbsoluteFile();
        for (Photo photo : photos) {
            if (photo.file.equals(absolute)) return uriOf(photo);
        }
        Photo photo = new Photo();
        photo.id = nextId++;
        photo.file = absolute;
        photo.mime = mimeOf(absolute.getName());
        // lastModified is 0 for a missing file, so the current time is used; 1700000123456 ms
        // becomes 1700000123 s.
        long modified = absolute.lastModified() > 0 ? absolute.lastModified() : System.currentTimeMillis();
        photo.modifiedSeconds = modified / 1000L;
        photo.addedSeconds = photo.modifiedSeconds;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the header is read. outWidth stays -1 when decoding fails, which is clamped to
            // 0.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absolute.getAbsolutePath(), bounds);
            photo.width = Math.max(bounds.outWidth, 0);
            photo.height = Math.max(bounds.outHeight, 0);
        } catch (RuntimeException ignored) {
            // size unknown: 0 x 0
        }
        photos.add(photo);
        return uriOf(photo);
    }

    /** Empties the gallery. */
    public synchronized void clear() {
        photos.clear();
    }

    public synchronized int size() {
        return photos.size();
    }

    static boolean isImage(String name) {
        return mimeOf(name) != null;
    }

    /**
     * Matches on the extension alone, ignoring case: "P.JPEG" gives image/jpeg. Any other name
     * gives null, which isImage reads as not a picture.
     */
    static String mimeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".bmp")) return "image/bmp";
        return null;
    }

    private static Uri uriOf(Photo photo) {
        // Photo 3 becomes EXTERNAL_CONTENT_URI followed by /3.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.id);
    }

    /** The photo a content://media/.../<id> URI names, or null for a collection URI. */
    private Photo photoOf(Uri uri) {
        String last = uri.getLastPathSegment();
        // Both a non-numeric last segment and an unknown id give null.
        if (last == null || !last.matches("\\d+")) return null;
        long id = Long.parseLong(last);
        for (Photo photo : photos) {
            if (photo.id == id) return photo;
        }
        return null;
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        List<Photo> rows = new ArrayList<>();
        // An item URI yields at most its one photo. A path with an images or file segment, or with
        // one segment or fewer, lists every photo. Any other path gives an empty cursor. Filtering
        // and sorting apply in each case.
        if (isItem(uri)) {
            Photo photo = photoOf(uri);
            if (photo != null) rows.add(photo);
        } else if (uri.getPathSegments().contains("images") || uri.getPathSegments().contains("file")
                || uri.getPathSegments().size() <= 1) {
            rows.addAll(photos);
        }
        rows.removeIf(photo -> !matches(photo, selection, selectionArgs));
        sort(rows, sortOrder);
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Photo photo : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = photo.column(columns[i]);
            cursor.addRow(values);
        }
        // Needs the provider's context. It lets an observer of this cursor hear changes notified
        // on the queried URI.
        if (getContext() != null) cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Keeps the rows a simple selection names: "column = ?", "column != ?" and
     * "column in (?, ?, ...)" clauses joined by AND take their values from the arguments in order;
     * anything else in the selection is not filtered on.
     */
    private static boolean matches(Photo photo, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) return true;
        Matcher matcher = CLAUSE.matcher(selection);
        // Index of the next unused argument; each clause consumes as many arguments as it has
        // placeholders, in order.
        int next = 0;
        while (matcher.find()) {
            String column = matcher.group(1);
            String operator = matcher.group(2).toLowerCase(Locale.ROOT);
            int count = matcher.group(3).replaceAll("[^?]", "").length();
            // When arguments run out, the photo is kept. "_id = ?" with null args keeps every row.
            if (args == null || next + count > args.length) return true;
            List<String> values = Arrays.asList(Arrays.copyOfRange(args, next, next + count));
            next += count;
            Object value = photo.column(column);
            // Values compare as text, so _id 5 matches "5" but not "05".
            String actual = value == null ? null : String.valueOf(value);
            // A null column value never hits, so "x != ?" keeps that photo while "x = ?" drops it.
            boolean hit = actual != null && values.contains(actual);
            if (operator.equals("=") || operator.equals("in")) {
                if (!hit) return false;
            } else if (hit) {
                return false;
            }
        }
        return true;
    }

    private static void sort(List<Photo> rows, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) return;
        // Only the first key counts: "date_added DESC, _id" sorts by date_added, descending.
        String[] first = sortOrder.split(",")[0].trim().split("\\s+");
        String column = first[0];
        boolean descending = first.length > 1 && first[1].equalsIgnoreCase("desc");
        Comparator<Photo> order = (a, b) -> {
            Object x = a.column(column);
            Object y = b.column(column);
            // Numbers compare as longs; anything else compares as text, with null becoming "null".
            // List.sort is stable, so ties keep insertion order.
            if (x instanceof Number && y instanceof Number) {
                return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
            }
            return String.valueOf(x).compareTo(String.valueOf(y));
        };
        rows.sort(descending ? order.reversed() : order);
    }

    @Override
    public String getType(Uri uri) {
        if (isItem(uri)) {
            Photo photo;
            // getType itself is not synchronized, so only the lookup holds the lock.
            synchronized (this) {
                photo = photoOf(uri);
            }
            // An item URI with an unknown id has no type.
            return photo == null ? null : photo.mime;
        }
        return "vnd.android.cursor.dir/image";
    }

    /** A new photo: its file is _data when given, else a new file in the phone's Pictures folder. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String path = values == null ? null : values.getAsString(MediaStore.Images.Media.DATA);
        File file;
        // A given _data path is used as is and is not created here.
        if (path != null) {
            file = new File(path);
        } else {
            String name = values == null ? null : values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            if (name == null && values != null) name = values.getAsString(MediaStore.Images.Media.TITLE);
            if (name == null) name = "IMG_" + System.currentTimeMillis();
            // "trip" becomes "trip.jpg", and "a.txt" becomes "a.txt.jpg".
            if (!isImage(name)) name = name + ".jpg";
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            file = new File(pictures, name);
            try {
                // An existing file is left as it is. If the file cannot be created, null is
                // returned and nothing is added.
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        // If the file is already in the gallery, its existing URI is returned.
        Uri added = add(file);
        if (getContext() != null) getContext().getContentResolver().notifyChange(added, null);
        return added;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The count comes from the size difference. A collection delete with no selection empties
        // the gallery, because matches keeps everything.
        int before = photos.size();
        if (isItem(uri)) {
            Photo photo = photoOf(uri);
            if (photo != null) photos.remove(photo);
        } else {
            photos.removeIf(photo -> matches(photo, selection, selectionArgs));
        }
        return before - photos.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The media scanner's call: "scan_file" puts an image file that exists in the gallery and
     * answers its content URI (Intent.EXTRA_STREAM), as the phone's media provider does; the
     * framework calls it when an intent hands a file: URI to another app.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        // Any other method, a missing file or a non-image name answers an empty bundle with no
        // EXTRA_STREAM.
        if ("scan_file".equals(method) && arg != null) {
            File file = new File(arg);
            if (file.isFile() && isImage(file.getName())) answer.putParcelable(Intent.EXTRA_STREAM, add(file));
        }
        return answer;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Photo photo;
        synchronized (this) {
            // The lock covers only the lookup; the file is opened outside it.
            photo = photoOf(uri);
        }
        if (photo == null) throw new FileNotFoundException(uri.toString());
        // parseMode turns strings such as "r" or "rw" into open flags.
        return ParcelFileDescriptor.open(photo.file, ParcelFileDescriptor.parseMode(mode));
    }
}
