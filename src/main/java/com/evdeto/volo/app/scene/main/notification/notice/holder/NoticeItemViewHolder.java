package com.evdeto.volo.app.scene.main.notification.notice.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

/**
 * Binds one NoticeItem to a row of item_notice. Read and unread notices differ only in background
 * and text colors.
 */
@LayoutId(R.layout.item_notice)
public class NoticeItemViewHolder extends ItemViewHolder<NoticeItem> {

    @ViewId(R.id.rlayout_notice_item) RelativeLayout noticeItemLayout;
    @ViewId(R.id.text_notice_title) TextView noticeTitleText;
    @ViewId(R.id.text_notice_date) TextView noticeDateText;
    @ViewId(R.id.image_notice_picture) ImageView noticePictureImage;

    public NoticeItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(NoticeItem item, PositionInfo pos) {
        noticeTitleText.setText(item.getTitle());
        noticeDateText.setText(item.getDate());
        // A notice without an image URL skips loading. SOURCE keeps the original download in the
        // disk cache, not resized copies.
        if(item.getImageUrl() != null) {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(noticePictureImage);
        } else {
            Glide.clear(noticePictureImage);
            noticePictureImage.setImageDrawable(null);
        }

        // Both branches set the background and both text colors, so a recycled row never keeps the
        // read state of its previous item.
        if(item.isRead()){
            noticeItemLayout.setBackgroundResource(R.drawable.selector_activity_read_bg);
            noticeTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_50));
            noticeDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_575757_opacity_50));
        } else {
            noticeItemLayout.setBackgroundResource(R.drawable.selector_activity_no_read_bg);
            noticeTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
            noticeDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_575757));
        }
    }

    @Override
    public void onSetListeners() {
        noticeItemLayout.setOnClickListener((View v) -> {
            // The listener is looked up on each click. If the adapter was given no
            // NoticeItemListener, the click is dropped.
            NoticeItemListener listener = getListener(NoticeItemListener.class);
            if (listener != null) {
                listener.onNoticeItemClicked(getItem().getId());
            }
        });
    }

    public interface NoticeItemListener {
        void onNoticeItemClicked(String noticeId);
    }
}
