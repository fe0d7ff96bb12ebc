/*
 * Static Android helpers with no mutable state: dialogs, toasts and keyboard control, gzip byte
 * compression, text parsing and formatting, a status-bar notification, a repeating broadcast
 * alarm, launcher shortcuts, a notification sound and preference reads and writes. The alarm
 * methods work as a set: each schedulePopup overload calls cancelAlarm first, and all three build
 * the same broadcast PendingIntent, so at most one such alarm is pending. showNotification and
 * cancelNotification agree through NOTIFICATION_ID. The preference helpers all use the default
 * shared preferences, while createShortCut keeps its one-time flag in a separate file named after
 * the package.
 */
package com.zalnotor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.ads.InterstitialAdUtils;
import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.ar.bn.ScheduledReceiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Utils {

	/**
	 * Used both as the notification id and as the PendingIntent request code, so a second
	 * showNotification replaces the first and cancelNotification removes it.
	 */
	private static final int NOTIFICATION_ID = 10101;

	/**
	 * The dialog cannot be dismissed with back or an outside tap; its only button has an empty
	 * listener, so pressing OK simply closes it.
	 */
	public static void showAlertMessage(Context context, String title, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = dialogBuilder.create();
		alert.setTitle(title);
		alert.show();
	}

	/**
	 * Collects every match of a digit-run pattern, in order. Because the pattern can match zero
	 * characters, empty strings appear too: for "a12b" the result is {"", "12", "", ""}. A null
	 * text gives an empty array, never null.
	 */
	public final static String[] findNumbers(String text) {
		List<String> numbers;
		String[] numArr;
		if (text != null) {
			Matcher m = Pattern.compile("(\\d*)").matcher(text);
			numbers = new ArrayList<String>();
			while (m.find())
				numbers.add(m.group(1));

			numArr = new String[numbers.size()];
			numbers.toArray(numArr);
		} else {
			numArr = new String[0];
		}
		return numArr;
	}

	/**
	 * Returns the display's logical density scale, for example 2.0 on a 320 dpi screen where 160
	 * dpi is 1.0; multiply dp values by it to get pixels.
	 */
	public static float getDPIFactor(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}

	/**
	 * Online means that an active network exists and reports both connected and available. A
	 * missing active network (null) counts as offline.
	 */
	public static boolean isDeviceOnline(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	/**
	 * The gzip stream must be closed before toByteArray, because closing writes the remaining
	 * deflate data and the gzip trailer; reading earlier would give a truncated archive. An empty
	 * input still yields a valid gzip stream with an empty body.
	 */
	public static byte[] compress(byte[] strBytes) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(strBytes);
		gzip.close();
		byte[] compressed = out.toByteArray();
		out.close();
		return compressed;
	}

	/**
	 * Reads in 32-byte chunks until read returns -1 and appends each chunk to the buffer. Input
	 * that is not gzip data makes the constructor or read throw IOException to the caller.
	 */
	public static byte[] decompress(byte[] compressed) throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(compressed);
		GZIPInputStream gzip = new GZIPInputStream(in, 32);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int nRead;
		byte[] data = new byte[32];
		while ((nRead = gzip.read(data)) != -1) {
			buffer.write(data, 0, nRead);
		}
		gzip.close();
		in.close();
		byte[] decompressed = buffer.toByteArray();
		buffer.close();
		return decompressed;
	}

	/**
	 * Empties the layout with id linearLayout inside the given view. A missing view (null from
	 * findViewById) or a view of another type throws inside the try and is only logged.
	 */
	public static void hideAd(View contentView) {
		if (contentView != null) {
			try {
				((LinearLayout) contentView.findViewById(R.id.linearLayout)).removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * All three locales are queried before any check. A result counts as usable when it is neither
	 * missing-data nor not-supported, so any of the available, country-available or
	 * variant-available results qualifies. Any exception from the engine gives false.
	 */
	public static boolean isEnglishTTSSettingCorrect(TextToSpeech textToSpeech) {
		try {
			int langAvailable1 = textToSpeech.isLanguageAvailable(Locale.ENGLISH);
			int langAvailable2 = textToSpeech.isLanguageAvailable(Locale.US);
			int langAvailable3 = textToSpeech.isLanguageAvailable(Locale.UK);
			if ((langAvailable1 != TextToSpeech.LANG_MISSING_DATA) && langAvailable1 != TextToSpeech.LANG_NOT_SUPPORTED) {
				return true;
			} else if ((langAvailable2 != TextToSpeech.LANG_MISSING_DATA) && langAvailable2 != TextToSpeech.LANG_NOT_SUPPORTED) {
				return true;
			} else if ((langAvailable3 != TextToSpeech.LANG_MISSING_DATA) && langAvailable3 != TextToSpeech.LANG_NOT_SUPPORTED) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lower-cases the whole text, then upper-cases the first character and each character that
	 * follows a space or a period: "hELLO wORLD.foo" becomes "Hello World.Foo". Null, empty or
	 * blank text comes back unchanged.
	 */
	public static String initCap(String text) {
		if (text == null || text.trim().length() == 0) {
			return text;
		}
		char[] chars = text.toLowerCase().toCharArray();
		boolean found = true;
		for (int i = 0; i < chars.length; i++) {
			if (found) {
				chars[i] = Character.toUpperCase(chars[i]);
				found = false;
			}
			if (chars[i] == ' ' || chars[i] == '.') {
				found = true;
			}
		}
		return new String(chars);
	}

	/**
	 * The short name is the last two characters of the package name, upper-cased; for a package
	 * ending in ".ab", type 1 gives "AB -> EN From All Words". Types outside 0 to 3 give an empty
	 * string.
	 */
	public final static String convertScoreTypeIdToDesc(Context context, int scoreType) {
		String shortName = context.getPackageName();
		shortName = shortName.substring(shortName.length() - 2, shortName.length()).toUpperCase();
		switch (scoreType) {
		case 0:
			return "EN -> " + shortName + " From All Words";
		case 1:
			return shortName + " -> EN From All Words";
		case 2:
			return "EN -> " + shortName + " From Study Plan Words";
		case 3:
			return shortName + " -> EN From Study Plan Words";
		default:
			return "";
		}
	}

	/**
	 * Closing the PrintWriter flushes the trace into the byte stream before it is read. The bytes
	 * are decoded with the platform default charset, and any failure here returns null instead of
	 * throwing.
	 */
	public final static String getException(Exception e) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			PrintWriter writer = new PrintWriter(output);
			e.printStackTrace(writer);
			writer.close();
			byte[] bytes = output.toByteArray();
			output.close();
			return new String(bytes);
		} catch (Exception e1) {
			return null;
		}
	}

	/**
	 * toggleSoftInput shows the keyboard when it is hidden but hides it when it is already
	 * showing, so a second call undoes the first.
	 */
	public static void showKeyboard(Activity activity) {
		try {
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (im != null) {
				im.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing happens unless a view has focus and that view is attached to a window, since hiding
	 * needs its window token.
	 */
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a single line of the form "M:<board> D: <device> B: <brand> O: <release>
	 * B:<display>"; the letter B labels two fields. If building fails part way, the partial string
	 * is returned.
	 */
	public static final String getDeviceInfo() {
		String info = "";
		try {
			info = "M:" + Build.BOARD;
			info += " D: " + Build.DEVICE;
			info += " B: " + Build.BRAND;
			info += " O: " + Build.VERSION.RELEASE;
			info += " B:" + Build.DISPLAY;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Runs once per preference key in the package-named preference file. The old shortcut is
	 * removed first, and the flag is stored before the install broadcast, so a failure after that
	 * point is not retried on later calls. The "duplicate" extra set to false asks the launcher
	 * not to add a second icon with the same name.
	 */
	public static void createShortCut(Context context, Class className) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			boolean shortCutCreated = prefs.getBoolean("SHORTCUT_VERSION_4", false);
			if (!shortCutCreated) {
				uninstallShortCut(context, className);
				prefs.edit().putBoolean("SHORTCUT_VERSION_4", true).commit();
				Intent installer = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				installer.putExtra("duplicate", false);
				installer.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
				installer.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.icon));
				Intent runAppIntent = new Intent(context.getApplicationContext(), className);
				installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, runAppIntent);
				context.sendBroadcast(installer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uninstalling old shortcut
	 * @param context
	 */
	private static void uninstallShortCut(Context context, Class className) {
		// The name, icon and target intent match those in createShortCut, so the launcher can
		// identify the shortcut to remove.
		try {
			Intent unInstall = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
			unInstall.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
			unInstall.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.icon));
			Intent runAppIntent = new Intent(context.getApplicationContext(), className);
			unInstall.putExtra(Intent.EXTRA_SHORTCUT_INTENT, runAppIntent);
			context.sendBroadcast(unInstall);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The activity flags bring an existing DictionaryActivity to the front instead of stacking a
	 * new one, and FLAG_UPDATE_CURRENT refreshes any earlier PendingIntent with the same request
	 * code.
	 */
	public static void showNotification(Context context) {
		try {
			final Intent notificationIntent = new Intent(context, DictionaryActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			final PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.icon);
			builder.setContentTitle(context.getResources().getString(R.string.app_name));
			builder.setWhen(System.currentTimeMillis());
			builder.setContentText(context.getResources().getString(R.string.tap_to_start));
			builder.setContentIntent(pendingIntent);
			// The notification stays after it is tapped; only cancelNotification removes it.
			builder.setAutoCancel(false);
			final Notification notification = builder.build();
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(NOTIFICATION_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the notification posted by showNotification through their shared id; if none is
	 * shown, nothing happens.
	 */
	public static void cancelNotification(Context context) {
		try {
			final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(NOTIFICATION_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true as soon as any installed application's package name is in the list. An empty
	 * list, no match, or an exception while listing all give false.
	 */
	public static boolean isPackageExists(Context context, List<String> toFind) {
		try {
			List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
			for (ApplicationInfo packageInfo : packages) {
				if (toFind.contains(packageInfo.packageName)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The bitmap's width is the text width plus one textSize of padding, half on each side because
	 * the text is centred horizontally; its height is 1.5 times textSize. With textSize 20 and
	 * text 60 px wide, the bitmap is 80 by 30 with its centre at (40, 15).
	 */
	public static BitmapDrawable textToDrawable(float textSize, String text) {
		//Get a new paint object for our text
		Paint textPaint = new Paint();
		textPaint.setStyle(Style.FILL);
		//Set the text size
		textPaint.setTextSize(textSize);
		//Align the text to the center
		textPaint.setTextAlign(Align.CENTER);
		//Create a new rectangle that will surround our text
		int textPadding = 1;
		int width = Math.round(textPadding * textSize + textPaint.measureText(text));
		int height = (int) (1.50f * textSize);
		Rect textRect = new Rect(0, 0, width, height);
		//Create a new bitmap object and canvas
		Bitmap bitmap = Bitmap.createBitmap(textRect.width(), textRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		//Draw a rectangle which we will draw our text
		textPaint.setColor(Color.BLUE);
		canvas.drawRect(textRect, textPaint);
		//Calculate the center of our rectangle
		int centerWidth = textRect.width() / 2;
		int centerHeight = textRect.height() / 2;
		//Draw the text to the center of our rectangle
		textPaint.setColor(Color.WHITE);
		FontMetrics metrics = textPaint.getFontMetrics();
		// Ascent is negative, so this moves the baseline below the centre and centres the glyphs
		// vertically: with ascent -18 and descent 4, textY is 15 + 7 = 22.
		float textY = centerHeight - (metrics.ascent + metrics.descent) / 2f;
		canvas.drawText(text, centerWidth, textY, textPaint);
		//Return a BitmapDrawable of the bitmap we just created
		return new BitmapDrawable(bitmap);
	}

	public static void schedulePopup(Context context, int days, int divisor) {
		try {
			//cancel old alarms set earlier
			cancelAlarm(context);
			//first alarm after the given days plus a random 1 to 23 hours
			final long timeToNextShow = days * AlarmManager.INTERVAL_DAY + ((long) (Math.random() * 79200000) + AlarmManager.INTERVAL_HOUR);
			long alarmTime = System.currentTimeMillis() + timeToNextShow;
			Intent alarmIntent = new Intent(context.getApplicationContext(), ScheduledReceiver.class);
			alarmIntent.putExtra("KEY_DIVISOR", divisor);
			// Request code ALARM_ID and an intent for ScheduledReceiver must stay the same here and in
			// cancelAlarm. Android matches a PendingIntent by request code and intent, not by
			// extras, so this is what lets a later call replace or cancel the alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), Constants.ALARM_ID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// After the first firing, the alarm repeats every two hours and wakes the device.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_HOUR * 2, pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initialTime, nextShowTimeInterval and maxRandomRange are milliseconds, since they are added
	 * to currentTimeMillis and passed to AlarmManager. With initialTime 3,600,000 and
	 * maxRandomRange 600,000, the first alarm fires 60 to 70 minutes from now; a maxRandomRange of
	 * 0 removes the random part.
	 */
	public static void schedulePopup(Context context, int initialTime, int nextShowTimeInterval, int maxRandomRange, int divisor) {
		try {
			//cancel old alarms set earlier
			cancelAlarm(context);
			//first alarm after initialTime plus a random delay below maxRandomRange
			final long timeToNextShow = initialTime + (long) (Math.random() * maxRandomRange);
			long alarmTime = System.currentTimeMillis() + timeToNextShow;
			Intent alarmIntent = new Intent(context.getApplicationContext(), ScheduledReceiver.class);
			alarmIntent.putExtra("KEY_DIVISOR", divisor);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), Constants.ALARM_ID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The repeat interval is raised to at least one hour, so a 30-minute request repeats
			// hourly.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, Math.max(AlarmManager.INTERVAL_HOUR, nextShowTimeInterval), pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same request code and receiver intent as both schedulePopup overloads, so it
	 * cancels the alarm set by either one; the KEY_DIVISOR extra is left out because extras play
	 * no part in the match.
	 */
	public static void cancelAlarm(Context context) {
		try {
			Intent alarmIntent = new Intent(context.getApplicationContext(), ScheduledReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), Constants.ALARM_ID, alarmIntent, 2);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares each running service's class name with the canonical name of the given class,
	 * returning true on the first match.
	 */
	public static boolean isServiceRunning(Context context, Class serviceClass) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.service.getClassName().equals(serviceClass.getCanonicalName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The interstitial is requested only when isDeviceOnline reports a connection; otherwise
	 * nothing is shown.
	 */
	public static void showAdvertisement(Activity activity) {
		if (isDeviceOnline(activity)) {
			InterstitialAdUtils.initAndShowInterstitialAd(activity);
		}
	}

	/**
	 * Plays the default notification sound on the alarm stream. Setting the data source happens
	 * before the volume check, so a bad sound URI throws to the caller even when muted. The player
	 * releases itself on completion, or right away when the alarm volume is zero.
	 */
	public static void playSound(Context context) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		MediaPlayer mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setDataSource(context, alert);
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// play only when the alarm stream is not muted
		if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
			// prepare is synchronous and blocks the calling thread until the sound is loaded.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} else {
			mMediaPlayer.release();
		}

	}

	public static void showToast(Context context, String message, boolean isLengthShort) {
		if (isLengthShort) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The helpers below all use the default shared preferences, a different file from the
	 * package-named one used by createShortCut.
	 */
	public static final boolean isSharedPreferencesContains(final Context context, final String sharedPrefName) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.contains(sharedPrefName);
	}

	/**
	 * commit writes synchronously and returns whether the write reached storage.
	 */
	public static final boolean putString(final Context context, final String sharedPrefName, final String sharedPrefValue) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPrefs.edit();
		sharedPreferencesEditor.putString(sharedPrefName, sharedPrefValue);

		return sharedPreferencesEditor.commit();
	}

	/**
	 * Returns null when the key is absent.
	 */
	public static final String getString(final Context context, final String sharedPrefName) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getString(sharedPrefName, null);
	}

	public static final boolean putBoolean(final Context context, final String sharedPrefName, final boolean sharedPrefValue) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPrefs.edit();
		sharedPreferencesEditor.putBoolean(sharedPrefName, sharedPrefValue);

		return sharedPreferencesEditor.commit();
	}

	/**
	 * Returns false when the key is absent; the three-argument overload takes the default instead.
	 */
	public static final boolean getBoolean(final Context context, final String sharedPrefName) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getBoolean(sharedPrefName, false);
	}

	/**
	 * Returns 0 when the key is absent, which cannot be told apart from a stored 0;
	 * isSharedPreferencesContains can tell them apart.
	 */
	public static int getInt(final Context context, final String sharedPrefName) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getInt(sharedPrefName, 0);
	}

	/**
	 * apply writes in the background without reporting success, and the returned value is the
	 * argument itself, not a value read back from storage.
	 */
	public static int putAndGetInt(final Context context, final String sharedPrefName, final int sharedPrefValue) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor sharedPreferencesEditor = sharedPrefs.edit();
		sharedPreferencesEditor.putInt(sharedPrefName, sharedPrefValue);
		sharedPreferencesEditor.apply();
		return sharedPrefValue;
	}

	public static boolean getBoolean(Context context, String sharedPrefName, boolean defaultValue) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getBoolean(sharedPrefName, defaultValue);
	}

	/**
	 * Checks connectivity before opening the store app's details page for the package; with no app
	 * that handles the market URI, a toast is shown instead of a crash.
	 */
	public static void gotoPlaystoreLink(Activity activity, String packageName) {
		if (Utils.isDeviceOnline(activity)) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "Playstore is not installed on your device.", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
	 * is turned into false.
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		try {
			context.getPackageManager().getApplicationInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Maps error codes 0 to 3 to short text; any other code gives "unknown error".
	 */
	private static String getAdMobErrorReason(int errorCode) {
		switch (errorCode) {
		case 0:
			return "internal error";
		case 1:
			return "invalid request";
		case 2:
			return "network Error";
		case 3:
			return "no fill";
		default:
			return "unknown error";
		}
	}
}
