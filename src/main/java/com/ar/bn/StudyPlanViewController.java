/*
 * Shows the current study plan as a checkable list inside a tab, with actions to share or delete
 * the checked words. A background task reads rows through the activity's database accessor and
 * rebuilds studyPlanData as seven-string rows, which the inner adapter renders directly. Index 5
 * of each row holds the selection flag that the row checkboxes, the select-all checkbox, share and
 * delete all read or write. Two view animators switch between a progress view and the content, and
 * between the list and an empty message. A broadcast only sets a flag, and the reload happens at
 * the next onResume.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import java.util.Map;

public class StudyPlanViewController extends AbstractViewController {

	/**
	 * Holds getActivity() already cast, to reach the database accessor, fonts, gravities and
	 * string formatters.
	 */
	private DictionaryActivity dictionaryActivity;
	/**
	 * Obtained from the activity; deletion removes entries from it by the key stored at index 0 of
	 * each row.
	 */
	private Map<String, Long> studyPlanMap; //words to date time map
	private StudyPlanListAdapter studyPlanListAdapter;
	
	
	/**
	 * Set by broadcastMessageReceived and consumed by onResume, so a reported change triggers one
	 * reload at the next resume rather than an immediate one.
	 */
	private boolean isStudyPlanChanged;
	
	private View rootView;
	private ListView listView;
	/**
	 * Two-level switching: this animator toggles progress against content, and
	 * listAndMessageViewAnimator inside the content toggles the empty message against the list.
	 */
	private ViewAnimator mainViewAnimator;
	private ViewAnimator listAndMessageViewAnimator;
	private CheckBox checkBoxAll;
	
	private Typeface fromTypeface;
	/**
	 * Left until the constructor reads the activity's values; the adapter applies gravities and
	 * typefaces only when it inflates a new row.
	 */
	private int fromGravity = Gravity.LEFT;
	private Typeface toTypeface;
	private int toGravity = Gravity.LEFT;
	
	/**
	 * Turns the stored epoch-millisecond times into minute-precision text in the default time
	 * zone; for example a stored 90000 gives 1970-01-01 00:01 when that zone is UTC.
	 */
	private static final SimpleDateFormat DATE_FORMAT = 
		    new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	//array (KEY, WORD, MEANING_FORMATTED, MEANING, DATE_FORMATTED, SELECTED, WORD_FORMATTED);
	private final List<String[]> studyPlanData = new ArrayList<String[]>();
	
	/**
	 * Wires views and listeners, copies typefaces and gravities from the activity, attaches the
	 * adapter and then starts the first load; an exception anywhere is printed and leaves the rest
	 * of this setup undone.
	 */
	public StudyPlanViewController(AbstractTabRootManager tabRootManager) {
		super(tabRootManager, R.layout.study_plan_or_history);
		try {
			//hold the context
			dictionaryActivity = (DictionaryActivity) getActivity();
			//get the study plan data
			studyPlanMap = ((DictionaryActivity) getActivity()).getCurrentStudyPlan();
			//instantiate the study plan list adapter
			studyPlanListAdapter = new StudyPlanListAdapter(getActivity());
			isStudyPlanChanged = false;
			
			this.rootView = getView();
			listView = (ListView) rootView.findViewById(R.id.list_view);
			mainViewAnimator = (ViewAnimator) rootView.findViewById(R.id.main_view_flipper);
			listAndMessageViewAnimator = (ViewAnimator) rootView.findViewById(R.id.list_and_message_view_flipper);
			((TextView)rootView.findViewById(R.id.message_view)).setText(getString(R.string.message_no_data_in_studyplan));
			
			checkBoxAll = (CheckBox) rootView.findViewById(R.id.check_box_all);
			
			//configure share button
			rootView.findViewById(R.id.button_share).setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View view) {
					shareWordsFromStudyPlan();
				}
			});
			//configure delete button
			rootView.findViewById(R.id.button_delete).setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View view) {
					deleteSelectedWordsFromStudyPlan();
				}
			});
			
			
			// Select-all writes the flag into every row and then refreshes the adapter; unchecking
			// clears every row the same way.
			checkBoxAll.setOnCheckedChangeListener(new OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					try {
						if(isChecked) {
							int size = studyPlanData.size();
							for (int index = 0; index < size; index++) {
								//index5 -> selected
								studyPlanData.get(index)[5] = "1";
							}
						} else {
							int size = studyPlanData.size();
							for (int index = 0; index < size; index++) {
								//index5 -> selected
								studyPlanData.get(index)[5] = "0";
							}
						}
						// Needed because row checkboxes only read index 5 when getView binds a
						// row, so visible rows would otherwise keep their old check state.
						studyPlanListAdapter.notifyDataSetChanged();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Read before setAdapter below, because getView copies these values into each row as
			// it is inflated.
			toTypeface = dictionaryActivity.getToTypeface();
			toGravity = dictionaryActivity.getToTypefaceGravity();
			
			fromTypeface = dictionaryActivity.getFromTypeface();
			fromGravity = dictionaryActivity.getFromTypefaceGravity();
			
			//finally set the list adapter
			listView.setAdapter(studyPlanListAdapter);		
			
			loadStudyPlanAndDisplay();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			
			Utils.hideKeyboard(getActivity());
			
			// The flag is cleared before reloading, so a broadcast that arrives during the load
			// sets it again instead of being lost.
			if(isStudyPlanChanged) {
				isStudyPlanChanged = false;
				loadStudyPlanAndDisplay();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	
	/**
	 * Shows the progress view, rebuilds studyPlanData off the main thread, then refreshes the
	 * adapter and picks the list or the empty message by row count.
	 */
	private void loadStudyPlanAndDisplay() {
		new AsyncTask<String, String, String>() {

			@Override
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0); //progressbar
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			protected String doInBackground(String... params) {
				//load study plan and prepare data for list
				loadStudyPlanFromDatabase();
		    	// The result is unused; onPostExecute reads studyPlanData directly.
		    	return null;
			}
						
			@Override
			protected void onPostExecute(String result) {
				try {
					studyPlanListAdapter.notifyDataSetChanged();
					
					if(studyPlanData.size() > 0) {
						listAndMessageViewAnimator.setDisplayedChild(1); //list displayed
					} else {
						listAndMessageViewAnimator.setDisplayedChild(0); //no data message displayed
					}
					
					mainViewAnimator.setDisplayedChild(1); //list and message displayed
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
		}.execute();
	}
	
	
	@Override
	public void broadcastMessageReceived(String key, String message) {
		// Only this key marks the plan as changed; other broadcasts are ignored here.
		if("KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME".equals(key)) {
			isStudyPlanChanged = true;
		}
	}
	
	/**
	 * read word, time and meaning from database
	 */
	private void loadStudyPlanFromDatabase() {
		try {
			
			// Each source row is read as key, word, meaning and a time string in epoch
			// milliseconds, at indexes 0 to 3.
			List<String[]> data = dictionaryActivity.getDatabaseAccessor().getStudyPlanWidthWord();
			
			// Cleared only after the query returns, so a failing query prints its exception and
			// leaves the previous rows in place.
			studyPlanData.clear();
			
			for (int index = 0; index < data.size(); index++) {					
				String[] row = data.get(index);
				
				//prepare row of 7 elements
				//(KEY, WORD, MEANING_FORMATTED, MEANING, DATE_FORMATTED, SELECTED, WORD_FORMATTED)
				String[] formattedRow = new String[7];
				formattedRow[0] = row[0];
				formattedRow[1] = row[1];
				// The raw meaning moves from source index 2 to index 3, and index 2 is filled with
				// its formatted form below.
				formattedRow[3] = row[2];
				
				//format date
				String dateFormatted = row[3];
				// A non-numeric time throws NumberFormatException, which the outer catch prints,
				// ending the loop with only the rows added so far.
				Date date = new Date(Long.parseLong(dateFormatted));		
				dateFormatted = DATE_FORMAT.format(date);					
				formattedRow[4] = dateFormatted;
				
				//selection
				formattedRow[5] = "0";
				
				//format meaning
				String meaningFormatted = dictionaryActivity.getToFormattedString(formattedRow[3]);
				// The list shows these formatted copies, while share and the row tap use the raw
				// word and meaning at indexes 1 and 3.
				formattedRow[2] = meaningFormatted;
				
				//format the word
				String wordFormatted = dictionaryActivity.getFromFormattedString(formattedRow[1]);
				formattedRow[6] = wordFormatted;
				
				studyPlanData.add(formattedRow);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * share all the selected items
	 */
	private void shareWordsFromStudyPlan() {
		try {
			// Keys are collected only to test whether anything is selected.
			List<String> studyPlanWordsSelected = new ArrayList<String>(); //words
			String studyPlanWordWithMeaningSelected = ""; //word->meaning string
			
			// Walks from the last row to the first, so the text lists selected rows in reverse
			// display order; rows A, B and C all selected give C, B, A, one word:meaning per line.
			for (int index = studyPlanData.size() - 1; index >= 0; index--) {
				//index5 -> selected
				if("1".equals(studyPlanData.get(index)[5])) {
					studyPlanWordsSelected.add(studyPlanData.get(index)[0]); //key index 0
					studyPlanWordWithMeaningSelected += studyPlanData.get(index)[1] + ":" + studyPlanData.get(index)[3] + "\n";
				}
			}
			
			// With nothing selected, an alert with only an OK button appears instead of the share
			// chooser.
			if(studyPlanWordsSelected.size() > 0) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        	sharingIntent.setType("text/plain");
	        	sharingIntent.putExtra(Intent.EXTRA_TEXT, studyPlanWordWithMeaningSelected);
	        	// createChooser lets the user pick the app that receives the text passed in
	        	// EXTRA_TEXT, under the title Share.
	        	getActivity().startActivity(Intent.createChooser(sharingIntent, "Share"));
			} else {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(getString(R.string.no_words_selected))
					.setCancelable(false)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
						} 
					});
				builder.create().show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * delete all the selected items
	 */
	private void deleteSelectedWordsFromStudyPlan() {
		// Only Yes starts the deletion task; No just closes the dialog and keeps the selection.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getString(R.string.message_delete_selected_words_confirm_studyplan))
					.setCancelable(false)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							deleteSelectedWordsFromStudyPlanConfirmed();
						} 
					})
					.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {}
					});
			builder.create().show();			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Removes the selected rows from the list, from the study plan map and then from the database
	 * off the main thread, and on completion refreshes the list or shows the empty message.
	 */
	private void deleteSelectedWordsFromStudyPlanConfirmed() {
		new AsyncTask<String, String, String>() {
			
			@Override
			protected void onPreExecute() {
				try {
					mainViewAnimator.setDisplayedChild(0); //progressbar
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			protected String doInBackground(String... params) {
				try {
					List<String> studyPlanWordsSelected = new ArrayList<String>(); //words
					
					//delete the selected ones
					for (int index = studyPlanData.size() - 1; index >= 0; index--) {
						//index5 -> selected
						if("1".equals(studyPlanData.get(index)[5])) {
							// Index 0 is the key used both for the map and for the database call.
							String targetWord = studyPlanData.get(index)[0]; //target word
							
							studyPlanWordsSelected.add(targetWord);
							
							//delete the item from list, and from map
							studyPlanMap.remove(targetWord); //from map
							// Removing by index while counting down keeps the rows not yet visited
							// at their positions; with rows 0, 1 and 2 selected, removing 2, then
							// 1, then 0 keeps each index valid.
							studyPlanData.remove(index); 
						}
					}
					
					// The database is touched only when at least one row was selected, with all
					// keys in a single call.
					if(studyPlanWordsSelected.size() > 0) {
						//delete studyplansWords from database				
						dictionaryActivity.getDatabaseAccessor().removeFromStudyPlan(studyPlanWordsSelected);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
		    	return null;
			}
						
			@Override
			protected void onPostExecute(String result) {
				try {
					
					studyPlanListAdapter.notifyDataSetChanged();
					
					if(studyPlanData.size() > 0) {
						listAndMessageViewAnimator.setDisplayedChild(1); //list displayed
					} else {
						listAndMessageViewAnimator.setDisplayedChild(0); //no data message displayed
					}
					
					mainViewAnimator.setDisplayedChild(1); //list and message displayed
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
		}.execute();
	}
	
	
	/**
	 * Renders studyPlanData rows straight from the outer list, so every change to that list must
	 * be followed by notifyDataSetChanged.
	 */
	public class StudyPlanListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
	
		public StudyPlanListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
	
		public int getCount() {
			return studyPlanData.size();
		}
	
		public Object getItem(int position) {
			// Returns null for a position past the end instead of throwing.
			return studyPlanData == null || studyPlanData.size() <= position ? null : studyPlanData.get(position);
		}
	
		public long getItemId(int position) {
			return 0;
		}
	
		/**
		 * Inflates and styles a row only when no recycled view is given, keeping its child views
		 * in a ViewHolder tag; recycled rows keep the sizes, typefaces and gravities set when
		 * first inflated, so only text, check state and listeners are rebound on each call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder = null;
				
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.study_plan_or_history_list_content, null);
					holder = new ViewHolder();
					holder.englishTextView = ((TextView) convertView.findViewById(R.id.english_word));
					holder.transTextView = ((TextView) convertView.findViewById(R.id.trans_word));
					holder.checkbox = ((CheckBox) convertView.findViewById(R.id.check_box));
					
					holder.englishTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getEnglishFontSize());
					holder.englishTextView.setTypeface(fromTypeface);					
					holder.englishTextView.setGravity(fromGravity);
					
					holder.transTextView.setTypeface(toTypeface);
					holder.transTextView.setGravity(toGravity);
					holder.transTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getOtherFontSize());
					//just for bangla
					if(getActivity().getPackageName().endsWith(".bn")) {
						// The extra line spacing is the current text size in pixels scaled by a
						// constant factor.
						holder.transTextView.setLineSpacing(holder.transTextView.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR, 1);
					}
					
					holder.timeTextView = ((TextView) convertView.findViewById(R.id.time_view));
					
					// The time text is 70% of the word font size; a 20 px word size gives 14 px.
					holder.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getEnglishFontSize() * 0.7f);
					
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
	
				//final row (KEY, WORD, MEANING_FORMATTED, MEANING, DATE_FORMATTED, SELECTED, WORD_FORMATTED)
				final String[] studyPlan = studyPlanData.get(position);
				
				holder.englishTextView.setText(studyPlan[6]); //WORD_FORMATTED
				holder.transTextView.setText(studyPlan[2]); //MEANING_FORMATTED
				holder.timeTextView.setText(studyPlan[4]); //DATE_FORMATTED
				
				//to ensure onCheckChanged() not to be called, remove the registered listener
				//and set check status and then set listener
				holder.checkbox.setOnCheckedChangeListener(null);
				holder.checkbox.setChecked("1".equals(studyPlan[5]));	//select status
				// Closes over this row's array, so checking writes straight into the shared data
				// that share, delete and select-all read.
				holder.checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {						
					@Override
					public void onCheckedChanged(CompoundButton view, boolean isChecked) {
						if(isChecked) {
							studyPlan[5] = "1";
						} else {
							studyPlan[5] = "0";
						}
					}
				});
				
				convertView.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View view) {
						// Sends the raw word at index 1, not the formatted copy shown in the row.
						getTabRootManager().sendBroadcastMessage(
								"BROADCAST_SEARCH_KEY", 
								studyPlan[1]); //WORD
						
						//switch to the word details tab
						((DictionaryActivity) getActivity()).setCurrentTab(0);
					}
				});
				
			} catch(Exception ex) {
				ex.printStackTrace();
			}			
	
			return convertView;
		}
	
		/**
		 * Caches the four child views of a row so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView englishTextView;
			TextView transTextView;
			TextView timeTextView;
			CheckBox checkbox;
		}
		
	};
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			// Only the two font-factor keys react; other preference changes are ignored.
			if("KEY_FONT_FACTOR_ENGLISH".equals(key) || "KEY_FONT_FACTOR_BENGALI".equals(key)) {
				handleFontSizeChanged();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void handleFontSizeChanged() {
		try {
			// Before the adapter exists there are no rows to restyle, so nothing is done.
			if(studyPlanListAdapter != null) {
				// sizes are set when a row is inflated: setting the adapter again drops the old rows
				listView.setAdapter(studyPlanListAdapter);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
}
