/*
 * Feeds a RecyclerView with a timeline. Adapter position 0 is an optional parallax header, and
 * each later position p shows list index p - 1. getItemViewType turns each position into a type:
 * the header type, a special first-row type for an empty or day item, a photo log type that
 * carries its photo count, or the item type ordinal. onCreateViewHolder decodes that type back
 * into a layout and holder, and onBindViewHolder fills holders, records measured item heights and
 * sizes the footer from them. A scroll listener installed by setParallaxHeader moves and clips the
 * header and, in view mode, asks for more items, so the header, the heights and the list are
 * needed before rows appear.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.OrderChangeModeEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.DayItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.EmptyItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.FooterViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.HeaderCoverViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.InvitationViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.LikeSumItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.MapItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.PhotoLogItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.ProfileItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.RouteItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.TagItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.TextItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.TimelineBaseViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.holder.TitleItemViewHolder;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.HeaderCoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.PhotoLogItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ProfileItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimelineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type values for the header cover and the first list row. getItemViewType produces only
     * the header, first-empty and first-day values, while onCreateViewHolder accepts every
     * first-row value and replaces it with the first item's type ordinal.
     */
    public static class TYPES {
        public static final int TYPE_VIEW_HEADER_COVER = 1000;
        public static final int TYPE_VIEW_FIRST_EMPTY = 2000;
        public static final int TYPE_VIEW_FIRST_DAY = 2001;
        public static final int TYPE_VIEW_FIRST_TEXT = 2002;
        public static final int TYPE_VIEW_FIRST_ROUTE = 2003;
        public static final int TYPE_VIEW_FIRST_TITLE = 2004;
        public static final int TYPE_VIEW_FIRST_PHOTO_LOG = 2005;
        public static final int TYPE_VIEW_FIRST_MAP = 2006;
        public static final int TYPE_VIEW_FIRST_TAG = 2007;
        public static final int TYPE_VIEW_FIRST_LIKE_SUM = 2008;
        public static final int TYPE_VIEW_PROFILE = 2009;
        public static final int TYPE_VIEW_FIRST_FOOTER = 2010;
    }

    public static final int HEDAER_COVER_SIZE = 1;
    /**
     * With a header, adapter position p shows list index p - 1, so position 1 is list index 0.
     */
    public static final int HEAD_COVER_POSITON = 0;
    public static final int NEXT_HEADER_POSITION = 1;

    private Context context;
    private Activity activity;

    private List<TimelineBaseItem> timelineBaseItemList = new ArrayList<>();
    private HeaderCoverItem timelineHeaderCoverItem;

    private CustomRelativeWrapper mHeader;
    private RecyclerView mRecyclerView;
    private OnParallaxScroll mParallaxScroll;

    private boolean isViewMode = false;
    private boolean isOrderChangeMode = false;
    private boolean isWalkThrough = false;
    /**
     * List index of the item being moved in order-change mode. The item at this index and the one
     * just above it are bound with distinct flags, and holder creation reads the list at this
     * index, so it must be valid while order-change mode is on.
     */
    private int selectedItemPosition;

    /**
     * Both are in pixels, and their difference is the space the empty item and the footer are
     * sized against. setTitlebarHeight re-binds, but setTimelineListRecyclerHeight does not, so a
     * new recycler height applies from the next bind or creation.
     */
    private int timelineListRecyclerHeight;
    private int titlebarHeight;

    private boolean isHasDate = false;
    /**
     * Natural height of each bound non-footer item, keyed by list index; the footer sums these to
     * fill what the items leave of the screen.
     */
    private HashMap<Integer, Integer> heightMap = new HashMap<>();

    /**
     * MapView of every map holder created, exposed through getMapViews; no method here removes
     * entries.
     */
    protected HashSet<MapView> mapViews = new HashSet<>();

    private float mScrollMultiplier = 1.0f;
    private boolean mShouldClipView = true;

    /**
     * Photo log holders keyed by the list index they were last bound at, so
     * callShareContentCellItem can trigger a capture by index; cleared when the list is replaced
     * because old indices no longer apply.
     */
    private HashMap<Integer, PhotoLogItemCaptureListener> photoLogItemCaptureListenerMap = new HashMap<>();

    public interface PhotoLogItemCaptureListener {
        void onPhotoLogItemCapture();
    }

    /**
     * onParallaxScroll is called from translateHeader and setOnParallaxScroll; onLoadMore is
     * called from the scroll listener in view mode.
     */
    public interface OnParallaxScroll {
        void onParallaxScroll(float percentage, float offset, View parallax);
        void onLoadMore();
    }

    public interface MapItemCaptureListener {
        void onMapItemLink();
    }

    public interface RouteItemCaptureListener {
        void onRouteItemCapture();
    }

    public TimelineRecyclerViewAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a header nothing is bound, since every non-header row is read as position minus
        // one.
        if(mHeader != null) {
            if(position == HEAD_COVER_POSITON) {
                HeaderCoverViewHolder timelineHeaderCoverViewHolder = (HeaderCoverViewHolder)holder;
                if(timelineHeaderCoverItem != null) {
                    timelineHeaderCoverViewHolder.onSetValues(timelineHeaderCoverItem, position, isViewMode, isOrderChangeMode);
                }
            } else {

                // Turns the adapter position into a list index; writing it into the item lets the
                // selection check below and the holder work in list indices.
                position--;

                TimelineBaseItem timelineBaseItem = timelineBaseItemList.get(position);
                timelineBaseItem.setPosition(position);
                timelineBaseItem.setWalkThrough(isWalkThrough);

                TimelineBaseViewHolder timelineBaseViewHolder = (TimelineBaseViewHolder)holder;

                // The selected item gets the first flag and the item just above it the second.
                // Other footers are skipped here because they are bound only after their height is
                // set further down.
                if(timelineBaseItem.getPosition() == selectedItemPosition) {
                    timelineBaseViewHolder.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, true, false);
                } else if(timelineBaseItem.getPosition() == selectedItemPosition - 1) {
                    timelineBaseViewHolder.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, false, true);
                } else if(timelineBaseItem.getItemType() != TimelineBaseItem.ItemType.FOOTER_ITEM) {
                    timelineBaseViewHolder.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, false, false);
                }
                if(timelineBaseItem.getItemType() != TimelineBaseItem.ItemType.FOOTER_ITEM) {
                    View chView = ((RecyclerView.ViewHolder) timelineBaseViewHolder).itemView;
                    // UNSPECIFIED specs give the row's natural height regardless of the parent,
                    // measured after its values have been bound.
                    chView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    heightMap.put(timelineBaseItem.getPosition(), chView.getMeasuredHeight());
                }

                if (timelineBaseItem.getItemType() == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                    Logger.i("position : " + timelineBaseItem.getPosition());
                    // The holder is cast to PhotoLogItemCaptureListener, so every photo log holder
                    // must implement it; rebinding the same index replaces the entry.
                    photoLogItemCaptureListenerMap.put(timelineBaseItem.getPosition(), (PhotoLogItemCaptureListener) holder);
                } else if(timelineBaseItem.getItemType() == TimelineBaseItem.ItemType.FOOTER_ITEM) {
                    // With more than eight items the footer gets height 1 and no heights are
                    // summed.
                    if(timelineBaseItemList.size() > 8) {
                        ((FooterViewHolder) timelineBaseViewHolder).setHeight(1);
                        timelineBaseViewHolder.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, false, false);
                    } else {
                        // Keeps only heights for indices below the last list index, so heights
                        // left from a longer earlier list are not counted; the copy loop walks
                        // keys 0 up to the map's current size.
                        HashMap<Integer, Integer> heightMapTemp = new HashMap<>();
                        for(int i = 0; i < heightMap.size(); i++) {
                            if(i < timelineBaseItemList.size() - 1) {
                                heightMapTemp.put(i, heightMap.get(i));
                            }
                        }
                        heightMap.clear();
                        heightMap.putAll(heightMapTemp);

                        for(int i = 0; i < heightMap.size(); i++) {
                            if(i >= timelineBaseItemList.size() - 1) {
                                heightMap.remove(i);
                            }
                        }

                        Set<Integer> set = heightMap.keySet();
                        int sumItemHeight = 0;

                        for (Integer key : set) {
                            int itemHeight = heightMap.get(key);
                            sumItemHeight = sumItemHeight + itemHeight;
                        }

                        // Footer fills the remaining space below the items
                        int viewHeight = timelineListRecyclerHeight - titlebarHeight - sumItemHeight;
                        // Example: recycler 1000, title bar 100 and items summing to 600 leave
                        // 300; order-change mode adds a quarter of the recycler height, giving 300
                        // + 250 = 550.
                        if (viewHeight > 0) {
                            if(isOrderChangeMode) {
                                viewHeight = viewHeight + (timelineListRecyclerHeight * 25) / 100;
                                ((FooterViewHolder) timelineBaseViewHolder).setHeight(viewHeight);
                            } else {
                                ((FooterViewHolder) timelineBaseViewHolder).setHeight(viewHeight);
                            }
                        } else {
                            // When the items already fill the space, order-change mode still
                            // leaves a quarter of the recycler height below the last item (1000
                            // gives 250 by integer division); otherwise the footer gets height 1.
                            if(isOrderChangeMode) {
                                int footerHeight = (timelineListRecyclerHeight * 25) / 100;
                                ((FooterViewHolder) timelineBaseViewHolder).setHeight(footerHeight);
                            } else {
                                ((FooterViewHolder) timelineBaseViewHolder).setHeight(1);
                            }
                        }

                        timelineBaseViewHolder.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, false, false);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mViewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The header holder is built around the single wrapper created by setParallaxHeader.
        if(mViewType == TYPES.TYPE_VIEW_HEADER_COVER && mHeader != null) {
            return new HeaderCoverViewHolder(context, mHeader);
        } else {
            // A first-row type means the holder for list index 0 is being created. The header is
            // first aligned to the current top of adapter position 0, where a negative top becomes
            // a positive scroll offset, and the type is then replaced so the ordinary branches
            // below inflate the row.
            if(mHeader != null && mRecyclerView != null && (mViewType == TYPES.TYPE_VIEW_FIRST_EMPTY || mViewType == TYPES.TYPE_VIEW_FIRST_DAY || mViewType == TYPES.TYPE_VIEW_FIRST_TEXT || mViewType == TYPES.TYPE_VIEW_FIRST_ROUTE || mViewType == TYPES.TYPE_VIEW_FIRST_TITLE || mViewType == TYPES.TYPE_VIEW_FIRST_PHOTO_LOG || mViewType == TYPES.TYPE_VIEW_FIRST_MAP || mViewType == TYPES.TYPE_VIEW_FIRST_TAG || mViewType == TYPES.TYPE_VIEW_FIRST_LIKE_SUM || mViewType == TYPES.TYPE_VIEW_PROFILE || mViewType == TYPES.TYPE_VIEW_FIRST_FOOTER)) {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
                if(holder != null) {
                    translateHeader(-holder.itemView.getTop());
                }
                mViewType = timelineBaseItemList.get(0).getItemType().ordinal();
            }

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View convertView = null;

            if(mViewType == TimelineBaseItem.ItemType.INVITATION_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_invitation, parent, false);
                viewHolder = new InvitationViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.EMPTY_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_empty, parent, false);
                // The empty item is given the height below the title bar, so both heights must be
                // set before it is created.
                viewHolder = new EmptyItemViewHolder(context, convertView, (timelineListRecyclerHeight - titlebarHeight));
            } else if(mViewType == TimelineBaseItem.ItemType.DAY_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_day, parent, false);
                viewHolder = new DayItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.TEXT_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_text, parent, false);
                viewHolder = new TextItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.ROUTE_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_route, parent, false);
                viewHolder = new RouteItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.TITLE_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_title, parent, false);
                viewHolder = new TitleItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.MAP_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_map, parent, false);
                viewHolder = new MapItemViewHolder(context, convertView, activity);
                // Each new map holder's MapView is collected for getMapViews.
                mapViews.add(((MapItemViewHolder) viewHolder).getMapview());
            } else if(mViewType == TimelineBaseItem.ItemType.TAG_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_tag, parent, false);
                viewHolder = new TagItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.LIKE_SUM_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_like_sum, parent, false);
                viewHolder = new LikeSumItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.PROFILE_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_profile, parent, false);
                viewHolder = new ProfileItemViewHolder(context, convertView);
            } else if(mViewType == TimelineBaseItem.ItemType.FOOTER_ITEM.ordinal()) {
                convertView = inflater.inflate(R.layout.item_timeline_footer, parent, false);
                viewHolder = new FooterViewHolder(context, convertView);
            } else {
                // Any type not matched above is treated as a photo log, and its mosaic layout is
                // chosen by undoing the shift from getItemViewType.
                convertView = inflater.inflate(R.layout.item_timeline_photo_log, parent, false);
                FrameLayout mosaicContainerLayout = (FrameLayout) convertView.findViewById(R.id.flayout_mosaic_container);

                int photoMosaicLayoutID;
                for (int j = 0; j < PhotoLogItem.ItemType.values().length; j++) {
                    // For each photo count constant, shifting the type right by that constant's
                    // value must give back the photo log ordinal. If the ordinal were 3 and the
                    // value 2, the type would be 12, and 12 >> 2 gives 3. The first match picks
                    // layout_photo_mosaic_image_ followed by j + 1, which is also the view's tag.
                    // With no match, the container stays empty.
                    if(TimelineBaseItem.ItemType.PHOTO_LOG_ITEM.ordinal() == mViewType >> PhotoLogItem.ItemType.values()[j].getValue()) {
                        photoMosaicLayoutID = Utility.getResID(context, "layout", "layout_photo_mosaic_image_" + (j + 1));
                        View photoMosaicView = inflater.inflate(photoMosaicLayoutID, parent, false);
                        photoMosaicView.setTag(j + 1);

                        mosaicContainerLayout.addView(photoMosaicView);

                        break;
                    }
                }
                viewHolder = new PhotoLogItemViewHolder(context, convertView);
            }

            // In order-change mode, every holder creation posts the selected item on the
            // application event bus.
            if (isOrderChangeMode) {
                VoloApplication.getEventBus().post(new OrderChangeModeEvent(OrderChangeModeEvent.Type.ORDER_CHANGE_SELECTED_SAVE_EDITING_LOG, timelineBaseItemList.get(selectedItemPosition)));
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = 0;

        // Checked before the header test: position 1 shows list index 0, and only an empty or day
        // item there gets its own first-row type; other items fall through to the general mapping.
        if(position == NEXT_HEADER_POSITION) {
            TimelineBaseItem.ItemType itemType = timelineBaseItemList.get(position - 1).getItemType();

            if(itemType.ordinal() == TimelineBaseItem.ItemType.EMPTY_ITEM.ordinal()) {
                viewType = TYPES.TYPE_VIEW_FIRST_EMPTY;
                return viewType;
            } else if(itemType.ordinal() == TimelineBaseItem.ItemType.DAY_ITEM.ordinal()) {
                viewType = TYPES.TYPE_VIEW_FIRST_DAY;
                return viewType;
            }
        }

        if(position == HEAD_COVER_POSITON && mHeader != null) {
            viewType = TYPES.TYPE_VIEW_HEADER_COVER;
        } else {
            // Every other position reads the item at position - 1.
            TimelineBaseItem.ItemType itemType = timelineBaseItemList.get(position - 1).getItemType();

            if (itemType == TimelineBaseItem.ItemType.PHOTO_LOG_ITEM) {
                TimelineBaseItem timelineBaseItem = timelineBaseItemList.get(position - 1);
                // The photo count picks a constant by index count - 1, so a count of 1 picks the
                // first one; the count must lie between 1 and the number of constants.
                PhotoLogItem.ItemType photoPositionItemType = PhotoLogItem.ItemType.values()[((PhotoLogItem)timelineBaseItem).getCount() - 1];

                // Photo count is encoded into the view type by shifting the item type ordinal
                viewType = itemType.ordinal() << photoPositionItemType.getValue();
            } else if(itemType == TimelineBaseItem.ItemType.INVITATION_ITEM) {
                viewType = TimelineBaseItem.ItemType.INVITATION_ITEM.ordinal();
            } else {
                viewType = itemType.ordinal();
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        int count = timelineBaseItemList.size();
        // Example: five items plus a header give six positions.
        return (mHeader == null) ? count : count + 1;
    }

    /**
     * Moves the header by the offset times mScrollMultiplier and clips its drawing to match. Below
     * Honeycomb, a zero-length TranslateAnimation with fillAfter holds the offset instead of
     * setTranslationY. Once the offset reaches the header height, the position is left as it was
     * and only the clip and progress change. mHeader must exist.
     */
    public void translateHeader(float of) {
        float ofCalculated = of * mScrollMultiplier;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && of < mHeader.getHeight()) {
            mHeader.setTranslationY(ofCalculated);
        } else if(of < mHeader.getHeight()) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, ofCalculated, ofCalculated);
            anim.setFillAfter(true);
            anim.setDuration(0);
            mHeader.startAnimation(anim);
        }

        mHeader.setClipY(Math.round(ofCalculated));

        if(mParallaxScroll != null) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
            // Progress is the offset over the scaled header height, capped at 1; for example, 100
            // on a 400-pixel header gives 0.25. When adapter position 0 has no holder, the header
            // is off screen and progress is 1.
            float percentage = holder != null ? Math.min(1, ofCalculated / (mHeader.getHeight() * mScrollMultiplier)) : 1;

            mParallaxScroll.onParallaxScroll(percentage, of, mHeader);
        }
    }

    /**
     * Header container whose drawing can be clipped to its bounds, with the bottom pushed down by
     * the offset that translateHeader sets through setClipY.
     */
    static class CustomRelativeWrapper extends RelativeLayout {

        private int mOffset;
        private boolean mShouldClip;

        /**
         * shouldClick decides whether dispatchDraw clips at all; the adapter passes
         * mShouldClipView.
         */
        public CustomRelativeWrapper(Context context, boolean shouldClick) {
            super(context);
            mShouldClip = shouldClick;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if(mShouldClip) {
                Rect rect = new Rect(getLeft(), getTop(), getRight(), getBottom() + mOffset);
                canvas.clipRect(rect);
            }
            super.dispatchDraw(canvas);
        }

        public void setClipY(int offset) {
            this.mOffset = offset;
            // invalidate makes the next draw use the new clip offset.
            invalidate();
        }
    }

    /**
     * Once the wrapper exists, it occupies adapter position 0 and binding is enabled. Each call
     * also adds another scroll listener to the given RecyclerView.
     */
    public void setParallaxHeader(View view, RecyclerView recyclerView) {

        mRecyclerView = recyclerView;

        mHeader = new CustomRelativeWrapper(view.getContext(), mShouldClipView);
        mHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int previousTotal = 0;
            // loading starts true and clears only when the item count exceeds previousTotal, so a
            // new load request is sent only after the previous one has grown the list.
            private boolean loading = true;
            private int visibleThreshold = 5;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(mHeader != null) {
                    // While the header is the first child, it follows the scroll offset. Once it
                    // has scrolled away, passing its full height leaves the translation unchanged
                    // and only updates the clip. A header scrolled off but not yet recycled is
                    // still child 0 for one step; it counts as gone (its bottom is above the top).
                    translateHeader(mRecyclerView.getLayoutManager().getChildAt(0) == mHeader && mHeader.getBottom() > 0 ? mRecyclerView.computeVerticalScrollOffset() : mHeader.getHeight());
                }

                if(isViewMode) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The layout manager must be a LinearLayoutManager for this cast.
                    int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if(loading && totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }

                    // userCount comes from getUserPostion when the second-to-last item is a
                    // ProfileItem, and is -1 otherwise, shifting the load threshold.
                    if(timelineBaseItemList.size() > 1) {
                        TimelineBaseItem postCheckItem = timelineBaseItemList.get(timelineBaseItemList.size() - 2);
                        int userCount = -1;
                        if(postCheckItem instanceof ProfileItem) {
                            ProfileItem item = ((ProfileItem)timelineBaseItemList.get(timelineBaseItemList.size() - 2));
                            userCount = item.getUserPostion();
                        }

                        // Example: 30 items, 6 visible, first visible 20 and userCount -1 give 24
                        // <= 5 + 20 - 1 = 24, so onLoadMore runs. mParallaxScroll must be set
                        // whenever view mode is on.
                        if (!loading && (totalItemCount - visibleItemCount) <= (visibleThreshold + firstVisibleItem + userCount)) {
                            mParallaxScroll.onLoadMore();
                            loading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports zero progress at once with the current header, which is null if setParallaxHeader
     * has not run yet.
     */
    public void setOnParallaxScroll(OnParallaxScroll parallaxScroll) {

        mParallaxScroll = parallaxScroll;
        mParallaxScroll.onParallaxScroll(0, 0, mHeader);
    }

    public void setTimelineHeaderCoverItem(HeaderCoverItem timelineHeaderCoverItem) {
        this.timelineHeaderCoverItem = timelineHeaderCoverItem;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later structural changes to the caller's
     * list have no effect until this is called again.
     */
    public void setTimelineBaseItemList(List<TimelineBaseItem> timelineBaseItemList) {
        photoLogItemCaptureListenerMap.clear();
        this.timelineBaseItemList.clear();
        this.timelineBaseItemList.addAll(timelineBaseItemList);

        notifyDataSetChanged();
    }

    public void setTitlebarHeight(int titlebarHeight) {
        this.titlebarHeight = titlebarHeight;
        notifyDataSetChanged();
    }

    public HashSet<MapView> getMapViews() {
        return mapViews;
    }

    /**
     * This setter, setWalkThrough and setOrderChangeMode do not notify; their values apply from
     * the next bind or holder creation.
     */
    public void setViewMode(boolean isViewMode) {
        this.isViewMode = isViewMode;
    }

    public void setTimelineListRecyclerHeight(int timelineListRecyclerHeight) {
        this.timelineListRecyclerHeight = timelineListRecyclerHeight;
    }

    public void setHasDate(boolean isHasDate) {
        this.isHasDate = isHasDate;
    }

    public void setWalkThrough(boolean isWalkThrough) {
        this.isWalkThrough = isWalkThrough;
    }

    public void setOrderChangeMode(boolean isOrderChangeMode, int selectedItemPosition) {
        this.isOrderChangeMode = isOrderChangeMode;
        this.selectedItemPosition = selectedItemPosition;
    }

    /**
     * Only photo logs are handled. The item at that list index must have been bound since the last
     * setTimelineBaseItemList, otherwise no capture listener is registered for it.
     */
    public void callShareContentCellItem(VLOLog.VLOLogType vloLogType, int selectedItemPosition) {

        if (vloLogType == VLOLog.VLOLogType.VLOLogTypePhoto) {
            Logger.i("selectedItemPosition : " + selectedItemPosition);
            photoLogItemCaptureListenerMap.get(selectedItemPosition).onPhotoLogItemCapture();
            VLOAnalyticsManager.sendGAEvent("cell_share", "share_cell_fb", "PHOTO");
            VLOAnalyticsManager.sendFacebookEvent("volo_share_cell_to_facebook");
        }
    }

    public ImageView getImage(PhotoLogItemViewHolder holder, int transitionPosition) {
        return holder.getImage(transitionPosition);
    }
}
