/*
 * Static helpers for Android views and screens, and a small per-travel store of timeline
 * timestamps. Most UI helpers pick an API by platform version, convert dp to pixels, or map a
 * 0–100 percent to a 0–255 alpha. changeAutoLabelLayout uses convertDpToPx for every size it sets.
 * setTimelineLastDateInfo writes three values to a preferences file named after the travel, and
 * the getters and isOnWriting read them back, falling back to -1 before any write. The only
 * in-memory state is the counter behind generateViewId.
 */
package com.evdeto.volo.component.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dpizarro.autolabel.library.Label;
import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Utility {
  private static final String DEFAULT_DATE_PREFIX= "VLOEditorDefaultDate";
  private static final String LAST_DATE = "LastDate";
  private static final String LAST_LOGDATE = "LastLogDate";
  private static final String LAST_TIMEZONE = "LastTimeZone";

  /**
   * The two-argument form is the only one available below API 23, and it is deprecated from 23 on.
   */
  public static void setTextAppearance(Context context, TextView textView, @StyleRes int resId) {
    if (Build.VERSION.SDK_INT < 23) {
      textView.setTextAppearance(context, resId);
    } else {
      textView.setTextAppearance(resId);
    }
  }

  public static final int getHeightInPx(Context context) {
    final int height = context.getResources().getDisplayMetrics().heightPixels;
    return height;
  }

  public static final int getWidthInPx(Context context) {
    final int width = context.getResources().getDisplayMetrics().widthPixels;
    return width;
  }

  /**
   * The parameter holds a dp value; adding 0.5 before truncating rounds non-negative results to
   * the nearest pixel, e.g. 36 dp at density 1.33 gives 47.88 + 0.5, which truncates to 48.
   */
  public static int convertDpToPx(Context context, float pixel){
    float scale = context.getResources().getDisplayMetrics().density;
    int px =(int)(pixel * scale + 0.5f);
    return px;
  }

  /**
   * The counter is shared by all callers, starts at 1, and is used only below API 17.
   */
  private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
  /**
   * Generate a value suitable for use in {@link View#setId(int)}.
   * This value will not collide with ID values generated at build time by aapt for R.id.
   *
   * @return a generated ID value
   */
  public static int generateViewId() {
    // The compare-and-set retries whenever another thread moved the counter between the read and
    // the write, so concurrent callers never get the same value.
    if (Build.VERSION.SDK_INT < 17) {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    } else {
      return View.generateViewId();
    }
  }

  /**
   * Returns 0 when no resource of that name and type exists in the app package.
   */
  public static int getResID(Context context, String defType, String resName) {
    int resID = context.getResources().getIdentifier(resName, defType, context.getPackageName());
    return resID;
  }

  /**
   * percent 값은 0.0(투명) ~ 100.0(불투명) 사이값으로 설정한다.
   * @param percent 0.0 ~ 100.0 값을 설정한다.
   */
  public static void setBackgroundOpacity(View view, int percent) {
    Drawable background = view.getBackground();
    int value;
    // Clamps the int percent: 0 or less gives 0, 100 or more gives 255.
    if (percent <= 0) {
      value = 0;
    } else if (percent >= 100) {
      value = 255;
    } else {
      // Truncates, e.g. 50 gives 255 * 0.5 = 127.5, so 127.
      value = (int)(255 * ((float)percent / 100.0f));
    }

    background.setAlpha(value);
  }

  /**
   * percent 값은 0.0(투명) ~ 100.0(불투명) 사이값으로 설정한다.
   * @param percent 0.0 ~ 100.0 값을 설정한다.
   */
  public static void setTextOpacity(TextView text, int percent) {
    ColorStateList colorStateList = text.getTextColors();

    int value;
    if (percent <= 0) {
      value = 0;
    } else if (percent >= 100) {
      value = 255;
    } else {
      value = (int)(255 * ((float)percent / 100.0f));
    }

    // withAlpha puts the same alpha on every state's colour, replacing the alpha each one had;
    // e.g. 30 gives 76.
    text.setTextColor(colorStateList.withAlpha(value));
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static Drawable getDrawable(Context context, int id) {
    // From API 21 the drawable is resolved against the context's theme.
    if (Build.VERSION.SDK_INT >= 21) {
      return context.getResources().getDrawable(id, context.getTheme());
    }else{
      return context.getResources().getDrawable(id);
    }
  }

  public static void toggleFullscreen(final Activity activity, boolean isFullscreen) {
    final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
    if (isFullscreen) {
      attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    } else {
      // Clears only the fullscreen bit and keeps the other flags.
      attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    // The edited attributes take effect only once they are set back on the window.
    activity.getWindow().setAttributes(attrs);
  }

  public static int getStatusBarHeight(Activity activity) {
    int result = 0;
    // Reads the platform's own dimension by name; if it is missing, the id is 0 and the height
    // stays 0.
    int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = activity.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  private static final int LIKE_OVER_COUNT_1000 = 1000;
  private static final int LIKE_OVER_COUNT_100000 = 100000;
  /**
   * Formats a like count: 0 gives an empty string, under 1000 gives the number itself, and larger
   * counts are truncated by integer division before formatting, e.g. 1999 gives 1 and 250000 gives
   * 2.
   */
  public static String getLikeCount(Context context, int count) {
    String strLikeCount;
    if (count == 0) {
      strLikeCount = "";
    } else if (count < LIKE_OVER_COUNT_1000) {
      strLikeCount = String.valueOf(count);
    } else if (LIKE_OVER_COUNT_1000 <= count && count < LIKE_OVER_COUNT_100000){
      int result = count / LIKE_OVER_COUNT_1000;
      strLikeCount = String.format(context.getString(R.string.timeline_item_menu_bar_over_count_1000), result);
    } else {
      int result = count / LIKE_OVER_COUNT_100000;
      strLikeCount = String.format(context.getString(R.string.timeline_item_menu_bar_over_count_100000), result);
    }
    return strLikeCount;
  }

  private static final int AUTO_LABEL_HEIGHT = 36;
  private static final int AUTO_LABEL_TEXT_SIZE = 12;
  private static final int AUTO_LABEL_CROSS_IMAGE_WIDTH = 32;
  private static final int AUTO_LABEL_CROSS_IMAGE_HEIGHT = 32;
  private static final int AUTO_LABEL_PADDING = 8;

  public static void changeAutoLabelLayout(Context context, Label label, boolean isDeleteMode, Typeface tfTag) {
    // Expects the label's first child to be a LinearLayout with the TextView at index 0 and, in
    // delete mode, an ImageView at index 1; any other layout fails the casts.
    LinearLayout labelRootLayout = ((LinearLayout)label.getChildAt(0));
    labelRootLayout.setGravity(Gravity.CENTER_VERTICAL);

    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)labelRootLayout.getLayoutParams();
    layoutParams.topMargin = 0;
    layoutParams.leftMargin = 0;
    // Right and bottom margins only, so they space neighbouring labels in a row and between rows.
    layoutParams.rightMargin = Utility.convertDpToPx(context, AUTO_LABEL_PADDING);
    layoutParams.bottomMargin = Utility.convertDpToPx(context, AUTO_LABEL_PADDING);
    labelRootLayout.setLayoutParams(layoutParams);

    TextView text = ((TextView) labelRootLayout.getChildAt(0));
    LinearLayout.LayoutParams labelTextLayoutParam = (LinearLayout.LayoutParams)text.getLayoutParams();
    labelTextLayoutParam.height = Utility.convertDpToPx(context, AUTO_LABEL_HEIGHT);
    labelTextLayoutParam.topMargin = 0;
    labelTextLayoutParam.leftMargin = 0;
    labelTextLayoutParam.rightMargin = 0;
    labelTextLayoutParam.bottomMargin = 0;
    text.setLayoutParams(labelTextLayoutParam);
    text.setTextColor(ContextCompat.getColor(context, R.color.color_333333_opacity_70));
    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AUTO_LABEL_TEXT_SIZE);
    text.setTypeface(tfTag);
    text.setGravity(Gravity.CENTER);

    if (isDeleteMode) {
      ImageView img = ((ImageView) labelRootLayout.getChildAt(1));
      LinearLayout.LayoutParams labelImgLayoutParam = (LinearLayout.LayoutParams)img.getLayoutParams();
      labelImgLayoutParam.height = Utility.convertDpToPx(context, AUTO_LABEL_CROSS_IMAGE_HEIGHT);
      labelImgLayoutParam.width = Utility.convertDpToPx(context, AUTO_LABEL_CROSS_IMAGE_WIDTH);
      img.setLayoutParams(labelImgLayoutParam);

      // Clears the image so only the delete selector set as background is drawn.
      img.setImageResource(0);
      img.setBackgroundResource(R.drawable.selector_btn_tag_del);
      // Right padding is omitted because the cross image sits to the right of the text.
      text.setPadding(Utility.convertDpToPx(context, AUTO_LABEL_PADDING), 0, 0, 0);
    } else {
      text.setPadding(Utility.convertDpToPx(context, AUTO_LABEL_PADDING), 0, Utility.convertDpToPx(context, AUTO_LABEL_PADDING), 0);
    }
  }

  // 타임라인 작업중 여부 (마지막 작업 후 10분 이내)
  public static boolean isOnWriting(Context context, VLOTravel travel) {
    boolean result = false;
    // Subtracts the last save time stored by setTimelineLastDateInfo from now; 600000 ms is ten
    // minutes.
    if ((DateTime.now().getMillis() - getTimelineLastDateTime(context, travel).getMillis()) < 600000L) {
      result = true;
    }

    return result;
  }

  /**
   * Each travel gets its own preferences file, named with the prefix followed by the travel id.
   */
  private static String getDefaultDateKey(VLOTravel travel) {
    return DEFAULT_DATE_PREFIX + travel.travelId;
  }

  public static void setTimelineLastDateInfo(Context context, VLOTravel travel, DateTime lastLogDateTime, DateTimeZone lastTimeZone) {
    SharedPreferences settings = context.getSharedPreferences(getDefaultDateKey(travel), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();

    // Stores when this call ran, not the log time; isOnWriting compares against this.
    editor.putLong(LAST_DATE, DateTime.now().getMillis());
    editor.putLong(LAST_LOGDATE, VLODate.getMillis(lastLogDateTime));
    // Stores the offset at the last log instant (or now, if that is null) as plain milliseconds,
    // so only a fixed offset comes back, not the zone's rules.
    editor.putInt(LAST_TIMEZONE, lastTimeZone.getOffset(lastLogDateTime));
    // apply writes to disk in the background, while reads in this process see the new values at
    // once.
    editor.apply();
  }

  public static DateTime getTimelineLastDateTime(Context context, VLOTravel travel) {
    SharedPreferences settings = context.getSharedPreferences(getDefaultDateKey(travel), Context.MODE_PRIVATE);
    // -1 is returned when nothing was saved for this travel.
    long lastDateTime = settings.getLong(LAST_DATE, -1);

    return VLODate.getDateTimeWithMillis(lastDateTime);
  }

  public static DateTime getTimelineLastLogDateTime(Context context, VLOTravel travel) {
    SharedPreferences settings = context.getSharedPreferences(getDefaultDateKey(travel), Context.MODE_PRIVATE);
    long lastLogDateTime = settings.getLong(LAST_LOGDATE, -1);

    return VLODate.getDateTimeWithMillis(lastLogDateTime);
  }

  public static DateTimeZone getTimelineLastDateTimeZone(Context context, VLOTravel travel) {
    SharedPreferences settings = context.getSharedPreferences(getDefaultDateKey(travel), Context.MODE_PRIVATE);
    int lastTimeOffset = settings.getInt(LAST_TIMEZONE, -1);

    // Rebuilds a fixed-offset zone from the stored milliseconds, e.g. 32400000 gives +09:00;
    // before any save, the -1 default is used as the offset.
    return DateTimeZone.forOffsetMillis(lastTimeOffset);
  }

  /**
   * Keeps the first lineCount lines and joins all later lines onto the last kept one without
   * newlines, e.g. "a\nb\nc\nd" with 2 gives "a\nbcd"; null or lineCount of 1 or less returns the
   * input.
   */
  public static String removeOverLine(String string, int lineCount) {
    if (lineCount <= 1) {
      return string;
    }

    String changeString = string;
    if (string != null) {
      int count = 1;
      for (int i=0; i<string.length(); i++){
        char c = string.charAt(i);
        if (c == '\n') {
          count++;
        }
      }

      if (count > lineCount) {
        // split drops trailing empty strings, so trailing newlines counted above disappear from
        // the result.
        String[] strList = string.split("\\n");
        for (int i=0; i<strList.length; i++) {
          if (i==0) {
            changeString = strList[i];
          } else if (i < lineCount) {
            changeString += "\n"  + strList[i];
          } else {
            changeString += strList[i];
          }
        }
      }
    }

    return changeString;
  }

  public static void copyClipBoard(Context context, String msg) {
    // The content clipboard API exists from API 11; older versions use the text-only manager.
    if (Build.VERSION.SDK_INT >= 11) {
      ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
      // "text label" is the clip's description label, not its content.
      ClipData clipData = ClipData.newPlainText("text label", msg);
      clipboardManager.setPrimaryClip(clipData);
    } else {
      android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboardManager.setText(msg);
    }
  }

  public static String strTrim(String str) {
    if (str == null) {
      return "";
    } else {
      return str.trim();
    }
  }
}
