package unnamed;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the lesson (讲解文章) that goes with a practice page. The course key is the page path of
 * UrlBuilder.buildPageUrl ("/exer/page?kemu=…&amp;topic=…"); the lesson is the node named like the
 * topic in the subject's 知识点讲解 tree of the local course table.
 */
public class CourseParser {

	/**
	 * Returns {"course_link": "/course/show/&lt;id&gt;", "course_title": name} for the lesson, or
	 * null when the key names no subject and topic or the subject's tree has no such node.
	 */
	public static JSONObject parseCourse(String key) {
		Uri uri = Uri.parse(key);
		String kemu = uri.getQueryParameter("kemu");
		String topic = uri.getQueryParameter("topic");
		if (kemu == null || topic == null) {
			return null;
		}
		// The 知识点讲解 tree of a subject is the course row whose id is the subject code.
		JSONObject node = findNode(StudyDataHelper.queryCourseTree(kemu), topic);
		if (node == null) {
			return null;
		}
		JSONObject course = new JSONObject();
		try {
			course.put("course_link", "/course/show/" + node.getString("id"));
			course.put("course_title", node.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return course;
	}

	/**
	 * Depth-first search for the first node with this name.
	 */
	private static JSONObject findNode(JSONArray nodes, String name) {
		if (nodes == null) {
			return null;
		}
		for (int i = 0; i < nodes.length(); i++) {
			JSONObject node = nodes.optJSONObject(i);
			if (node == null) {
				continue;
			}
			if (name.equals(node.optString("name", null))) {
				return node;
			}
			JSONObject found = findNode(node.optJSONArray("children"), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
