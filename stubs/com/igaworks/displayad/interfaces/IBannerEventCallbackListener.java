// Stand-in for the IGAWorks display-ad SDK's IBannerEventCallbackListener: banner spot events.
package com.igaworks.displayad.interfaces;

import com.igaworks.displayad.common.DAErrorCode;

public interface IBannerEventCallbackListener {

    void OnBannerAdReceiveFailed(DAErrorCode errorCode);

    void OnBannerAdReceiveSuccess();
}
