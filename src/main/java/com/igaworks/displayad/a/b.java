package com.igaworks.displayad.a;

import android.view.View;

import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.common.DAErrorCode;

/**
 * Posted on the main looper to replace the container's content with the banner of the current
 * network.
 */
class b implements Runnable{

	final a a_4;
	private final String b;

	
	b ( a owner, String _spotId ) {
		this.a_4 = owner;
		
		b = _spotId;
	}



	@Override
	public void run() {
	

		com.igaworks.displayad.common.k.a(a_4.a, "runBanner()/isBannerRunning : "+a_4.o, 2, false);
		
		// start banner ad
		if ( a_4.c != null && a_4.o) {
			
			if(a_4.i_2.b(b)){
				
				
				// Wraps k_2 to 0 when it is past the end of the spot's network list.
				if(a_4.k_2 >= a_4.i_2.a(b).g().size()){
					a_4.k_2 = 0;
				}
				
				String networkName = a_4.i_2.a(a_4.j, a_4.k_2);
				
				// before start next network, call before adapter's stopBannerAd method; 
				if(a_4.d != null){
					a_4.d.stopBannerAd();
				}
							
				// remove all container view
				a_4.c.removeAllViews();		
				a_4.c.removeAllViewsInLayout();
				com.igaworks.displayad.common.k.a(a_4.a, "runBanner()/networkName : "+networkName, 2, false);
				
				if(a_4.i_2.b(networkName, b)){
					// create adapter from NetworkAdapterFactory according to networkName, spotId
					a_4.d = NetworkAdapterFactory.getBannerAdapter("IGAW", networkName, b, a_4.c); 
					
					if(a_4.d != null){
						View bannerView = a_4.d.makeBannerView(a_4.b_3);
						
						if(bannerView != null){			
							// add banner view
							a_4.c.addView(bannerView);
							// call adapter's startBannerAd method;
							a_4.d.startBannerAd(a_4.b_3);
						}
					}
				}else{
					a_4.d = NetworkAdapterFactory.getBannerAdapter(networkName, "", b, a_4.c); 
					if(a_4.d != null){
						
						// Request tracking is sent only in this branch.
						a_4.a(networkName, true, e.REQEUST.ordinal());
						
						// create network view and add container view
						View bannerView = a_4.d.makeBannerView(a_4.b_3);
						
						if(bannerView != null){			
							// add banner view
							a_4.c.addView(bannerView);
							// call adapter's startBannerAd method;
							a_4.d.startBannerAd(a_4.b_3);
						}
			        }
				}
				
		        // set refresh timer for next loader
				a_4.f();
				
				
			}else if(a_4.i_2.d(b, "Banner")){

				// stop previous adapter
				if(a_4.d != null){
					a_4.d.stopBannerAd();
				}
				
				// remove all container view
				a_4.c.removeAllViews();		
				a_4.c.removeAllViewsInLayout();
				
				a_4.d = NetworkAdapterFactory.getBannerAdapter("IGAW", "IGAW", b, a_4.c); 
				
				if(a_4.d != null){
					
					// create network view and add container view
					View bannerView = a_4.d.makeBannerView(a_4.b_3);
					
					if(bannerView != null){			
						// add banner view
						a_4.c.addView(bannerView);
						// call adapter's startBannerAd method;
						a_4.d.startBannerAd(a_4.b_3);
					}
		        }
				
				
				
			}else{
				
				if(a_4.c != null){
					// Hides the container before reporting 5002.
					a_4.c.setVisibility(View.GONE);
				}
				
				//send errorCode to OnBannerAdReceiveFailed of view
				if ( a_4.e_3 != null ) {
					a_4.e_3.OnBannerAdReceiveFailed(new DAErrorCode(5002));
				}
			}
						
		}
		
		
	}
}
