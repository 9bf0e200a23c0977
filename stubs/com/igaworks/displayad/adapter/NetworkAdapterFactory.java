// Stand-in for the IGAWorks display-ad SDK's NetworkAdapterFactory: no ad network is available
// here, so there is no adapter for any network (null).
package com.igaworks.displayad.adapter;

import com.igaworks.displayad.view.BannerContainerView;

public final class NetworkAdapterFactory {

    private NetworkAdapterFactory() {
    }

    public static NetworkAdapterInterface getBannerAdapter(String platform, String networkName, String spotId, BannerContainerView container) {
        return null;
    }
}
