/*
 * Groups a section, a range and a list of travels in public fields, which hand-written getters
 * with differently named methods also return.
 */
package com.evdeto.volo.repository.remote.entity.travels;

import com.evdeto.volo.repository.remote.entity.RangeEntity;
import com.evdeto.volo.repository.remote.entity.SectionEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;

import java.util.List;

public class RecommendedTravelEntity {

    public SectionEntity section;
    public RangeEntity range;
    public List<TravelEntity> travels;

    public SectionEntity getSectionEntity() {
        return section;
    }

    public RangeEntity getRangeEntity() {
        return range;
    }

    /**
     * Returns the list reference itself, so changes made through it show in the field.
     */
    public List<TravelEntity> getTravelEntity() {
        return travels;
    }
}
