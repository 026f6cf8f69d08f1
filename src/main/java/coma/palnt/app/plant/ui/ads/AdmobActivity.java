/*
 * Screen that shows one interstitial ad and then closes with RESULT_OK whatever happened. The ad
 * object is kept in App so it outlives each launch: the first launch creates and loads it and
 * shows it from the load callback, while later launches reuse it and call toggleAds at once.
 * toggleAds shows the ad only when it is loaded and the device is online; every other path
 * finishes, and closing the ad finishes and starts loading the next one.
 */
package coma.palnt.app.plant.ui.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import coma.palnt.app.plant.App;
import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.base.BaseActivity;

import timber.log.Timber;

public class AdmobActivity extends BaseActivity
{
	private InterstitialAd interstitialAd;
	public static final int ADMOB_CODE = 22;
	public static final int ADMOB_CODE_2=23;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Timber.e("onCreate admob huhuhu: "+interstitialAd);
		// The shared ad still carries the listener of whichever activity set it, so the else
		// branch replaces it to route callbacks to this instance.
		interstitialAd= App.getInterstitialAd();
		if(interstitialAd==null)
		{
			interstitialAd=new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
			AdRequest ad=new AdRequest.Builder().build();
			interstitialAd.loadAd(ad);
			interstitialAd.setAdListener(new AdListener(){
								@Override
								public void onAdLoaded()
								{
									// The reload after the ad closes must not show it again
									// once this screen has finished.
									if(!isFinishing())
									{
										toggleAds();
									}
								}

								@Override
								public void onAdClosed()
								{
									setResult(RESULT_OK);
									finish();
									interstitialAd.loadAd(new AdRequest.Builder().build());
								}

								@Override
								public void onAdFailedToLoad(int errorCode)
								{
									// Nothing will show, for example offline, so the screen closes as it does then.
									setResult(RESULT_OK);
									finish();
								}

							
							});
			
			App.setInterstitialAd(interstitialAd);
		}else{
			// Here the ad is shown by the direct toggleAds call below, so the load callback does
			// nothing.
			interstitialAd.setAdListener(new AdListener(){
					@Override
					public void onAdLoaded()
					{
						
					}

					@Override
					public void onAdClosed()
					{
						setResult(RESULT_OK);
						finish();
						interstitialAd.loadAd(new AdRequest.Builder().build());
					}

				
				});
			
			toggleAds();
		}
		

	}
	private void toggleAds()
	{
		Timber.e("toggleAds huhuhu: "+(interstitialAd==null?"null":interstitialAd.isLoaded()));
		// Cases: loaded and online shows the ad; loaded and offline finishes; not loaded finishes
		// and requests a fresh load for a later launch.
		if(interstitialAd!=null && interstitialAd.isLoaded())
		{
			if (isOnline())
			{
				Timber.e("online huhuhu: ");
				interstitialAd.show();
			}else{
				setResult(RESULT_OK);
				finish();
				
			}
			
			
		}else{
			
			setResult(RESULT_OK);
			finish();	
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		
		
	}
	
	public boolean isOnline() {
		ConnectivityManager cm =
			(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// Back navigation is ignored while the ad screen is up
	@Override
	public void onBackPressed()
	{
	}
	
	
}
