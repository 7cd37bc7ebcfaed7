/*
 * Robolectric tests of zmasowany, which fetches its promo on a thread of its own from the file the
 * stub server serves. promo() builds the activity and waits up to 100 rounds of 50 ms, idling the
 * main looper each round, until the picture is set or the activity is finishing. One test forbids
 * network use on the main thread and checks the picture, its market link and the close button. It
 * then checks that a second menu's promo closes at once. The other test edits the served file and
 * expects the promo to close.
 */
package org.opencv.ZombieYourself;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.ImageView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// zmasowany reads its promo from the promo server stand-in, which serves stubs/promo
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	static final Path SERVED = Paths.get("stubs/promo/playMarket/zmasowany.txt");

	// the promo is fetched on its own thread: wait for it to show or to close the screen
	static zmasowany promo(Intent intent) throws InterruptedException {
		zmasowany promo = Robolectric.buildActivity(zmasowany.class, intent).setup().get();
		for (int i = 0; i < 100 && ((ImageView) promo.findViewById(R.id.picview)).getDrawable() == null && !promo.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return promo;
	}

	@Test
	public void menuShowsPromoOncePerRun() throws Exception {
		// as on Android, the main thread may not use the network
		final ProxySelector proxies = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				// Checked in select, which URL connections call as they open, so a fetch from the
				// main looper's thread throws.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					throw new NetworkOnMainThreadException();
				}
				// Delegating keeps the http.proxyHost routing that reaches the stub server.
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		try {
			instruction menu = Robolectric.buildActivity(instruction.class).setup().get();
			zmasowany promo = promo(shadowOf(menu).getNextStartedActivity());
			assertFalse(promo.isFinishing());
			ImageView picview = (ImageView) promo.findViewById(R.id.picview);
			assertTrue(picview.getDrawable().getIntrinsicWidth() > 0);
			picview.performClick();
			assertEquals("market://details?id=com.example.promoted", shadowOf(promo).getNextStartedActivity().getDataString());
			promo.findViewById(R.id.button1).performClick();
			assertTrue(promo.isFinishing());

			menu = Robolectric.buildActivity(instruction.class).setup().get();
			assertTrue(promo(shadowOf(menu).getNextStartedActivity()).isFinishing());
		} finally {
			ProxySelector.setDefault(proxies);
		}
	}

	@Test
	public void promoClosesWhenOffOrForThisApp() throws Exception {
		byte[] original = Files.readAllBytes(SERVED);
		String served = new String(original);
		try {
			// One copy has czy#1 turned to czy#0 and one has pakiet set to this app's package;
			// each is served in turn.
			for (String rule : new String[] {served.replace("czy#1", "czy#0"), served.replace("pakiet#com.example.promoted", "pakiet#org.opencv.ZombieYourself")}) {
				Files.write(SERVED, rule.getBytes());
				// Cleared so that preferences from the previous round do not decide this one.
				RuntimeEnvironment.getApplication().getSharedPreferences("zmasowanySett", 0).edit().clear().commit();
				assertTrue(promo(null).isFinishing());
			}
		} finally {
			// Restores the file for other tests.
			Files.write(SERVED, original);
		}
	}
}
