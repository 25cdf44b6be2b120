/*
 * Shows a collapsible course tree as list rows and opens a course when a leaf is chosen. Each row
 * is bound in bindItemView: a parent row shows an expand or collapse icon, and a leaf shows a
 * clickable icon that leads through KnowledgeItemClickListener to openCourse. openCourse first
 * records the selected course and its ancestors, then starts either the exercise screen or a web
 * page, depending on whether the activity's rootId maps to a kemu index. The selected and opened
 * courses are kept here and used both for the highlight colour and for the isSelectedAt and
 * isOpenedAt checks.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dralera.android.course.CourseAdapter;
import com.dralera.android.course.CourseTree;
import com.dralera.android.course.TreeHelper;
import com.dralera.android.course.TreeNodeInfo;
import com.dralera.android.entity.Course;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.CourseStore;
import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;
import unnamed.KemuCatalog;
import unnamed.Logger;

class KnowledgeTreeAdapter extends CourseAdapter<Course> {
    private final int defaultColor;
    /**
     * Highlight colour for rows matching the selected or opened course.
     */
    private final int selectedColor;
    final KnowLedgeTreeActivity activity;
    private float textSize = 16f;
    /**
     * Course last chosen through openCourse. It is compared with equals, so matching follows
     * Course.equals.
     */
    private Course selectedCourse;
    /**
     * Parent of the chosen course, or the course itself when it has no parent.
     */
    private Course openedCourse;

    public KnowledgeTreeAdapter(KnowLedgeTreeActivity activity, Activity context, CourseTree rangeTree, int maxCollapseLevel) {
        super(context, rangeTree, maxCollapseLevel);
        this.activity = activity;
        defaultColor = activity.getResources().getColor(R.color.text_color_lv2);
        selectedColor = Color.parseColor("#00a1f2");
        // scale the 16sp base size by density / scaledDensity, but never below 12
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // setTextSize below uses SP, which multiplies by scaledDensity again, so the text ends up
        // as 16 dp no matter what the user's font scale is. Example: density 3.0 and scaledDensity
        // 3.3 give 14.5 sp, about 48 px; a font scale of 1.5 gives 10.67, which is raised to 12.
        textSize = (dm.density / dm.scaledDensity) * textSize;
        textSize = Math.max(12f, textSize);
    }

    @Override
    public View updateView(View view, TreeNodeInfo<Course> nodeInfo) {
        return bindItemView(view, nodeInfo);
    }

    @Override
    public Object getItem(int position) {
        return getCourseAt(position);
    }

    public void setSelectedCourse(Course selectedCourse) {
        this.selectedCourse = selectedCourse;
    }

    public void setOpenedCourse(Course openedCourse) {
        this.openedCourse = openedCourse;
    }

    @Override
    public boolean isSelectedAt(int position) {
        return getCourseAt(position).equals(this.selectedCourse);
    }

    @Override
    public boolean isOpenedAt(int position) {
        return getCourseAt(position).equals(this.openedCourse);
    }

    private String getCourseName(Course course) {
        return course.name;
    }

    @Override
    public View createView(TreeNodeInfo<Course> nodeInfo) {
        LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
        ViewGroup layout = (ViewGroup) mLayoutInflater.inflate(R.layout.item_knowledge_list, null);

        return bindItemView(layout, nodeInfo);
    }

    /**
     * Shared by createView and updateView, so new and reused rows are bound the same way. Each
     * call replaces the row's text, colours, icons and click listener.
     */
    public ViewGroup bindItemView(View view, TreeNodeInfo<Course> nodeInfo) {
        ViewGroup layout = (ViewGroup) view;

        Course course = nodeInfo.getId();
        TextView descriptionView = (TextView) layout.findViewById(R.id.description);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        descriptionView.setText(getCourseName(course));
        descriptionView.setTextColor(course.equals(selectedCourse) || course.equals(openedCourse) ? selectedColor : defaultColor);
        ImageView ctrlIcon = (ImageView) layout.findViewById(R.id.ctrol_icon);
        ctrlIcon.setScaleType(ImageView.ScaleType.CENTER);
        ImageView finalTag = (ImageView) layout.findViewById(R.id.finalTag);
        // Tags the leaf icon with its course, so the row view carries the course it was bound to.
        finalTag.setTag(course);

        ImageView treeIcon = (ImageView) layout.findViewById(R.id.tree_icon);

        // The row whose name matches this fixed label gets a separate tree icon; every other row
        // gets the default icon.
        if ("模块综合练习".equals(course.name)) {
            treeIcon.setImageResource(R.drawable.mokuai);
        } else {
            treeIcon.setImageResource(R.drawable.dian1);
        }

        finalTag.setOnClickListener(new KnowledgeItemClickListener(this, course));
        // Parent rows show only the expand or collapse control. Leaf rows show only the open icon,
        // whose image depends on whether rootId maps to a kemu index.
        if (nodeInfo.isWithChildren()) {
            finalTag.setVisibility(View.GONE);
            ctrlIcon.setVisibility(View.VISIBLE);
            ctrlIcon.setImageResource((nodeInfo.isExpanded()) ? R.drawable.jianhao : R.drawable.jiahao);
        } else {
            ctrlIcon.setVisibility(View.GONE);
            finalTag.setVisibility(View.VISIBLE);
            if (KemuCatalog.getKemuIndex(activity.rootId) != -1) {
                finalTag.setImageResource(R.drawable.yuedu);
            } else {
                finalTag.setImageResource(R.drawable.zuoti);
            }
        }
        return layout;
    }

    @Override
    public void bindView(View view, Object itemData) {
        Course course = (Course) itemData;
        // Parent nodes go to the base adapter. A leaf is opened by clicking its finalTag in code,
        // which runs the same path as a real tap on the icon.
        if (getTree().getNode(course).isWithChildren()) {
            super.bindView(view, course);
        } else {
            ViewGroup layout = (ViewGroup) view;
            layout.findViewById(R.id.finalTag).performClick();
        }
    }

    public Course getCourseAt(int position) {
        return getCourse(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the tree expands or collapses.
        return position;
    }

    void openCourse(Course course) {

        // A JSON failure while saving the menu state is only printed, so navigation below still
        // goes ahead.
        try {
            syncCourseTree(course);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A rootId with no kemu index (-1) opens the exercise screen. Any other value opens the
        // course page in the web container.
        if (KemuCatalog.getKemuIndex(activity.rootId) == -1) {
            ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
            builder.setFlagType(17)
                    .setTitle(course.name)
                    .setModuleName(course.name)
                    .setTaskType(31)
                    .setShouldFetch(true)
                    .setSubject(KemuCatalog.getKemuIndex(activity.rootKemu))
                    .setSubtype(4);
            Logger.logDebug("rootkemu = " + activity.rootKemu);
            EventReporter.logAndReportEvent("start-exe", "tongbu", course.name);
            activity.startActivity(builder.build(activity));
        } else {
            // Builds baseUrl + "/course/show/" + course id, with the mode query set to "night" or
            // "light" to match the activity's night mode.
            String url = AppSettings.stageController.getBaseUrl()
                    + "/course/show/"
                    + course.id
                    + "?mode="
                    + (activity.isNightMode() ? "night" : "light");

            StringBuilder sb = new StringBuilder();
            sb.append("URL :").append(url);
            Logger.logDebug(sb.toString());

            // The extras give the web container its URL and title, turn on its error menu for this
            // course id and kemu, and turn off refresh.
            Intent intent = new Intent(getActivity(), WebContainerActivity.class);
            intent.putExtra("tag_has_error_menu", true);
            intent.putExtra("tag_pickerror_id", course.id);
            intent.putExtra("tag_pickerror_kemu", activity.rootKemu);
            intent.putExtra("tag_url", url);
            intent.putExtra("tag_title", course.name);
            intent.putExtra("tag_refresh", false);
            activity.startActivity(intent);

            EventReporter.logAndReportEvent("gs_web", activity.rootName, activity.courseName + "-" + course.name);

            // Clears the URL text so the builder can be reused for the event log line.
            sb.setLength(0);
            sb.append("gs_web;");
            sb.append(activity.rootName).append(" ;").append(activity.courseName).append("-").append(course.name);
            Logger.logInfo(sb.toString());
        }
    }

    /**
     * Sets the opened course (the parent, or the course itself at the top level) and the selected
     * course, then saves a JSON menu state under activity.courseId.
     */
    private void syncCourseTree(Course course) throws JSONException {

        Course parent = getTree().findParent(course);

        if (parent != null) {
            Logger.logDebug("course_section", ":" + parent.toString());
            setOpenedCourse(parent);
        } else {
            setOpenedCourse(course);
        }

        setSelectedCourse(course);

        CourseTree<Course> rangeTree = getTree();
        rangeTree.clear();

        ArrayList<Course> list = new ArrayList<>();
        // The list is filled with ancestors, nearest first.
        collectChildCourses(rangeTree, list, course);

        JSONArray jsonArray = new JSONArray();
        Gson gson = new Gson();
        Course selectedCourse = course;
        // The chosen course comes first in the saved array and is the only entry marked "check":
        // true.
        JSONObject jsonObject = new JSONObject(gson.toJson(selectedCourse, Course.class));
        jsonObject.put("check", true);
        jsonArray.put(jsonObject);

        // The ancestors are added in reverse, so the root comes right after the chosen course.
        // Example: for C under B under A, the list is [B, A] and the array is [C(check), A, B].
        for (int i = list.size() - 1; i >= 0; i--) {
            String str = gson.toJson(list.get(i), Course.class);
            jsonArray.put(new JSONObject(str));
        }

        Logger.logInfo(jsonArray.toString());
        CourseStore.saveMenuStatus(jsonArray, activity.courseId);
    }

    /**
     * Despite its name, this walks upward: it appends the parent of course, then that parent's
     * parent, and so on until findParent returns null. It returns the same list it was given, and
     * the recursion depth equals the course's depth in the tree.
     */
    private ArrayList<Course> collectChildCourses(TreeHelper<Course> rangeTree, ArrayList<Course> list, Course course) {
        Course parent = rangeTree.findParent(course);
        if (parent != null) {
            list.add(parent);
            collectChildCourses(rangeTree, list, parent);
        }

        return list;
    }

}
