/*
 * Feeds a staggered-grid RecyclerView from one list of DiscoverItem rows, and each item's view
 * type picks the row: 0 banner pager, 1 tag layout, 2 travel card, 3 section title, 4 loading row.
 * Callers replace the whole list with setListRecommendedTravel or append a page with
 * addListRecommendedTravel, which first drops a trailing loading row; both renumber the travel
 * cards. The adapter also listens for banner page changes and keeps the last page, so rebinding
 * the banner row and startBanner resume from it.
 */
package com.evdeto.volo.app.scene.main.home.discover.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.BannerItem;
import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.adapters.viewItems.TagItem;
import com.evdeto.volo.adapters.viewItems.TravelItem;
import com.evdeto.volo.app.scene.main.home.discover.holder.InspirationTravelItemViewHolder;
import com.evdeto.volo.app.scene.main.home.discover.layout.BannerPagerLayout;
import com.evdeto.volo.app.scene.main.home.discover.layout.InspirationLayout;
import com.evdeto.volo.repository.data.extra.VLOLogger;

import java.util.ArrayList;
import java.util.List;

public class InspirationTravelItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BannerPagerLayout.OnBannerChangedListener {


    public List<DiscoverItem> ispirationTravelItemList;
    public Context context;

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Handed to each InspirationLayout when a tag row is created.
     */
    private InspirationLayout.InspirationLayoutListener inspicationListener;

    /**
     * Banner layout from the most recent type 0 row creation; stopBanner and startBanner do
     * nothing while it is still null.
     */
    private BannerPagerLayout bannerPagerLayout;

    public void setBannerPagerLayoutListener(BannerPagerLayout.BannerPagerLayoutListener listener) {
        bannerListener = listener;
    }

    public void setInspirationLayoutListener(InspirationLayout.InspirationLayoutListener listener) {
        inspicationListener = listener;
    }

    private BannerPagerLayout.BannerPagerLayoutListener bannerListener;

    public InspirationTravelItemViewAdapter(Context context,
                                            BannerPagerLayout.BannerPagerLayoutListener bannerLayoutListener,
                                            InspirationLayout.InspirationLayoutListener inspirationLayoutListener) {
        ispirationTravelItemList = new ArrayList<>();
        listRecommendedTravel = new ArrayList<>();

        this.context = context;
        this.bannerListener = bannerLayoutListener;
        this.inspicationListener = inspirationLayoutListener;
    }

    /**
     * Dispatches on the holder class made in onCreateViewHolder. The params cast assumes a
     * StaggeredGridLayoutManager: travel cards take a single column, while section, banner and tag
     * rows, and a loading row of type 4, span every column. Banner and tag rows are bound only
     * when the item at that position has the matching class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager
                .LayoutParams) holder.itemView.getLayoutParams();
        if(holder instanceof InspirationTravelItemViewHolder) {
            InspirationTravelItemViewHolder inspirationTravelItemViewHolder = (InspirationTravelItemViewHolder) holder;
            inspirationTravelItemViewHolder.onSetValues((TravelItem) listRecommendedTravel.get(position));
            params.setFullSpan(false);
            VLOLogger.d("hatti.discover", "@type travel..");
        } else if(holder instanceof ViewHolderTravel) {
            params.setFullSpan(true);
            ViewHolderTravel viewHolderTravel = (ViewHolderTravel)holder;
            viewHolderTravel.set((TravelItem)listRecommendedTravel.get(position));
            VLOLogger.d("hatti.discover", "@type travel2..");
        } else if(holder instanceof ViewHolderSection) {
            params.setFullSpan(true);
            ViewHolderSection viewHolderSection = (ViewHolderSection)holder;
            viewHolderSection.set((TravelItem) listRecommendedTravel.get(position));
            VLOLogger.d("hatti.discover", "@type section..");
        } else if(holder instanceof ViewHolderBanner) {

            if(listRecommendedTravel.get(position) instanceof BannerItem) {
                params.setFullSpan(true);
                ViewHolderBanner viewholdertags = (ViewHolderBanner) holder;
                ((BannerPagerLayout)viewholdertags.itemView).setBannerPagerLayoutListener(bannerListener);
                viewholdertags.set((BannerItem) listRecommendedTravel.get(position));
                VLOLogger.i("hatti.discover", "@type banner..");
            }
            VLOLogger.d("hatti.discover", "@type banner..");
        } else if(holder instanceof ViewHolderTags) {
            if(listRecommendedTravel.get(position) instanceof TagItem) {
                params.setFullSpan(true);
                ViewHolderTags viewholdertags = (ViewHolderTags) holder;
                VLOLogger.d("hatti.discover", "@type tag..");
                viewholdertags.set((TagItem) listRecommendedTravel.get(position));
            }
        } else if(holder instanceof ViewHolderMore) {
            if(listRecommendedTravel.get(position) instanceof TravelItem) {
                if(listRecommendedTravel.get(position).getViewType() == 4) {
                    params.setFullSpan(true);
                }
            }
        }

        // A changed span flag only takes effect once the params are set back on the item view.
        if (params != null) {
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;

        // Type 2 inflates the travel card, 3 the section title and 4 the loading row; the banner
        // and tag rows are views built in code around the adapter's context.
        if(viewType == 2) {
            view = inflater.inflate(R.layout.item_inspiration_travel, viewGroup, false);
            vh = new InspirationTravelItemViewHolder(context, view);
        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.item_simple_secction, viewGroup, false);
            vh = new ViewHolderSection(view);
        } else if(viewType == 0) {
            bannerPagerLayout = new BannerPagerLayout(context);
            bannerPagerLayout.setBannerPagerLayoutListener(bannerListener);
            // Registers this adapter so onBannerChanged records each page the banner moves to.
            bannerPagerLayout.setOnBannerChangedListener(this);
            viewGroup.addView(bannerPagerLayout);
            vh = new ViewHolderBanner(bannerPagerLayout);

        } else if(viewType == 1) {
            InspirationLayout inspirationLayout = new InspirationLayout(context);
            inspirationLayout.setInspirationLayoutListener(inspicationListener);
            viewGroup.addView(inspirationLayout);
            vh = new ViewHolderTags(inspirationLayout);
        } else if(viewType == 4) {
            view = inflater.inflate(R.layout.item_simple_more, viewGroup, false);
            vh = new ViewHolderMore(view);
        }

        return vh;
    }

    /**
     * The row type comes from each item's own getViewType and is matched against the values 0 to 4
     * in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return listRecommendedTravel.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return (listRecommendedTravel == null) ? 0 : listRecommendedTravel.size();
    }

    /**
     * True for an empty list and for a list without any TravelItem instance, whatever the view
     * types.
     */
    public boolean isEmptyTravel() {
        if(listRecommendedTravel.size() < 1) {
            return true;
        } else {
            for(DiscoverItem inspirationTravelItem: listRecommendedTravel) {
                if(inspirationTravelItem instanceof TravelItem) {
                    return false;
                }
            }
            return true;
        }
    }

    @Deprecated
    public void setInspirationTravelItemList(List<DiscoverItem> inspirationTravelItemList) {
    }

    @Deprecated
    public void setInspirationTravelItemListNextPage(List<DiscoverItem> inspirationTravelItemList) {
    }



    // LIST RECOMMEND TRAVELs
    private List<DiscoverItem> listRecommendedTravel = new ArrayList<>();


    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. Only type 2 items get a position, counted among themselves: types [0, 1, 3, 2,
     * 2] give the two travel cards positions 0 and 1.
     */
    public void setListRecommendedTravel(List<DiscoverItem> listRecommendedTravel) {
        VLOLogger.d("hatti.list.size", "cur : " + this.listRecommendedTravel.size() + " new : " + listRecommendedTravel.size());
        this.listRecommendedTravel.clear();
        this.listRecommendedTravel.addAll(listRecommendedTravel);

        int i = 0;
        for(DiscoverItem item: this.listRecommendedTravel) {
            if(item.getViewType() == 2) {
                item.setPosition(i++);
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Appends a page and notifies only the changed range. With 10 rows ending in a loading row and
     * 5 new items: countBefore is 10, removeProgress drops the last row so oldSize is 9, row 9 is
     * reported removed, and rows 9 to 13 inserted. Renumbering runs over the whole list, so travel
     * positions carry on from the earlier pages.
     */
    public void addListRecommendedTravel(List<DiscoverItem> listRecommendedTravel) {
        VLOLogger.d("hatti.list.size", "cur : " + this.listRecommendedTravel.size() + " new : " + listRecommendedTravel.size());
        int countBefore = this.listRecommendedTravel.size();
        boolean isPop = removeProgress();
        int oldSize = this.listRecommendedTravel.size();
        this.listRecommendedTravel.addAll(listRecommendedTravel);

        int i = 0;
        for (DiscoverItem item : this.listRecommendedTravel) {
            if (item.getViewType() == 2) {
                item.setPosition(i++);
            }
        }

        if (isPop) {
            notifyItemRangeRemoved(oldSize, countBefore - oldSize);
        }
        notifyItemRangeInserted(oldSize, listRecommendedTravel.size());
        VLOLogger.d("hatti.list.discover", "@notify range : " + oldSize + " - " + (listRecommendedTravel.size() + (isPop ? 1 : 0)));
    }

    /**
     * Inserts at the given index and refreshes every row, without renumbering the travel cards.
     */
    @Deprecated
    public void addListRecommendedTravel(int position, List<DiscoverItem> listRecommendedTravel) {
        this.listRecommendedTravel.addAll(position, listRecommendedTravel);
        notifyDataSetChanged();
    }

    /**
     * Lists of two or fewer rows are left untouched and give false. Otherwise the last row is
     * removed only if its view type is 4, and the result is true in either case.
     */
    public boolean removeProgress() {
        if (listRecommendedTravel.size() <= 2) {
            VLOLogger.i("hatti.list.discover", "@not remove progress");
            return false;
        }
        if (listRecommendedTravel.get(listRecommendedTravel.size() - 1).getViewType() == 4) {
            listRecommendedTravel.remove(listRecommendedTravel.size() - 1);
        }
        VLOLogger.i("hatti.list.discover", "@remove progress");
        return true;
    }

    public DiscoverItem getItem(int i) {
        return listRecommendedTravel.get(i);
    }

    /**
     * Last banner page reported through onBannerChanged; the banner bind and startBanner both
     * resume from it. Starts at 0.
     */
    private int bannerLastPosition = 0;

    private class ViewHolderTravel extends RecyclerView.ViewHolder {
        public TextView txtSection;

        public ViewHolderTravel(View itemView) {
            super(itemView);
            txtSection = (TextView) itemView;
        }

        public void set(TravelItem section) {
            txtSection.setText(section.getTitle());
        }
    }
    /**
     * Holds an InspirationLayout item view and hands it the tag list of a TagItem.
     */
    private class ViewHolderTags extends RecyclerView.ViewHolder {
        public InspirationLayout tagContainer;

        public ViewHolderTags(View itemView) {
            super(itemView);
            tagContainer = (InspirationLayout) itemView;
        }

        public void set(TagItem item) {
            tagContainer.setInspirationItemList(item.getListTag());
        }
    }

    private class ViewHolderBanner extends RecyclerView.ViewHolder {
        public TextView txtSection;

        public ViewHolderBanner(BannerPagerLayout itemView) {
            super(itemView);
        }

        /**
         * Passes the item's banner list with bannerLastPosition, so a banner row that is rebound
         * starts from the page it last showed instead of the first.
         */
        public void set(BannerItem item) {
            List<DiscoverItem> bannerItems = new ArrayList<>();
            bannerItems.add(item);
            ((BannerPagerLayout) itemView).setBannerItemList(((BannerItem)(bannerItems.get(0))).getListBanner(), bannerLastPosition);
        }
    }


    private class ViewHolderSection extends RecyclerView.ViewHolder {
        public TextView txtSection;
        private View divider;

        public ViewHolderSection(View itemView) {
            super(itemView);
            txtSection = (TextView)itemView.findViewById(R.id.txt_section);
            divider = itemView.findViewById(R.id.div);
        }

        /**
         * A run starts at a # and ends before the next space. sub is the text after the last run
         * and length is how far sub starts into str, so each span is offset by it. For "a #b c
         * #d": the first pass marks 2 to 4 and leaves sub " c #d" with length 4; the second finds
         * # at 3 and marks 7 to 9. Each run holds at least the #, so sub always shrinks and the
         * loop ends.
         */
        public void set(TravelItem section) {
            String str = section.getTitle().toString();
            Spannable sp = new SpannableString(str);
            String sub = str;
            int length = 0;
            int tmp = 0;
            // Highlight every "#tag" word in the title
            while((tmp = sub.indexOf("#")) >= 0) {
                String tmpString = sub.substring(tmp);
                String[] strings = tmpString.split(" ");
                int lingth = 0;
                if(strings != null) {
                    lingth = strings[0].length();
                }

                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                        tmp + length, tmp + length + lingth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD),tmp + length, tmp + length + lingth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                sub = tmpString.substring(lingth);
                length += tmp + lingth;
            }
            // The first section, position 0, has no divider above it.
            divider.setVisibility(section.getSectionPosition() == 0 ? View.GONE : View.VISIBLE);
            txtSection.setText(sp);
        }
    }

    /**
     * Loading row at the end of the list; addListRecommendedTravel removes it through
     * removeProgress before appending a page.
     */
    private class ViewHolderMore extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ViewHolderMore(View itemView) {
            super(itemView);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Pauses auto-scroll on the last created banner row, if any.
     */
    public void stopBanner() {
        if (bannerPagerLayout != null) {
            bannerPagerLayout.stopBannerAutoScroll();
        }
    }

    /**
     * Restarts auto-scroll from bannerLastPosition, the page last reported by onBannerChanged.
     */
    public void startBanner() {
        if (bannerPagerLayout != null) {
            bannerPagerLayout.startBannerAutoScroll(bannerLastPosition);
        }
    }


    @Override
    public void onBannerChanged(int position) {
        bannerLastPosition = position;
    }
}
