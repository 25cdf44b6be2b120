/*
 * Response handler for the question request that ItemProxy sends. On success it stores every
 * returned question in ItemStore, hands them to QuestionLoader in an order that depends on batch
 * size and network state, and notifies ItemProxy's one-shot listener. On a status error or a
 * failure status it frees the throttle key and reports a code instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ItemProxyCallback extends ApiResponseHandler
{
  /**
   * These fields hold the request's values: kind is the numeric category, subject is its name as
   * given to QuestionLoader, and requestKey is the throttle key.
   */
  final String topic;
  final int    kind;
  final int    flagValue;
  final String subject;
  final String requestKey;

  ItemProxyCallback(String logTag, String topicStr, int kindCode, 
                    int flags, String subjectName, String key)
  {
    super(logTag);
    this.topic = topicStr;
    this.kind = kindCode;
    this.flagValue = flags;
    this.subject = subjectName;
    this.requestKey = key;
  }

  @Override
  public void onData(JSONObject response) throws JSONException
  {
    ItemProxy.pendingRequests.clear(this.topic);
    Logger.logInfo("successfully received " + this.topic + " data from server: "
        + response.toString());
    // Expects results.questions; a missing level throws JSONException out of this method.
    JSONArray questions = response.getJSONObject("results").getJSONArray(
        "questions");
    ItemStore.saveItems(this.kind, this.topic, this.flagValue, questions);
    int totalCount = questions.length();
    if (totalCount > 0)
    {
      if (NetworkUtils.isNetworkAvailable())
      {
        // With more than 20 questions online, the first 20 load now and the rest 10000 ms later,
        // e.g. 35 gives 20 and then 15.
        if (totalCount > 20)
        {
          JSONArray firstBatch = new JSONArray();
          int i = 0;
          for (; i < 20; i++)
          {
            firstBatch.put(questions.get(i));
          }
          QuestionLoader.loadQuestions(firstBatch, this.subject);
          // Handler() binds to the current thread's Looper, so the thread running this callback
          // must have one.
          new Handler().postDelayed(new RemainingItemsTask(this, totalCount, questions), 10000);
        }
        else
        {
          QuestionLoader.loadQuestions(questions, this.subject);
        }
      }
      else
      {
        // Offline, only the first question is loaded.
        JSONArray firstItem = new JSONArray();
        firstItem.put(questions.get(0));
        QuestionLoader.loadQuestions(firstItem, this.subject);
      }
    }
    if (ItemProxy.listener != null)
    {
      // The listener gets null when questions came back and a code 200 Bundle when the list is
      // empty; it is cleared after this one call.
      if (questions.length() > 0)
      {
        ItemProxy.listener.transform(null);
      }
      else
      {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 200);
        ItemProxy.listener.transform(bundle);
      }
      ItemProxy.listener = null;
    }
  }

  @Override
  public void onStatusError(int statusCode, JSONObject response)
      throws JSONException
  {
    ItemProxy.pendingRequests.clear(requestKey);
    super.onStatusError(statusCode, response);
    // Status errors report code 200; onFailureStatus below reports 400.
    if (ItemProxy.listener != null)
    {
      Bundle result = new Bundle();
      result.putInt("code", 200);
      ItemProxy.listener.transform(result);
      ItemProxy.listener = null;
    }
  }

  @Override
  public void onFailureStatus(int statusCode)
  {
    ItemProxy.pendingRequests.clear(requestKey);
    super.onFailureStatus(statusCode);
    if (ItemProxy.listener != null)
    {
      Bundle result = new Bundle();
      result.putInt("code", 400);
      ItemProxy.listener.transform(result);
      ItemProxy.listener = null;
    }
  }

}
