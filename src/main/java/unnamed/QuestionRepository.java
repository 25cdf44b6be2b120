/*
 * Process-wide singleton for question ids, solutions and answer reports. loadQuestions serves the
 * next stored id from ItemStore; when none is left, it requests a batch from /exer/gaopin and
 * QuestionLoadHandler reports back. loadSolution fetches one question through QuestionLoader, and
 * reportAnswer posts answers to /exer/report/timu. Progress goes to one shared StatusListener, set
 * with setCallback and cleared with clearCallback, as codes 1 to 5. Every use of that listener is
 * guarded by a null check.
 */
package unnamed;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;
import com.dralera.jlatex.question.Choice;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.jlatex.question.Solution;

import java.util.ArrayList;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRepository {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static QuestionRepository instance = null;

    public static QuestionRepository getInstance(){
        if(instance == null){
            synchronized(QuestionRepository.class){
                if(instance == null){
                    instance = new QuestionRepository();
                }
            }
        }
        return instance;
    }

    private QuestionRepository(){}

    /**
     * Shared by every user of the singleton, so setting it replaces any earlier listener. The
     * handlers reach it through their repository field.
     */
    StatusListener callback = null;

    public void setCallback(StatusListener mainCallback) {
        this.callback = mainCallback;
    }

    /**
     * Reports 1 first. If items remain, it reports 2 with the next stored id, which is null only
     * when the stored array cannot be parsed. Otherwise it sends a request, and that request's
     * handler reports later. The request sends flag as text and t=1, and adds tongbu=1 only for
     * action 4.
     */
    public void loadQuestions(final int kemu, final String topic, final int flag, int action) {
        if (callback != null){
            callback.onStatus(1, null);
        }
        if (ItemStore.hasMore(kemu, topic, flag)) {
            String qid = ItemStore.getNextItem(kemu, topic, flag, action);

            if (callback != null){
                callback.onStatus(2, qid);
            }

            return;
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("topic", topic);
            final String kemuName = KemuCatalog.getKemuName(kemu);
            requestParams.put("kemu", kemuName);
            requestParams.put("flag", Integer.toString(flag));
            requestParams.put("t", "1");
            if(action==4){
                requestParams.put("tongbu", "1");
            }
            Logger.logInfo(requestParams.toString());

            ApiClient.getCdn("/exer/gaopin",
                    requestParams,
                    new QuestionLoadHandler(this,"(/exer/gaopin)", topic, kemu,
                            flag, kemuName));
        }
    }

    /**
     * Moves the stored offset by one, so the next loadQuestions call serves the following id.
     */
    public void advance(int kemu, String topic, int flag, int action) {
        ItemStore.advanceOffset(kemu, topic, flag, action);
    }

    /**
     * Stops at the first malformed question and returns those parsed before it. questionId is the
     * position in questions, and type is copied from the argument.
     */
    public static ArrayList<QuestionItem> parseQuestions(JSONArray questions, int totalQuestionCount) {
        ArrayList<QuestionItem> questionItems = new ArrayList<QuestionItem>();
        int questionLength = questions.length();
        int questionID;
        for (questionID = 0; questionID < questionLength; questionID++) {
            try {
                QuestionItem questionItem = new QuestionItem();
                JSONObject questionJSON = questions.getJSONObject(questionID);

                JSONArray correctAnsIndexesArray = questionJSON.getJSONArray("correct_answer");
                for (int i = 0; i < correctAnsIndexesArray.length(); i++) {
                    int correctAnswerIndex = correctAnsIndexesArray.getInt(i);
                    questionItem.correctAnswers.add(correctAnswerIndex);
                }

                questionItem.content = questionJSON.getString("content");

                JSONArray solutionsJSON = questionJSON.getJSONArray("solutions");
                for (int i = 0; i < solutionsJSON.length(); i++) {
                    JSONObject solutionJSON = solutionsJSON.getJSONObject(i);

                    Solution solution = new Solution();
                    solution.content = solutionJSON.getString("content");

                    // Each solution needs an imgs array, even an empty one; without it the
                    // question counts as malformed and parsing stops.
                    JSONArray imgsJSON = solutionJSON.getJSONArray("imgs");
                    for (int j = 0; j < imgsJSON.length(); j++) {
                        String img = imgsJSON.getString(j);
                        solution.images.add(img);
                    }
                    questionItem.solutions.add(solution);
                }

                JSONArray choicesJSON = questionJSON.getJSONArray("choices");
                for (int i = 0; i < choicesJSON.length(); i++) {
                    JSONObject choiceJSON = choicesJSON.getJSONObject(i);

                    Choice choice = new Choice();
                    choice.id = choiceJSON.getInt("value");
                    choice.content = choiceJSON.getString("content");
                    choice.right = choiceJSON.getBoolean("right");
                    choice.label = choiceJSON.getString("option");

                    questionItem.choices.add(choice);
                }

                questionItem.questionId = questionID;
                questionItem.type = totalQuestionCount;
                questionItems.add(questionItem);
            } catch (Exception err) {
                break;
            }
        }
        return questionItems;
    }

    /**
     * Reports 5 to the given callback before fetching. The result comes back through
     * CallbackForwarder to this same callback, not to the shared field.
     */
    public void loadSolution(final String qid, String icon, final StatusListener callback) {
        callback.onStatus(5, "");

        QuestionLoader.fetchQuestion(qid, icon,
                new CallbackForwarder(this, callback, qid));
    }

    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Posts one answer entry per item, in list order. It sends userChoiceContent when the question type is
     * 4 and userAnswer otherwise. action is always 4, and use_time is the current time in epoch
     * seconds.
     */
    public void reportAnswer(Bundle bundle) {
        String qid = bundle.getString("qid");
        int pageKemu = bundle.getInt("pageKemu");
        int type = bundle.getInt("reading-q-type");
        ArrayList<QuestionItem> list = bundle.getParcelableArrayList("reading-parameter");

        JSONObject postBodyData = new JSONObject();
        try {
            postBodyData.put("tid", qid);
            postBodyData.put("kemu", KemuCatalog.getKemuName(pageKemu));
            postBodyData.put("action", 4);
            postBodyData.put("use_time", System.currentTimeMillis() / 1000L);

            JSONArray jsonArray = new JSONArray();
            for (int i=0;i<list.size();i++){
                QuestionItem item = list.get(i);
                if ( type == 4 ) {
                    jsonArray.put( item.userChoiceContent );
                } else {
                    jsonArray.put( item.userAnswer );
                }
            }

            postBodyData.put("value",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as a JSON string entity rather than as form parameters, and
        // ReportResponseHandler only logs the reply.
        StringEntity entity  =new StringEntity( postBodyData.toString(),ContentType.APPLICATION_JSON);
        Logger.logInfo(entity.toString());
        ApiClient.postBody("/exer/report/timu", entity,
                new ReportResponseHandler(this, "/exer/report/timu"));
    }
}
