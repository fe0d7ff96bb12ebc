/*
 * These Robolectric tests cover tab 2's quizzes and score list, using FavoritesJobsTest's static
 * helpers and its shared activity. Before each test, start reads up to 1000 word rows and maps
 * each shown source word to its shown meaning and back. That lets right() find the correct option
 * in either quiz direction, while arabic tells which side a question shows. play() answers
 * questions until the flipper leaves child 1, the question view.
 */
package com.ar.bn;

import static com.ar.bn.FavoritesJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    /**
     * Option ids in their order on screen; right() returns an index into this array.
     */
    private static final int[] OPTIONS = {R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four};
    /** Shown question to shown right answer, both ways. */
    private final Map<String, String> answers = new HashMap<String, String>();
    /**
     * The formatted source-side word of every row read in start.
     */
    private final List<String> arabic = new ArrayList<String>();

    @Before
    public void start() {
        startApp();
        // Index 1 of each row is formatted as the source word and index 2 as its meaning, matching
        // how the screens show them.
        for (String[] row : activity.getDatabaseAccessor().getMcqData(1, 1000)) {
            arabic.add(activity.getFromFormattedString(row[1]));
            answers.put(activity.getFromFormattedString(row[1]), activity.getToFormattedString(row[2]));
            answers.put(activity.getToFormattedString(row[2]), activity.getFromFormattedString(row[1]));
        }
    }

    private void startQuiz(int button) {
        tab(2);
        click(button);
    }

    private int right() {
        // The loop has no bound: it stops at the option matching the question, and if none
        // matches, OPTIONS[4] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            if (text(OPTIONS[i]).equals(answers.get(text(R.id.top_text_view)))) {
                return i;
            }
        }
    }

    /** Answers the remaining questions rightly; returns their number. */
    private int play() {
        int questions = 0;
        // Counts one question for each right answer plus next, until the flipper moves off child
        // 1.
        for (; ((ViewAnimator) view(R.id.main_view_flipper)).getDisplayedChild() == 1; questions++) {
            click(OPTIONS[right()]);
            click(R.id.button_next);
        }
        return questions;
    }

    private int color(int option) {
        return ((TextView) view(OPTIONS[option])).getCurrentTextColor();
    }

    @Test
    public void quizMarksTheAnswersAndSavesTheScoreUnderAName() {
        startQuiz(R.id.button_mcq_en_to_other);
        // The tab header is hidden while a quiz runs.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_header_container).getVisibility());
        int right = right();
        // (right + 1) % 4 is always a wrong option; with the right answer at 3 it picks 0.
        click(OPTIONS[(right + 1) % 4]);
        assertEquals(activity.getColor(R.color.color_score_green), color(right));
        assertEquals(activity.getColor(R.color.color_score_red), color((right + 1) % 4));
        // After one wrong answer the score field shows 00 and 01, zero-padded.
        assertEquals("00   01", text(R.id.score_view));
        click(R.id.button_next);
        // The default quiz asks 20 questions: this one was wrong, and play answers the remaining
        // 19.
        assertEquals(19, play());
        // 19 right out of 20 is 95 percent.
        assertEquals(activity.getString(R.string.message_your_score, "95"), text(R.id.score_showing_view));
        click(R.id.button_save);
        // Saving with an empty name field only asks for a name.
        dialog(R.string.message_please_enter_your_name, AlertDialog.BUTTON_POSITIVE);
        ((TextView) view(R.id.username_field)).setText("Rahim");
        int[] ads = holdAd();
        click(R.id.button_save);
        // the save starts a countdown that shows a loaded ad once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, ads[0]);
        // After saving, the tab header shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_header_container).getVisibility());
        click(R.id.button_score);
        // The score row shows the name, the percent and the quiz type's text.
        assertEquals("Rahim 95 %EN -> BN From All Words", rowText(0, R.id.score_type) + " " + rowText(0, R.id.score_view));
    }

    @Test
    public void eachQuizButtonAsksTheSetNumberOfQuestionsFromItsWords() {
        // Ten questions per quiz, so ten planned words are enough for the study plan and history
        // quizzes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 10).commit();
        List<String> planned = new ArrayList<String>();
        for (String word : new String[] {"كتاب", "قلم", "ماء", "شمس", "قمر", "باب", "ولد", "بنت", "رجل", "امرأة"}) {
            // The history quizzes (types 4 and 5) rely on add also recording each word in history.
            lookUp(word, true);
            planned.add(activity.getFromFormattedString(word));
            // planned holds both the word and its meaning, so either quiz direction can be
            // checked.
            planned.add(answers.get(activity.getFromFormattedString(word)));
        }
        int[] buttons = {R.id.button_mcq_en_to_other, R.id.button_mcq_other_to_en, R.id.button_mcq_en_to_other_only_studyplan,
                R.id.button_mcq_other_to_en_only_studyplan, R.id.button_mcq_en_to_other_only_history, R.id.button_mcq_other_to_en_only_history};
        for (int type = 0; type < 6; type++) {
            startQuiz(buttons[type]);
            // even types ask an Arabic word, odd ones a meaning; from 2 on only the plan's or history's
            assertEquals(type % 2 == 0, arabic.contains(text(R.id.top_text_view)));
            assertTrue(type < 2 || planned.contains(text(R.id.top_text_view)));
            assertEquals(10, play());
            // The name typed for the first quiz stays in the field for the later ones.
            if (type == 0) {
                ((TextView) view(R.id.username_field)).setText("Rahim");
            }
            assertEquals("Rahim", text(R.id.username_field));
            click(R.id.button_save);
        }
        // The first button's label names its quiz type.
        assertEquals("Quiz: AR to BN (all words)", text(R.id.button_mcq_en_to_other));
        List<String> types = new ArrayList<String>();
        for (String[] score : activity.getDatabaseAccessor().getScores()) {
            // Index 4 of a score row is the quiz type; inserting at 0 reverses the order getScores
            // returns, and the check expects save order 0 to 5.
            types.add(0, score[4]);
        }
        assertEquals(List.of("0", "1", "2", "3", "4", "5"), types);

        // the largest size the settings offer runs on all words
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 100).commit();
        startQuiz(R.id.button_mcq_other_to_en);
        // The quiz still reaches the question view (child 1) rather than a too-few-words message.
        assertEquals(1, ((ViewAnimator) view(R.id.main_view_flipper)).getDisplayedChild());
    }

    @Test
    public void studyPlanButtonOfAQuestionChangesThePlanTheOtherTabsShow() {
        tab(1);
        // Opens the study plan list first, so the test can check that it is refreshed later.
        click(R.id.button_study_plan);
        startQuiz(R.id.button_mcq_en_to_other);
        click(R.id.button_add_to_studyplan);
        // The button changes its own label once the word is planned.
        assertEquals(activity.getString(R.string.remove_from_study_plan), text(R.id.button_add_to_studyplan));
        // Index 1 of the plan's only row is the stored word, which must be the question shown.
        String word = activity.getDatabaseAccessor().getStudyPlanWidthWord().get(0)[1];
        assertEquals(activity.getFromFormattedString(word), text(R.id.top_text_view));
        activity.onBackPressed();
        tab(1);
        // Tab 1 now lists the one planned word.
        assertEquals(1, ((ListView) view(R.id.list_view)).getChildCount());
        lookUp(word, false);
        assertEquals(activity.getString(R.string.remove_from_study_plan), text(R.id.button_add_to_studyplan));
        // The word screen sees the same plan, and its button removes the word.
        click(R.id.button_add_to_studyplan);
        assertTrue(activity.getDatabaseAccessor().getStudyPlanWidthWord().isEmpty());

        // the reverse quiz plans the Arabic word; pressing again removes it
        startQuiz(R.id.button_mcq_other_to_en);
        click(R.id.button_add_to_studyplan);
        String other = activity.getDatabaseAccessor().getStudyPlanWidthWord().get(0)[1];
        // In the reverse quiz the question shows the meaning, so the word planned is its
        // source-side answer.
        assertEquals(answers.get(text(R.id.top_text_view)), activity.getFromFormattedString(other));
        click(R.id.button_add_to_studyplan);
        assertEquals(activity.getString(R.string.add_to_study_plan), text(R.id.button_add_to_studyplan));
        assertTrue(activity.getDatabaseAccessor().getStudyPlanWidthWord().isEmpty());
        activity.onBackPressed();
        lookUp(other, false);
        assertEquals(activity.getString(R.string.add_to_study_plan), text(R.id.button_add_to_studyplan));
    }

    @Test
    public void tooFewWordsGiveTheirMessage() {
        // With no planned words, the study plan quiz shows a message and the menu stays shown.
        startQuiz(R.id.button_mcq_en_to_other_only_studyplan);
        dialog(R.string.message_please_add_more_words_in_studyplan, AlertDialog.BUTTON_POSITIVE);
        assertTrue(view(R.id.button_score).isShown());
        lookUp("كتاب", false);
        // One history word is too few for a history quiz.
        startQuiz(R.id.button_mcq_other_to_en_only_history);
        dialog(R.string.message_no_sufficient_words_in_history, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void scoreListShowsTypesAndDeletesSelectedOrAllAfterConfirmation() {
        // The saveScore arguments are name, percent, type and time; the row texts below show type
        // 0 as EN -> BN all words, 1 as BN -> EN all words and 2 as EN -> BN study plan.
        activity.getDatabaseAccessor().saveScore("Rahim", 80, 1, 1000L);
        activity.getDatabaseAccessor().saveScore("Karim", 60, 2, 2000L);
        activity.getDatabaseAccessor().saveScore("Salma", 90, 0, 3000L);
        startQuiz(R.id.button_score);
        // The rows are ordered newest first by the time argument.
        assertEquals(List.of("90 %EN -> BN From All Words", "60 %EN -> BN From Study Plan Words",
                "80 %BN -> EN From All Words"), scores());
        // Row 1 is the 60 percent score.
        select(1);
        click(R.id.button_delete_selected);
        dialog(R.string.message_delete_selected_scores_confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, scores().size());
        click(R.id.button_delete_selected);
        dialog(R.string.message_delete_selected_scores_confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("90 %EN -> BN From All Words", "80 %BN -> EN From All Words"), scores());
        assertEquals(2, activity.getDatabaseAccessor().getScores().size());
        // Delete all needs no selection, only the confirmation.
        click(R.id.button_delete_all);
        dialog(R.string.message_delete_all_scores_confirm, AlertDialog.BUTTON_POSITIVE);
        // An empty list flips to child 0, the message view.
        assertEquals(0, ((ViewAnimator) view(R.id.list_and_message_view_flipper)).getDisplayedChild());
        assertTrue(activity.getDatabaseAccessor().getScores().isEmpty());
    }

    private List<String> scores() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ((ListView) view(R.id.list_view)).getChildCount(); i++) {
            rows.add(rowText(i, R.id.score_view));
        }
        return rows;
    }
}
