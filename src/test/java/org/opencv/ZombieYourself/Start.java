/*
 * Launches the app's launcher activity under Robolectric and then follows the chain of started
 * activities, building each from the intent the previous one started. For each, it waits for new
 * threads to end and idles the main looper. It then prints the view tree with ids and texts and
 * saves a screenshot under target. It stops when an activity starts nothing.
 */
package org.opencv.ZombieYourself;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The host of the README's start: launches the app as Android does, then each activity it starts in turn.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		for (int n = 1; intent != null; n++) {
			Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			// Counted before setup, so the wait below stops once the count is back to this value,
			// or after 100 tries of 50 ms.
			int threads = Thread.activeCount();
			Activity activity = Robolectric.buildActivity(c, intent).setup().get();
			// let the threads the activity started end, then run what they handed to the main thread
			for (int i = 0; i < 100 && Thread.activeCount() > threads; i++) {
				Thread.sleep(50);
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== " + c.getName());
			View screen = activity.getWindow().getDecorView();
			print(screen, "  ");
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// The second activity, if its class is named X, is saved as target/screen2-X.png.
			String file = "target/screen" + n + "-" + c.getSimpleName() + ".png";
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   picture: " + file);
			// Only the first activity each one started is followed.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void print(View v, String indent) {
		// NO_ID is -1, so views without an id print no name.
		String id = v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		// A button prints as, say, "  Button start_button "Start"", with its children two spaces
		// further in.
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
