// Stand-in for the IGAWorks display-ad SDK's NetworkAdapterInterface: one ad network's banner.
package com.igaworks.displayad.adapter;

import android.content.Context;
import android.view.View;

public interface NetworkAdapterInterface {

    View makeBannerView(Context context);

    void startBannerAd(Context context);

    void stopBannerAd();

    void pauseBannerAd();
}
