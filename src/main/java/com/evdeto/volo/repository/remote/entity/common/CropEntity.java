package com.evdeto.volo.repository.remote.entity.common;

import lombok.Data;

/**
 * Crop box of an image meta, {x, y, width, height}. The values are kept as strings, like the crop
 * the client sends (ReqCrop), and callers turn them into floats with Float.valueOf. Gson also reads
 * a JSON number into these fields as its text.
 */
@Data
public class CropEntity {
    private String x;
    private String y;
    private String width;
    private String height;
}
