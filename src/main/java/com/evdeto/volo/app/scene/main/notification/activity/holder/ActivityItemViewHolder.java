/*
 * Binds one activity row in an EasyAdapter list. It renders the HTML message and date, loads the
 * avatar through Glide, and styles the row as read or unread. Binding the last row calls the
 * listener's onLoadMore, and clicks pass the item's server id and action to the listener. Both
 * callbacks are skipped when no listener is registered.
 */
package com.evdeto.volo.app.scene.main.notification.activity.holder;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_activity)
public class ActivityItemViewHolder extends ItemViewHolder<ActivityItem> {
  // 액티비티 아이템 액션
  public static final String ACTION_INVITE = "invite";
  public static final String ACTION_ACCEPT = "accept";

  @ViewId(R.id.rlayout_activity_item) RelativeLayout activityItemLayout;

  @ViewId(R.id.image_activity_user) CircleImageView userActiviyImage;
  @ViewId(R.id.text_activity_content) TextView activityContentText;
  @ViewId(R.id.text_activity_date) TextView activiyDateText;

  public ActivityItemViewHolder(View view) {
    super(view);
  }

  @Override public void onSetValues(ActivityItem activityItem, PositionInfo positionInfo) {
    // The message is parsed as HTML, so markup such as bold tags shows as styling.
    activityContentText.setText(Html.fromHtml(activityItem.getMessage()));
    activiyDateText.setText(activityItem.getDate());

    // With a null image URL no load is started, and the default profile image is shown.
    if (activityItem.getImageUrl() != null) {
      // SOURCE caches the original downloaded image on disk. The default profile image shows if
      // the load fails.
      Glide.with(getContext())
          .load(activityItem.getImageUrl())
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .error(R.drawable.img_default_profile)
          .into(userActiviyImage);
    } else {
      // Rows are recycled, so a pending load from the row's earlier item is cancelled here;
      // without this it could finish later and replace the default image.
      Glide.clear(userActiviyImage);
      userActiviyImage.setImageResource(R.drawable.img_default_profile);
    }

    // Every styling call appears in both branches, so a recycled row never keeps the read or
    // unread look of its earlier item.
    if (activityItem.isRead()) {
      activityItemLayout.setBackgroundResource(R.drawable.selector_activity_read_bg);
      activityContentText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_50));
      activiyDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_575757_opacity_50));
    } else {
      activityItemLayout.setBackgroundResource(R.drawable.selector_activity_no_read_bg);
      activityContentText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
      activiyDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_575757));
    }

    // Runs on each bind of the last position, including a rebind, so onLoadMore can fire more than
    // once for the same end of the list.
    if (positionInfo.isLast()) {
      ActivityListener listener = getListener(ActivityListener.class);
      if (listener != null) {
        listener.onLoadMore();
      }
    }
    // Records the item's adapter position on the item itself.
    activityItem.setPosition(positionInfo.getPosition());
  }

  @Override public void onSetListeners() {
    activityItemLayout.setOnClickListener(v -> {
      ActivityListener listener = getListener(ActivityListener.class);
      if (listener != null) {
        // getItem is read when the click happens, so it gives the item bound at that moment.
        listener.onActivityItemClicked(getItem().getServerId(), getItem().getAction());
      }
    });
  }


  // '<b>' 태그를 제거하고 '!' 뒤에 줄바꿈을 추가
  private String getTitleWithHTMLString(String message) {
    // 제거
    if (message.contains("<b>")) message = message.replaceAll("<b>", "");

    // 공백 추가
    if (message.contains("!")) message = message.replaceAll("!", "! \n");

    return message;
  }

  /**
   * Implemented by the screen and fetched by type through getListener; both callbacks are skipped
   * when none is registered.
   */
  public interface ActivityListener {
    void onActivityItemClicked(String serverId, String action);

    void onLoadMore();
  }

}
