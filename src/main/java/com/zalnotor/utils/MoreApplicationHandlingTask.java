/*
 * Picks at random one of a fixed set of companion apps that is not installed on the device and, at
 * most once per day, shows a dialog promoting it with a Play Store link. doInBackground waits,
 * chooses the app, fills applicationDetail and uses a date saved in shared preferences to decide
 * whether the dialog is due; onPostExecute then shows it. The four static arrays are parallel: one
 * index gives one app's name, icon, package and description, so they must keep the same length and
 * order. The context given to the constructor must be a DictionaryActivity, because the dialog
 * code casts it.
 */
package com.zalnotor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.zalnotor.languagehandlers.BanglaHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoreApplicationHandlingTask extends AsyncTask<String, String, String>{
	
	public static String[] applicationNames = {"কুরআন বাংলা","বর্ণমালা","কন্টাক্ট ব্যাকআপ","নামাজের সময়"};
	public static int[] iconNames = {R.drawable.ic_quran_bangla,R.drawable.ic_bornomala,R.drawable.ic_bangla_contact_backup,R.drawable.ic_namazer_shomoy};
	public static String[] packages = {"com.melvolio.quran","com.melvolio.bnalphabet","com.melvolio.contact","com.melvolio.namajtime"};
	public static String[] descriptions = {"প্লে-স্টোরে সব থেকে সমৃদ্ধ বাংলা কুরআন অ্যাপ,\n১. ক) আয়াত খ) সূরা গ) বাংলা অনুবাদসহ তেলাওয়াত\n২. বাংলা/আরবি বিষয়-ভিত্তিক অনুসন্ধান\n৩. দুই-জন অনুবাদকের বাংলা অনুবাদ\n৪. আয়াতের শানে-নুযুল,টিকা, ব্যাখ্যা\n৫. হুবহু হাফিজী কুরআন মাজীদ","ছবি,অডিও,খেলা দিয়ে বাংলা বর্ণমালা,সংখ্যা শিখি।\nবাচ্চাদের জন্য লেখা,পড়া,অনুশীলন এর অ্যাপ","ফোন নষ্ট হোক আর হারিয়ে যাক, কন্টাক্ট হারাবে না \nনিজের ইনবক্স/ড্রপবক্স/ডিভাইস এ রেখে দিন. \nঅন্য এন্ড্রয়েড/আইফোনে মিনিটের মধ্যে ট্রান্সফার করে ফেলুন,\n\"কন্টাক্ট ব্যাকআপ\" ব্যবহার করে, কোনো ডুপ্লিকেট ছাড়া !","সারা বছরের নামাজের সময়-সূচি।\nওয়াক্ত / জামাতের সময় হিসাবে অ্যালার্ম।\nনামাজ শিক্ষা, আরবি/হিজরী তারিখ, মসজিদ অনুসন্ধান।"};		

	private Context context;
	/**
	 * Days added to today to get the next date the dialog may appear.
	 */
	private Integer UPDATE_INTERVAL_DAY = 1;
	/**
	 * Set in doInBackground and read in onPostExecute; it stays false when no app is missing or
	 * the saved date is not yet due.
	 */
	private boolean showDialog = false;
	private ApplicationDetail applicationDetail = new ApplicationDetail();
	
	public MoreApplicationHandlingTask(Context context){
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... arg0) {
		try {
			// Delays the check by ten seconds on the background thread; an interrupt just ends the
			// wait early.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		List<String> uninstalledApplication = new ArrayList<String>();
		for (String p : packages) {
			if(!Utils.isAppInstalled(context, p)){
				uninstalledApplication.add(p);
			}
		}
		
		// Shuffling and then taking index 0 picks one missing package at random.
		Collections.shuffle(uninstalledApplication);
		
		if(uninstalledApplication.size() > 0){
			Log.i("DREG", "Found available application : "+uninstalledApplication.size());
			
			// Maps the chosen package back to its array index so the other parallel arrays supply
			// the matching name, icon and description.
			for (int i = 0; i < packages.length; i++) {
				if(packages[i].equals(uninstalledApplication.get(0))){
					
					applicationDetail.packageName = packages[i];
					applicationDetail.applicationName = applicationNames[i];
					applicationDetail.applicationDescription = descriptions[i];
					applicationDetail.iconName = iconNames[i];
					
					break;
				}
			}
		}else{
			Log.i("DREG", "No uninstalled appllication : "+uninstalledApplication.size());
			return "";
		}
		
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		
		// The saved value is the first day the dialog may show again, in yyyy/MM/dd form.
		if(Utils.isSharedPreferencesContains(context, "show_more_application_date")){
			String savedDate = Utils.getString(context, "show_more_application_date");
			Calendar calendar = Calendar.getInstance();
			
			Date today = calendar.getTime();
			
			try {
				calendar.setTime(sdf.parse(savedDate));
			} catch (ParseException e) {
				e.printStackTrace();
				// An unreadable date counts as due, so it is rewritten below.
				calendar.setTimeInMillis(0);
			}
			
			Date nextShowDate = calendar.getTime();
			
			// Parsing a day-only string gives midnight of that day, so for a saved day D the check
			// passes at any moment after midnight on D and fails on every earlier day.
			boolean isValid = today.after(nextShowDate);
			Log.i("DREG", "Date1: "+sdf.format(nextShowDate)+"\nDate2: "+sdf.format(today));
			Log.i("DREG", "Is After: "+isValid);
			if(isValid){
				showDialog = true;
				// The next date is counted from today, not from the saved date, so missed days do
				// not pile up.
				calendar.setTime(today);
				calendar.add(Calendar.DATE, UPDATE_INTERVAL_DAY);
				Log.i("DREG", "Dialog shown.\nNext Date: "+sdf.format(calendar.getTime()));
				Utils.putString(context, "show_more_application_date", sdf.format(calendar.getTime()));
			}
		}else{
			// With no saved date the dialog shows now and tomorrow's date is stored.
			showDialog = true;
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, UPDATE_INTERVAL_DAY);
			Log.i("DREG", "Dialog First time shown.\nNext Date: "+sdf.format(calendar.getTime()));
			Utils.putString(context, "show_more_application_date", sdf.format(calendar.getTime()));
		}
		
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread, which showing the dialog needs.
		if(showDialog){
			showMoreApplicationDialog(context);
		}else{
			Log.i("DREG", "Not Showing Dialog");
		}
		
		super.onPostExecute(result);
	}
	
	/**
	 * Builds the dialog from applicationDetail, so doInBackground must have chosen an app first.
	 * activityContext must be a DictionaryActivity for its Bangla typeface and an Activity for the
	 * Play Store link.
	 */
	public void showMoreApplicationDialog(final Context activityContext) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_more_application);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		
		ImageView img = (ImageView) dialog.findViewById(R.id.img);
		img.setBackgroundResource(applicationDetail.iconName);
		
		BanglaHandler banglaHandler = new BanglaHandler();
		
		final DictionaryActivity dictionaryActivity = (DictionaryActivity) activityContext;
		
		TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
		titleTextView.setTypeface(dictionaryActivity.getToTypeface());
		titleTextView.setText(banglaHandler.formatToDisplay(applicationDetail.applicationName));
		// Extra line spacing equals the spacing factor times the text size, with a multiplier of
		// 1.
		titleTextView.setLineSpacing(Constants.BENGALI_SPACING_FACTOR * titleTextView.getPaint().getTextSize(), 1f);
		
		TextView descriptionTextView = (TextView) dialog.findViewById(R.id.descriptionTextView);
		descriptionTextView.setTypeface(dictionaryActivity.getToTypeface());
		descriptionTextView.setText(banglaHandler.formatToDisplay(applicationDetail.applicationDescription));
		descriptionTextView.setLineSpacing(Constants.BENGALI_SPACING_FACTOR * descriptionTextView.getPaint().getTextSize(), 1f);
		
		TextView cancelTextView = (TextView) dialog.findViewById(R.id.buttonCancel);
		cancelTextView.setText(activityContext.getResources().getString(R.string.cancel));
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		TextView downloadTextView = (TextView) dialog.findViewById(R.id.buttonDownload);
		downloadTextView.setText(activityContext.getResources().getString(R.string.download));
		downloadTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Utils.gotoPlaystoreLink((Activity) activityContext, applicationDetail.packageName);
			}
		});
		
		// If the activity's window is no longer valid, show throws BadTokenException; it is logged
		// and the dialog is skipped.
		try{
			dialog.show();
		}catch(WindowManager.BadTokenException ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Holds the chosen app's fields; iconName is a drawable resource id, not a name.
	 */
	class ApplicationDetail{
		public String applicationName;
		public String applicationDescription;
		public String packageName;
		public int iconName;
	}

}
