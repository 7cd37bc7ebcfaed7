/*
 * A promo overlay that shows at most once per menu visit and displays a downloaded image that can
 * open a link. The "zmasowany" preference works as a flag: "0" (or absent) is switched to "1" and
 * the screen shows, while "1" closes it; the menu resets it to "0" on exit. A background thread
 * downloads a text file and reads four '|'-separated "key#value" entries in a fixed order: `czy`,
 * `obrazek`, `link`, `pakiet`. It then loads the image and hands it to the UI thread. Any
 * exception, a `czy` other than "1", or a `pakiet` naming this app closes the screen.
 */
package org.opencv.ZombieYourself;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class zmasowany extends Activity {
	 /**
	  * Remote text file read by the background thread; its format is described at the tokenizer
	  * below.
	  */
	 final String textSource = "http://promo-server.example/playMarket/zmasowany.txt";
	  
	  /**
	   * Filled by the download thread from the parsed entries; `link` is read later by
	   * `link_Click`.
	   */
	  String link,czy,obrazek,pakiet;
	  ImageView iv;
	  
	    @Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.zmasowany);
	        
	       SharedPreferences settings1 = getSharedPreferences("zmasowanySett", 0);
		
	       String nazwaBin = settings1.getString("zmasowany", "0");
	       // A missing key defaults to "0", so the first launch shows the promo; any value other
	       // than "0" or "1" changes nothing and the screen also shows.
	       if(nazwaBin.equalsIgnoreCase("0")){	
	    	   SharedPreferences.Editor editor = settings1.edit();
	    	   editor.putString("zmasowany", "1");
	    	   editor.commit();
	       }
	       else if(nazwaBin.equalsIgnoreCase("1")){	
	    	   finish();
	       }
	         // Get hold of image view
	         iv = (ImageView) findViewById(R.id.picview);
	         ImageButton closeBtn = (ImageButton)findViewById(R.id.button1);	         
	         closeBtn.setOnClickListener(close_Click);	         
	         //Android forbids network access on the main thread, so fetch the promo on its own
	         new Thread(new Runnable() {
	          public void run() {
	          try
	          {
	              URL textUrl = new URL(textSource);
	   
	              BufferedReader bufferReader = new BufferedReader(new
	                      		InputStreamReader(textUrl.openStream()));
	   
	                String line;
	                String stringText = "";
	   
	                // Lines are joined with no separator, so the file's line breaks carry no
	                // meaning and entries must be split only by '|'.
	                while ((line = bufferReader.readLine()) != null) 
	                {
	                  stringText += line;
	               }                                 
	   
	                bufferReader.close();                                                                
	                if(stringText != "")
	                    {
	                	// Entries are separated by '|', each one is "key#value"
	                	StringTokenizer tokens1 = new StringTokenizer(stringText,"|");
	                   
	                	// For example, "czy#1|obrazek#<image URL>|link#<target
	                	// URI>|pakiet#<package>". With fewer than four entries, `nextToken` throws
	                	// `NoSuchElementException`, which the last catch turns into `finish`.
	                	String ciag1 = tokens1.nextToken();
		                StringTokenizer tokens2 = new StringTokenizer(ciag1,"#");
		                  String stringDane1 = tokens2.nextToken();
		                  if(stringDane1.equalsIgnoreCase("czy")){
		                	  czy = tokens2.nextToken();
		                  }
		                  // If the first key is not "czy", `czy` stays null and this call throws
		                  // `NullPointerException`, which also ends in `finish`.
		                  if(!czy.equalsIgnoreCase("1")){
		                	  finish();
		                  }
	                	String ciag2 = tokens1.nextToken();
	                    StringTokenizer tokens3 = new StringTokenizer(ciag2,"#");
	                  String stringDane2 = tokens3.nextToken();
	                  if(stringDane2.equalsIgnoreCase("obrazek")){
	                	obrazek = tokens3.nextToken();
	                  }
	                  
	                	String ciag3 = tokens1.nextToken();
	                    StringTokenizer tokens4 = new StringTokenizer(ciag3,"#");
	                  String stringDane3 = tokens4.nextToken();
	                  if(stringDane3.equalsIgnoreCase("link")){
	                	link = tokens4.nextToken();
	                  }
	                	String ciag4 = tokens1.nextToken();
		                StringTokenizer tokens5 = new StringTokenizer(ciag4,"#");
		                  String stringDane4 = tokens5.nextToken();
		                  if(stringDane4.equalsIgnoreCase("pakiet")){
		                	  pakiet = tokens5.nextToken();
		                  }
		                  // A promo whose package is this app's own package name is not shown.
		                  if(pakiet.equalsIgnoreCase("org.opencv.ZombieYourself")){
		                	  finish();
		                  }
		                  URL url = new URL(obrazek);
	                      // `getContent` is cast to `InputStream`, so the image URL must return a
	                      // stream-type content.
	                      InputStream content = (InputStream)url.getContent();
	                      Drawable d = Drawable.createFromStream(content , "src"); 
	                      content.close();
	                      // The drawable is built on the worker thread, but view changes must
	                      // happen on the UI thread.
	                      runOnUiThread(new Runnable() {
	                       public void run() {
	                      iv.setImageDrawable(d);
	                      if(link!=""){
	                      // The image becomes clickable only when a link was parsed.
	                      iv.setOnClickListener(link_Click);
	                      }
	                       }
	                      });
	                    }        

	             }
	             catch (MalformedURLException e)
	             {
	                 e.printStackTrace();	 
	                 finish();
	             }
	             catch (IOException e)
	             {
	                 e.printStackTrace();
	                 finish();
	             }
	            catch (Exception e) {
	                 e.printStackTrace();
	                 finish();
	             }
	          }
	         }).start();
	        }

	         //onClick button
	    private OnClickListener link_Click = new OnClickListener() {
			public void onClick(View v) {
				  	Intent intent = new Intent(Intent.ACTION_VIEW);
			        // A link that no installed app can handle throws `ActivityNotFoundException`,
			        // which is caught and ignored.
			        intent.setData(Uri.parse(link));
			        try {
			            startActivity(intent);
			        } catch (ActivityNotFoundException e) {

			        }
			}
	    };
	    
	    private OnClickListener close_Click = new OnClickListener() {
			// Closing only finishes this screen, returning to the menu started beneath it.
			public void onClick(View v) {
				finish();
			}
	    };
}
