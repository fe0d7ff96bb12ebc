/*
 * Shows the lookup history as a checkable list, backed by historyData, a list of seven-slot string
 * arrays built from database rows. loadHistoryAndDisplay fills it on a background task and then
 * switches two ViewAnimators between the first child and the list or the empty message. Row
 * checkboxes and the select-all box write slot 5 of those arrays. The share and delete buttons
 * read that flag to pick rows. Tapping a row sends the word to the search tab. onResume reloads
 * only when the activity's history-changed flag is set, and font preference changes rebuild the
 * rows.
 */
package com.ar.bn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zalnotor.utils.Constants;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryViewController extends AbstractViewController {
	
	/**
	 * Formats each row's stored timestamp, read as epoch milliseconds, into the time text shown on
	 * the row.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	private ViewAnimator mainViewAnimator;
	private ViewAnimator listAndMessageViewAnimator;
	private ListView listView;
	private CheckBox checkBoxAll;
	
	/**
	 * Defaults used if the constructor fails before copying the activity's gravities.
	 */
	private int toGravity = Gravity.LEFT;
	private int fromGravity = Gravity.LEFT;
	private Typeface toTypeface;
	private Typeface fromTypeface;
	
	private View v;

	private HistoryListAdapter historyListAdapter;
	/**
	 * Each entry: 0 database id, 1 word, 2 formatted translation, 3 raw translation, 4 formatted
	 * time, 5 selection flag "1" or "0", 6 formatted word.
	 */
	private final List<String[]> historyData = new ArrayList<String[]>();
	
	private DictionaryActivity dictionaryActivity;

	public HistoryViewController(AbstractTabRootManager tab) {
		super(tab, R.layout.study_plan_or_history);

		try {
			// The cast requires the hosting activity to be a DictionaryActivity. Its database,
			// typefaces and font sizes are used throughout.
			dictionaryActivity = (DictionaryActivity) getActivity();
			historyListAdapter = new HistoryListAdapter(this.getActivity());
			
			v = this.getView();
			
			listView = (ListView) v.findViewById(R.id.list_view);
			mainViewAnimator = (ViewAnimator) v.findViewById(R.id.main_view_flipper);
			listAndMessageViewAnimator = (ViewAnimator) v.findViewById(R.id.list_and_message_view_flipper);
			TextView messageView = ((TextView) v.findViewById(R.id.message_view));
			messageView.setText(getString(R.string.message_no_data_in_history));
			
			checkBoxAll = (CheckBox) v.findViewById(R.id.check_box_all);
			
			View buttonShare = v.findViewById(R.id.button_share);  
			buttonShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					shareWordsFromHistory();
				}
			});
			
			View buttonDelete = v.findViewById(R.id.button_delete);  
			buttonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteSelectedWordsFromHistory();
				}
			});
			
			// Select-all overwrites the flag of every loaded row, including rows the user had set
			// by hand, and then redraws.
			checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					try {
						if(isChecked) {
							for(int i = 0, size = historyData.size(); i < size; i++) {
								historyData.get(i)[5] = "1";
							}
						} else {
							for(int i = 0, size = historyData.size(); i < size; i++) {
								historyData.get(i)[5] = "0";
							}
						}
						historyListAdapter.notifyDataSetChanged();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			toTypeface = dictionaryActivity.getToTypeface();
			toGravity = dictionaryActivity.getToTypefaceGravity();
			
			fromTypeface = dictionaryActivity.getFromTypeface();
			fromGravity = dictionaryActivity.getFromTypefaceGravity();
			
			listView.setAdapter(historyListAdapter);
			
			// Runs last, after the adapter is attached and the typefaces are copied, because row
			// views read those fields.
			this.loadHistoryAndDisplay();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			Utils.hideKeyboard(this.getActivity());
            
			// The flag is cleared before reloading, so one change causes a single reload however
			// many times the screen resumes.
			if(((DictionaryActivity)getActivity()).isHistoryChanged()) {
				((DictionaryActivity)getActivity()).setHistoryChanged(false);
				this.loadHistoryAndDisplay();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the first child of the main animator while loading. Then, on the UI thread, it
	 * refreshes the adapter, shows the list (child 1) when rows exist or the message (child 0)
	 * when none do, and shows child 1 of the main animator.
	 */
	private void loadHistoryAndDisplay() {
		new AsyncTask<String, String, String>() {
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			protected String doInBackground(String... params) {
				loadHistoryFromDatabase();
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				try {
					historyListAdapter.notifyDataSetChanged();
					
					if(historyData.size() > 0) {
						listAndMessageViewAnimator.setDisplayedChild(1);
					} else {
						listAndMessageViewAnimator.setDisplayedChild(0);
					}
					
					mainViewAnimator.setDisplayedChild(1);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}
	
	
	/**
	 * Rebuilds historyData from the database rows. Any exception is caught, so a bad row leaves
	 * only the rows added before it.
	 */
	private void loadHistoryFromDatabase() {
		try {
			List<String[]> list = dictionaryActivity.getDatabaseAccessor().getHistoryWidthWord();
			// Cleared only after the query returns. A failing query therefore keeps the old rows.
			historyData.clear();

			for(int i = 0; i < list.size(); i++) {	
				String[] row = list.get(i);
				
				String[] temp = new String[7];
				temp[0] = row[0];
				temp[1] = row[1];
				// Slot 3 must be filled before slot 2, which is derived from it on the next lines.
				temp[3] = row[2];
				// The fourth database column must be a decimal number. Otherwise parseLong throws
				// and this row and all later ones are dropped.
				temp[4] = DATE_FORMAT.format(new Date(Long.parseLong(row[3])));
				// Every reload starts with nothing selected, because all flags are reset to "0".
				temp[5] = "0";
				temp[2] = dictionaryActivity.getToFormattedString(temp[3]);
				temp[6] = dictionaryActivity.getFromFormattedString(temp[1]);
				historyData.add(temp);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public class HistoryListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public HistoryListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return historyData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for a position past the end, rather than throwing.
			return (historyData != null && historyData.size() > position ) ? historyData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {

				ViewHolder viewHolder;

				// Typefaces, gravities and font sizes are applied only when a row view is first
				// inflated. Recycled views keep them, which is why handleFontSizeChanged re-sets
				// the adapter.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.study_plan_or_history_list_content, null);

					viewHolder = new ViewHolder();
					viewHolder.englishTextView = (TextView) convertView.findViewById(R.id.english_word);
					viewHolder.transTextView = (TextView) convertView.findViewById(R.id.trans_word);
					viewHolder.checkbox = (CheckBox)convertView.findViewById(R.id.check_box);
					
					viewHolder.englishTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity)getActivity()).getEnglishFontSize());
					viewHolder.englishTextView.setTypeface(fromTypeface);
					viewHolder.englishTextView.setGravity(fromGravity);
					
					viewHolder.transTextView.setTypeface(toTypeface);
					viewHolder.transTextView.setGravity(toGravity);
					viewHolder.transTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity)getActivity()).getOtherFontSize());
					// Only for a package ending in ".bn": extra line spacing equals the current
					// text size times the constant factor.
					if(getActivity().getPackageName().endsWith(".bn")) {
						float textSize = viewHolder.transTextView.getPaint().getTextSize();
		            	viewHolder.transTextView.setLineSpacing(textSize * Constants.BENGALI_SPACING_FACTOR, 1.0f);
		            }
					
					viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_view);
					// The time text is 70% of the English font size, for example 20px gives 14px.
					viewHolder.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity)getActivity()).getEnglishFontSize() * 0.7f);
					
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				final String[] history = historyData.get(position);

				viewHolder.englishTextView.setText(history[6]);
				viewHolder.transTextView.setText(history[2]);
				viewHolder.timeTextView.setText(history[4]);
				
				// The old listener is removed before setChecked. Otherwise a recycled view's
				// listener would write this row's state into the array of the row it last showed.
				viewHolder.checkbox.setOnCheckedChangeListener(null);
				viewHolder.checkbox.setChecked("1".equals(history[5])?true:false);
				viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked) {
							history[5] = "1";
						} else {
							history[5] = "0";
						}
					}
				});

				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The word in slot 1 is broadcast as a search key, and the activity
						// switches to tab 0.
						HistoryViewController.this.getTabRootManager().sendBroadcastMessage("BROADCAST_SEARCH_KEY", history[1]);
						((DictionaryActivity)getActivity()).setCurrentTab(0);
					}
				});

			} catch(Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

		class ViewHolder {
			TextView englishTextView;
			TextView transTextView;
			TextView timeTextView;
			CheckBox checkbox;
		}
	}
	
	/**
	 * Shares the selected rows as plain text through the system chooser, one "word:translation"
	 * line each, built from slots 1 and 3.
	 */
	private void shareWordsFromHistory() {
		try {
			List<String> ids = new ArrayList<String>();
			String listOfWords = "";
			
			// Walking from the end puts the shared lines in reverse list order.
			for(int i = historyData.size() - 1; i >= 0; i--) {
				if("1".equals(historyData.get(i)[5])) {
					ids.add(historyData.get(i)[0]);
					listOfWords = listOfWords + historyData.get(i)[1] + ":" + historyData.get(i)[3] + "\n";
				}
			}

			// With no row selected, it shows an alert instead of an empty share.
			if(ids.size() > 0) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, listOfWords);
				getActivity().startActivity(Intent.createChooser(sendIntent, "Share"));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(getString(R.string.no_words_selected))
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only asks for confirmation. The actual removal happens in
	 * deleteSelectedWordsFromHistoryConfirmed, from the Yes button.
	 */
	private void deleteSelectedWordsFromHistory() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getString(R.string.message_delete_selected_words_confirm_history))
			.setCancelable(false)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteSelectedWordsFromHistoryConfirmed();
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			AlertDialog alert = builder.create();
			alert.show();
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void deleteSelectedWordsFromHistoryConfirmed() {
		new AsyncTask<String, String, String>() {
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			protected String doInBackground(String... params) {
				try {
					List<String> ids = new ArrayList<String>();
					
					// Iterates backwards so that remove(i) shifts only rows already visited. A
					// forward loop would skip the row after each removed one.
					for(int i = historyData.size() - 1; i >= 0; i--) {
						if("1".equals(historyData.get(i)[5])) {
							ids.add(historyData.get(i)[0]);
							historyData.remove(i);
						}
					}

					// The database is called only when something was selected.
					if(ids.size() > 0) {
						dictionaryActivity.getDatabaseAccessor().removeFromHistory(ids);
					}
					
				} catch(Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(String result) {
				try {
					historyListAdapter.notifyDataSetChanged();
					
					if(historyData.size() > 0) {
						listAndMessageViewAnimator.setDisplayedChild(1);
					} else {
						listAndMessageViewAnimator.setDisplayedChild(0);
					}
					
					mainViewAnimator.setDisplayedChild(1);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			// Only the two font-factor keys rebuild the rows. Other preference changes are
			// ignored.
			if("KEY_FONT_FACTOR_ENGLISH".equals(key) || "KEY_FONT_FACTOR_BENGALI".equals(key)) {
				handleFontSizeChanged();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void handleFontSizeChanged() {
		try {	
			if(historyListAdapter != null) {
				// sizes are set when a row is inflated: setting the adapter again drops the old rows
				listView.setAdapter(historyListAdapter);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
