package com.igaworks.displayad.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.igaworks.displayad.adapter.NetworkAdapterInterface;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;
import com.igaworks.util.IgawBase64;

/**
 * Drives one banner spot: requests a campaign, shows the network at index k_2, advances through
 * the spot's networks on failure and reschedules itself with a refresh timer.
 */
public class a implements IBannerEventCallbackListener, com.igaworks.displayad.interfaces.a{

	// log tag
	String a = "IgawBannerSpot";
	// banner container
	BannerContainerView c = null;

	Context b_3;

	// current network adapter
	NetworkAdapterInterface d;

	// event listener
	IBannerEventCallbackListener e_3;


	// refresh timer handler and runnable
	private Handler m;
	private Runnable n;

	// whether the banner is running
	boolean o;

	   
	//spot id
    String j;
    
    /**
     * 스팟 객체
     */
    k i_2;
	
	private f f;
	
	/**
	 * Bound to the main looper, so the banner runnable that touches views runs on the UI thread
	 * whichever thread delivers the network response.
	 */
	private Handler g_2 = new Handler(Looper.getMainLooper());
	
	
	// current network index
	int k_2 = 0;	
	// index of the network that failed first
	private int l = -1;
	
	// request sender
	com.igaworks.displayad.c.a h;  
	// first request flag
	private boolean p;
	// request done flag
	private boolean q;
	
	
	public a(){
		e();
		// A Handler built with no Looper uses the constructing thread's looper, so the refresh
		// timer fires on that thread and construction throws on a thread without one.
		m = new Handler();
	}
	
	
	public a(Context context){
		this.b_3 = context;
		// init internal datas
		e();
		
		// spot 객체 
		i_2 = k.a(this.b_3);
		f = g.a(this.b_3, false).b();
		h = new com.igaworks.displayad.c.a(this.b_3);
		
		m = new Handler();
		com.igaworks.displayad.common.b.a(this.b_3);
		
	}
		
	/**
	 * q is set before any callback. An error flag reports 5000, null or empty text reports 200,
	 * text that fails the check reports the code parsed from it, and a thrown exception also
	 * reports 200.
	 */
	private void a(String result, String spotId, boolean isError) {

		try {
			q = true;
			
			if(isError){
				if(e_3 != null){
					e_3.OnBannerAdReceiveFailed(new DAErrorCode(5000));
				}
				
			}else if ( result != null && result.length() > 0 ) {
				
				if ( com.igaworks.displayad.common.i.a(result) ) 
				{
					// insert to campaign manager
					i_2.e(spotId, result);
					// show banner view
					b(spotId);

				}else{
					
					if(e_3 != null){
						int errorCode = com.igaworks.displayad.common.i.c(result);
						e_3.OnBannerAdReceiveFailed(new DAErrorCode(errorCode));
					}
				}
				
			}else{
				if(e_3 != null){
					e_3.OnBannerAdReceiveFailed(new DAErrorCode(200));
				}
			}
			
		}catch ( Exception e ) { 
			
			e.printStackTrace();
			if(e_3 != null){
				e_3.OnBannerAdReceiveFailed(new DAErrorCode(200));
			}
		}
	}
	
		
	/**
	 *  
	 * This method for insert tracking data click, impr
	 *  
	 */
	void a(String networkName, boolean isOnline, int property_id){
			// Every exception is swallowed, so a failed tracking post never reaches the caller;
			// nothing is sent unless isOnline is true.
			try {
				    			    		
				String postData = f.a(b_3, networkName, j, false) + "&trackingTypeCode=" +property_id;
							   
			    postData  = IgawBase64.encodeString(postData);
	    	
		    	if(isOnline){    	
		    		h.a(7, postData, this);
		    	}
			}catch ( Exception e ) {
			}
	}

	
	
    /**
     * Method to show banner
     * @param _spotId
     */
	private void b ( String _spotId ) {
		
		try {
    		i_2.a("Banner", _spotId);
    		j = _spotId;
    		
    		// p and q are copied into the spot entry before the runnable is posted; p stays true
    		// until d() first advances the index.
    		i_2.a(_spotId).c(p);
    		i_2.a(_spotId).d(q);
    		
    		
    		// Must be set before posting, because the runnable b does nothing while o is false.
    		o = true;
    		g_2.post(new b(this, _spotId));
		}catch ( Exception e ) {
		}
	}

	
	
	
    /**
     * Method to initialize state
     */
    private void e () {
    	
		o = false;
		k_2 = 0;
		p = true;
		q = false;
		
    }
        
    
	
	 /**
     * Method to set refresh timer with the spot's delay in seconds
     */
    final void f( ) {
    	
    	// Schedules only when the delay is above zero and i_2.b(j) holds. The old runnable is
    	// removed first, so at most one refresh is queued. The delay is in seconds, so 30 becomes
    	// 30000 ms; the 1000L makes the product a long.
    	try{
			int _delay = i_2.a(j).i();
			boolean _isSdkBanner = i_2.a(j).j();
			
    		// check delay
    		if ( _delay > 0 && i_2.b(j)) {
    			
    			
    			com.igaworks.displayad.common.k.a(a, "setMediationRefreshTimer", 2, false);
    			
    			// remove previous timer
    			if( n != null ) {
    				
    				m.removeCallbacks(n);
    				n = null;
    			}
    			
    			n = new d(this, _isSdkBanner);
    			m.postDelayed(n, _delay * 1000L);
    		}
    		
		}catch(Exception e){}
    }
	
    
    
    
    private void g(){
    	
	      // Does nothing when no refresh is pending.
	      if(n!= null){
	         m.removeCallbacks(n);    
	         n = null;
	      }
	
	}
    
	

	@Override
	public void OnBannerAdReceiveFailed(DAErrorCode errorCode) {
		try{
			
			// Remembers only the first failing index; d() stops cycling when the index wraps back
			// to it.
			if(l == -1){
				l =  k_2;
			}
			
			String networkName = i_2.a(j, k_2);
			com.igaworks.displayad.common.k.a(a, "OnBannerAdReceiveFailed : " + networkName, 2,	false);
			
			if(!i_2.b(networkName, j)){
				a(networkName, true, e.IMPRESSION_FAIL.ordinal());	
			}
			
		    // send errorCode to OnBannerAdReceiveFailed of view
			if ( e_3 != null ) {
				e_3.OnBannerAdReceiveFailed(errorCode);
			}
		}catch(Exception e){}
	}


	
	@Override
	public void OnBannerAdReceiveSuccess() {
		try{
			// A success clears the first-failure marker, so the next run of failures starts a
			// fresh cycle.
			l =  -1;	
			String networkName = i_2.a(j, k_2);
			
			com.igaworks.displayad.common.k.a(a, "OnBannerAdReceiveSuccess : " + networkName, 2,	false);
			
			o = true;
			
			if(!i_2.b(networkName, j)){
				a(networkName, true, e.IMPRESSION.ordinal());	
			}
	    				
			// notify OnBannerAdReceiveSuccess of view
			if ( e_3 != null ) {
				e_3.OnBannerAdReceiveSuccess();
			}
			
		}catch(Exception e){}
	}
	

	public void a(){
		
		c();
		
		e ();
		
		
	}
	
	/**
	 * this method register Context instance to BannerSpot
	 */
	public void a(Context _context){
		this.b_3 = _context;
	}
	

	/**
	 * this method is a delegate for event handling. if you want event from
	 * BannerSpot, register listener to handle BannerSpot events you can
	 * catch events in callback method. these methods should be implemented
	 * 
	 * @param _listener
	 */
	public void a(IBannerEventCallbackListener _listener){
		e_3 = _listener;
	}
	
	
	/**
	 * this method set up a BannerContainerView which displays the banner
	 * contents
	 * 
	 * @param _container
	 */
	public void a(BannerContainerView _container) {
		


		c = _container;

		// set layoutparams for banner container
		try {
			// 50 dp converted to pixels, e.g. 100 px at density 2.0. If this throws, c stays
			// assigned but keeps its old layout.
			int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.b_3.getResources().getDisplayMetrics());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			c.setGravity(Gravity.CENTER);
			c.setLayoutParams(params);
		} catch (Exception e) {
		}

	}

	
	public void a(String _spotId) {
		try{
			
			if(!g.a().k()){
				new Thread(new c(this, _spotId)).start();;
			}
			
			
			// Re-read after starting the thread; while k() is still false this call does nothing
			// more.
			if(g.a().k()){
    			com.igaworks.displayad.common.k.a(a, "startBannerAd", 2, true);
    			
            	// cached campaign exist
        		if ( i_2.c(_spotId) ) {
        			// show banner view
        			b(_spotId);
        			
            	}    else {

        			// request ad with _spotId and Type banner
        			if(h == null)
	        			h = new com.igaworks.displayad.c.a(b_3);
        			// Type 1 request; its reply arrives in onNetResponseListener case 1.
        			h.a(1, null, _spotId, this);
        			
        			k_2 = 0;
	        		
            	}    			
    			
            }
			
		}catch(Exception e){}
	}
	

	
	/**
     * Banner Click Event 
     */
    public void a(String networkName, boolean isOnline){
    	try {

    		// When i_2.b(networkName, j) is false the click is always tracked; otherwise only when
    		// isOnline is true.
    		if(!i_2.b(networkName, j)){
    			a(networkName, true, e.CLICK.ordinal());
    		}else{
    			if(isOnline){
        			a(networkName, true, e.CLICK.ordinal());
        		}
    		}
    		
		}catch ( Exception e ) {}
    }
	
	
	public void b(){
		com.igaworks.displayad.common.k.a(a, "pauseBannerAd", 2, true);
		
		if(d != null){
			d.pauseBannerAd();
		}
		
		// With o false, an already posted runnable b skips all work.
		o = false;
		
		g();
	}
	
	public void c(){
		
		
		if(d != null){
			d.stopBannerAd();
		}
		
		o = false;
		
		g();
	}
	
	/**
	 * Advances to the next network and wraps after the last: with three networks, index 2 becomes
	 * 0. An empty list gives size - 1 = -1, so the index stays 0. Landing on the first-failing
	 * index means every network failed, so the spot stops and reports 5002.
	 */
	public void d(){
		try{
			p = false;
			if(k_2 >= i_2.a(j).g().size() - 1 ){
				k_2 = 0;
			}else{
				k_2++;
			}
			
			if(l == k_2){
				c();
				OnBannerAdReceiveFailed(new DAErrorCode(5002));
			}else{
				a(j);
			}
		}catch(Exception e){}
	}


	@Override
	public void onNetResponseListener(int type, String data, String _pageType,
			boolean isError) {

		// Only type 1 is handled; tracking posts of type 7 get no response handling.
		switch (type) {
		case 1:
			a(data, _pageType, isError);
			break;
		}

	}
	
	
	

}
