/*
 * The app's main menu, which wires its buttons to the photo screen, the gallery, the help dialog,
 * store pages and exit. `onCreate` also starts the `zmasowany` promo screen on top, shows the
 * cookie-consent dialog when the library asks for it, and loads a banner ad and an interstitial
 * ad. The photo button and the ad listener share `adReady` and `coNacisnal`. If a loaded
 * interstitial is shown, the listener's close callback continues to the chosen screen. Leaving
 * through back or exit resets the promo flag to "0", opens `GoBack` with the package and
 * preference names, and kills the process.
 */
package org.opencv.ZombieYourself;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import torromex.FeedbackLib.GoBack;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mobile.bizo.common.AppLibraryActivity;

public class instruction extends Activity {

	/**
	 * Passed to `showDialog` in `onCreate`; `onCreateDialog` answers this id with the library's
	 * cookie-info dialog.
	 */
	protected static final int COOKIES_DIALOG_ID = 99998888;
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private static final String MY_AD_UNIT_ID = "YOUR_MENU_INTERSTITIAL_AD_UNIT_ID";

	public Dialog dialog = null;
	/**
	 * Records which navigation waits behind the interstitial; `onAdClosed` reads it to know where
	 * to go.
	 */
	String coNacisnal = ""; 
	/**
	 * Set to 1 by the interstitial listener once an ad has loaded; reset to 0 on every navigation.
	 */
	int adReady = 0;
	private AdView adView;
	private InterstitialAd interstitial;
	public int reklamaGotowa=0;
	 public static final String PREFS_NAME = "ZombiPrefs";

	 
	 
	 @Override
		protected Dialog onCreateDialog(int id) {			
			if (id == COOKIES_DIALOG_ID) {
				return AppLibraryActivity.createCookiesInfoDialog(this);
			} else {
				return super.onCreateDialog(id);
			}
		}

		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(isNetworkAvailable()){
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
			   	SharedPreferences settings1 = getSharedPreferences("zmasowanySett", 0);
			   	
			   	// A positive "show" value in `ZombiPrefs` makes every key fall through to default
			   	// handling, skipping the `GoBack` route.
			   	int rate_window = settings.getInt("show", 0);
			   	if (rate_window > 0) {
					return super.onKeyDown(keyCode, event);
				}
            	if (keyCode == KeyEvent.KEYCODE_BACK) {
            		// Resetting "zmasowany" to "0" makes the `zmasowany` promo screen appear again
            		// on the next launch.
            		SharedPreferences.Editor editor = settings1.edit();
               		editor.putString("zmasowany", "0");
               		editor.commit();
                	Intent myIntent2 = new Intent(this, GoBack.class);
                	Bundle bundle= new Bundle();
             	    // `GoBack` receives this app's package, a second package name and the
             	    // preferences file name as extras.
             	    bundle.putString("url", "org.opencv.ZombieYourself");
             	    bundle.putString("urlpro", "org.opencv.ZombieYourselfpro");
             	    bundle.putString("prefs", "ZombiPrefs");
            	    myIntent2.putExtras(bundle); 
                	startActivity(myIntent2);
                	// `System.exit` ends the whole process right after `GoBack` is started, so
                	// this screen never resumes.
                	System.exit(0);
                	return false;
           		}
            	if (keyCode == KeyEvent.KEYCODE_HOME) {
            		SharedPreferences.Editor editor = settings1.edit();
               		editor.putString("zmasowany", "0");
               		editor.commit();
               		Intent myIntent2 = new Intent(this, GoBack.class);
                	Bundle bundle= new Bundle();
             	    bundle.putString("url", "org.opencv.ZombieYourself");
             	    bundle.putString("urlpro", "org.opencv.ZombieYourselfpro");
             	    bundle.putString("prefs", "ZombiPrefs");
            	    myIntent2.putExtras(bundle); 
                	startActivity(myIntent2);
                	System.exit(0);
                	return false;
           		}
			}else if (keyCode == KeyEvent.KEYCODE_BACK){
				System.exit(0);
			}
			return super.onKeyDown(keyCode, event);
	    }
		
		
		@Override
	    public void onConfigurationChanged(Configuration newConfig) {

	        super.onConfigurationChanged(newConfig);

	        // Portrait is requested again after every configuration change.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	    }
		 

 
	    private OnClickListener start_button_Click = new OnClickListener() {
			public void onClick(View v) {
				coNacisnal = "photo";
				// The ad is shown only if it loaded, a network is present and it was not dropped
				// by an earlier navigation; otherwise the photo screen opens directly.
				if(adReady == 1 && isNetworkAvailable() && interstitial != null){
					interstitial.show();
				}
				else{
					przejdzPhoto();
				}
			}
	    };
	    
	    private OnClickListener exit_button_Click = new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences settings1 = getSharedPreferences("zmasowanySett", 0);
		   		SharedPreferences.Editor editor = settings1.edit();
	       		editor.putString("zmasowany", "0");
	       		editor.commit();
	       		// Does the same reset and `GoBack` launch as the back key, whatever the network
	       		// state.
	       		Intent myIntent2 = new Intent(getApplicationContext(), GoBack.class);
            	Bundle bundle= new Bundle();
         	    bundle.putString("url", "org.opencv.ZombieYourself");
         	    bundle.putString("urlpro", "org.opencv.ZombieYourselfpro");
         	    bundle.putString("prefs", "ZombiPrefs");
        	    myIntent2.putExtras(bundle); 
            	startActivity(myIntent2);
            	System.exit(0);
            	finish();
			}
	    };

	    
	    
	 private OnClickListener instr_button_Click = new OnClickListener() {
			public void onClick(View v) {
				dialog.show();
			}
	    };
	    
	    
	    private OnClickListener gallery_button_Click = new OnClickListener() {
			public void onClick(View v) {
				przejdzGallery();
			}
	    };
	    
	    private OnClickListener feedbackBtn_button_Click = new OnClickListener() {
			public void onClick(View v)
			{
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        // The `market:` scheme needs an app-store app; without one,
	        // `ActivityNotFoundException` is swallowed and the click does nothing.
	        intent.setData(Uri.parse("market://details?id=org.opencv.ZombieYourself"));
	        try {
	            startActivity(intent);
	        } catch (ActivityNotFoundException e) {

	        }
			}
    };
    

 private OnClickListener new_verBtn_button_Click = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setData(Uri.parse("market://details?id=com.mobile.bizo.zombiemyphoto"));
	        try {
	            startActivity(intent);
	        } catch (ActivityNotFoundException e) {

	        }
		}
    };
	    
		
	    
	    
	    public void przejdzGallery(){
	    	// Clearing `interstitial` here means later photo clicks find it null and skip straight
	    	// to navigation, so at most one interstitial is shown per menu instance.
	    	adReady = 0;
	    	coNacisnal = "";
	    	interstitial = null;
			Intent myIntent = new Intent(this, GaleriaIntent.class);
			startActivity(myIntent);   	
	    }
	    
	    public void przejdzPhoto(){
	    	adReady = 0;
	    	coNacisnal = "";
	    	interstitial = null;
					Intent myIntent = new Intent(this, mojopencv.class);

					startActivity(myIntent); 
	    }
	    
	 
	 
	 
	 	/**
	 	 * Counts any active network as available, without asking whether it is connected.
	 	 */
	 	private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null;
	    }
	    
	    
	public void onCreate(Bundle savedInstanceState) {
	       // Window features are requested before `super.onCreate` and `setContentView`, as
	       // Android requires.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.menu);
			// The promo activity is started on every creation of the menu; it closes itself unless
			// its preference flag and the downloaded data allow it to show.
			startActivity(new Intent(this, zmasowany.class));
			
			if ( AppLibraryActivity.isCookiesRequired( this ) && !AppLibraryActivity.isCookiesAccepted( this ) ) {
				showDialog( COOKIES_DIALOG_ID );
			}
			
			adView = new AdView(this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId(AD_UNIT_ID);
		    LinearLayout layout = (LinearLayout) findViewById(R.id.naReklame);
		    layout.addView(adView);
		    
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		    .build();


		    adView.loadAd(adRequest);
		    
		    
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(MY_AD_UNIT_ID);
		    
		    
		    
		    // The interstitial uses a plain request with no test devices, unlike the banner.
		    AdRequest adRequest1 = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest1);
		    
		    interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded(){
					adReady = 1;
			}
			                  
			
			@Override
			public void onAdClosed(){
				super.onAdClosed();
				// The string check compares references, so it matches the literal "photo" assigned
				// in the click handler.
				if(coNacisnal == "photo"){
				przejdzPhoto();
				}
				else if(coNacisnal == "gallery"){
					przejdzGallery();
				}
			}
		
		});
		    
		    isNetworkAvailable();

				// The help dialog is built before the listeners are attached, so
				// `instr_button_Click` never sees it null.
				dialog = new Dialog(this);
				dialog.setContentView(R.layout.help);
				dialog.setTitle("Help");

				Button startBtn = (Button) findViewById(R.id.start_button);
				startBtn.setOnClickListener(start_button_Click);
				
				Button exitBtn= (Button) findViewById(R.id.exit_button);
				exitBtn.setOnClickListener(exit_button_Click);
				
				Button instrBtn= (Button) findViewById(R.id.enter_code_button);
				instrBtn.setOnClickListener(instr_button_Click);

				Button galleryBtn = (Button) findViewById(R.id.gallery_button);
				galleryBtn.setOnClickListener(gallery_button_Click);

				Button feedbackBtn = (Button) findViewById(R.id.feedback_button);
				feedbackBtn.setOnClickListener(feedbackBtn_button_Click);

				Button new_verBtn = (Button) findViewById(R.id.new_ver);
                		new_verBtn.setOnClickListener(new_verBtn_button_Click);
	}
	  	    
}
