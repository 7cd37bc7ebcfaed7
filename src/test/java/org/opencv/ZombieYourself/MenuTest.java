/*
 * Robolectric tests of the menu activity instruction and of GoBack, which its exit path opens.
 * Every test builds the menu through menu(), which also checks and consumes the zmasowany start
 * that the menu makes in onCreate. Each later getNextStartedActivity therefore sees only what the
 * test's own click or key starts. Exit and back are checked with exitStatus, which turns
 * System.exit into a SecurityException carrying the status. They are also checked with
 * assertGoBack, which reads both the preference written on exit and the extras of the GoBack
 * intent.
 */
package org.opencv.ZombieYourself;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import torromex.FeedbackLib.GoBack;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static instruction menu() {
		instruction menu = Robolectric.buildActivity(instruction.class).setup().get();
		assertEquals(zmasowany.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		return menu;
	}

	static void click(instruction menu, int id) {
		menu.findViewById(id).performClick();
	}

	@Test
	public void menuShowsItsButtonsAndBanner() {
		instruction menu = menu();
		int[] ids = {R.id.start_button, R.id.gallery_button, R.id.enter_code_button, R.id.feedback_button, R.id.new_ver, R.id.exit_button};
		String[] texts = {"Start", "Gallery", "Help", "Feedback", "New version", "Exit"};
		for (int i = 0; i < ids.length; i++) {
			// ids and texts are paired by index, so both arrays must keep the same order and
			// length.
			assertEquals(texts[i], ((Button) menu.findViewById(ids[i])).getText().toString());
		}
		// The banner must be the first child of naReklame.
		assertTrue(((LinearLayout) menu.findViewById(R.id.naReklame)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void helpOpensDialog() {
		instruction menu = menu();
		click(menu, R.id.enter_code_button);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("Help", shadowOf(help).getTitle());
		// The content frame's first child is the view the dialog was given as content, expected
		// here to be a TextView.
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().contains("zombie"));
	}

	@Test
	public void cookieConsentOnlyInEuUntilAccepted() {
		menu();
		// The test's default qualifiers must give a country outside the list in
		// AppLibraryActivity, so no consent dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// de-rDE makes the country DE, which is in the list.
		RuntimeEnvironment.setQualifiers("de-rDE");
		menu();
		AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(consent.isShowing());
		consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dismissal that the button posted to the main looper.
		ShadowLooper.idleMainLooper();
		assertFalse(consent.isShowing());
		// Clears the latest dialog, so the null check below sees only a dialog from the third
		// menu; the acceptance stays stored in AppLibraryPrefs.
		ShadowAlertDialog.reset();
		menu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	static void assertMarket(instruction menu, String pakiet) {
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + pakiet, intent.getDataString());
	}

	@Test
	public void newVersionOpensMarket() {
		instruction menu = menu();
		click(menu, R.id.new_ver);
		assertMarket(menu, "com.mobile.bizo.zombiemyphoto");
	}

	@Test
	public void feedbackOpensMarket() {
		instruction menu = menu();
		click(menu, R.id.feedback_button);
		assertMarket(menu, "org.opencv.ZombieYourself");
	}

	// runs the action with System.exit refused; the status it asked for, or null
	static String exitStatus(Runnable action) {
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the action run and lets the finally block
			// remove this manager.
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				// exit(0) becomes a SecurityException with the message "0".
				throw new SecurityException("" + status);
			}
		});
		try {
			action.run();
			return null;
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			// Removed even when the action throws, so later tests run without this manager.
			System.setSecurityManager(null);
		}
	}

	static void assertGoBack(instruction menu) {
		assertEquals("0", menu.getSharedPreferences("zmasowanySett", 0).getString("zmasowany", null));
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(GoBack.class.getName(), intent.getComponent().getClassName());
		assertEquals("org.opencv.ZombieYourself", intent.getStringExtra("url"));
		assertEquals("org.opencv.ZombieYourselfpro", intent.getStringExtra("urlpro"));
		assertEquals("ZombiPrefs", intent.getStringExtra("prefs"));
	}

	@Test
	public void exitStartsGoBackAndEnds() {
		final instruction menu = menu();
		assertEquals("0", exitStatus(() -> click(menu, R.id.exit_button)));
		assertGoBack(menu);
	}

	@Test
	public void backKeyBranches() {
		final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		final instruction menu = menu();
		assertEquals("0", exitStatus(() -> menu.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertGoBack(menu);

		menu.getSharedPreferences(instruction.PREFS_NAME, 0).edit().putInt("show", 1).commit();
		// With show set, a back press and release must finish the menu without exiting and start
		// nothing.
		assertNull(exitStatus(() -> {
			menu.dispatchKeyEvent(back);
			menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}));
		assertTrue(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		final instruction offline = menu();
		// Leaves the device with no active network.
		shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		offline.getSharedPreferences(instruction.PREFS_NAME, 0).edit().remove("show").commit();
		// A key other than back must not exit.
		assertNull(exitStatus(() -> offline.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))));
		// Offline, back still exits with 0 but starts no GoBack.
		assertEquals("0", exitStatus(() -> offline.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void goBackChoices() {
		GoBack screen = goBack();
		// Rate and get-pro each start a market view without finishing the screen.
		screen.findViewById(R.id.rate_imageView).performClick();
		assertEquals("market://details?id=org.opencv.ZombieYourself", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.getpro_imageView).performClick();
		assertEquals("market://details?id=org.opencv.ZombieYourselfpro", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.later_imageView).performClick();
		assertTrue(screen.isFinishing());

		screen = goBack();
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.donotshow_imageView).performClick();
		assertTrue(screen.isFinishing());
		// Passes only while instruction.PREFS_NAME equals the "ZombiPrefs" extra under which
		// GoBack stores the flag.
		assertEquals(1, screen.getSharedPreferences(instruction.PREFS_NAME, 0).getInt("show", 0));
		// A third GoBack reads the stored flag and finishes in onCreate.
		assertTrue(goBack().isFinishing());
	}

	// GoBack as the menu's Exit starts it
	static GoBack goBack() {
		final instruction menu = menu();
		// The exit status is not needed here, only the GoBack intent the click starts.
		exitStatus(() -> click(menu, R.id.exit_button));
		// Built from that intent, so its url, urlpro and prefs extras are present.
		return Robolectric.buildActivity(GoBack.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}
}
