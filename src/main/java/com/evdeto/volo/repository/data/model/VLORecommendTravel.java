package com.evdeto.volo.repository.data.model;

import com.evdeto.volo.repository.remote.entity.RangeEntity;
import com.evdeto.volo.repository.remote.entity.SectionEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.travels.RecommendedTravelEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 추천 여행 목록 (GET travels/recommended)
 * <p/>
 * One page of a recommendation section, and the paging state of the discover list: which section
 * is loaded (sectionRangeIndex of sectionTotalCount), which range from..to of its total travels
 * came last. The discover model keeps one of these; update() merges each later page into it, so
 * listTravel holds every travel shown, in list order (the list's travel positions index it).
 */
public class VLORecommendTravel implements Serializable {

    // 섹션 제목
    public String title;
    // 현재 섹션 인덱스
    public int sectionRangeIndex;
    // 전체 섹션 수
    public int sectionTotalCount;

    public int from;
    public int to;
    public int total;

    public ArrayList<VLOTravel> listTravel = new ArrayList<>();

    public VLORecommendTravel() {
    }

    /**
     * A missing section or range leaves its fields 0, which reads as "nothing more to load".
     */
    public VLORecommendTravel(RecommendedTravelEntity entity) {
        if (entity == null) return;

        SectionEntity section = entity.getSectionEntity();
        if (section != null) {
            this.title = section.getTitle();
            if (section.getSectionRangeEntity() != null) {
                this.sectionRangeIndex = section.getSectionRangeEntity().getIndex();
                this.sectionTotalCount = section.getSectionRangeEntity().getCount();
            }
        }

        RangeEntity range = entity.getRangeEntity();
        if (range != null) {
            this.from = range.getFrom();
            this.to = range.getTo();
            this.total = range.getTotal();
        }

        if (entity.getTravelEntity() != null) {
            for (TravelEntity travelEntity : entity.getTravelEntity()) {
                listTravel.add(new VLOTravel(travelEntity));
            }
        }
    }

    /**
     * Takes over the paging state of the newer page and appends its travels.
     */
    public void update(VLORecommendTravel recommendTravel) {
        this.title = recommendTravel.title;
        this.sectionRangeIndex = recommendTravel.sectionRangeIndex;
        this.sectionTotalCount = recommendTravel.sectionTotalCount;
        this.from = recommendTravel.from;
        this.to = recommendTravel.to;
        this.total = recommendTravel.total;
        if (recommendTravel.listTravel != null) {
            this.listTravel.addAll(recommendTravel.listTravel);
        }
    }

    public String getTitle() {
        return title;
    }

    public int getSectionRangeIndex() {
        return sectionRangeIndex;
    }

    public int getSectionTotalCount() {
        return sectionTotalCount;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<VLOTravel> getListTravel() {
        return listTravel;
    }

    @Override
    public String toString() {
        return "VLORecommendTravel(title=" + title
                + ", sectionRangeIndex=" + sectionRangeIndex
                + ", sectionTotalCount=" + sectionTotalCount
                + ", from=" + from + ", to=" + to + ", total=" + total
                + ", travels=" + (listTravel != null ? listTravel.size() : 0) + ")";
    }
}
