/*
 * Builds and wires a settings screen for the dictionary activity: each control's current value is
 * loaded from shared preferences or from DictionaryActivity getters, and each change is written
 * back as soon as the user makes it. The constructor does all wiring in one pass, and onDestroy
 * clears the showing-settings flag that the constructor raised. Theme, full-screen, holo-style and
 * some background changes offer a restart through showRestartMessage, while a font change or
 * restoring defaults calls restartApp directly. The background-image button opens a chooser dialog
 * whose camera or gallery action comes back through onActivityResult, which decodes the picture
 * against the main container's size and hands it to the activity.
 */
package com.ar.bn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotor.ui.NumberPicker;
import com.zalnotor.utils.ImageUtils;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

import java.io.File;

/**
 * Tab view controller inflated from R.layout.settings; it keeps references to its widgets so that
 * listeners and later callbacks can reach them.
 */
public class SettingsViewController extends AbstractViewController {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares against them to
	 * tell a camera result from a gallery result, so the two values must differ.
	 */
	private final static int GET_IMAGE_FROM_CAMERA = 123456787;
	private final static int GET_IMAGE_FROM_GALLERY = 123456788;
	/**
	 * Spinner labels for test length. Position and value are tied as value = (position + 1) * 10,
	 * and the selection code relies on that, so entries must stay in steps of 10 starting at 10.
	 */
	private final static String[] NUMBER_OF_TEST_OPTIONS = { "10", "20", "30",
			"40", "50", "60", "70", "80", "90", "100" };
	/**
	 * Labels for the history-limit spinner; each is parsed back to an int both when finding the
	 * saved value and when storing a new choice, so every entry must be a plain integer.
	 */
	private final static String[] MAX_NUMBER_OF_HISTORY_ENTRIES = { "50",
			"100", "200", "500", "1000", "2000" };
	/**
	 * Display names for the theme spinner; the selected position is passed straight to
	 * setThemeIndex, so this order must match the theme indices the activity uses.
	 */
	private final static String[] THEME_NAMES = { "Holo Light", "Holo Dark",
			"Holo Light Fullscreen", "Holo Dark Fullscreen", "Light", "Dark" };
	/**
	 * One label per background choice; SpinAdapter paints row i with
	 * DictionaryActivity.BACKGROUND_RESOURCES[i], so this order must match that array.
	 */
	private final static String[] BACKGROUND_NAMES = { "BG1", "BG2", "BG3",
			"BG4", "BG5", "BG6", "BG7", "BG8", "BG9", "BG10", "BG11", "BG12",
			"BG13", "BG14", "BG15", "BG16" };

	/**
	 * MediaStore URI created in takePicture and read back in onActivityResult when the camera
	 * returns no data URI; it is a field because it must outlive the camera launch.
	 */
	private Uri imageUri;
	private DictionaryActivity dictionaryActivity;
	private View rootView;

	private View containerKeyboardOptions;
	private CheckBox checkBoxAutoSearchOnOff;
	private CheckBox checkBoxBuiltinKeyboardOnOff;
	private CheckBox checkBoxIconOnNotificationBarOnOff;
	private CheckBox checkBoxCopyScannerOnOff;
	private CheckBox checkBoxFullScreenOnOff;
	private CheckBox checkBoxHoloStyleOnOff;
	private Button resetDatabase;
	private Button buttonBackgroundImage;
	private Spinner spinnerMaxNumHistory;
	private Spinner spinnerTestOption;
	private Spinner spinnerTheme;
	private Spinner spinnerFont;
	private Spinner spinnerBackground;
	private TextView english_font_label;
	private TextView other_font_label;
	private NumberPicker englishFontSizePicker;
	private NumberPicker otherFontSizePicker;

	/**
	 * Each control's stored value is applied before its listener is attached, so the initial
	 * setChecked calls do not trigger a write.
	 */
	public SettingsViewController(AbstractTabRootManager parentManager) {
		super(parentManager, R.layout.settings);
		// One try wraps all setup, so an exception at any step, such as a missing view, skips
		// every control wired after it and leaves those controls inert.
		try {
			dictionaryActivity = (DictionaryActivity) getActivity();
			rootView = getView();
			// Paired with setShowingSettings(false) in onDestroy.
			dictionaryActivity.setShowingSettings(true);

			// Keyboard options are hidden, not just disabled, when the activity reports the
			// built-in keyboard as unavailable.
			containerKeyboardOptions = rootView
					.findViewById(R.id.container_keyboard_options);
			containerKeyboardOptions
					.setVisibility(dictionaryActivity
							.isBuiltInToKeyboardAvailble() ? View.VISIBLE
							: View.GONE);

			// The checkboxes below share one pattern: read the stored boolean with its own
			// default, then persist every toggle with commit. Auto search and the built-in
			// keyboard default to on.
			checkBoxAutoSearchOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_auto_suggestion);
			checkBoxAutoSearchOnOff.setChecked(getSharedPreferences()
					.getBoolean("KEY_AUTO_SEARCH_ON_OFF", true));
			checkBoxAutoSearchOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								getSharedPreferences().edit()
										.putBoolean("KEY_AUTO_SEARCH_ON_OFF",
												isChecked).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			checkBoxBuiltinKeyboardOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_builtin_keyboard);
			checkBoxBuiltinKeyboardOnOff.setChecked(getSharedPreferences()
					.getBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", true));
			checkBoxBuiltinKeyboardOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								getSharedPreferences()
										.edit()
										.putBoolean(
												"KEY_BUILT_IN_KEYBOARD_ON_OFF",
												isChecked).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			// Defaults to off, unlike the two checkboxes above.
			checkBoxIconOnNotificationBarOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_show_on_notification_bar);
			checkBoxIconOnNotificationBarOnOff
					.setChecked(getSharedPreferences().getBoolean(
							"KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF", false));
			checkBoxIconOnNotificationBarOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								// The notification is shown or cancelled before the preference is
								// written, so if either call throws, the stored value stays
								// unchanged.
								if (isChecked) {
									Utils.showNotification(getActivity());
								} else {
									Utils.cancelNotification(getActivity());
								}
								getSharedPreferences()
										.edit()
										.putBoolean(
												"KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF",
												isChecked).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			checkBoxCopyScannerOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_copy_scanner);
			checkBoxCopyScannerOnOff.setChecked(getSharedPreferences()
					.getBoolean("COPY_SCANNER_ON_OFF", false));
			checkBoxCopyScannerOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								// The running check avoids starting the service twice or stopping
								// one that is not running; the preference is written after the
								// branch either way.
								if (isChecked) {
									if (!Utils.isServiceRunning(getActivity(),
											CopyScannerService.class)) {
										getActivity()
												.startService(
														new Intent(
																getActivity(),
																CopyScannerService.class));
									}
								} else {
									if (Utils.isServiceRunning(getActivity(),
											CopyScannerService.class)) {
										getActivity()
												.stopService(
														new Intent(
																getActivity(),
																CopyScannerService.class));
									}
								}
								getSharedPreferences().edit()
										.putBoolean("COPY_SCANNER_ON_OFF",
												isChecked).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			checkBoxFullScreenOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_fullscreen);
			checkBoxFullScreenOnOff.setChecked(getSharedPreferences()
					.getBoolean("KEY_FULL_SCREEN_ON_OFF", false));
			checkBoxFullScreenOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								// Full screen and holo style only store the flag here; the visible
								// change needs a restart, which showRestartMessage offers.
								getSharedPreferences()
										.edit()
										.putBoolean("KEY_FULL_SCREEN_ON_OFF",
												isChecked).commit();
								showRestartMessage();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			checkBoxHoloStyleOnOff = (CheckBox) rootView
					.findViewById(R.id.check_box_holo_style);
			checkBoxHoloStyleOnOff.setChecked(getSharedPreferences()
					.getBoolean("KEY_HOLO_STYLE_ON_OFF", true));
			checkBoxHoloStyleOnOff
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							try {
								getSharedPreferences()
										.edit()
										.putBoolean("KEY_HOLO_STYLE_ON_OFF",
												isChecked).commit();
								showRestartMessage();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			resetDatabase = (Button) rootView
					.findViewById(R.id.button_reset_database);
			resetDatabase.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showResetDatabaseMessage();
				}
			});

			// Clears every key in these preferences and then restarts, so each control above falls
			// back to the default given in its getBoolean or getInt call.
			rootView.findViewById(R.id.button_restore_default)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// set the app default shared prefs
							getSharedPreferences().edit().clear().commit();
							dictionaryActivity.restartApp();

						}
					});

			buttonBackgroundImage = (Button) rootView
					.findViewById(R.id.button_background_image);
			buttonBackgroundImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setBackgroundImage();
				}
			});
			spinnerMaxNumHistory = (Spinner) rootView
					.findViewById(R.id.spinner_max_number_of_entry_in_history);
			spinnerTestOption = (Spinner) rootView
					.findViewById(R.id.number_of_question_in_test);
			spinnerTheme = (Spinner) rootView.findViewById(R.id.spinner_theme);
			spinnerFont = (Spinner) rootView.findViewById(R.id.spinner_font);
			spinnerBackground = (Spinner) rootView
					.findViewById(R.id.spinner_background);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item,
					NUMBER_OF_TEST_OPTIONS);
			// The stored value is a question count, not a spinner position.
			int numberOfQuestionInTest = getSharedPreferences().getInt(
					"KEY_NUMBER_OF_QUESTIONS_IN_TEST", Constants.DEFAULT_NUMBER_OF_QUESTIONS_IN_TEST);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerTestOption.setAdapter(adapter);
			// Converts the count to a position: 30 gives 30 / 10 - 1 = 2, the "30" entry. A stored
			// count outside 10..100 gives a position outside the list.
			spinnerTestOption.setSelection(numberOfQuestionInTest / 10 - 1);
			spinnerTestOption.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// Inverse of the conversion above: position 2 stores (2 + 1) * 10 = 30.
						getSharedPreferences()
								.edit()
								.putInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST",
										(position + 1) * 10).commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			// max number of history entries
			int positionMaxNum = 0;
			// Searches the labels for the activity's current limit; for a limit of 200 the loop
			// stops at index 2. If no label matches, positionMaxNum stays 0 and the spinner shows
			// "50".
			int maximimNumberOfHistoryEntries = dictionaryActivity
					.getMaximimNumberOfHistoryEntries();
			try {
				for (int i = 0; i < MAX_NUMBER_OF_HISTORY_ENTRIES.length; i++) {
					if (Integer.parseInt(MAX_NUMBER_OF_HISTORY_ENTRIES[i]) == maximimNumberOfHistoryEntries) {
						positionMaxNum = i;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item,
					MAX_NUMBER_OF_HISTORY_ENTRIES);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerMaxNumHistory.setAdapter(adapter);
			spinnerMaxNumHistory.setSelection(positionMaxNum);
			spinnerMaxNumHistory.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// The new limit goes through the activity's setter rather than straight
						// into preferences.
						dictionaryActivity
								.setMaximimNumberOfHistoryEntries(Integer
										.parseInt(MAX_NUMBER_OF_HISTORY_ENTRIES[position]));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			// themes
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, THEME_NAMES);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerTheme.setAdapter(adapter);
			// The activity's theme index is used directly as the spinner position.
			spinnerTheme.setSelection(dictionaryActivity.getThemeIndex());
			spinnerTheme.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int index, long id) {
					try {
						// Writing and prompting only when the index differs makes a callback for
						// the already-selected theme, such as one following the initial
						// setSelection, do nothing.
						int themeIndex = dictionaryActivity.getThemeIndex();
						if (index != themeIndex) {
							dictionaryActivity.setThemeIndex(index);
							showRestartMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			// Fonts
			String[] fonts = { getString(R.string.century_gothic),
					getString(R.string.default_font) };
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, fonts);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerFont.setAdapter(adapter);
			// Position 0 is chosen when the stored font equals Constants.FONT_CENTURY_GOTHIC, or
			// when no font is stored; otherwise position 1 is chosen, matching the order of the
			// fonts array.
			spinnerFont.setSelection((getSharedPreferences().getInt(
					"KEY_APP_FONT", Constants.FONT_CENTURY_GOTHIC) == Constants.FONT_CENTURY_GOTHIC ? 0 : 1));
			spinnerFont.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int index, long id) {
					try {
						// Folds the position to 0 or 1; fonts has two entries, so each position
						// maps to itself.
						index = (index == 0 ? 0 : 1);
						int fontIndex = getSharedPreferences().getInt(
								"KEY_APP_FONT", Constants.FONT_CENTURY_GOTHIC) == Constants.FONT_CENTURY_GOTHIC ? 0 : 1;
						// The stored value is compared after the same 0/1 mapping used for the
						// initial selection. When they differ, the new index is stored and the app
						// restarts at once with no prompt.
						if (index != fontIndex) {
							getSharedPreferences().edit()
									.putInt("KEY_APP_FONT", index).commit();
							dictionaryActivity.restartApp();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			// background
			SpinAdapter<String> backgroundAdapter = new SpinAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_dropdown_item,
					BACKGROUND_NAMES);
			// SpinAdapter is used instead of a plain ArrayAdapter so each row shows its own
			// background.
			backgroundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerBackground.setAdapter(backgroundAdapter);
			spinnerBackground.setSelection(dictionaryActivity
					.getBackgroundIndex());
			spinnerBackground
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int index, long id) {
							try {
								int backgroundIndex = dictionaryActivity
										.getBackgroundIndex();
								// If the new and current backgrounds share a theme style, the
								// background is set with true and no prompt appears. A change of
								// style sets it with false and offers a restart.
								if (DictionaryActivity
										.getThemeStyle(index) == DictionaryActivity
										.getThemeStyle(backgroundIndex)) {
									dictionaryActivity.setBackgroundIndex(
											index, true);
								} else {
									dictionaryActivity.setBackgroundIndex(
											index, false);
									showRestartMessage();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

			// font size
			english_font_label = (TextView) rootView
					.findViewById(R.id.english_font_label);
			// One format string labels both pickers, filled once with "English" and once with the
			// language_name resource.
			english_font_label.setText(String.format(
					getString(R.string.message_font_size), "English"));
			other_font_label = (TextView) rootView
					.findViewById(R.id.other_font_label);
			other_font_label.setText(String.format(
					getString(R.string.message_font_size),
					getString(R.string.language_name)));

			// Sixteen labels, one for each picker value from 5 to 20, each label ten times its
			// value.
			String[] fontSizes = { "50", "60", "70", "80", "90", "100", "110",
					"120", "130", "140", "150", "160", "170", "180", "190",
					"200" };
			englishFontSizePicker = (NumberPicker) rootView
					.findViewById(R.id.english_font_size);
			otherFontSizePicker = (NumberPicker) rootView
					.findViewById(R.id.other_font_size);

			englishFontSizePicker.setRange(5, 20, fontSizes);
			otherFontSizePicker.setRange(5, 20, fontSizes);

			// The stored factor is multiplied by 10 and truncated by the int cast, so a factor of
			// 1.2 becomes picker value 12.
			englishFontSizePicker.setCurrent((int) (getSharedPreferences()
					.getFloat("KEY_FONT_FACTOR_ENGLISH", Constants.DEFAULT_FONT_FACTOR_ENGLISH) * 10));
			otherFontSizePicker.setCurrent((int) (getSharedPreferences()
					.getFloat("KEY_FONT_FACTOR_BENGALI", Constants.DEFAULT_FONT_FACTOR_OTHER) * 10));

			englishFontSizePicker
					.setOnChangeListener(new NumberPicker.OnChangedListener() {
						@Override
						public void onChanged(NumberPicker picker, int oldVal,
								int newVal) {
							try {
								// Inverse of the scaling above: picker value 12 stores 12 / 10f =
								// 1.2. The float division keeps the fraction that integer division
								// would drop.
								getSharedPreferences()
										.edit()
										.putFloat(
												"KEY_FONT_FACTOR_ENGLISH",
												newVal / 10f).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

			otherFontSizePicker
					.setOnChangeListener(new NumberPicker.OnChangedListener() {
						@Override
						public void onChanged(NumberPicker picker, int oldVal,
								int newVal) {
							try {
								// Writes KEY_FONT_FACTOR_BENGALI, the same key the second picker's
								// initial value was read from.
								getSharedPreferences()
										.edit()
										.putFloat("KEY_FONT_FACTOR_BENGALI",
												newVal / 10f).commit();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Clears the flag raised in the constructor before the base class tears down.
		dictionaryActivity.setShowingSettings(false);
		super.onDestroy();
	}

	/**
	 * The dialog cannot be dismissed with back or outside taps, so the user must answer. Yes calls
	 * restartApp; No does nothing, and the preference already written stays stored.
	 */
	private void showRestartMessage() {
		// show alert popup
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				dictionaryActivity);
		builder.setMessage(getString(R.string.message_theme_effect))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dictionaryActivity.restartApp();
							}
						})
				.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void setBackgroundImage() {
		final Dialog dialog = new Dialog(dictionaryActivity);
		{
			// requestWindowFeature has to run before setContentView, as Android requires for
			// window features.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			View view = LayoutInflater.from(dictionaryActivity).inflate(
					R.layout.image_input_options, null);
			dialog.setContentView(view);
			// Sizing is applied after setContentView so the dialog fills the screen, with a
			// transparent window background behind the inflated view.
			dialog.getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);

			// Each action dismisses the dialog before launching, so the dialog is not left open
			// under the camera or the chooser.
			dialog.findViewById(R.id.start_camera)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							takePicture();
						}
					});

			dialog.findViewById(R.id.open_gallery)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							pickFromGallery();
						}
					});

			dialog.findViewById(R.id.cancel_button)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
		}
		dialog.show();
	}

	/**
	 * Same non-cancelable Yes/No pattern as showRestartMessage; only Yes calls resetDatabase.
	 */
	private void showResetDatabaseMessage() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				dictionaryActivity);
		builder.setMessage(getString(R.string.message_reset_database))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dictionaryActivity.resetDatabase();
							}
						})
				.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// A failure to hide the keyboard is printed and ignored, so resuming the screen goes
			// on.
			Utils.hideKeyboard(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * First inserts a new image row with a title and description into external MediaStore to
	 * obtain a URI. It then asks the camera to write there through EXTRA_OUTPUT, and the URI stays
	 * in imageUri for onActivityResult.
	 */
	private void takePicture() {
		try {
			ContentValues values = new ContentValues();
			values.put(Media.TITLE, "captured");
			values.put(Media.DESCRIPTION, getString(R.string.capture_image));
			imageUri = dictionaryActivity.getContentResolver().insert(
					Media.EXTERNAL_CONTENT_URI, values);

			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent
					.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(cameraIntent, GET_IMAGE_FROM_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pickFromGallery() {
		try {
			// Any app that can return image content may answer; the chooser lets the user pick
			// which one.
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent,
							getString(R.string.choose_image)),
					GET_IMAGE_FROM_GALLERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only RESULT_OK leads to decoding; canceled and any other result codes are just logged under
	 * the DREG tag.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == GET_IMAGE_FROM_CAMERA) {
					try {
						// The camera may return no Intent, or one without data, when EXTRA_OUTPUT
						// was supplied. In that case the image is read from the URI created in
						// takePicture. The bitmap is decoded against the main container's size.
						Bitmap b = ImageUtils
								.decodeFile(data == null || data.getData() == null ? ImageUtils
										.convertImageUriToFile(imageUri,
												dictionaryActivity
														.getApplicationContext())
										: ImageUtils
												.convertImageUriToFile(data
														.getData(),
														dictionaryActivity
																.getApplicationContext()),
										dictionaryActivity
												.getMainContainerWidth(),
										dictionaryActivity
												.getMainContainerHeight());

						dictionaryActivity.setBackgroundImage(b);
					} catch (Exception e) {
						Log.i("DREG", String.valueOf(e.getMessage()));
						e.printStackTrace();
					}
				} else if (data != null && requestCode == GET_IMAGE_FROM_GALLERY) {
					try {
						Uri selectedImageUri = data.getData();
						Bitmap b = ImageUtils
								.decodeFile(
										new File(
												ImageUtils
														.getPath(
																dictionaryActivity
																		.getApplicationContext(),
																selectedImageUri)),
										dictionaryActivity
												.getMainContainerWidth(),
										dictionaryActivity
												.getMainContainerHeight());
						dictionaryActivity.setBackgroundImage(b);
					} catch (Exception e) {
						// Gallery failures are shown to the user as a long Toast with the
						// exception text, while camera failures are only logged.
						Toast.makeText(
								dictionaryActivity.getApplicationContext(),
								e.toString(), Toast.LENGTH_LONG).show();
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i("DREG", "Popup canceled by user.");
			} else {
				Log.i("DREG", "WARNING: Unknown resultCode");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ArrayAdapter that paints each row, in both the closed view and the drop-down list, with the
	 * background resource at the same position.
	 */
	public class SpinAdapter<T> extends ArrayAdapter<T> {

		public SpinAdapter(Context context, int textViewResourceId,
				T[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			try {
				// A position past the end of BACKGROUND_RESOURCES throws and is caught, so that
				// row keeps its default background and the spinner still renders.
				view.setBackgroundResource(DictionaryActivity.BACKGROUND_RESOURCES[position]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = super.getDropDownView(position, convertView, parent);
			try {
				// Drop-down rows get the same per-position background as the closed view.
				view.setBackgroundResource(DictionaryActivity.BACKGROUND_RESOURCES[position]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

	}
}
