/*
 * Feeds a RecyclerView with a parallax header at position 0, followed by the entries of
 * travelBaseItemList, each shown by a holder chosen from the entry's item type. setParallaxHeader
 * wraps the given view, stores the RecyclerView and attaches a scroll listener; until it runs, no
 * holders are created or bound. On each scroll the listener calls translateHeader. That call
 * shifts and clips the header by a fraction of the scroll offset, then reports progress to the
 * header holder and to the OnParallaxScroll listener. setTravelBaseItemList and setHeaderCoverItem
 * replace the data and trigger a full rebind.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.user_home.travel_list.holder.HeaderCoverViewHolder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.holder.InvitationViewHolder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.holder.ProfileViewHolder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.holder.TravelViewHolder;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.InvitationItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.ProfileItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelItem;

import java.util.ArrayList;
import java.util.List;

public class TravelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType when an entry's type matches none of the three handled types, so
     * no holder is built for it.
     */
    public static final int ITEM_NONE = -1;
    /**
     * Adapter position of the header; list entry i is shown at position i + 1.
     */
    public static final int POSITION_TYPE_HEADER = 0;

    /**
     * HEADER_SIZE is added to the item count, while PROFILE_ITEM_SIZE is subtracted from a
     * position to get the list index; both equal 1.
     */
    public static final int HEADER_SIZE = 1;
    public static final int PROFILE_ITEM_SIZE = 1;

    public static class TYPES {
        /**
         * View type for the header; it is tested before the ItemType ordinals that every other row
         * uses.
         */
        public static final int TYPE_VIEW_HEADER = 1000;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * When clipping is on, limits drawing to the wrapper's bounds with the bottom edge moved by
     * mOffset pixels.
     */
    static class CustomRelativeWrapper extends RelativeLayout {
        private int mOffset;
        private boolean mShouldClip;

        public CustomRelativeWrapper(Context context, boolean shouldClick) {
            super(context);
            mShouldClip = shouldClick;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (mShouldClip) {
                canvas.clipRect(new Rect(getLeft(), getTop(), getRight(), getBottom() + mOffset));
            }
            super.dispatchDraw(canvas);
        }

        /**
         * translateHeader passes the rounded header shift here; invalidate forces a redraw so the
         * new clip applies at once.
         */
        public void setClipY(int offset) {
            mOffset = offset;
            invalidate();
        }
    }

    public interface OnClickEvent {
        void onClick(View view, int position);
    }

    /**
     * percentage is capped at 1, offset is the raw scroll offset and parallax is the header
     * wrapper.
     */
    public interface OnParallaxScroll {
        void onParallaxScroll(float percentage, float offset, View parallax);
        void onScrolledToBottom();
    }

    private Context context;

    private List<TravelBaseItem> travelBaseItemList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    /**
     * Fraction of the scroll distance the header moves; at 0.5 it shifts half as far as the rows.
     */
    private float mScrollMultiplier = 0.5f;
    private boolean mShouldClipView = true;

    private OnClickEvent mOnClickEvent;
    private OnParallaxScroll mParallaxScroll;


    /**
     * Set only when position 0 is bound, and translateHeader calls into it, so the header must be
     * bound before a parallax listener sees scrolling.
     */
    private HeaderCoverViewHolder headerCoverViewHolder;

    private HeaderItem headerItem;

    public TravelRecyclerViewAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound until setParallaxHeader has created mHeader.
        if (mHeader != null) {

            if (position == POSITION_TYPE_HEADER) {

                headerCoverViewHolder = (HeaderCoverViewHolder) holder;
                if (headerItem != null) {
                    headerCoverViewHolder.onSetValues(headerItem);
                }

            } else if (holder.getItemViewType() == TravelBaseItem.ItemType.PROFILE_ITEM.ordinal()) {

                ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
                // The list index is position minus one, because the header takes position 0.
                profileViewHolder.onSetValues((ProfileItem) travelBaseItemList.get(position - PROFILE_ITEM_SIZE));

            } else if (holder.getItemViewType() == TravelBaseItem.ItemType.INVITATION_ITEM.ordinal()) {

                InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;
                // The second argument counts invitations from zero and assumes one profile entry
                // before them. With [profile, invitation, invitation, travel], position 3 gives
                // list index 2 and invitation index 1.
                invitationViewHolder.onSetValues((InvitationItem) travelBaseItemList.get(position - PROFILE_ITEM_SIZE), position - HEADER_SIZE - PROFILE_ITEM_SIZE);

            } else if (holder.getItemViewType() == TravelBaseItem.ItemType.TRAVEL_ITEM.ordinal()) {

                // Skips header, profile and every invitation, so in the same example position 4
                // gives 4 - (1 + 1 + 2) = 0. invitationItemCount must match the list, which
                // setTravelBaseItemList ensures.
                int positionGap = PROFILE_ITEM_SIZE + HEADER_SIZE + invitationItemCount;
                TravelViewHolder travelViewHolder = (TravelViewHolder) holder;
                travelViewHolder.onSetValues((TravelItem) travelBaseItemList.get(position - PROFILE_ITEM_SIZE), position - positionGap);
            }

        }
    }

    /**
     * Cached number of invitation entries, refreshed by calcInvitationItemCount and used to number
     * travel rows.
     */
    private int invitationItemCount = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        RecyclerView.ViewHolder holder = null;

        if (type == TYPES.TYPE_VIEW_HEADER && mHeader != null){
            // The header holder gets the wrapper built in setParallaxHeader instead of an inflated
            // layout.
            holder = new HeaderCoverViewHolder(context, mHeader);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            // Row holders are built only once setParallaxHeader has set both mHeader and
            // mRecyclerView; otherwise holder stays null.
            if (mHeader != null && mRecyclerView != null) {

                if (type == TravelBaseItem.ItemType.PROFILE_ITEM.ordinal()) {

                    View view = inflater.inflate(R.layout.item_user_home_profile, viewGroup, false);
                    holder = new ProfileViewHolder(context, view);

                } else if (type == TravelBaseItem.ItemType.INVITATION_ITEM.ordinal()) {

                    View view = inflater.inflate(R.layout.item_user_home_invitation, viewGroup, false);
                    holder = new InvitationViewHolder(context, view);

                } else if (type == TravelBaseItem.ItemType.TRAVEL_ITEM.ordinal()) {

                    View view = inflater.inflate(R.layout.item_user_home_travel, viewGroup, false);
                    holder = new TravelViewHolder(context, view);

                }

            }
        }
        return holder;
    }

    private CustomRelativeWrapper mHeader;

    /**
     * Scans the whole list, so call it after any change to travelBaseItemList to keep travel
     * numbering right.
     */
    public void calcInvitationItemCount() {
        invitationItemCount = 0;

        for(TravelBaseItem item : travelBaseItemList) {
            if (item.getItemType() == TravelBaseItem.ItemType.INVITATION_ITEM) {
                invitationItemCount++;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_NONE;

        if (position == POSITION_TYPE_HEADER && mHeader != null) {
            viewType = TYPES.TYPE_VIEW_HEADER;
        } else {

            // Entries sit one position later than their index; viewType stays ITEM_NONE for an
            // unhandled type.
            TravelBaseItem travelBaseItem = travelBaseItemList.get(position - PROFILE_ITEM_SIZE);

            if (travelBaseItem.getItemType() == TravelBaseItem.ItemType.PROFILE_ITEM) {
                viewType = TravelBaseItem.ItemType.PROFILE_ITEM.ordinal();
            }
            else if (travelBaseItem.getItemType() == TravelBaseItem.ItemType.INVITATION_ITEM) {
                viewType = TravelBaseItem.ItemType.INVITATION_ITEM.ordinal();
            }
            else if (travelBaseItem.getItemType() == TravelBaseItem.ItemType.TRAVEL_ITEM) {
                viewType = TravelBaseItem.ItemType.TRAVEL_ITEM.ordinal();
            }

        }

        return viewType;
    }


    @Override
    public int getItemCount() {
        // The profile row is one of the list entries, so only the header is added to the list
        // size.
        return travelBaseItemList.size() + (mHeader == null ? 0 : HEADER_SIZE);
    }

    /**
     * Takes a vertical scroll offset in pixels and moves the header down by of *
     * mScrollMultiplier, so it scrolls slower than the rows.
     */
    public void translateHeader(float of) {

        float ofCalculated = of * mScrollMultiplier;

        // Translation stops once the offset reaches the header height. Older platforms get the
        // same shift through a zero-length animation that keeps its end state through
        // setFillAfter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && of < mHeader.getHeight()) {
            mHeader.setTranslationY(ofCalculated);
        } else if (of < mHeader.getHeight()) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, ofCalculated, ofCalculated);
            anim.setFillAfter(true);
            anim.setDuration(0);
            mHeader.startAnimation(anim);
        }

        // The clip is updated on every call, even when the translation is left unchanged.
        mHeader.setClipY(Math.round(ofCalculated));

        if (mParallaxScroll != null) {
            float percentage;
            if (mRecyclerView.findViewHolderForAdapterPosition(POSITION_TYPE_HEADER) != null) {
                // With of = 200, multiplier 0.5 and a 400-pixel header: shift 100, percentage =
                // min(1, 100 / 200) = 0.5. When the header row is no longer laid out, progress is
                // reported as 1.
                percentage = Math.min(1, ofCalculated / (mHeader.getHeight() * mScrollMultiplier));
            } else {
                percentage = 1;
            }
            headerCoverViewHolder.setParallaxScroll(percentage, of);
            mParallaxScroll.onParallaxScroll(percentage, of, mHeader);
        }

    }

    public void setParallaxHeader(View view, final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The clip flag is copied at this point, so setShouldClipView must be called before this
        // method to take effect.
        mHeader = new CustomRelativeWrapper(view.getContext(), mShouldClipView);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeader.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mHeader.addView(view, relativeLayoutParams);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                 if (mHeader != null) {
                    // If the header is the first laid-out child, the list's total vertical scroll
                    // is used. Otherwise the header height is passed, which reports full progress
                    // without moving the header further.
                    translateHeader(mRecyclerView.getLayoutManager().getChildAt(0) == mHeader ?
                            mRecyclerView.computeVerticalScrollOffset() :
                            mHeader.getHeight());
                 }

                // canScrollVertically(1) is false at the bottom, so onScrolledToBottom fires on
                // every scroll event that ends there.
                if (!recyclerView.canScrollVertically(1) && mParallaxScroll != null) {
                    mParallaxScroll.onScrolledToBottom();
                }
            }
        });
    }

    public boolean hasHeader() {
        return mHeader != null;
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.mOnClickEvent = onClickEvent;
    }

    public boolean isShouldClipView() {
        return mShouldClipView;
    }

    public void setShouldClipView(boolean shouldClickView) {
        this.mShouldClipView = shouldClickView;
    }

    public void setOnParallaxScroll(OnParallaxScroll onParallaxScroll) {
        this.mParallaxScroll = onParallaxScroll;
        // Reports a zero state at once; mHeader is still null if setParallaxHeader has not run
        // yet.
        this.mParallaxScroll.onParallaxScroll(0,0,mHeader);
    }

    public void setScrollMultiplier(float mul) {
        this.mScrollMultiplier = mul;
    }

    public float getScrollMultiplier() {
        return this.mScrollMultiplier;
    }

    public void setHeaderCoverItem(final HeaderItem _headerItem) {
        this.headerItem = _headerItem;

        // The full refresh rebinds position 0, so the header holder shows the new item.
        this.notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list, then recounts invitations before notifying
     * so travel rows are numbered from the new count.
     */
    public void setTravelBaseItemList(List<TravelBaseItem> travelBaseItemList) {
        this.travelBaseItemList.clear();
        this.travelBaseItemList.addAll(travelBaseItemList);

        calcInvitationItemCount();

        this.notifyDataSetChanged();
    }
}
