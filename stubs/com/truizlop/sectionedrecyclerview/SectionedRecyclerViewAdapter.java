// Replacement for SectionedRecyclerView's SectionedRecyclerViewAdapter (not served): a
// RecyclerView.Adapter that lays its rows out in sections. Each section is a header row, its item
// rows and, when hasFooterInSection says so, a footer row. Subclasses give the section and item
// counts and make and bind the three kinds of ViewHolder; the flat row positions are worked out
// again whenever the adapter's data changes.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    // Per flat position: its section, its index within the section (items only) and its kind.
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    private int count;
    private boolean valid;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                valid = false;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                valid = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                valid = false;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                valid = false;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                valid = false;
            }
        });
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        setup();
        return count;
    }

    /**
     * Each row gets one of the three fixed constants, so onCreateViewHolder can tell only header,
     * footer and item apart. In the library, getItemViewType instead asks the overridable
     * getSectionHeaderViewType, getSectionFooterViewType and getSectionItemViewType, which this
     * stub does not offer.
     */
    @Override
    public int getItemViewType(int position) {
        setup();
        return typeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        setup();
        return typeForPosition[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        setup();
        return typeForPosition[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setup();
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
        }
    }

    private void setup() {
        if (valid) return;
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        typeForPosition = new int[total];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            set(p++, s, 0, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) set(p++, s, i, TYPE_ITEM);
            if (hasFooterInSection(s)) set(p++, s, 0, TYPE_SECTION_FOOTER);
        }
        count = total;
        valid = true;
    }

    private void set(int position, int section, int withinSection, int type) {
        sectionForPosition[position] = section;
        positionWithinSection[position] = withinSection;
        typeForPosition[position] = type;
    }
}
