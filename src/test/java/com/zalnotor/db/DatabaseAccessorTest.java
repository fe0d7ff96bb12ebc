/*
 * Robolectric tests of DatabaseAccessor against its bundled word data, which they expect to hold
 * fixed rows such as serial 1 كتاب/বই, 2 قلم/কলম and 3 بيت/ঘর, বাড়ি. Each test gets a new
 * accessor from setUp and expects the study plan, history and score tables to start empty, since
 * counts are asserted right after the first adds. The tests cover lookups, prefix and reverse
 * search, token grouping, the study plan, capped history, quiz rows and scores, and a backup that
 * is restored after a reset.
 */
package com.zalnotor.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessorTest {
    private DatabaseAccessor db;

    @Before
    public void setUp() {
        db = new DatabaseAccessor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void looksUpByWordAndId() throws Exception {
        // A row comes back as [serial, meaning, transliteration, details JSON], all as strings.
        String[] house = db.getDataFromWord("بيت");
        assertEquals("3", house[0]);
        assertEquals("ঘর, বাড়ি", house[1]);
        assertEquals("bayt", house[2]);
        // The details parse as WordDetailsViewController reads them: [[n, [s0, ...], ...], ...].
        JSONArray group = new JSONArray(house[3]).getJSONArray(0);
        assertEquals(0, group.getInt(0));
        assertEquals("ঘর", group.getJSONArray(1).getString(0));
        // Lookup by serial gives the same four fields as lookup by word.
        assertArrayEquals(house, db.getDataFromId("3"));
        // A word with no details still gives four slots, with the last one null.
        assertArrayEquals(new String[] {"1", "বই", "kitāb", null}, db.getDataFromWord("كتاب"));
        // Unknown keys give null, not an empty array, so callers must check before indexing.
        assertNull(db.getDataFromWord("xyz"));
        assertNull(db.getDataFromId("9999"));
        // The test expects isEnglishWord to accept the Arabic entry and reject the Bangla meaning,
        // and isOtherWord to do the reverse.
        assertTrue(db.isEnglishWord("قلم"));
        assertFalse(db.isEnglishWord("কলম"));
        assertTrue(db.isOtherWord("কলম"));
        assertFalse(db.isOtherWord("قلم"));
    }

    @Test
    public void suggestsByPrefixInBothLanguages() {
        // The second argument caps the count, and rows are [serial, word]. Serial 47 comes first
        // even though قلم, serial 2, also starts with ق, so results are not ordered by serial.
        List<String[]> arabic = db.searchEnglishWords("ق", 2);
        assertEquals(2, arabic.size());
        assertArrayEquals(new String[] {"47", "قط"}, arabic.get(0));
        // This variant returns bare Bangla words, not rows.
        assertEquals(Arrays.asList("বই", "বড়", "বন্ধু"), db.searchOtherWords("ব", 3));
        // Either form of the typed text matches.
        assertEquals(Arrays.asList("কলম", "বই"), db.searchOtherWords("বই", "কল", 5));
    }

    @Test
    public void findsArabicForBanglaAndGroupsTokens() {
        // Both Arabic words whose meanings contain ঘর are returned, and an unknown word gives an
        // empty list rather than null.
        assertEquals(Arrays.asList("بيت", "غرفة"), db.searchEnglishFromOtherWords("ঘর"));
        assertTrue(db.searchEnglishFromOtherWords("অজানা").isEmpty());

        // tokens without translations get no group
        assertEquals(Arrays.asList(Arrays.asList("كتاب", "বই"), Arrays.asList("بيت", "ঘর", "বাড়ি")),
                db.getDataFromWords(new String[] {"", "كتاب", "x''y", "بيت"}, true));
        // Each group is the token followed by its translations. In the forward call the meaning
        // ঘর, বাড়ি is split at the comma into two entries, and the empty token and the quoted one
        // are passed over without error. In the reverse call ঘর gains both بيت and غرفة.
        assertEquals(Arrays.asList(Arrays.asList("বই", "كتاب"), Arrays.asList("ঘর", "بيت", "غرفة")),
                db.getDataFromWords(new String[] {"বই", "অজানা", "ঘর"}, false));
        // When no token matches, the result is an empty list.
        assertTrue(db.getDataFromWords(new String[] {"ززز", "ددد"}, true).isEmpty());
    }

    @Test
    public void keepsStudyPlan() {
        db.addToStudyPlan("1", "كتاب", 100L);
        db.addToStudyPlan("2", "قلم", 200L);
        db.addToStudyPlan("3", "بيت", 300L);
        List<String[]> plan = db.getStudyPlanWidthWord();
        assertEquals(3, plan.size());
        // Rows are [serial, word, meaning, time] with the newest time first, so serial 3, added at
        // 300, leads.
        assertArrayEquals(new String[] {"3", "بيت", "ঘর, বাড়ি", "300"}, plan.get(0));
        db.removeFromStudyPlan("3");
        // Removal takes either one serial or a list of them.
        db.removeFromStudyPlan(Arrays.asList("1"));
        plan = db.getStudyPlanWidthWord();
        assertEquals(1, plan.size());
        assertEquals("2", plan.get(0)[0]);
    }

    @Test
    public void capsAndListsHistory() {
        // The last argument caps the history size, here at 2 entries.
        db.addToHistory("1", "كتاب", 100L, 2);
        db.addToHistory("2", "قلم", 200L, 2);
        // Re-adding serial 1 at time 300 updates its entry rather than adding another, which
        // leaves serial 2 at 200 as the oldest once serial 3 pushes the count past 2.
        db.addToHistory("1", "كتاب", 300L, 2);
        db.addToHistory("3", "بيت", 400L, 2);
        List<String[]> history = db.getHistoryWidthWord();
        // The repeated word moved up, so the oldest entry ("2") was dropped.
        assertEquals(2, history.size());
        assertArrayEquals(new String[] {"3", "بيت", "ঘর, বাড়ি", "400"}, history.get(0));
        assertEquals("1", history.get(1)[0]);
        db.removeFromHistory(Arrays.asList("3"));
        assertEquals(1, db.getHistoryWidthWord().size());
    }

    @Test
    public void buildsQuizRowsFromEachSource() {
        // The first argument picks the source: 1 draws from the whole dictionary and yields
        // exactly the requested 20 rows, 2 draws from the study plan and 3 from history.
        List<String[]> all = db.getMcqData(1, 20);
        assertEquals(20, all.size());
        db.addToStudyPlan("1", "كتاب", 100L);
        // A cap of 500 keeps both history entries.
        db.addToHistory("2", "قلم", 100L, 500);
        db.addToHistory("3", "بيت", 200L, 500);
        // Too few words for a quiz of 20.
        List<String[]> plan = db.getMcqData(2, 20);
        // With one planned word the result has one row; it is neither padded to 20 nor rejected.
        assertEquals(1, plan.size());
        assertEquals(2, db.getMcqData(3, 20).size());

        // Forward mode asks the word and expects its meaning. Serial 1 is in the study plan, so
        // isInStudyPlan is true. The set of the four options has four members, so no wrong answer
        // repeats another option or the answer.
        McqData forward = db.getMcqData(plan.get(0), true, 2);
        assertEquals("كتاب", forward.getQuestion());
        assertEquals("বই", forward.getAnswer());
        assertEquals("1", forward.getSerial());
        assertTrue(forward.isInStudyPlan());
        assertEquals(4, new HashSet<String>(Arrays.asList(forward.getAnswer(), forward.getWrongAnswer1(),
                forward.getWrongAnswer2(), forward.getWrongAnswer3())).size());

        // Reverse mode asks the Bangla meaning from the third slot and expects the Arabic word.
        // Serial 2 is only in history, so isInStudyPlan is false, and each wrong answer must be
        // another Arabic dictionary word.
        McqData reverse = db.getMcqData(new String[] {"2", "قلم", "কলম"}, false, 3);
        assertEquals("কলম", reverse.getQuestion());
        assertEquals("قلم", reverse.getAnswer());
        assertFalse(reverse.isInStudyPlan());
        assertTrue(db.isEnglishWord(reverse.getWrongAnswer1()));
        assertNotEquals("قلم", reverse.getWrongAnswer1());
    }

    @Test
    public void savesListsAndDeletesScores() {
        db.saveScore("Rahim", 80, 0, 100L);
        db.saveScore("Karim", 55, 5, 200L);
        db.saveScore("Salma", 90, 2, 300L);
        List<String[]> scores = db.getScores();
        assertEquals(3, scores.size());
        // The first field is a generated id, so the expected array reuses it. Rows are newest
        // first, and the name and numbers come back as strings.
        String[] newest = scores.get(0);
        assertArrayEquals(new String[] {newest[0], "300", "Salma", "90", "2", "0"}, newest);
        // Deleting by id leaves Karim, at time 200, as the newest row; the call with no arguments
        // then empties the table.
        db.deleteScores(Arrays.asList(newest[0]));
        assertEquals("Karim", db.getScores().get(0)[2]);
        db.deleteScores();
        assertTrue(db.getScores().isEmpty());
    }

    @Test
    public void restoresBackupIntoResetDatabaseAndRejectsOtherFiles() throws Exception {
        db.addToStudyPlan("1", "كتاب", 100L);
        db.addToHistory("2", "قلم", 200L, 500);
        db.saveScore("Rahim", 80, 1, 300L);
        File backup = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backup.txt");
        db.backupFile(backup);

        // A reset empties the user tables but keeps the dictionary, as the isEnglishWord check
        // shows.
        db.resetDatabase();
        assertTrue(db.getStudyPlanWidthWord().isEmpty());
        assertTrue(db.getHistoryWidthWord().isEmpty());
        assertTrue(db.getScores().isEmpty());
        assertTrue(db.isEnglishWord("كتاب"));

        db.restoreFile(RuntimeEnvironment.getApplication(), backup);
        // Restoring brings back each row with its original time.
        assertArrayEquals(new String[] {"1", "كتاب", "বই", "100"}, db.getStudyPlanWidthWord().get(0));
        assertArrayEquals(new String[] {"2", "قلم", "কলম", "200"}, db.getHistoryWidthWord().get(0));
        assertEquals("Rahim", db.getScores().get(0)[2]);

        // This file is valid JSON but not a backup, so restoreFile must throw; fail() marks a
        // normal return as a failure.
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.txt");
        FileWriter writer = new FileWriter(other);
        writer.write("{\"words\": []}");
        writer.close();
        try {
            db.restoreFile(RuntimeEnvironment.getApplication(), other);
            fail();
        } catch (Exception expected) {
            // The user's data is left as it was.
            assertEquals(1, db.getStudyPlanWidthWord().size());
        }
    }
}
