/*
 * Delayed job that passes the tail of a server question batch to QuestionLoader under the owner's
 * subject name.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class RemainingItemsTask implements Runnable
{
  final ItemProxyCallback outer;
  final int               count;
  final JSONArray         items;

  RemainingItemsTask(ItemProxyCallback owner, int totalCount, JSONArray questions)
  {
    this.outer = owner;
    this.count = totalCount;
    this.items = questions;
  }

  @Override
  public void run()
  {
    JSONArray qs = new JSONArray();
    // Starts at 20 because the first 20 items were loaded already; a count of 35 sends items 20 to
    // 34.
    for (int i = 20; i < this.count; i++)
    {
      // A failed read is printed and skipped, so the remaining items still load.
      try
      {
        qs.put(this.items.get(i));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    QuestionLoader.loadQuestions(qs, this.outer.subject);
  }
}
