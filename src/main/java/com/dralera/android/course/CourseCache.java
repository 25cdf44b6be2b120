package com.dralera.android.course;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.HashStorage;
import unnamed.StudyDataHelper;

/**
 * The study page's course choices, kept in the local hash store:
 * <ul>
 * <li>for a node of a course tree (a textbook root, a chapter, a section), the id of the child
 * chosen under it;</li>
 * <li>for a subject code, the name of its textbook in use;</li>
 * <li>the subject and the module chosen in 综合刷题;</li>
 * <li>the unit last practised in a module's course list.</li>
 * </ul>
 * CoursePrefs reads and writes the same entries for the subject tabs.
 */
public class CourseCache {

    static final String CHILD_KEY = "course-child-";
    static final String JIAOCAI_KEY = "course-jiaocai-";
    static final String ZONGHE_KEMU_KEY = "course-zonghe-kemu";
    private static final String ZONGHE_MODULE_KEY = "course-zonghe-module";
    private static final String CURRENT_UNIT_KEY = "course-current-unit";

    /**
     * Id of the child chosen under a node, or null when none was saved.
     */
    public static String getSavedChildId(String parentId) {
        return parentId == null ? null : HashStorage.getHash(CHILD_KEY + parentId);
    }

    public static void saveChildId(String parentId, String childId) {
        if (parentId != null) {
            HashStorage.putHash(CHILD_KEY + parentId, childId);
        }
    }

    /**
     * The chapter chosen in a textbook: the child chosen under its root.
     */
    public static void saveParentId(String rootId, String parentId) {
        saveChildId(rootId, parentId);
    }

    /**
     * Same as saveChildId: the course row chosen under a tree node.
     */
    public static void putCourse(String parentId, String courseId) {
        saveChildId(parentId, courseId);
    }

    /**
     * Same as saveChildId.
     */
    public static void saveSelectedCourse(String parentId, String courseId) {
        saveChildId(parentId, courseId);
    }

    /**
     * Same as getSavedChildId.
     */
    public static String getSelectedCourseId(String parentId) {
        return getSavedChildId(parentId);
    }

    /**
     * Forgets the choices made in a course tree: under its root and under every node of the tree.
     */
    public static void clearCourse(String rootId) {
        if (rootId != null) {
            HashStorage.removeHash(CHILD_KEY + rootId);
            clearChildren(rootId);
        }
    }

    /**
     * Forgets the choices made under every node of a course tree; the one under the root itself
     * stays.
     */
    public static void clearChildren(String rootId) {
        if (rootId != null) {
            clearNodes(StudyDataHelper.queryCourseTree(rootId));
        }
    }

    private static void clearNodes(JSONArray nodes) {
        if (nodes == null) {
            return;
        }
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            if (node != null) {
                String id = node.optString("id", null);
                if (id != null) {
                    HashStorage.removeHash(CHILD_KEY + id);
                }
                clearNodes(node.optJSONArray("children"));
            }
        }
    }

    /**
     * Remembers the textbook in use for a subject code.
     */
    public static void saveKemuName(String kemuCode, String jiaocai) {
        if (kemuCode != null) {
            HashStorage.putHash(JIAOCAI_KEY + kemuCode, jiaocai);
        }
    }

    /**
     * Name of the subject chosen in 综合刷题; the first subject of the stage until one is chosen.
     */
    public static String getSelectedSubject() {
        String name = HashStorage.getHash(ZONGHE_KEMU_KEY);
        if (name == null) {
            SparseArray<Subject> subjects = AppSettings.stageController.getSubjects(false);
            if (subjects != null && subjects.size() > 0) {
                name = subjects.valueAt(0).getName();
            }
        }
        return name;
    }

    /**
     * Name of the module chosen in 综合刷题, or null when none was chosen.
     */
    public static String getSelectedChapter() {
        return HashStorage.getHash(ZONGHE_MODULE_KEY);
    }

    public static void setSelectedChapter(String name) {
        HashStorage.putHash(ZONGHE_MODULE_KEY, name);
    }

    /**
     * Same as setSelectedChapter.
     */
    public static void saveSelectedCourseName(String name) {
        setSelectedChapter(name);
    }

    /**
     * Name of the unit last practised in a course list, or null when none was.
     */
    public static String getCurrentUnit() {
        return HashStorage.getHash(CURRENT_UNIT_KEY);
    }

    public static void setCurrentUnit(String name) {
        HashStorage.putHash(CURRENT_UNIT_KEY, name);
    }

    /**
     * A tap on a unit makes it the current unit.
     */
    public static void recordClick(String name) {
        setCurrentUnit(name);
    }
}
