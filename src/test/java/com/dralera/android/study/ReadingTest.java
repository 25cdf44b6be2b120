/*
 * Drives the reading comprehension and cloze screens under Robolectric, from opening a task to
 * handing it in and checking what the server received. openReading builds the task's intent and
 * rebuilds the screen until question 0's page is up. shownItem then finds a question's page among
 * the task fragment's children by the index stored in its arguments, and the tests poll it while
 * they click choice icons. After hand-in they check the score card, the answer report, rendered
 * spans and the more menu; findLatex locates the cloze article's view for the blank check.
 */
package com.dralera.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.reading.ReadingComprehensionActivity;
import com.dralera.android.reading.ReadingItemFragment;
import com.dralera.jlatex.LatexView;
import com.dralera.jlatex.QuestionLatexView;
import com.dralera.jlatex.question.QuestionItem;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BlankSpan;
import unnamed.ExerciseIntentBuilder;
import unnamed.FormulaImageSpan;

/** Reading comprehension and cloze. */
public class ReadingTest extends StudyTestCase {

    /**
     * Opens a reading task and waits for its first question. The task's questions are fetched
     * beside the talk shown while it loads: when the HTTP library dropped a fetch, the screen
     * shows a failure toast and no task, and the user opens it again.
     */
    ReadingComprehensionActivity openReading(String title, int taskType) throws Exception {
        // The bare activity only serves as the context that the intent builder's build call takes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new ExerciseIntentBuilder().setTitle(title).setModuleName(title)
                .setSubject(12).setTaskType(taskType).setFlagType(2).build(host);
        // A one-element array lets the retry lambda swap in a rebuilt activity, since a lambda may
        // only capture effectively final locals.
        final ReadingComprehensionActivity[] reading = {
                Robolectric.buildActivity(ReadingComprehensionActivity.class, intent).setup().get()};
        // The task fragment is checked first because shownItem reads its child fragments and would
        // fail on a null task.
        idleUntil(() -> reading[0].getSupportFragmentManager().findFragmentByTag("reading-task") != null
                && shownItem(reading[0], 0) != null,
                () -> reading[0] = Robolectric.buildActivity(ReadingComprehensionActivity.class, intent).setup().get());
        return reading[0];
    }

    /** The page of the question at index, once its view is up. */
    static ReadingItemFragment shownItem(ReadingComprehensionActivity reading, int index) {
        Fragment task = reading.getSupportFragmentManager().findFragmentByTag("reading-task");
        for (Fragment f : task.getChildFragmentManager().getFragments()) {
            // A page counts only once its view exists, so null means the question is not on screen
            // yet rather than absent.
            if (f instanceof ReadingItemFragment && f.getView() != null
                    && ((QuestionItem) f.getArguments().getParcelable("reading-parameter")).questionId == index) {
                return (ReadingItemFragment) f;
            }
        }
        // Callers poll this through idleUntil; a null result keeps the wait going.
        return null;
    }

    @Test
    public void answersAreMarkedAndReportedAndFormulasRender() throws Exception {
        signInAsGuest();
        final ReadingComprehensionActivity reading = openReading("阅读理解", 64);
        assertTrue(visibleTexts(reading).contains("A Library on Wheels"));

        // The third question holds text, a picture and formulas.
        final int[] picks = {R.id.iconB, R.id.iconA, R.id.iconB};
        // Question i gets the choice picks[i], so B, A and B; a score of 2 means exactly one of
        // them is wrong.
        for (int i = 0; i < picks.length; i++) {
            // A copy of i is needed because the polling lambda cannot capture the changing loop
            // variable.
            final int index = i;
            idleUntil(() -> shownItem(reading, index) != null);
            shownItem(reading, index).getView().findViewById(picks[i]).performClick();
            // Idling the main looper runs the work the click posted, such as moving on to the next
            // page, before the next question is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 2) {
                Spanned body = (Spanned) ((LatexView) shownItem(reading, 2).getView().findViewById(R.id.article)).getText();
                assertTrue(body.toString().contains("About how many books"));
                // The first ImageSpan is taken, so this line also requires that the body holds at
                // least one picture.
                ImageSpan picture = body.getSpans(0, body.length(), ImageSpan.class)[0];
                assertEquals("http://pic.images.example/reading/bus.png", picture.getSource());
                Spanned choice = (Spanned) ((LatexView) shownItem(reading, 2).getView().findViewById(R.id.textB)).getText();
                assertTrue(choice.getSpans(0, choice.length(), FormulaImageSpan.class).length > 0);
            }
        }
        // The last pick hands the task in: the result card counts two right, the answers go to the server.
        idleUntil(() -> reading.getSupportFragmentManager().findFragmentByTag("reading-result") != null);
        assertEquals("2", ((TextView) reading.findViewById(R.id.score)).getText().toString());
        idleUntil(() -> server.reports("answer").size() == 1);
        JsonObject report = server.reports("answer").get(0);
        assertEquals("40001", report.get("tid").getAsString());
        // The value is a JSON array of the chosen letters in question order, matching picks.
        assertEquals("[\"B\",\"A\",\"B\"]", report.get("value").toString());

        // 错题解析 shows only the wrong question again, with its analysis.
        reading.findViewById(R.id.incorrect).performClick();
        // Only index 1 shown and index 0 gone means the review keeps just the question answered A,
        // the wrong one.
        idleUntil(() -> shownItem(reading, 1) != null && shownItem(reading, 0) == null);
        assertTrue(visibleTexts(reading).contains("你的回答是A"));
    }

    static QuestionLatexView findLatex(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first: a matching child is returned at once, other groups are searched before
            // the next sibling, and plain views yield null.
            QuestionLatexView found = child instanceof QuestionLatexView ? (QuestionLatexView) child
                    : child instanceof ViewGroup ? findLatex((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void clozeMarksBlanksAndHandsInChoiceTexts() throws Exception {
        signInAsGuest();
        final ReadingComprehensionActivity reading = openReading("完型填空", 32);
        // The article's two ____ are marked as blanks that open their questions.
        QuestionLatexView article = findLatex((ViewGroup) reading.findViewById(R.id.main));
        // One BlankSpan per ____ in the article, so the count equals the number of blanks.
        assertEquals(2, article.getSpannable().getSpans(0, article.length(), BlankSpan.class).length);
        shownItem(reading, 0).getView().findViewById(R.id.iconA).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reading.findViewById(R.id.submit).performClick();
        idleUntil(() -> server.reports("answer").size() == 1);
        // Only the first blank was answered: its choice text goes in the report, and the untouched
        // blank is sent as null, giving a score of 1.
        assertEquals("[\"in\",null]", server.reports("answer").get(0).get("value").toString());
        assertEquals("1", ((TextView) reading.findViewById(R.id.score)).getText().toString());

        // The menu reports an error of the item.
        shadowOf(Looper.getMainLooper()).idle();
        reading.findViewById(R.id.action_more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // getView builds row 0 and clicks it; the report dialog's input field proves that this
        // first entry reports an error.
        menu.getAdapter().getView(0, null, menu).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_reportcontent));
    }
}
