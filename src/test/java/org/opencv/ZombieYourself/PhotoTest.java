/*
 * Robolectric tests of taking a photo through mojopencv and of viewing saved photos in
 * GaleriaIntent. Photos are written straight into the external Pictures folder that both read,
 * with chosen modification times so the newest-first order is known. What the gallery shows is
 * read as the colour at the centre of its panel, drawn into a bitmap.
 */
package org.opencv.ZombieYourself;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	static File pictures() {
		return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	}

	static void save(String name, int color, long time) throws Exception {
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(pictures(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Sets the modification time that Panel_1 sorts by, newest first.
		f.setLastModified(time);
	}

	static mojopencv startButton() {
		instruction menu = MenuTest.menu();
		MenuTest.click(menu, R.id.start_button); // through the loaded interstitial
		MenuTest.click(menu, R.id.start_button); // straight
		// Each click starts one activity: the first is checked to be mojopencv, and the second's
		// intent is the one built.
		assertEquals(mojopencv.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		Intent start = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(mojopencv.class, start).setup().get();
	}

	@Test
	public void startTurnsPhotoIntoZombieAndOpensGallery() {
		mojopencv camera = startButton();
		// Robolectric records the camera request instead of running a camera.
		Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		Bitmap photo = Bitmap.createBitmap(new int[] {Color.RED, Color.WHITE}, 2, 1, Bitmap.Config.ARGB_8888);
		// receiveResult delivers the result to onActivityResult.
		shadowOf(camera).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		File[] saved = pictures().listFiles();
		// The test expects exactly one file, so the folder must be empty when it starts.
		assertEquals(1, saved.length);
		Bitmap zombie = BitmapFactory.decodeFile(saved[0].getPath());
		// Red has brightness 76 and white 255, tinted as in zombie().
		assertEquals(Color.rgb(68, 83, 64), zombie.getPixel(0, 0));
		assertEquals(Color.rgb(229, 255, 216), zombie.getPixel(1, 0));
		assertEquals(GaleriaIntent.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void cancelledPhotoSavesNothing() {
		mojopencv camera = startButton();
		// A null intent with RESULT_CANCELED must save nothing and still finish.
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, pictures().listFiles().length);
		assertTrue(camera.isFinishing());
	}

	static Panel_1 panel(GaleriaIntent gallery) {
		return (Panel_1) ((LinearLayout) gallery.findViewById(R.id.mylayout)).getChildAt(0);
	}

	// the colour in the middle of the gallery's panel
	static int shown(GaleriaIntent gallery) {
		Panel_1 p = panel(gallery);
		Bitmap b = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
		p.draw(new Canvas(b));
		// The photo is centred, so the centre pixel is the photo's colour; with nothing drawn it
		// stays 0, the new bitmap's transparent fill.
		return b.getPixel(p.getWidth() / 2, p.getHeight() / 2);
	}

	@Test
	public void galleryButtonShowsNewestPhoto() throws Exception {
		save("old.png", Color.RED, 1000000);
		save("new.png", Color.BLUE, 2000000);
		instruction menu = MenuTest.menu();
		MenuTest.click(menu, R.id.gallery_button);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(GaleriaIntent.class.getName(), intent.getComponent().getClassName());
		// The blue file is newer, so it is shown first.
		assertEquals(Color.BLUE, shown(Robolectric.buildActivity(GaleriaIntent.class, intent).setup().get()));
	}

	@Test
	public void galleryTapShowsNextAndEmptyFolderNothing() throws Exception {
		assertEquals(0, shown(Robolectric.buildActivity(GaleriaIntent.class).setup().get()));
		save("old.png", Color.RED, 1000000);
		save("new.png", Color.BLUE, 2000000);
		GaleriaIntent gallery = Robolectric.buildActivity(GaleriaIntent.class).setup().get();
		// The first tap moves to index 1, the older red photo; the second wraps 2 % 2 back to 0,
		// blue again.
		panel(gallery).performClick();
		assertEquals(Color.RED, shown(gallery));
		panel(gallery).performClick();
		assertEquals(Color.BLUE, shown(gallery));
	}
}
