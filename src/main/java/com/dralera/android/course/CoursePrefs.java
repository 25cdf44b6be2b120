package com.dralera.android.course;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;

import unnamed.AppSettings;
import unnamed.CourseStore;
import unnamed.HashStorage;

/**
 * The choices of the study page's subject tabs: the textbook root shown in 同步练习 with the
 * chapter and section chosen in it, the subject of 综合刷题 and the subject of 知识点讲解. The
 * chapter and section choices and the textbook of a subject are the entries CourseCache keeps.
 */
public class CoursePrefs {

    private static final String ROOT_ID_KEY = "course-root-id";
    private static final String MODULE_KEMU_KEY = "course-module-kemu";
    private static final String MODULE_ROOT_ID_KEY = "course-module-root-id";

    /**
     * Root id of the textbook shown in 同步练习. Until one is chosen it is the textbook in use for
     * the stage's first subject, or null before any textbook was recorded.
     */
    public static String getRootId() {
        String rootId = HashStorage.getHash(ROOT_ID_KEY);
        if (rootId == null) {
            Subject subject = getFirstSubject();
            if (subject != null) {
                String jiaocai = getJiaocaiName(subject.getCode());
                if (jiaocai != null) {
                    rootId = CourseStore.findCourseId(subject.getCode(), jiaocai);
                }
            }
        }
        return rootId;
    }

    private static Subject getFirstSubject() {
        SparseArray<Subject> subjects = AppSettings.stageController.getSubjects(true);
        return subjects != null && subjects.size() > 0 ? subjects.valueAt(0) : null;
    }

    public static void setRootId(String rootId) {
        HashStorage.putHash(ROOT_ID_KEY, rootId);
    }

    /**
     * Chapter chosen in a textbook, or null.
     */
    public static String getParentId(String rootId) {
        return CourseCache.getSavedChildId(rootId);
    }

    public static void saveParentId(String rootId, String parentId) {
        CourseCache.saveChildId(rootId, parentId);
    }

    /**
     * Section chosen in a chapter, or null.
     */
    public static String getChapterId(String parentId) {
        return CourseCache.getSavedChildId(parentId);
    }

    public static void saveChapterId(String parentId, String chapterId) {
        CourseCache.saveChildId(parentId, chapterId);
    }

    /**
     * Textbook in use for a subject code, or null.
     */
    public static String getJiaocaiName(String kemuCode) {
        return kemuCode == null ? null : HashStorage.getHash(CourseCache.JIAOCAI_KEY + kemuCode);
    }

    /**
     * Name of the subject of 综合刷题 (CourseCache.getSelectedSubject).
     */
    public static String getZongheKemu() {
        return CourseCache.getSelectedSubject();
    }

    public static void setZongheKemu(String name) {
        HashStorage.putHash(CourseCache.ZONGHE_KEMU_KEY, name);
    }

    /**
     * Subject code of 知识点讲解; the stage's first subject until one is chosen.
     */
    public static String getModuleKemu() {
        String kemuCode = HashStorage.getHash(MODULE_KEMU_KEY);
        if (kemuCode == null) {
            Subject subject = getFirstSubject();
            if (subject != null) {
                kemuCode = subject.getCode();
            }
        }
        return kemuCode;
    }

    public static void setModuleKemu(String kemuCode) {
        HashStorage.putHash(MODULE_KEMU_KEY, kemuCode);
    }

    /**
     * Root of the 知识点讲解 tree of the chosen subject.
     */
    public static void setModuleRootId(String rootId) {
        HashStorage.putHash(MODULE_ROOT_ID_KEY, rootId);
    }
}
