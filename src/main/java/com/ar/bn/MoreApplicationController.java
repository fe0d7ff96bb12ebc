/*
 * Lists other apps from three static arrays held by MoreApplicationHandlingTask: names, icon
 * resources and package ids. Each row shows an icon and a formatted name, and a tap opens that
 * package's store page through gotoLink. The constructor also starts that task on the shared
 * thread-pool executor.
 */
package com.ar.bn;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotor.languagehandlers.BanglaHandler;
import com.zalnotor.languagehandlers.StringHandler;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.MoreApplicationHandlingTask;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

public class MoreApplicationController extends AbstractViewController {
	
	private String[] applicationNames;
	private int[] iconNames;
	private String[] packages;
	private View v;
	private ListView appListView;
	private AppAdapter appAdapter;
	
	public MoreApplicationController(AbstractTabRootManager tab) {
		super(tab, R.layout.more_application);
		
		try {
			// The three arrays are read by the same position, so they must stay parallel: icons
			// and packages need at least as many entries as names.
			applicationNames = MoreApplicationHandlingTask.applicationNames;
			iconNames = MoreApplicationHandlingTask.iconNames;
			packages = MoreApplicationHandlingTask.packages;	
			v = this.getView();
			appListView = (ListView) v.findViewById(R.id.app_listview);
			appAdapter = new AppAdapter(this.getActivity());
			appListView.setAdapter(appAdapter);
			// the promotional dialog for an app not yet installed (at most once a day)
			new MoreApplicationHandlingTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("InflateParams")
	private class AppAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private StringHandler banglaHandler;
		private DictionaryActivity dictionaryActivity;

		public AppAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			banglaHandler = new BanglaHandler();
			dictionaryActivity = (DictionaryActivity)MoreApplicationController.this.getActivity();
		}

		@Override
		public int getCount() {
			// Only the names array sets the row count.
			return applicationNames.length;
		}

		@Override
		public Object getItem(int position) {
			return applicationNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.more_application_item, parent, false);
				holder.iconImageview = (ImageView)convertView.findViewById(R.id.application_icon_imageview);
				holder.nameTextview = (TextView)convertView.findViewById(R.id.application_name_textview);
				// The typeface is applied once, at inflation. Recycled rows keep it.
				holder.nameTextview.setTypeface(dictionaryActivity.getToTypeface());

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			holder.iconImageview.setImageResource(iconNames[position]);
			// Each name is passed through the Bangla handler before display.
			holder.nameTextview.setText(banglaHandler.formatToDisplay(applicationNames[position]));
			// Spacing is recomputed on every bind, from the view's current text size times the
			// shared factor.
			float textSize = holder.nameTextview.getPaint().getTextSize();
        	holder.nameTextview.setLineSpacing(textSize * Constants.BENGALI_SPACING_FACTOR, 1.0f);
			
			// A new listener is set on every bind, so a recycled row opens the package of its
			// current position, not its old one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoLink(packages[position]);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			ImageView iconImageview;
			TextView nameTextview;
		}
	}
	
	/**
	 * Opens the store page for a package id, but only when the device reports being online.
	 */
	private void gotoLink(String link) {
		if(Utils.isDeviceOnline(getActivity())) {
			try {
				getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
			} catch (ActivityNotFoundException anfe) {
				getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
			}
		} else {
			// Offline, it shows only a toast and starts no intent.
			Toast.makeText(getActivity(), "Please check your internet connection.", Toast.LENGTH_SHORT).show();
		}	
	}

}
