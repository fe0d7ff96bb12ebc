/*
 * Shows saved scores in a list and lets the user delete all of them or a checked subset, each
 * after a yes/no dialog. Every score row is a String[] held in scoreData, which is read by the
 * inner adapter and rewritten by three AsyncTasks: one loads and formats rows, one deletes all
 * rows, one deletes checked rows. Index 5 of each row is the selection flag ("1" or "0"), shared
 * by the row checkboxes, the select-all checkbox and the delete-selected task. Each task shows
 * mainViewAnimator child 0 while it runs, then child 1; listAndMessageViewAnimator shows child 1
 * when rows exist and child 0 when the list is empty.
 */
package com.ar.bn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreListViewController extends AbstractViewController {

    /**
     * Turns a row's epoch-millisecond time into year-first text to the minute; one static instance
     * serves every controller.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Row layout as used below: [0] key passed to deleteScores, [1] time, [2] name, [3] score, [4]
     * type, [5] selection flag.
     */
    private List<String[]> scoreData = new ArrayList<String[]>();
    private DictionaryActivity dictionaryActivity;
    private ScoreListAdapter scoreListAdapter;
    private ListView listView;
    private View rootView;
    private CheckBox checkBoxAll;

    private ViewAnimator mainViewAnimator;
    /**
     * Child 1 holds the list and child 0 the alternative shown when there are no rows.
     */
    private ViewAnimator listAndMessageViewAnimator;

    public ScoreListViewController(AbstractTabRootManager parent) {
        super(parent, R.layout.score_list);
        try {
            dictionaryActivity = (DictionaryActivity) getActivity();
            rootView = getView();
            scoreListAdapter = new ScoreListAdapter(getActivity());
            listView = (ListView) rootView.findViewById(R.id.list_view);
            mainViewAnimator = (ViewAnimator) rootView.findViewById(R.id.main_view_flipper);
            listAndMessageViewAnimator = (ViewAnimator) rootView.findViewById(R.id.list_and_message_view_flipper);
            checkBoxAll = (CheckBox) rootView.findViewById(R.id.check_box_all);

            // Both delete buttons open a confirmation dialog first; the database is touched only
            // after "yes".
            rootView.findViewById(R.id.button_delete_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAllScores();
                }
            });

            rootView.findViewById(R.id.button_delete_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelectedScores();
                }
            });

            checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the same flag into every row, then notifyDataSetChanged redraws
                    // visible checkboxes from index 5; getView detaches each row listener before
                    // setChecked, so the redraw does not write back.
                    try {
                        int size;
                        if (isChecked) {
                            size = scoreData.size();
                            for (int i = 0; i < size; i++) {
                                scoreData.get(i)[5] = "1";
                            }
                        } else {
                            size = scoreData.size();
                            for (int i = 0; i < size; i++) {
                                scoreData.get(i)[5] = "0";
                            }
                        }
                        scoreListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The adapter is attached before loadScores so the list redraws when the load
            // finishes.
            listView.setAdapter(scoreListAdapter);

            loadScores();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadScores() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                try {
                    mainViewAnimator.setDisplayedChild(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // Clearing first means a repeated load replaces the rows rather than appending
                    // duplicates.
                    scoreData.clear();
                    List<String[]> scores = dictionaryActivity.getDatabaseAccessor().getScores();

                    for (int i = 0; i < scores.size(); i++) {
                        // Index 4 arrives as a numeric type id and is replaced by its description;
                        // a value that fails to parse throws, and only the rows added before it
                        // remain.
                        scores.get(i)[4] = Utils.convertScoreTypeIdToDesc(getActivity(), Integer.parseInt(scores.get(i)[4]));
                        // Index 1 arrives as epoch milliseconds in text and is replaced by the
                        // formatted date, so after loading both fields hold display text.
                        scores.get(i)[1] = DATE_FORMAT.format(new Date(Long.parseLong(scores.get(i)[1])));
                        scoreData.add(scores.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    scoreListAdapter.notifyDataSetChanged();
                    // With zero rows the alternative child is shown instead of an empty list.
                    if (scoreData.size() > 0) {
                        listAndMessageViewAnimator.setDisplayedChild(1);
                    } else {
                        listAndMessageViewAnimator.setDisplayedChild(0);
                    }
                    mainViewAnimator.setDisplayedChild(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void deleteAllScores() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.message_delete_all_scores_confirm))
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // A "no" answer closes the dialog with nothing deleted, and
                            // setCancelable(false) means one of the two buttons must be pressed.
                            deleteAllScoresConfirmed();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAllScoresConfirmed() {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                try {
                    mainViewAnimator.setDisplayedChild(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The in-memory rows are cleared together with the stored scores, so
                    // onPostExecute can show the empty child without reloading.
                    scoreData.clear();
                    dictionaryActivity.getDatabaseAccessor().deleteScores();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    scoreListAdapter.notifyDataSetChanged();
                    // After delete-all the list is always empty, so the empty child is chosen
                    // without checking the size.
                    listAndMessageViewAnimator.setDisplayedChild(0);
                    mainViewAnimator.setDisplayedChild(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void deleteSelectedScores() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.message_delete_selected_scores_confirm))
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            deleteSelectedScoresConfirmed();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteSelectedScoresConfirmed() {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                try {
                    mainViewAnimator.setDisplayedChild(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    List<String> selectedScoreList = new ArrayList<>();
                    // Iterating from the end keeps unvisited indices stable while removing; with
                    // four rows and rows 1 and 2 checked, i=3 stays, i=2 and i=1 are removed, and
                    // i=0 stays.
                    for (int i = scoreData.size() - 1; i >= 0; i--) {
                        if ("1".equals(scoreData.get(i)[5])) {
                            // The key at index 0 is collected before removal so the same rows are
                            // deleted from storage.
                            selectedScoreList.add(scoreData.get(i)[0]);
                            scoreData.remove(i);
                        }
                    }

                    // When nothing is checked the database is not called, and the list simply
                    // redraws unchanged.
                    if (selectedScoreList.size() > 0) {
                        dictionaryActivity.getDatabaseAccessor().deleteScores(selectedScoreList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    scoreListAdapter.notifyDataSetChanged();
                    // Chooses the list or the empty child again, since deleting every checked row
                    // may leave none.
                    if (scoreData.size() > 0) {
                        listAndMessageViewAnimator.setDisplayedChild(1);
                    } else {
                        listAndMessageViewAnimator.setDisplayedChild(0);
                    }
                    mainViewAnimator.setDisplayedChild(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Adapter reading scoreData directly, so each change to that list needs notifyDataSetChanged
     * before the view reflects it.
     */
    public class ScoreListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ScoreListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return scoreData.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null rather than throwing.
            if (scoreData != null && scoreData.size() > position) {
                return scoreData.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by index 0 of their array instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder;
                // A view is inflated only when none is recycled; its child views are looked up
                // once, stored in a ViewHolder as the view's tag, and reused on later binds.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.score_list_content, null);
                    holder = new ViewHolder();
                    holder.scoreTextView = (TextView) convertView.findViewById(R.id.score_view);
                    holder.nameTextView = (TextView) convertView.findViewById(R.id.score_type);
                    holder.checkbox = (CheckBox) convertView.findViewById(R.id.check_box);

                    // Font sizes are applied once per inflated view, in pixels, from the
                    // activity's English font size.
                    holder.scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getEnglishFontSize());
                    holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getEnglishFontSize());
                    holder.timeTextView = convertView.findViewById(R.id.time_view);
                    // The time text is 70% of that size, e.g. 40 px becomes 28 px.
                    holder.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((DictionaryActivity) getActivity()).getEnglishFontSize() * 0.7f);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                final String[] score = scoreData.get(position);
                // Joins score and type text, so a score of "80" with type description "T" displays
                // as "80 %T".
                holder.scoreTextView.setText(score[3] + " %" + score[4]);
                holder.nameTextView.setText(score[2]);
                holder.timeTextView.setText(score[1]);
                // The recycled checkbox may still hold the listener for a different row, so it is
                // removed before setChecked to keep the old row's flag from changing.
                holder.checkbox.setOnCheckedChangeListener(null);
                holder.checkbox.setChecked("1".equals(score[5]));

                // The new listener captures this row's array, so toggling writes index 5 of the
                // row now shown and delete-selected sees it.
                holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            score[5] = "1";
                        } else {
                            score[5] = "0";
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the four child views of one row layout so binding avoids repeated findViewById
         * calls.
         */
        class ViewHolder {
            TextView scoreTextView;
            TextView nameTextView;
            CheckBox checkbox;
            TextView timeTextView;
        }
    }
}
