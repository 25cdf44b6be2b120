/*
 * Drives a bar of subject, textbook and chapter tabs, an optional pinned copy of that bar, and a
 * flattened expandable course tree shown in a RecyclerView. applyType picks which tabs are visible
 * and which listener the shared CourseFilterPopup uses for picks. The tab click listeners fill the
 * popup and set mode, and the tag listeners read mode and currentSelection, persist the choice and
 * call selectListener. loadCourses turns a nested JSON tree into Course nodes, and canOpenCourse
 * expands or collapses a node by inserting or removing its children in the row list. bindTabs must
 * run before applyType, and setRecyclerView before setCurrentType, because both dereference those
 * fields without checks.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.entity.Course;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.SubjectTabSelectListener;
import unnamed.DashedDividerDecoration;
import unnamed.KemuCatalog;
import unnamed.StudyDataHelper;
import unnamed.SubjectHelper;

public class SubjectTabController {


    /**
     * Nulled by detachActivity; showPopup reads it only when the popup has to be rebuilt.
     */
    Activity activity;
    View tabSubject;
    View tabJiaocai;
    View tabChapter;
    TextView subjectDesc;
    TextView jiaocaiDesc;
    TextView chapterDesc;

    /**
     * The pinned set stays null until bindPinnedTabs runs; every use checks for null first.
     */
    View pinnedSubject;
    View pinnedJiaocai;
    View pinnedChapter;
    TextView pinnedSubjectDesc;
    TextView pinnedJiaocaiDesc;
    TextView pinnedChapterDesc;

    /**
     * Built in the constructor and shared by every tab; applyType replaces its tag listener.
     */
    CourseFilterPopup popup;

    com.dralera.android.entity.CourseKind currentType;
    /**
     * Shared with the listeners, which replace it whenever a new subject, textbook or chapter is
     * picked.
     */
    com.dralera.android.entity.TextbookInfo currentSelection;
    // 1:科目 2:教材 3:章节
    int mode;
    SubjectTabSelectListener selectListener;
    /**
     * The row list handed to loadCourses. Level-1 nodes are appended to it, and canOpenCourse
     * inserts or removes children in it.
     */
    LinkedList<Course> courses;
    /**
     * Size of courses after the latest loadCourses, or 0 when no list was given.
     */
    int  courseCount = 0;
    /**
     * A dashed divider attached to the RecyclerView only while the type is TONGBU.
     */
    DashedDividerDecoration itemDecoration;
    RecyclerView recyclerView;
    /**
     * One instance of each listener is shared by the main and pinned tabs, so both rows behave
     * alike.
     */
    View.OnClickListener subjectClick = new SubjectTabClickListener(this);
    View.OnClickListener jiaocaiClick = new JiaocaiTabClickListener(this);
    View.OnClickListener chapterClick = new ChapterTabClickListener(this);
    /**
     * Rows removed by the latest collapse only. canOpenCourse resets it to 0 before each
     * collapse.
     */
    int removedCount = 0;


    public SubjectTabController(Activity activity) {
        this.activity=activity;

        Resources resources = activity.getResources();
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
        // 36dp minus one pixel; at density 3 this is 108 − 1 = 107 pixels.
        int leadingSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, resources.getDisplayMetrics());
        leadingSpace -= 1;
        itemDecoration = new DashedDividerDecoration(0, 0, strokeWidth, 2, 0);
        itemDecoration.setOffsets(leadingSpace, 0);
        popup = new CourseFilterPopup(activity);
    }



    /**
     * Clears only this field; the popup built in the constructor is left as it is.
     */
    public void detachActivity() {
        this.activity = null;
    }


    /**
     * Looks up tab1 to tab3 as subject, textbook and chapter, attaches the three click listeners
     * and clears any highlight; applyType later reassigns the listeners per type.
     */
    public void bindTabs(ViewGroup topView){

        tabSubject = topView.findViewById(R.id.tab1);
        tabJiaocai = topView.findViewById(R.id.tab2);
        tabChapter = topView.findViewById(R.id.tab3);

        subjectDesc = (TextView) tabSubject.findViewById(R.id.tabDesc);
        jiaocaiDesc = (TextView) tabJiaocai.findViewById(R.id.tabDesc);
        chapterDesc = (TextView) tabChapter.findViewById(R.id.tabDesc);


        tabSubject.setClickable(true);
        tabJiaocai.setClickable(true);
        tabChapter.setClickable(true);

        tabSubject.setOnClickListener(subjectClick);
        tabJiaocai.setOnClickListener(jiaocaiClick);
        tabChapter.setOnClickListener(chapterClick);

        subjectDesc.setSelected(false);
        jiaocaiDesc.setSelected(false);
        chapterDesc.setSelected(false);

    }


    /**
     * Called by the tab click listeners after they set mode. The popup receives the list with the
     * current type and mode, and a fresh TabSelectionResetListener clears the tab highlights when
     * it closes.
     */
    void showPopup(final View tabView, ArrayList<Course> arrayList, View anchoView) {

        if (popup == null) {
            popup = new CourseFilterPopup(activity);
        }
        popup.setAnchorView(anchoView);
        popup.setOnDismissListener(new TabSelectionResetListener(this));
        popup.setCourses(arrayList, currentType, mode);
        popup.showAtAnchor(tabView);
    }

    /**
     * Binds the same tab ids in a second view but attaches no listeners. Call it before applyType
     * so the pinned tabs are also shown and wired.
     */
    public void bindPinnedTabs(View topView) {
        pinnedSubject = topView.findViewById(R.id.tab1);
        pinnedJiaocai = topView.findViewById(R.id.tab2);
        pinnedChapter = topView.findViewById(R.id.tab3);
        pinnedSubjectDesc = (TextView) pinnedSubject.findViewById(R.id.tabDesc);
        pinnedJiaocaiDesc = (TextView) pinnedJiaocai.findViewById(R.id.tabDesc);
        pinnedChapterDesc = (TextView) pinnedChapter.findViewById(R.id.tabDesc);
    }



    /**
     * First hides and unbinds every tab, then enables tabs per kind. A kind other than ZONGHE,
     * TONGBU or MODULE leaves the bar empty and unclickable.
     */
    public void applyType(com.dralera.android.entity.CourseKind kind) {
        tabSubject.setVisibility(View.INVISIBLE);
        tabJiaocai.setVisibility(View.INVISIBLE);
        tabChapter.setVisibility(View.INVISIBLE);

        tabSubject.setOnClickListener(null);
        tabJiaocai.setOnClickListener(null);
        tabChapter.setOnClickListener(null);

        if (pinnedSubject != null) {
            pinnedSubject.setVisibility(View.INVISIBLE);
            pinnedSubject.setOnClickListener(null);
        }

        if (pinnedJiaocai != null) {
            pinnedJiaocai.setVisibility(View.INVISIBLE);
            pinnedJiaocai.setOnClickListener(null);
        }

        if (pinnedChapter != null) {
            pinnedChapter.setVisibility(View.INVISIBLE);
            pinnedChapter.setOnClickListener(null);
        }


        switch (kind) {
            case ZONGHE:

                tabJiaocai.setVisibility(View.VISIBLE);

                if ((pinnedJiaocai != null)) {
                    pinnedJiaocai.setVisibility(View.VISIBLE);
                }

                // Comprehensive mode shows only the middle tab, labelled with the stored subject.
                String subjectName = com.dralera.android.course.CoursePrefs.getZongheKemu();

                // Math is labelled by stream: stored 数学 with isOtherSubject false and isScience
                // true shows 理数, and with both false shows 文数.
                if ("数学".equals(subjectName)) {
                    String subject = "数学";
                    if (SubjectHelper.isOtherSubject()) {
                        subject = "数学";
                    } else if (SubjectHelper.isScience()) {
                        subject = "理数";
                    } else {
                        subject = "文数";
                    }
                    jiaocaiDesc.setText(subject);

                    if (pinnedJiaocaiDesc != null) {
                        pinnedJiaocaiDesc.setText(subject);
                    }

                } else {
                    jiaocaiDesc.setText(subjectName);
                    if (pinnedJiaocaiDesc != null) {
                        pinnedJiaocaiDesc.setText(subjectName);
                    }
                }

                // The middle tab opens the subject list, so picks arrive in mode 1 at
                // ZongheSubjectTagClickListener.
                tabJiaocai.setOnClickListener(subjectClick);

                if ((pinnedJiaocai != null)) {
                    pinnedJiaocai.setOnClickListener(subjectClick);
                }

                if (popup != null) {
                    popup.setOnTagClickListener(new ZongheSubjectTagClickListener(this));
                }
                break;
            case TONGBU:
                // Reloaded from the stored root id so the three labels reflect the saved textbook
                // position.
                currentSelection = StudyDataHelper.loadStudyInfo(com.dralera.android.course.CoursePrefs.getRootId());

                tabSubject.setVisibility(View.VISIBLE);
                tabJiaocai.setVisibility(View.VISIBLE);
                tabChapter.setVisibility(View.VISIBLE);

                if (pinnedSubject != null) {
                    pinnedSubject.setVisibility(View.VISIBLE);
                }
                if (pinnedJiaocai != null) {
                    pinnedJiaocai.setVisibility(View.VISIBLE);
                }
                if (pinnedChapter != null) {
                    pinnedChapter.setVisibility(View.VISIBLE);
                }

                subjectDesc.setText(currentSelection.getKemu());
                jiaocaiDesc.setText(currentSelection.getJiaocai());
                if (pinnedSubjectDesc != null) {
                    pinnedSubjectDesc.setText(currentSelection.getKemu());
                }
                if (pinnedJiaocaiDesc != null) {
                    pinnedJiaocaiDesc.setText(currentSelection.getJiaocai());
                }


                String chapter = currentSelection.getChapter();
                // Only the text before the first space is shown, so "Unit1 Sets" shows "Unit1"; a
                // name without a space, or null, is shown as it is.
                if (chapter != null && chapter.contains(" ")) {
                    chapterDesc.setText(chapter.substring(0, chapter.indexOf(" ")));
                    if (pinnedChapterDesc != null) {
                        pinnedChapterDesc.setText(chapter.substring(0, chapter.indexOf(" ")));
                    }
                } else {
                    chapterDesc.setText(chapter);
                    if (pinnedChapterDesc != null) {
                        pinnedChapterDesc.setText(chapter);
                    }
                }

                tabSubject.setOnClickListener(subjectClick);
                tabJiaocai.setOnClickListener(jiaocaiClick);
                tabChapter.setOnClickListener(chapterClick);

                if ((pinnedSubject != null)) {
                    pinnedSubject.setOnClickListener(subjectClick);
                }
                if ((pinnedJiaocai != null)) {
                    pinnedJiaocai.setOnClickListener(jiaocaiClick);
                }
                if ((pinnedChapter != null)) {
                    pinnedChapter.setOnClickListener(chapterClick);
                }
                if (popup != null) {
                    popup.setOnTagClickListener(new TabItemClickListener(this));
                }

                break;

            case MODULE:

                tabJiaocai.setVisibility(View.VISIBLE);

                if (pinnedJiaocai != null)
                    pinnedJiaocai.setVisibility(View.VISIBLE);
                // Module mode shows only the middle tab, labelled with the stored module subject,
                // and loads that subject's default study info.
                String kemu = com.dralera.android.course.CoursePrefs.getModuleKemu();
                jiaocaiDesc.setText(KemuCatalog.getKemuNameByName(com.dralera.android.course.CoursePrefs.getModuleKemu()));
                if (pinnedJiaocaiDesc != null)
                    pinnedJiaocaiDesc.setText(KemuCatalog.getKemuNameByName(com.dralera.android.course.CoursePrefs.getModuleKemu()));
                currentSelection = StudyDataHelper.loadDefaultStudyInfo(kemu);
                tabJiaocai.setOnClickListener(subjectClick);
                if ((pinnedJiaocai != null))
                    pinnedJiaocai.setOnClickListener(subjectClick);
                if (popup != null)
                    popup.setOnTagClickListener(new ModuleItemClickListener(this));
            // MODULE reaches this label with no break of its own; the default case only breaks.
            default:
                break;
        }
    }

    public com.dralera.android.entity.TextbookInfo getCurrentSelection() {
        return currentSelection;
    }

    public com.dralera.android.entity.CourseKind getCurrentType() {
        return currentType;
    }

    /**
     * Needs setRecyclerView first. The divider is added for TONGBU and removed for every other
     * type.
     */
    public void setCurrentType(com.dralera.android.entity.CourseKind currentType) {
        this.currentType = currentType;

        if (currentType != com.dralera.android.entity.CourseKind.TONGBU) {
            recyclerView.removeItemDecoration(itemDecoration);
        } else {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setSelectListener(SubjectTabSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Returns true only when a showing popup was told to hide, so the caller can treat the event
     * as handled.
     */
    public boolean hidePopupIfShowing() {

        if (popup != null && popup.isShowing()) {
            popup.hideAnimated();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends to the given list rather than replacing its contents, so entries already present
     * stay and count toward courseCount. On a JSON error, the rows parsed so far also stay.
     */
    public void loadCourses(LinkedList<Course> courses, String kemuCode, String textbookId) {
        this.courses = courses;
        JSONArray courseTree = StudyDataHelper.queryChildren(kemuCode, textbookId);
        try {
            parseCourses(null, courseTree, null, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        courseCount = this.courses != null ? this.courses.size() : 0;
    }

    /**
     * Works depth-first: a node's children are parsed and attached before the node itself is
     * added, and only level-1 nodes go into courses. Every object needs a "children" array;
     * otherwise getJSONArray throws and the whole load stops. For example, two top nodes with one
     * child each give two rows at level 1, and each child gets level 2 with parentId set to its
     * top node's id.
     */
    private void parseCourses(Course parentCourse, JSONArray courseArray, String parentId, int level) throws JSONException {

        if (courseArray != null) {
            int length = courseArray.length();
            LinkedList<Course> list = new LinkedList<>();


            for (int i = 0; i < length; i++) {
                JSONObject child = courseArray.getJSONObject(i);
                Course course = new Course();

                course.id = child.getString("id");
                course.name = child.getString("name");
                course.level = level;
                course.open = false;
                course.parentId = parentId;

                parseCourses(course, child.getJSONArray("children"), course.id, level + 1);

                list.add(course);

                if (parentCourse == null) {
                    courses.add(course);
                }
            }

            if (parentCourse != null) {
                parentCourse.addChildren(list);
            }
        }
    }


    /**
     * Toggles a node that has children and returns true; leaves and null arguments return false.
     * Expanding inserts only the direct children, right after the node; if the node is not in the
     * list, indexOf gives -1 and the children go to the front.
     */
    public boolean canOpenCourse(LinkedList<Course> list, Course course) {
        if (list == null || course == null) {
            return false;
        }

        if (course.hasChild()) {
            int pos = list.indexOf(course) + 1;
            if (course.open) {
                // Reset before the collapse so that removedCount covers just this collapse, nested
                // rows included.
                removedCount = 0;
                collapseChildren(list, course);
            } else {
                course.open = true;
                list.addAll(pos, course.children);
            }

            return true;
        }

        return false;
    }

    /**
     * Recurses into open children first, so their descendants also leave the list and their open
     * flags are cleared; re-expanding then shows one level. For example, if A holds B and C and
     * open B holds D and E, collapsing A counts 2 for D and E, then 2 for B and C, giving
     * removedCount 4.
     */
    private void collapseChildren(LinkedList<Course> list, Course course) {
        course.open = false;
        int size = course.children.size();
        for (Course item : course.children) {
            if (item.hasChild() && item.open) {
                item.open = false;
                collapseChildren(list, item);
            }
        }
        this.removedCount += size;
        list.removeAll(course.children);
    }


    /**
     * Must be set before setCurrentType, which uses it without a null check.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
