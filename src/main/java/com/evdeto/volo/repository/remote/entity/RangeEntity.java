package com.evdeto.volo.repository.remote.entity;

import lombok.Data;

/**
 * The "range" part of GET travels/recommended: the indices from..to (inclusive) of the section's
 * travels that this page carries, and the section's total number of travels.
 */
@Data
public class RangeEntity {

    private int from;
    private int to;
    private int total;
}
