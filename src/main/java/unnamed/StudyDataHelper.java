/*
 * Keeps study positions (subject, textbook, chapter and section ids) in the hash store as one JSON
 * map under StudyDataKey, keyed by root id, whose values are Gson-serialized TextbookInfo strings;
 * it keeps per-subject textbook choices under JiaoCaiListKey. A missing entry is built either from
 * the local course table, through queryCoursesByKemu, queryCourseTree and queryCourseInfo, or from
 * CourseStore, and each built position also saves its parent and child ids in CourseCache. When a
 * load method meets stored data it cannot use, it removes that data and calls itself again, which
 * rebuilds from scratch. refreshChapterPosition and saveStudyInfo replace one root's entry and
 * keep the others.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.dralera.android.course.CourseCache;
import com.dralera.android.entity.Subject;
import com.dralera.android.entity.TextbookInfo;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and saves the study position ({@link com.dralera.android.entity.TextbookInfo})
 * and the textbook choices kept in the local hash store.
 */
public class StudyDataHelper {

	/**
	 * get TextbookInfo
	 */
	public static TextbookInfo loadStudyInfo(String rootid) {
		// Returns the stored position for rootid and builds it when it is missing. With no stored
		// map or a null rootid, the whole map is rebuilt for every subject from getSubjects(true)
		// and then read back through a second call. Null means a subject had no course rows, which
		// also starts a course sync, or that the chosen root is not in the rebuilt map.
		String json = HashStorage.getHash(StudyDataKey);
		String studyString;
		TextbookInfo ti;

		Logger.logInfo("rootId-> " + rootid + " studyData->" + json);

		// Rebuild path: a subject's first course row becomes its root, the first node of that
		// root's tree becomes the parent chapter, and that node's first child becomes the current
		// section.
		if (json == null || rootid == null) {
			JSONObject dataObject = new JSONObject();

			SparseArray<Subject> subjectArray = AppSettings.stageController
					.getSubjects(true);
			
			String id = rootid;
			String realSavedRootId = null;

			Gson gson = new Gson();
			try {
				for (int i = 0; i < subjectArray.size(); i++) {
					Subject subject = subjectArray.valueAt(i);
					String kemuCode = subject.getCode();
					String kemuName = subject.getName();
					ti = new TextbookInfo();
					ti.setKemuCode(kemuCode);
					ti.setKemu(kemuName);

					JSONArray courses = queryCoursesByKemu(ti.getKemuCode());
					// A subject with no course rows aborts the whole rebuild. The catch below
					// starts CourseStore.syncCourses(true) and returns null before anything is
					// stored.
					if (courses.length() == 0) {
						throw new IllegalArgumentException("can't find menu by kemu-code ");
					}
					JSONObject c = courses.getJSONObject(0);
					id = c.getString("id");
					ti.setRootId(id);
					// Unless the requested root was saved, a math subject's root is the one
					// reloaded below. Otherwise the last subject's root id is used.
					if (kemuCode.contains("shuxue")) {
						CourseCache.clearCourse(id);
						realSavedRootId = id;
					}
					String jiaocai = c.getString("name");
					ti.setJiaocai(jiaocai);

					JSONArray tree = queryCourseTree(id);
					// A missing tree ends the loop through the JSONException catch, but the
					// entries already built for earlier subjects are still stored below.
					if (tree == null) {
						throw new JSONException("no course tree for " + id);
					}
					JSONObject treeObject = tree.getJSONObject(0);
					String parentId = treeObject.getString("id");
					String chapterName = treeObject.getString("name");
					ti.setParentId(parentId);
					ti.setChapter(chapterName);

					JSONArray children = treeObject
							.getJSONArray("children");
					JSONObject childObject = children.getJSONObject(0);

					String childId = childObject.getString("id");
					ti.setId(childId);

					/* set course cache */
					CourseCache.saveParentId(id, parentId);
					CourseCache.saveChildId(parentId, childId);
					CourseCache.saveKemuName(kemuCode, jiaocai);
					// Each value is a JSON string, not a nested object, so readers fetch it with
					// optString and pass it to Gson.
					dataObject.put(id,
							gson.toJson(ti, TextbookInfo.class));
				}
			} catch (IllegalArgumentException e) {
				CourseStore.syncCourses(true);
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HashStorage.putHash(StudyDataKey, dataObject.toString());
			// Example: with rootid null and two subjects, the first with a code containing shuxue,
			// the target is the first subject's root id even though id holds the second's.
			String target = rootid != null && dataObject.has(rootid) ? rootid
					: (realSavedRootId != null ? realSavedRootId : id);
			// Only a root the saved map holds is read back; another rebuild would fail the same way.
			ti = dataObject.has(target) ? loadStudyInfo(target) : null;

		} else {
			// A stored map exists: an entry for rootid is deserialized, or, when it is missing,
			// one is built from this root's own tree and course row and added to the map.
			try {
				JSONObject dataObject = new JSONObject(json);
				studyString = dataObject.optString(rootid, null);
				if (studyString == null) {
					ti = new TextbookInfo();
					ti.setRootId(rootid);

					// If queryCourseTree returns null, the exception lands in the generic catch
					// below and triggers a full rebuild.
					JSONObject treeObject = queryCourseTree(rootid)
							.getJSONObject(0);
					String parentId = treeObject.getString("id");
					String chapterName = treeObject.getString("name");
					ti.setParentId(parentId);
					ti.setChapter(chapterName);

					// first chapter
					String childId = treeObject.getJSONArray("children")
							.getJSONObject(0).getString("id");
					ti.setId(childId);

					JSONObject courseInfo = queryCourseInfo(rootid);
					String kemuCode = courseInfo.getString("kemucode");
					String jiaocai = courseInfo.getString("name");
					ti.setKemuCode(kemuCode);
					ti.setKemu(KemuCatalog.getKemuNameByName(kemuCode));
					ti.setJiaocai(jiaocai);

					/* set course cache */
					CourseCache.clearCourse(rootid);
					CourseCache.saveParentId(rootid, parentId);
					CourseCache.saveChildId(parentId, childId);
					CourseCache.saveKemuName(kemuCode, jiaocai);
					dataObject.put(rootid,
							new Gson().toJson(ti, TextbookInfo.class));
					HashStorage.putHash(StudyDataKey, dataObject.toString());

				} else {
					Logger.logInfo("studyString->" + studyString);
					ti = new Gson().fromJson(studyString, TextbookInfo.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, whether a malformed map, a null tree or a missing course row,
				// discards the whole stored map rather than this one entry. The retry then takes
				// the rebuild path.
				HashStorage.removeHash(StudyDataKey);
				ti = loadStudyInfo(rootid);
			}

		}
		return ti;
	}

	/**
	 * get default TextbookInfo
	 */
	public static TextbookInfo loadDefaultStudyInfo(String rootid) {
		// Builds a single root whose id doubles as its subject code. The tree comes from
		// CourseStore.getCourseTree instead of the local course table, and both kemu and textbook
		// are set to the catalog name for the code.
		String json = HashStorage.getHash(StudyDataKey);
		String studyString;
		TextbookInfo ti;

		Logger.logInfo("RootId-> " + rootid + " Data size:" + (json != null ? json.length() : 0));
		// A null rootid, or one with any character outside a to z, falls back to gaozhongshuxue;
		// for example "math2" becomes gaozhongshuxue.
		if (rootid == null || !rootid.matches("^[a-z]*$")) {
			rootid = "gaozhongshuxue";
		}

		// No stored map: one entry is built and stored, then the call repeats so the entry is read
		// back through Gson on the second pass. A JSONException returns null before anything is
		// stored.
		if (json == null) {
			JSONObject dataObject = new JSONObject();
			Gson gson = new Gson();
			try {
				ti = new TextbookInfo();
				ti.setKemuCode(rootid);
				ti.setRootId(rootid);
				ti.setKemu(KemuCatalog.getKemuNameByName(rootid));
				// 默认就是这个教材
				ti.setJiaocai(KemuCatalog.getKemuNameByName(rootid));

				JSONObject course = CourseStore.getCourseTree(rootid);
				String courseid = course.getString("id");

				// first chapter
				String chapterId = course.getJSONArray("children").getJSONObject(0).getString("id");

				ti.setParentId(courseid);
				ti.setId(chapterId);

				CourseCache.clearChildren(rootid);
				CourseCache.saveParentId(rootid, courseid);
				CourseCache.saveChildId(courseid, chapterId);
				dataObject.put(rootid, gson.toJson(ti, TextbookInfo.class));
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}

			HashStorage.putHash(StudyDataKey, dataObject.toString());
			ti = loadDefaultStudyInfo(rootid);

		} else {
			try {
				JSONObject dataObject = new JSONObject(json);
				studyString = dataObject.optString(rootid, null);
				if (studyString == null) {
					// The map exists but lacks this root, so the new entry is added and the other
					// roots' entries stay.
					JSONObject course = CourseStore.getCourseTree(rootid);
					String courseid = course.getString("id");

					// first chapter
					String chapterId = course.getJSONArray("children")
							.getJSONObject(0).getString("id");

					ti = new TextbookInfo();
					ti.setKemuCode(rootid);
					ti.setRootId(rootid);
					ti.setKemu(KemuCatalog.getKemuNameByName(rootid));
					ti.setJiaocai(KemuCatalog.getKemuNameByName(rootid));
					// 默认就是这个教材
					ti.setParentId(courseid);
					ti.setId(chapterId);

					CourseCache.clearChildren(rootid);
					CourseCache.saveParentId(rootid, courseid);
					CourseCache.saveChildId(courseid, chapterId);
					dataObject.put(rootid,
							new Gson().toJson(ti, TextbookInfo.class));
					HashStorage.putHash(StudyDataKey, dataObject.toString());

				} else {
					Logger.logInfo("studyString->" + studyString);
					ti = new Gson().fromJson(studyString, TextbookInfo.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Removes the stored data before retrying, so the retry takes the json == null path.
				HashStorage.removeHash(StudyDataKey);
				ti = loadDefaultStudyInfo(rootid);
			}

		}
		return ti;
	}

	/**
	 * Recomputes parent and section ids for ti from CourseStore's chapter list for its subject and
	 * textbook, then writes them into ti and into its root's stored entry. Returns null on a JSON
	 * error.
	 */
	public static TextbookInfo refreshChapterPosition(TextbookInfo ti) {
		JSONObject courseData = CourseStore.getCourseList(ti.getKemuCode(), ti.getJiaocai());
		try {
			JSONArray chapters = courseData.optJSONArray("list");
			String currentChapter = ti.getChapter();
			String parentId = null, chapterId = null;
			// The first chapter is the default, and a later chapter whose name equals ti's current
			// chapter replaces it. Each chapter takes its saved child id from CourseCache, or its
			// first child when none is saved, which also ends the loop. Example: chapters A and B,
			// current chapter B, A with a saved child and B without: the result is parent B with
			// B's first child.
			for (int i = 0; i < chapters.length(); i++) {
				JSONObject chapter = chapters.getJSONObject(i);

				if (i == 0) {
					parentId = chapter.getString("id");
					chapterId = CourseCache.getSavedChildId(parentId);
					// When the first chapter has no saved child, the search stops here and the
					// first chapter's first child is used.
					if (chapterId == null) {
						chapterId = chapter.getJSONArray("children")
								.getJSONObject(0).getString("id");
						break;
					}
				}
				String name = chapter.getString("name");
				if (name.equals(currentChapter)) {
					// parent节点
					parentId = chapter.getString("id");

					chapterId = CourseCache.getSavedChildId(parentId);
					if (chapterId == null) {
						chapterId = chapter.getJSONArray("children")
								.getJSONObject(0).getString("id");
						break;
					}
				}
			}

			ti.setParentId(parentId);
			ti.setId(chapterId);

			Logger.logInfo(ti.toString());
			Gson gson = new Gson();
			// This root's entry is replaced in the stored map, and entries for other roots are
			// kept.
			String json = HashStorage.getHash(StudyDataKey);
			JSONObject dataObject = json != null ? new JSONObject(json) : new JSONObject();
			dataObject.put(ti.getRootId(), gson.toJson(ti, TextbookInfo.class));
			HashStorage.putHash(StudyDataKey, dataObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			ti = null;
		}
		return ti;
	}

	/**
	 * save TextbookInfo
	 * 
	 * @param ti
	 */
	public static void saveStudyInfo(TextbookInfo ti) {
		// Writes only when a study map is already stored; with none stored, or when the map cannot
		// be parsed, the store is left unchanged. The entry under ti's root id is replaced.
		String json = HashStorage.getHash(StudyDataKey);

		if (json != null) {
			try {
				JSONObject dataObject = new JSONObject(json);
				Gson gson = new Gson();
				String touristStudy = gson
						.toJson(ti, TextbookInfo.class);
				dataObject.put(ti.getRootId(), touristStudy);

				HashStorage.putHash(StudyDataKey, dataObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/****************************** text book about ***********************************/

	public final static String JiaoCaiListKey = "jiaocai_list",
			StudyDataKey = "l_study_key";

	/**
	 * Returns every course row for subject kemu except the row whose id equals its kemu, each as
	 * {id, kemucode, name} in cursor order. The array is empty, not null, when nothing matches.
	 */
	public static JSONArray queryCoursesByKemu(String kemu) {
		Cursor result = HashStorage
				.getDatabase()
				.rawQuery(
						"select id,kemu,name from course where id!=kemu and kemu=?;",
						new String[] { String.valueOf(kemu) });
		JSONArray courses = new JSONArray();
		Logger.logInfo("kemu:" + kemu + ";cursor count:" + result.getCount());
		try {
			while (result.moveToNext()) {
				String id = result.getString(0);
				String kemuName = result.getString(1);
				String name = result.getString(2);
				JSONObject course = new JSONObject();
				course.put("id", id);
				course.put("kemucode", kemuName);
				course.put("name", name);
				courses.put(course);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed in finally, so it is released even when building the JSON
			// fails.
			result.close();
		}
		return courses;
	}

	/**
	 * Parses the content column of the row with this id and returns its tree.children array, the
	 * chapters. Returns null when no row matches or the content lacks that shape.
	 */
	public static JSONArray queryCourseTree(String id) {
		Cursor result = HashStorage.getDatabase().rawQuery(
				"select content from course where id=?;",
				new String[] { String.valueOf(id) });
		Logger.logInfo("rootId:" + id + ";cursor count:" + result.getCount());
		String content = null;
		JSONArray tree = null;
		try {
			if (result.getCount() > 0) {
				result.moveToFirst();
				content = result.getString(0);
				JSONObject courseObject = new JSONObject(content);
				tree = courseObject.getJSONObject("tree").getJSONArray(
						"children");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			result.close();
		}
		return tree;
	}

	/**
	 * Returns the children of the chapter whose id equals parentId, or of the first chapter when
	 * parentId is null. Returns null when the tree or the chapter is missing.
	 */
	public static JSONArray queryChildren(String rootId, String parentId) {
		JSONArray children = null;
		try {
			JSONArray array = queryCourseTree(rootId);
			if (array == null) {
				return null;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject chapter = array.getJSONObject(i);
				String id = chapter.getString("id");

				if (parentId == null && i == 0) {
					children = chapter.getJSONArray("children");
					break;
				}

				if (id.equals(parentId)) {
					children = chapter.getJSONArray("children");
					break;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return children;
	}

	/**
	 * Reads one course row by id in the same {id, kemucode, name} shape as queryCoursesByKemu's
	 * items; null when no row matches.
	 */
	public static JSONObject queryCourseInfo(String id) {
		Cursor result = HashStorage
				.getDatabase()
				.rawQuery(
						"select id,kemu,name from course where id=?;",
						new String[] { String.valueOf(id) });
		Logger.logInfo("rootId:" + id + ";cursor count:" + result.getCount());
		JSONObject course = null;
		try {
			if (result.getCount() > 0) {
				result.moveToFirst();
				String courseId = result.getString(0);
				String kemuName = result.getString(1);
				String name = result.getString(2);
				course = new JSONObject();
				course.put("id", courseId);
				course.put("kemucode", kemuName);
				course.put("name", name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			course = null;
		} finally {
			result.close();
		}
		return course;
	}

	/**
	 * Merges path into the stored choices, copying only keys that already exist and whose values
	 * are strings. Example: stored {a:"X"} with path {a:"Y", b:"Z"} gives {a:"Y", hasSet:true}.
	 * Returns putHash's result, or false for a null path or a JSON error.
	 */
	public static boolean saveTextbookChoices(JSONObject path) {
		if (path == null) {
			return false;
		}

		try {
			JSONObject object = loadTextbookChoices();
			Iterator<String> keys = path.keys();
			while(keys.hasNext()) {
				String key = keys.next();
				if (object.has(key) && path.opt(key) instanceof String) {
					object.put(key, String.valueOf(path.opt(key)));
				}
			}
			object.put("hasSet", true);
			return HashStorage.putHash(JiaoCaiListKey, object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void clearTextbookChoices() {
		HashStorage.removeHash(JiaoCaiListKey);
	}

	public static JSONObject loadTextbookChoices() {
		JSONObject result = null;
		String jsonData = HashStorage.getHash(JiaoCaiListKey);

		try {
			if (jsonData == null) {
				result = new JSONObject();
				SparseArray<Subject> subjectArray = AppSettings.stageController
						.getSubjects(true);
				for (int i = 0; i < subjectArray.size(); i++) {
					Subject subject = subjectArray.valueAt(i);
					String kemuCode = subject.getCode();
					// Defaults: gaozhongshuxue gets 人教A版 and every other subject gets 人教版; the
					// defaults carry no hasSet flag.
					if (subject.getCode().equals("gaozhongshuxue")) {
						result.put(kemuCode, "人教A版");
					} else {
						result.put(kemuCode, "人教版");
					}

				}
				HashStorage.putHash(JiaoCaiListKey, result.toString());
			} else if (jsonData.length() < 10) {
				throw new IllegalArgumentException(
						"[TeachingMaterialProxy]->database save a error list");
			} else {
				result = new JSONObject(jsonData);
			}

		} catch (Exception e) {
			e.printStackTrace();
			clearTextbookChoices();
			result = loadTextbookChoices();
		}

		return result;
	}


}
