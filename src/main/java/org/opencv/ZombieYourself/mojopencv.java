/*
 * Asks a camera app for a photo as soon as it is created. It tints the returned bitmap with
 * zombie() and saves it as a timestamped PNG in the external Pictures folder that Panel_1 reads.
 * It then opens GaleriaIntent and finishes, whatever the result, and it also finishes when no
 * camera app exists.
 */
package org.opencv.ZombieYourself;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class mojopencv extends Activity {
	private static final int PHOTO_REQUEST = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PHOTO_REQUEST);
		} catch (ActivityNotFoundException e) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without an output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
		// extra; a null intent, as on cancel, yields no photo.
		Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
		if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK && photo != null) {
			File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "zombie_" + System.currentTimeMillis() + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				zombie(photo).compress(Bitmap.CompressFormat.PNG, 100, out);
				// Started only after the PNG is written; an IOException skips the gallery.
				startActivity(new Intent(this, GaleriaIntent.class));
			} catch (IOException e) {
			}
		}
		finish();
	}

	//each pixel in a pale grey-green dead-skin tone of the same brightness
	static Bitmap zombie(Bitmap photo) {
		int w = photo.getWidth(), h = photo.getHeight();
		int[] px = new int[w * h];
		photo.getPixels(px, 0, w, 0, 0, w, h);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			// Uses the Rec. 601 weights, scaled by 1000 to stay in integers.
			int jasnosc = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
			// Red (255,0,0) gives brightness 76 and so (68, 83, 64); white gives 255 and so (229,
			// 255, 216), with green clamped at 255. Alpha is kept.
			px[i] = Color.argb(Color.alpha(c), jasnosc * 9 / 10, Math.min(255, jasnosc * 11 / 10), jasnosc * 17 / 20);
		}
		Bitmap z = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		z.setPixels(px, 0, w, 0, 0, w, h);
		return z;
	}
}
