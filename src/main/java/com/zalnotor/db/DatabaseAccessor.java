package com.zalnotor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dictionary database: the shipped words (assets/database/dictionary.sql, run when the
 * database is created) and the user's study plan, history and scores. "English" in the method
 * names means the from-language (Arabic), "other" means Bangla. Every public method is
 * synchronized, so the UI thread and the AsyncTasks share the one connection in turn.
 */
public class DatabaseAccessor {
    private static final String DATABASE_NAME = "dictionary.db";
    private static final String SCRIPT = "database/dictionary.sql";

    private static final String STUDY_PLAN = "studyPlan";
    private static final String HISTORY = "history";
    private static final String SCORES = "scores";

    private final Context context;
    private final SQLiteOpenHelper helper;

    public DatabaseAccessor(Context context) {
        // The application context, so that DictionaryApp.getDatabasePath() places the file.
        this.context = context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                runScript(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 1 is the only version.
            }
        };
    }

    public synchronized boolean isEnglishWord(String word) {
        return !query("SELECT 1 FROM words WHERE word = ?", word).isEmpty();
    }

    public synchronized boolean isOtherWord(String word) {
        return !query("SELECT 1 FROM other_words WHERE word = ?", word).isEmpty();
    }

    /**
     * Rows {id, word} of the words starting with the prefix.
     */
    public synchronized List<String[]> searchEnglishWords(String prefix, int limit) {
        return query("SELECT id, word FROM words WHERE instr(word, ?) = 1 ORDER BY word LIMIT ?",
                prefix, String.valueOf(limit));
    }

    public synchronized List<String> searchOtherWords(String prefix, int limit) {
        return column(query("SELECT DISTINCT word FROM other_words WHERE instr(word, ?) = 1 ORDER BY word LIMIT ?",
                prefix, String.valueOf(limit)));
    }

    /**
     * Bangla words starting with either form of the input.
     */
    public synchronized List<String> searchOtherWords(String raw, String formatted, int limit) {
        return column(query("SELECT DISTINCT word FROM other_words WHERE instr(word, ?) = 1 OR instr(word, ?) = 1"
                + " ORDER BY word LIMIT ?", raw, formatted, String.valueOf(limit)));
    }

    /**
     * {id, meaning, phonetics, details JSON}, or null for an unknown word.
     */
    public synchronized String[] getDataFromWord(String word) {
        return first(query("SELECT id, meaning, phonetics, details FROM words WHERE word = ?", word));
    }

    public synchronized String[] getDataFromId(String id) {
        return first(query("SELECT id, meaning, phonetics, details FROM words WHERE id = ?", id));
    }

    /**
     * One group per token with translations: the token, then its translations. In from-mode these
     * are the Bangla words of its meaning, otherwise the Arabic words whose meaning holds it. A
     * token without translations has no group, so input with no known word gives an empty list.
     */
    public synchronized List<List<String>> getDataFromWords(String[] tokens, boolean fromMode) {
        List<List<String>> groups = new ArrayList<List<String>>();
        for (String token : tokens) {
            // The callers double single quotes for SQL literals; values are bound here, so the
            // doubling is undone. Upper-casing changes no Arabic letter.
            String word = token.replace("''", "'");
            List<String> group = new ArrayList<String>();
            group.add(word);
            if (fromMode) {
                group.addAll(column(query("SELECT o.word FROM other_words o JOIN words w ON w.id = o.word_id"
                        + " WHERE w.word = ? ORDER BY o.rowid", word)));
            } else {
                group.addAll(searchEnglishFromOtherWords(word));
            }
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Arabic words with the given Bangla word in their meaning.
     */
    public synchronized List<String> searchEnglishFromOtherWords(String otherWord) {
        return column(query("SELECT DISTINCT w.word FROM other_words o JOIN words w ON w.id = o.word_id"
                + " WHERE o.word = ? ORDER BY w.id", otherWord));
    }

    /**
     * One row per word id: a repeated lookup moves the word to the top. The oldest rows beyond
     * maxEntries are dropped.
     */
    public synchronized void addToHistory(String wordId, String word, long time, int maxEntries) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("INSERT OR REPLACE INTO history (word_id, word, time) VALUES (?, ?, ?)",
                    new Object[] {wordId, word, time});
            db.execSQL("DELETE FROM history WHERE rowid NOT IN"
                    + " (SELECT rowid FROM history ORDER BY time DESC, rowid DESC LIMIT ?)", new Object[] {maxEntries});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows {word id, word, meaning, time}, newest first.
     */
    public synchronized List<String[]> getHistoryWidthWord() {
        return query("SELECT h.word_id, h.word, w.meaning, h.time FROM history h JOIN words w ON w.id = h.word_id"
                + " ORDER BY h.time DESC, h.rowid DESC");
    }

    public synchronized void removeFromHistory(List<String> ids) {
        deleteEach("DELETE FROM history WHERE word_id = ?", ids);
    }

    public synchronized void addToStudyPlan(String key, String word, long time) {
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO study_plan (word_key, word, time) VALUES (?, ?, ?)",
                new Object[] {key, word, time});
    }

    public synchronized void removeFromStudyPlan(String key) {
        removeFromStudyPlan(Arrays.asList(key));
    }

    public synchronized void removeFromStudyPlan(List<String> keys) {
        deleteEach("DELETE FROM study_plan WHERE word_key = ?", keys);
    }

    /**
     * Rows {key, word, meaning, time}, newest first.
     */
    public synchronized List<String[]> getStudyPlanWidthWord() {
        return query("SELECT s.word_key, s.word, w.meaning, s.time FROM study_plan s JOIN words w ON w.id = s.word_key"
                + " ORDER BY s.time DESC, s.rowid DESC");
    }

    /**
     * Up to count random rows {id, word, meaning} from all words (1, or any other type), the study
     * plan (2) or the history (3).
     */
    public synchronized List<String[]> getMcqData(int wordType, int count) {
        String source;
        switch (wordType) {
            case 2:
                source = "SELECT w.id, w.word, w.meaning FROM study_plan s JOIN words w ON w.id = s.word_key";
                break;
            case 3:
                source = "SELECT w.id, w.word, w.meaning FROM history h JOIN words w ON w.id = h.word_id";
                break;
            default:
                source = "SELECT id, word, meaning FROM words";
                break;
        }
        return query(source + " ORDER BY RANDOM() LIMIT ?", String.valueOf(count));
    }

    /**
     * The question for a row of getMcqData(int, int). The wrong answers are three other words or
     * meanings drawn from all words.
     */
    public synchronized McqData getMcqData(String[] row, boolean isEnToOther, int wordType) {
        String question = isEnToOther ? row[1] : row[2];
        String answer = isEnToOther ? row[2] : row[1];
        List<String> wrong = column(query(isEnToOther
                ? "SELECT meaning FROM words WHERE meaning <> ? GROUP BY meaning ORDER BY RANDOM() LIMIT 3"
                : "SELECT word FROM words WHERE word <> ? ORDER BY RANDOM() LIMIT 3", answer));
        boolean inStudyPlan = !query("SELECT 1 FROM study_plan WHERE word_key = ?", row[0]).isEmpty();
        return new McqData(question, answer, wrong.get(0), wrong.get(1), wrong.get(2), row[0], inStudyPlan);
    }

    public synchronized void saveScore(String name, int percent, int testType, long time) {
        helper.getWritableDatabase().execSQL("INSERT INTO scores (name, percent, type, time) VALUES (?, ?, ?, ?)",
                new Object[] {name, percent, testType, time});
    }

    /**
     * Rows {id, time, name, percent, test type, "0" (selection flag)}, newest first.
     */
    public synchronized List<String[]> getScores() {
        return query("SELECT id, time, name, percent, type, '0' FROM scores ORDER BY time DESC, id DESC");
    }

    public synchronized void deleteScores() {
        helper.getWritableDatabase().execSQL("DELETE FROM scores");
    }

    public synchronized void deleteScores(List<String> ids) {
        deleteEach("DELETE FROM scores WHERE id = ?", ids);
    }

    /**
     * Writes the study plan, history and scores as JSON text.
     */
    public synchronized void backupFile(File file) throws Exception {
        JSONObject backup = new JSONObject();
        backup.put(STUDY_PLAN, toJson(query("SELECT word_key, word, time FROM study_plan ORDER BY rowid")));
        backup.put(HISTORY, toJson(query("SELECT word_id, word, time FROM history ORDER BY rowid")));
        backup.put(SCORES, toJson(query("SELECT name, percent, type, time FROM scores ORDER BY id")));
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        try {
            writer.write(backup.toString());
        } finally {
            writer.close();
        }
    }

    /**
     * Replaces the study plan, history and scores with those of a backupFile() file. Throws, and
     * changes nothing, when the file is not such a backup. The caller's context is not needed.
     */
    public synchronized void restoreFile(Context context, File file) throws Exception {
        JSONObject backup = new JSONObject(readText(new FileInputStream(file)));
        JSONArray studyPlan = backup.getJSONArray(STUDY_PLAN);
        JSONArray history = backup.getJSONArray(HISTORY);
        JSONArray scores = backup.getJSONArray(SCORES);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM study_plan");
            db.execSQL("DELETE FROM history");
            db.execSQL("DELETE FROM scores");
            for (int i = 0; i < studyPlan.length(); i++) {
                JSONArray row = studyPlan.getJSONArray(i);
                db.execSQL("INSERT INTO study_plan (word_key, word, time) VALUES (?, ?, ?)",
                        new Object[] {row.getString(0), row.getString(1), row.getLong(2)});
            }
            for (int i = 0; i < history.length(); i++) {
                JSONArray row = history.getJSONArray(i);
                db.execSQL("INSERT INTO history (word_id, word, time) VALUES (?, ?, ?)",
                        new Object[] {row.getString(0), row.getString(1), row.getLong(2)});
            }
            for (int i = 0; i < scores.length(); i++) {
                JSONArray row = scores.getJSONArray(i);
                db.execSQL("INSERT INTO scores (name, percent, type, time) VALUES (?, ?, ?, ?)",
                        new Object[] {row.getString(0), row.getInt(1), row.getInt(2), row.getLong(3)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Drops every table and runs the shipped script again.
     */
    public synchronized void resetDatabase() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String table : column(query("SELECT name FROM sqlite_master WHERE type = 'table'"
                    + " AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'"))) {
                db.execSQL("DROP TABLE \"" + table + "\"");
            }
            runScript(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the script statement by statement: each ends with ";" at the end of a line, and lines
     * starting with "--" are comments.
     */
    private void runScript(SQLiteDatabase db) {
        try {
            String[] lines = readText(context.getAssets().open(SCRIPT)).split("\n");
            StringBuilder statement = new StringBuilder();
            for (String line : lines) {
                if (line.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String readText(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
            return text.toString();
        } finally {
            reader.close();
        }
    }

    private List<String[]> query(String sql, String... args) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            List<String[]> rows = new ArrayList<String[]>();
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    private void deleteEach(String sql, List<String> ids) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String id : ids) {
                db.execSQL(sql, new Object[] {id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String[] first(List<String[]> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<String> column(List<String[]> rows) {
        List<String> values = new ArrayList<String>();
        for (String[] row : rows) {
            values.add(row[0]);
        }
        return values;
    }

    private static JSONArray toJson(List<String[]> rows) {
        JSONArray array = new JSONArray();
        for (String[] row : rows) {
            array.put(new JSONArray(Arrays.asList(row)));
        }
        return array;
    }
}
