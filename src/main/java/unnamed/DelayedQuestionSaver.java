/*
 * Runnable that QuestionBatchHandler posts with a delay; it loads every question past the first 20
 * of a batch under the owner's cacheKey.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class DelayedQuestionSaver implements Runnable {
    final QuestionBatchHandler owner;
    final int count;
    final JSONArray questions;

    DelayedQuestionSaver(QuestionBatchHandler owner, int count, JSONArray questions) {
        this.owner = owner;
        this.count = count;
        this.questions = questions;
    }

    @Override
    public void run() {
        JSONArray remaining = new JSONArray();
        // Starting at 20 matches the 20 questions QuestionBatchHandler loads at once. An element
        // that fails to read is skipped and the loop goes on.
        for (int i = 20; i < count; i++) {
            try {
                remaining.put(questions.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QuestionLoader.loadQuestions(remaining, owner.cacheKey);
    }
}
