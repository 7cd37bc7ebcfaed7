// Stand-in for the maker's app library: the cookie consent that instruction asks for.
package com.mobile.bizo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.List;

public class AppLibraryActivity {
	private static final String PREFS_NAME = "AppLibraryPrefs";
	private static final String COOKIES_ACCEPTED = "cookiesAccepted";
	// the EU's and the EEA's countries
	private static final List<String> COOKIES_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
			"CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
			"PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

	public static boolean isCookiesRequired(Context context) {
		String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
		return COOKIES_COUNTRIES.contains(country.toUpperCase());
	}

	public static boolean isCookiesAccepted(Context context) {
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(COOKIES_ACCEPTED, false);
	}

	public static Dialog createCookiesInfoDialog(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle("Cookies")
				.setMessage("This app and its ads use cookies to work and to show ads.")
				.setCancelable(false)
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(COOKIES_ACCEPTED, true).commit();
					}
				})
				.create();
	}
}
