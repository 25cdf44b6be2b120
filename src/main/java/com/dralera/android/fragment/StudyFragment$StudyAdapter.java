/*
 * Drives the study screen's single vertical list, mapping positions onto the fragment's module and
 * course lists. Position 0 is always a banner row whose pager is handed back to the fragment.
 * While modules exist the remaining rows are module cards; otherwise position 1 is the course-type
 * header and the rest are course rows. getItemViewType picks the layout, onCreateViewHolder
 * inflates it, and onBindViewHolder reads the fragment's lists, its course chooser and the shared
 * course cache to style each row and attach click listeners. Drawables and pixel sizes are
 * prepared once in the constructor and reused by every bind.
 */
package com.dralera.android.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.course.CourseCache;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseKind;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.TextbookInfo;
import com.dralera.widget.WidgetUtils;
import com.dralera.widget.circlepager.LoopPageChangeListener;
import com.telvivia.apptifen2016.R;

import unnamed.Logger;
import unnamed.RoundedDrawable;

public class StudyFragment$StudyAdapter extends RecyclerView.Adapter<StudyFragment$StudyAdapter$StudyViewHolder> {
    final StudyFragment fragment;
    /**
     * Radius of the radial gradient on module cards: 100dp converted to pixels in the constructor.
     */
    private float gradientRadius;
    /**
     * 8dp in pixels, used for all four corners of module cards and, doubled, for the submit button
     * style.
     */
    private float cornerRadius;
    private RoundedDrawable submitStyle;
    int selectedTextColor = 0xFF00BEFF;//蓝色
    int textColor;
    /**
     * Fully transparent background for non-top-level course rows, so a recycled row does not keep
     * the tree background.
     */
    Drawable transparentBg;
    Drawable treeBackground;
    Drawable blueArrow;
    Drawable treeFirstIcon;
    Drawable dotIcon;
    Drawable dotPressedIcon;
    Drawable exerciseIcon;
    Drawable plusIcon;
    Drawable minusIcon;
    Drawable plusPressedIcon;
    Drawable minusPressedIcon;
    Drawable noChildIcon;

    private DisplayMetrics displayMetrics;
    /**
     * Eight copies of cornerRadius: the x and y radius for each of the four corners, as
     * GradientDrawable.setCornerRadii expects.
     */
    private float[] cornerRadii;

    /**
     * Must run while the fragment is attached, since it reads the fragment's resources and its
     * activity for every drawable.
     */
    public StudyFragment$StudyAdapter(StudyFragment fragment) {
        super();
        this.fragment = fragment;
        Resources res = fragment.getResources();

        displayMetrics = res.getDisplayMetrics();
        int radius = 100;
        // Unit 1 is dip, so at a density of 2 the gradient radius is 200px and the corner radius
        // below is 16px; submitStyle then gets (int) 32.
        gradientRadius = TypedValue.applyDimension(1, radius, displayMetrics);
        cornerRadius = TypedValue.applyDimension(1, 8, displayMetrics);
        submitStyle = new RoundedDrawable((int) (cornerRadius * 2), false, 0xffffffff);
        transparentBg = new ColorDrawable(0);

        treeBackground = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.tree_background);
        blueArrow = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.blue_arrow);
        treeFirstIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.tree_first);
        dotIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.dian);
        dotPressedIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.dian_pr);
        exerciseIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.zuoti);
        plusIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.jiahao);
        minusIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.jianhao);
        plusPressedIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.jiahao_pr);
        minusPressedIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.jianhao_pr);
        noChildIcon = WidgetUtils.getDrawable(fragment.getActivity(), R.drawable.nochild);

        textColor = res.getColor(R.color.text_color_lv2);
        // Built last because it copies cornerRadius, which must already be computed.
        cornerRadii = buildCornerRadii();
    }

    @Override
    public StudyFragment$StudyAdapter$StudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StudyFragment$StudyAdapter$StudyViewHolder holder = null;
        Logger.logInfo("onCreateViewHolder:viewType->" + viewType);

        // Every view type gets its own layout but the same holder class; unmatched types,
        // including 1, fall back to the course title layout.
        switch (viewType) {
            case 2:
                holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false));
                break;
            case 4:
                holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_banner, parent, false));
                // The banner row publishes its pager to the fragment as bannerPager and gives it
                // the fragment's bannerAdapter.
                fragment.bannerPager = holder.circleScrollView;
                holder.circleScrollView.setAdapter(fragment.bannerAdapter);
                // Page changes go through a LoopPageChangeListener wrapping the pager, which
                // delegates to a ModulePageChangeListener bound to this holder.
                LoopPageChangeListener listennerWraper = new LoopPageChangeListener(holder.circleScrollView);
                listennerWraper.setDelegate(new ModulePageChangeListener(this, holder));
                holder.circleScrollView.addOnPageChangeListener(listennerWraper);
                break;
            case 3:
                holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coursecontent, parent, false));
                break;
            case 5:
                holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.include_course_header, parent, false));
                break;
            default:
                holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_course, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(StudyFragment$StudyAdapter$StudyViewHolder holder, int position) {

        Module m;
        Course course;
        GradientDrawable gd = null;
        // The type is recomputed from the position rather than read from the holder, so it follows
        // the current list sizes.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 2:
                Logger.logInfo("onBindViewHolder", "position->" + position);
                // Module rows start at position 1, after the banner: with three modules, positions
                // 1, 2 and 3 read modules 0, 1 and 2.
                m = fragment.modules.get(position - 1);
                holder.title.setText(m.getTitle());
                holder.desc.setText(m.getDesc());

                WidgetUtils.setBackground(holder.submit, submitStyle);

                holder.itemView.setOnClickListener(new ModuleClickListener(this, m));
                // Each card gets a new radial gradient from the module's colors, rounded equally
                // on all corners by cornerRadii.
                gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, m.getColors());
                gd.setGradientRadius(gradientRadius);
                gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                gd.setCornerRadii(cornerRadii);
                WidgetUtils.setBackground(holder.itemView, gd);
                break;

            case 3:
                // Course rows start at position 2, after the banner and header: with three
                // courses, positions 2 to 4 read courses 0 to 2. A null entry leaves the recycled
                // row unchanged.
                course = fragment.courses.get(position - 2);
                if (course != null) {
                    CourseKind currentCourseType = fragment.courseChooser.getCurrentType();
                    holder.tv.setText(course.name);
                    if (currentCourseType == CourseKind.TONGBU) {// 同步练习
                        // Tree rows are styled by level: top-level rows get the tree background,
                        // an expand or collapse icon and the flag when they match the chosen
                        // textbook; deeper rows get a transparent background and no flag.
                        TextbookInfo choice = fragment.courseChooser.getCurrentSelection();
                        final String choiceCourseId = choice.getParentId();
                        final boolean isTopLevel = course.isTopLevel();
                        if (isTopLevel) {
                            String currentCourseId = choice.getId();
                            // The flag marks the top-level course whose id equals the current
                            // selection's id; a null selection id never matches.
                            final boolean flag = currentCourseId != null && currentCourseId.equals(course.id);
                            WidgetUtils.setBackground(holder.container, treeBackground);
                            holder.course_flag.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
                            // Minus for an open course with children, plus for a closed one, and
                            // the plain first-level icon when it has no children.
                            holder.icon.setImageDrawable(course.hasChild() ? (course.open ? minusIcon : plusIcon) : treeFirstIcon);
                            holder.tv.setTextColor(textColor);
                        } else {
                            holder.course_flag.setVisibility(View.INVISIBLE);
                            WidgetUtils.setBackground(holder.container, transparentBg);

                            // A third-level row is highlighted with selectedTextColor and the
                            // pressed dot only when its id equals the id cached as selected under
                            // its parent.
                            if (course.isThirdLevel()) {
                                String cachedCourseId = CourseCache.getSelectedCourseId(course.parentId);
                                boolean equals = course.id.equals(cachedCourseId);
                                holder.tv.setTextColor(equals ? selectedTextColor : textColor);
                                holder.icon.setImageDrawable(equals ? dotPressedIcon : dotIcon);
                            } else {
                                // Other non-top-level rows use the pressed variants of the plus,
                                // minus and no-child icons.
                                holder.tv.setTextColor(textColor);
                                holder.icon.setImageDrawable(course.hasChild() ? (course.open ? minusPressedIcon : plusPressedIcon) : noChildIcon);
                            }
                        }
                        // Both listeners are replaced on every bind, so a recycled row never keeps
                        // a listener built for another course.
                        holder.exercises.setImageDrawable(exerciseIcon);
                        holder.itemView.setOnClickListener(new CourseClickListener(this, course, choiceCourseId, isTopLevel, choice, holder));
                        holder.exercises.setOnClickListener(new CourseStartClickListener(this, course, choice));
                    } else if (currentCourseType == CourseKind.ZONGHE) {
                        // The other course types reset the background, icons and exercises
                        // listener, any of which a recycled synced-textbook row may have set.
                        WidgetUtils.setBackground(holder.container, treeBackground);
                        holder.icon.setImageDrawable(treeFirstIcon);
                        holder.exercises.setImageDrawable(blueArrow);
                        holder.exercises.setOnClickListener(null);
                        // With nothing cached, the first course row bound here becomes the cached
                        // selection and is therefore the one flagged.
                        String selectedPlateName = CourseCache.getSelectedChapter();
                        if (selectedPlateName == null) {
                            // 缓存默认的综合刷题 选择的科目
                            selectedPlateName = course.name;
                            CourseCache.setSelectedChapter(selectedPlateName);
                        }
                        Logger.logInfo("moduleName->" + selectedPlateName + "  course.name->" + course.name);
                        if (course.name.equals(selectedPlateName)) {
                            holder.course_flag.setVisibility(View.VISIBLE);
                        } else {
                            holder.course_flag.setVisibility(View.INVISIBLE);
                        }
                        holder.itemView.setOnClickListener(new CourseItemClickListener(this, currentCourseType, course));
                    } else {// 知识点练习及其他
                        WidgetUtils.setBackground(holder.container, treeBackground);
                        holder.icon.setImageDrawable(treeFirstIcon);
                        holder.exercises.setImageDrawable(blueArrow);
                        holder.exercises.setOnClickListener(null);
                        TextbookInfo currentCourse = fragment.courseChooser.getCurrentSelection();
                        String currentModuleId = currentCourse.getId();
                        Logger.logInfo("position->" + position + " " + currentCourse.toString());
                        // The flag shows when the chooser's current selection id is non-null and
                        // equals this course's id.
                        if (currentCourse.getId() != null && course.id.equals(currentModuleId)) {
                            holder.course_flag.setVisibility(View.VISIBLE);
                        } else {
                            holder.course_flag.setVisibility(View.INVISIBLE);
                        }
                        holder.itemView.setOnClickListener(new CourseNodeClickListener(this, course));
                    }
                }
                break;

            case 5:
                // The header row takes the chooser's pinned tabs and reapplies the current type on
                // every bind.
                fragment.courseChooser.bindPinnedTabs(holder.itemView);
                fragment.courseChooser.applyType(fragment.courseChooser.getCurrentType());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row for the banner plus, when there are courses, one for the header: three modules
        // and no courses give 4 rows, five courses and no modules give 7.
        int realCourseCounts = fragment.courses.size();
        int realModuleCount = fragment.modules.size();
        int totalRealCount = realModuleCount + realCourseCounts;
        int totalCount = totalRealCount + (fragment.courses.size() > 0 ? 2 : 1);
        return totalCount;
    }

    public void notifyModulesChanged() {
        // Refreshes only when at least one module exists; clearing the modules alone triggers no
        // redraw here.
        if (fragment.modules.size() != 0) {
            notifyDataSetChanged();
        }
    }

    public void notifyCoursesChanged() {
        // Always refreshes the whole list, so an emptied course list redraws too.
        notifyDataSetChanged();
    }

    private float[] buildCornerRadii() {
        float[] radii = new float[8];
        for (int n = 0; n < radii.length; n++) {
            radii[n] = cornerRadius;
        }
        return radii;
    }

    @Override
    public int getItemViewType(int position) {
        // The banner always takes position 0, whatever the list sizes.
        if (position == 0) {
            return 4;
        } else if (position == 1 && fragment.modules.size() == 0 && fragment.courses.size() != 0) {
            // The header appears only when there are courses and no modules; later positions are
            // then course rows.
            return 5;
        } else if (fragment.modules.size() != 0) {
            return 2;
        } else if (fragment.courses.size() != 0) {
            return 3;
        }
        return 1;
    }
}
