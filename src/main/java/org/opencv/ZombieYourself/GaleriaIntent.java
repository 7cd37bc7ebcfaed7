/*
 * A full-screen, portrait-locked screen that puts a banner ad in the `naReklame` container and a
 * `Panel_1` view in the `mylayout` container, then hands the panel that container through its `ll`
 * field. `decodeFile` is a separate helper that reads an image file in two passes: it measures the
 * image first, then decodes it at full or half resolution.
 */
package org.opencv.ZombieYourself;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class GaleriaIntent extends Activity {
	private static final String MY_AD_UNIT_ID = "YOUR_GALLERY_INTERSTITIAL_AD_UNIT_ID";
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	public Context mContext;
	
	public ImageView imageView, imageView2, imageView3, imageView4;
	public int position;
	 private AdView adView;

	private InterstitialAd interstitial;
	

	private Panel_1 p = null;
	
	public int reklamaGotowa=0;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before `setContentView`, because Android rejects
		// feature requests once content has been added.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.zmiany);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

    adView = new AdView(this);
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId(AD_UNIT_ID);
    LinearLayout layout = (LinearLayout) findViewById(R.id.naReklame);
    layout.addView(adView);

    // Requests from the emulator and from the listed hashed device are served test ads, not live
    // ones.
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
            .build();
    adView.loadAd(adRequest);
    
		LinearLayout ll = (LinearLayout) findViewById(R.id.mylayout);

		p = new Panel_1(this);
		ll.addView(p);
		// The panel is given its parent container after it is added, so it can reach the layout it
		// lives in.
		p.ll = ll;
	}
	
	
	//DECODE FILE
	public Bitmap decodeFile(File f) throws IOException {
		// Both streams share this one variable so that the finally block closes whichever stream
		// is open; if the file cannot be opened, it stays null and nothing is closed.
		FileInputStream fis = null;
		Bitmap b=null;
	    try {
	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        // With `inJustDecodeBounds` set, only `outWidth` and `outHeight` are filled and no
	        // pixels are allocated.
	        o.inJustDecodeBounds = true;
	        fis = new FileInputStream(f);
	        BitmapFactory.decodeStream(fis, null, o);

	        //Halve the size once if the image is larger than the required size
	        final int REQUIRED_SIZE=70;
	        int width_tmp=o.outWidth, height_tmp=o.outHeight;
	        int scale=1;
	        // For a 500x300 image, 500/2=250 is above 70, so the scale becomes 2; for a 100x100
	        // image, 50 is not above 70, so the scale stays 1.
	        if(width_tmp/2>REQUIRED_SIZE || height_tmp/2>REQUIRED_SIZE) {
	            scale*=2;
	        }

	        //The bounds pass consumed the stream, so open it again
	        fis.close();
	        fis = new FileInputStream(f);

	        //Decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        // With an `inSampleSize` of 2, each side is decoded at half size, so 500x300 comes out
	        // near 250x150.
	        o2.inSampleSize=scale;
	        b=BitmapFactory.decodeStream(fis, null, o2);	        
	        
	    } 
	    finally{
	    	if(fis!=null){
	        	fis.close();
	    	}
	   }
	        return b;
	}
}
