// Replacement for AutoLabelUI's AutoLabelUISettings (not served): how the labels of a label layout
// look and act: background drawable, whether a label can be clicked, whether it shows a remove
// cross, and its inner padding (px).
package com.dpizarro.autolabel.library;

/**
 * Immutable label settings filled through the nested Builder; an untouched builder gives
 * background 0 (Label then sets no background), unclickable labels, a shown cross and zero
 * padding.
 */
public class AutoLabelUISettings {

    private final int backgroundResource;
    private final boolean labelsClickables;
    private final boolean showCross;
    private final int labelPadding;

    private AutoLabelUISettings(Builder builder) {
        this.backgroundResource = builder.backgroundResource;
        this.labelsClickables = builder.labelsClickables;
        this.showCross = builder.showCross;
        this.labelPadding = builder.labelPadding;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public boolean isLabelsClickables() {
        return labelsClickables;
    }

    public boolean isShowCross() {
        return showCross;
    }

    public int getLabelPadding() {
        return labelPadding;
    }

    public static class Builder {

        private int backgroundResource;
        private boolean labelsClickables;
        private boolean showCross = true;
        private int labelPadding;

        public Builder withBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder withLabelsClickables(boolean labelsClickables) {
            this.labelsClickables = labelsClickables;
            return this;
        }

        public Builder withShowCross(boolean showCross) {
            this.showCross = showCross;
            return this;
        }

        public Builder withLabelPadding(int labelPadding) {
            this.labelPadding = labelPadding;
            return this;
        }

        public AutoLabelUISettings build() {
            return new AutoLabelUISettings(this);
        }
    }
}
