/*
 * Shows a four-choice screen whose settings arrive as the extras url, urlpro and prefs. If the
 * SharedPreferences file named by prefs already holds show > 0, it closes at once instead. Rate
 * and get-pro open the market page for url or urlpro and leave the screen open, and later closes
 * it. Do-not-show writes show = 1, so every later launch closes in onCreate.
 */
package torromex.FeedbackLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class GoBack extends Activity {
	String url, urlpro, prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		urlpro = bundle.getString("urlpro");
		prefs = bundle.getString("prefs");
		if (getSharedPreferences(prefs, 0).getInt("show", 0) > 0) {
			finish();
			// Returning keeps the layout from being set on a finishing activity.
			return;
		}
		setContentView(R.layout.goback);
		findViewById(R.id.rate_imageView).setOnClickListener(rate_Click);
		findViewById(R.id.getpro_imageView).setOnClickListener(getpro_Click);
		findViewById(R.id.later_imageView).setOnClickListener(later_Click);
		findViewById(R.id.donotshow_imageView).setOnClickListener(donotshow_Click);
	}

	private void market(String pakiet) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + pakiet));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {

		}
	}

	private OnClickListener rate_Click = new OnClickListener() {
		public void onClick(View v) {
			market(url);
		}
	};

	private OnClickListener getpro_Click = new OnClickListener() {
		public void onClick(View v) {
			market(urlpro);
		}
	};

	private OnClickListener later_Click = new OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	private OnClickListener donotshow_Click = new OnClickListener() {
		public void onClick(View v) {
			SharedPreferences.Editor editor = getSharedPreferences(prefs, 0).edit();
			editor.putInt("show", 1);
			// commit writes synchronously, so the flag is stored before finish.
			editor.commit();
			finish();
		}
	};
}
