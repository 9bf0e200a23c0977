// Stand-in for the IGAWorks display-ad SDK's BannerContainerView: the layout a banner is put in.
package com.igaworks.displayad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BannerContainerView extends LinearLayout {

    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
