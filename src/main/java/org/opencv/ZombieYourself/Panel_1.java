/*
 * Draws one photo from the app's external Pictures folder, scaled to fit the view and centred, and
 * steps to another photo on each tap. The folder is listed and sorted newest first on every draw.
 * The photo is picked by the position counter kept in the owning GaleriaIntent, so the tap handler
 * only bumps that counter and asks for a redraw.
 */
package org.opencv.ZombieYourself;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class Panel_1 extends View {
	public LinearLayout ll;
	private GaleriaIntent galeria;

	public Panel_1(GaleriaIntent context) {
		super(context);
		galeria = context;
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//onDraw wraps the position round the photos it lists
				galeria.position++;
				// Schedules onDraw, which picks up the new position.
				invalidate();
			}
		});
	}

	//the saved zombie photos, newest first
	File[] zdjecia() {
		File[] pliki = galeria.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		if (pliki == null) {
			return new File[0];
		}
		Arrays.sort(pliki, new Comparator<File>() {
			public int compare(File a, File b) {
				// Comparing b before a sorts in descending order: files stamped 2000000 and
				// 1000000 come out with 2000000 first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		return pliki;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		File[] pliki = zdjecia();
		if (pliki.length == 0) {
			return;
		}
		Bitmap b;
		try {
			b = galeria.decodeFile(pliki[galeria.position % pliki.length]);
		} catch (IOException e) {
			return;
		}
		if (b == null) {
			return;
		}
		//scale to fit the panel, keeping the photo's proportions
		float skala = Math.min((float) getWidth() / b.getWidth(), (float) getHeight() / b.getHeight());
		// For a 1000x500 photo in a 480x800 panel, skala = min(0.48, 1.6) = 0.48, so the photo is
		// drawn at 480x240, with x 0 and y 280.
		int w = (int) (b.getWidth() * skala), h = (int) (b.getHeight() * skala);
		int x = (getWidth() - w) / 2, y = (getHeight() - h) / 2;
		canvas.drawBitmap(b, null, new Rect(x, y, x + w, y + h), null);
	}
}
