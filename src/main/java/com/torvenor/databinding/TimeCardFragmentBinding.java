/*
 * Binds every view of the time_card_fragment layout to a typed final field, so callers reach each
 * view without repeated lookups. The inflate overloads inflate that layout and hand its root to
 * bind. bind looks up each required id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that resource. When every lookup succeeds, bind casts the root
 * to RelativeLayout and passes the root and all found views to the private constructor. After
 * construction an instance only holds these references and exposes the root through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldf.calendar.view.MonthPager;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;

/**
 * Holds 71 view references plus the root, all final and marked NonNull. The marking holds because
 * the only path to the constructor is bind, which returns an instance only after every lookup has
 * found a view. Callers that need the layout's top view use getRoot from ViewBinding; the public
 * fields give direct typed access to the rest.
 */
public final class TimeCardFragmentBinding implements ViewBinding {
    /**
     * the root view being bound
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The View object with the ID {@code SearchProgerss}
     */
    @NonNull
    public final ProgressBar SearchProgerss;
    /**
     * The View object with the ID {@code arcmenu_android_example_layout}
     */
    @NonNull
    public final ArcMenu arcmenuAndroidExampleLayout;
    /**
     * The View object with the ID {@code button1}
     */
    @NonNull
    public final Button button1;
    /**
     * The View object with the ID {@code button2}
     */
    @NonNull
    public final Button button2;
    /**
     * The View object with the ID {@code button3}
     */
    @NonNull
    public final Button button3;
    /**
     * The View object with the ID {@code button6}
     */
    @NonNull
    public final Button button6;
    /**
     * The View object with the ID {@code calendar_view}
     */
    @NonNull
    public final MonthPager calendarView;
    /**
     * The View object with the ID {@code calendar_view2}
     */
    @NonNull
    public final MonthPager calendarView2;
    /**
     * The View object with the ID {@code calenderBtn}
     */
    @NonNull
    public final AppCompatImageView calenderBtn;
    /**
     * The View object with the ID {@code cancelBtn}
     */
    @NonNull
    public final AppCompatImageView cancelBtn;
    /**
     * The View object with the ID {@code cl_timecard_track}
     */
    @NonNull
    public final AppCompatImageView clTimecardTrack;
    /**
     * The View object with the ID {@code dateSelected}
     */
    @NonNull
    public final CustomTextView dateSelected;
    /**
     * The View object with the ID {@code dateSelected2}
     */
    @NonNull
    public final CustomTextView dateSelected2;
    /**
     * The View object with the ID {@code downloadReport}
     */
    @NonNull
    public final AppCompatImageView downloadReport;
    /**
     * The View object with the ID {@code downloadReport1}
     */
    @NonNull
    public final AppCompatImageView downloadReport1;
    /**
     * The View object with the ID {@code editSearch}
     */
    @NonNull
    public final LanguageEditText editSearch;
    /**
     * The View object with the ID {@code employeeList}
     */
    @NonNull
    public final RecyclerView employeeList;
    /**
     * The View object with the ID {@code fab_arc_menu_1}
     */
    @NonNull
    public final LanguageTextView fabArcMenu1;
    /**
     * The View object with the ID {@code fab_arc_menu_2}
     */
    @NonNull
    public final LanguageTextView fabArcMenu2;
    /**
     * The View object with the ID {@code fab_new}
     */
    @NonNull
    public final FloatingActionButton fabNew;
    /**
     * The View object with the ID {@code filterBtn}
     */
    @NonNull
    public final AppCompatImageView filterBtn;
    /**
     * The View object with the ID {@code filterBtn2}
     */
    @NonNull
    public final AppCompatImageView filterBtn2;
    /**
     * The View object with the ID {@code imgGroup}
     */
    @NonNull
    public final AppCompatImageView imgGroup;
    /**
     * The View object with the ID {@code imgTrackPeople}
     */
    @NonNull
    public final AppCompatImageView imgTrackPeople;
    /**
     * The View object with the ID {@code iv_refresh}
     */
    @NonNull
    public final AppCompatImageView ivRefresh;
    /**
     * The View object with the ID {@code layoutBtn1}
     */
    @NonNull
    public final LinearLayout layoutBtn1;
    /**
     * The View object with the ID {@code layoutBtn2}
     */
    @NonNull
    public final LinearLayout layoutBtn2;
    /**
     * The View object with the ID {@code layoutBtn3}
     */
    @NonNull
    public final LinearLayout layoutBtn3;
    /**
     * The View object with the ID {@code layoutGroup}
     */
    @NonNull
    public final LinearLayout layoutGroup;
    /**
     * The View object with the ID {@code layoutTrackPeople}
     */
    @NonNull
    public final LinearLayout layoutTrackPeople;
    /**
     * The View object with the ID {@code list}
     */
    @NonNull
    public final RecyclerView list;
    /**
     * The View object with the ID {@code list2}
     */
    @NonNull
    public final RecyclerView list2;
    /**
     * The View object with the ID {@code ll_calender_view}
     */
    @NonNull
    public final LinearLayout llCalenderView;
    /**
     * The View object with the ID {@code ll_calender_view2}
     */
    @NonNull
    public final LinearLayout llCalenderView2;
    /**
     * The View object with the ID {@code llEndDate}
     */
    @NonNull
    public final LinearLayout llEndDate;
    /**
     * The View object with the ID {@code ll_filter}
     */
    @NonNull
    public final LinearLayout llFilter;
    /**
     * The View object with the ID {@code ll_filterBtn}
     */
    @NonNull
    public final LinearLayout llFilterBtn;
    /**
     * The View object with the ID {@code ll_filter_track}
     */
    @NonNull
    public final LinearLayout llFilterTrack;
    /**
     * The View object with the ID {@code ll_main_view}
     */
    @NonNull
    public final LinearLayout llMainView;
    /**
     * The View object with the ID {@code llStartDate}
     */
    @NonNull
    public final LinearLayout llStartDate;
    /**
     * The View object with the ID {@code mainview}
     */
    @NonNull
    public final RelativeLayout mainview;
    /**
     * The View object with the ID {@code peopleView}
     */
    @NonNull
    public final LinearLayout peopleView;
    /**
     * The View object with the ID {@code refreshEmployee}
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshEmployee;
    /**
     * The View object with the ID {@code rvOverTime}
     */
    @NonNull
    public final RecyclerView rvOverTime;
    /**
     * The View object with the ID {@code rvPeopleOverTime}
     */
    @NonNull
    public final RecyclerView rvPeopleOverTime;
    /**
     * The View object with the ID {@code searchicon}
     */
    @NonNull
    public final AppCompatImageView searchicon;
    /**
     * The View object with the ID {@code searchlay}
     */
    @NonNull
    public final RelativeLayout searchlay;
    /**
     * The View object with the ID {@code text1}
     */
    @NonNull
    public final LanguageTextView text1;
    /**
     * The View object with the ID {@code timeCardLayouts}
     */
    @NonNull
    public final LinearLayout timeCardLayouts;
    /**
     * The View object with the ID {@code trackView}
     */
    @NonNull
    public final LinearLayout trackView;
    /**
     * The View object with the ID {@code tv_bubble}
     */
    @NonNull
    public final CustomTextView tvBubble;
    /**
     * The View object with the ID {@code tv_bubble2}
     */
    @NonNull
    public final CustomTextView tvBubble2;
    /**
     * The View object with the ID {@code tvDateRange}
     */
    @NonNull
    public final CustomTextView tvDateRange;
    /**
     * The View object with the ID {@code tvPeopleAll}
     */
    @NonNull
    public final LanguageTextView tvPeopleAll;
    /**
     * The View object with the ID {@code tvPeopleOT}
     */
    @NonNull
    public final LanguageTextView tvPeopleOT;
    /**
     * The View object with the ID {@code tvPeopleRegular}
     */
    @NonNull
    public final LanguageTextView tvPeopleRegular;
    /**
     * The View object with the ID {@code tvTimeCardCounter}
     */
    @NonNull
    public final CustomTextView tvTimeCardCounter;
    /**
     * The View object with the ID {@code tvTotalAll}
     */
    @NonNull
    public final LanguageTextView tvTotalAll;
    /**
     * The View object with the ID {@code tvTotalOT}
     */
    @NonNull
    public final LanguageTextView tvTotalOT;
    /**
     * The View object with the ID {@code tvTotalRegular}
     */
    @NonNull
    public final LanguageTextView tvTotalRegular;
    /**
     * The View object with the ID {@code txtDataNotFound}
     */
    @NonNull
    public final LanguageTextView txtDataNotFound;
    /**
     * The View object with the ID {@code txtMyhouerWeek}
     */
    @NonNull
    public final CustomTextView txtMyhouerWeek;
    /**
     * The View object with the ID {@code txtStartDate}
     */
    @NonNull
    public final CustomTextView txtStartDate;
    /**
     * The View object with the ID {@code txtToDate}
     */
    @NonNull
    public final CustomTextView txtToDate;
    /**
     * The View object with the ID {@code videoplayBtn}
     */
    @NonNull
    public final AppCompatImageView videoplayBtn;
    /**
     * The View object with the ID {@code view1}
     */
    @NonNull
    public final LinearLayout view1;
    /**
     * The View object with the ID {@code view2}
     */
    @NonNull
    public final LinearLayout view2;
    /**
     * The View object with the ID {@code viewBlur}
     */
    @NonNull
    public final ImageButton viewBlur;
    /**
     * The View object with the ID {@code viewGroup}
     */
    @NonNull
    public final View viewGroup;
    /**
     * The View object with the ID {@code viewProgress}
     */
    @NonNull
    public final LinearLayout viewProgress;
    /**
     * The View object with the ID {@code viewTrackPeople}
     */
    @NonNull
    public final View viewTrackPeople;

    /**
     * Private, so bind is the only caller and the place where all checking happens. The parameter
     * order must match the argument order in bind's final return. Many parameters share a type, so
     * a swap between them still compiles. For example, exchanging layoutBtn1 and layoutBtn2, both
     * LinearLayout, would silently bind each field to the other view. Keep the field, parameter
     * and argument orders in step when adding or removing a view.
     */
    private TimeCardFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar SearchProgerss,
            @NonNull ArcMenu arcmenuAndroidExampleLayout, @NonNull Button button1,
            @NonNull Button button2, @NonNull Button button3, @NonNull Button button6,
            @NonNull MonthPager calendarView, @NonNull MonthPager calendarView2,
            @NonNull AppCompatImageView calenderBtn, @NonNull AppCompatImageView cancelBtn,
            @NonNull AppCompatImageView clTimecardTrack, @NonNull CustomTextView dateSelected,
            @NonNull CustomTextView dateSelected2, @NonNull AppCompatImageView downloadReport,
            @NonNull AppCompatImageView downloadReport1, @NonNull LanguageEditText editSearch,
            @NonNull RecyclerView employeeList, @NonNull LanguageTextView fabArcMenu1,
            @NonNull LanguageTextView fabArcMenu2, @NonNull FloatingActionButton fabNew,
            @NonNull AppCompatImageView filterBtn, @NonNull AppCompatImageView filterBtn2,
            @NonNull AppCompatImageView imgGroup, @NonNull AppCompatImageView imgTrackPeople,
            @NonNull AppCompatImageView ivRefresh, @NonNull LinearLayout layoutBtn1,
            @NonNull LinearLayout layoutBtn2, @NonNull LinearLayout layoutBtn3,
            @NonNull LinearLayout layoutGroup, @NonNull LinearLayout layoutTrackPeople,
            @NonNull RecyclerView list, @NonNull RecyclerView list2,
            @NonNull LinearLayout llCalenderView, @NonNull LinearLayout llCalenderView2,
            @NonNull LinearLayout llEndDate, @NonNull LinearLayout llFilter,
            @NonNull LinearLayout llFilterBtn, @NonNull LinearLayout llFilterTrack,
            @NonNull LinearLayout llMainView, @NonNull LinearLayout llStartDate,
            @NonNull RelativeLayout mainview, @NonNull LinearLayout peopleView,
            @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull RecyclerView rvOverTime,
            @NonNull RecyclerView rvPeopleOverTime, @NonNull AppCompatImageView searchicon,
            @NonNull RelativeLayout searchlay, @NonNull LanguageTextView text1,
            @NonNull LinearLayout timeCardLayouts, @NonNull LinearLayout trackView,
            @NonNull CustomTextView tvBubble, @NonNull CustomTextView tvBubble2,
            @NonNull CustomTextView tvDateRange, @NonNull LanguageTextView tvPeopleAll,
            @NonNull LanguageTextView tvPeopleOT, @NonNull LanguageTextView tvPeopleRegular,
            @NonNull CustomTextView tvTimeCardCounter, @NonNull LanguageTextView tvTotalAll,
            @NonNull LanguageTextView tvTotalOT, @NonNull LanguageTextView tvTotalRegular,
            @NonNull LanguageTextView txtDataNotFound, @NonNull CustomTextView txtMyhouerWeek,
            @NonNull CustomTextView txtStartDate, @NonNull CustomTextView txtToDate,
            @NonNull AppCompatImageView videoplayBtn, @NonNull LinearLayout view1,
            @NonNull LinearLayout view2, @NonNull ImageButton viewBlur, @NonNull View viewGroup,
            @NonNull LinearLayout viewProgress, @NonNull View viewTrackPeople) {
        // rootView is the layout's top view, already cast to RelativeLayout by bind. It is the
        // value getRoot returns.
        this.rootView = rootView;
        // No null checks run here. The NonNull contract on each field rests on bind having already
        // rejected any missing view before calling this constructor.
        this.SearchProgerss = SearchProgerss;
        // The field name is the camel-case form of the resource id arcmenu_android_example_layout,
        // while the id keeps its underscores. Renaming an id in the layout means changing both
        // spellings in this class.
        this.arcmenuAndroidExampleLayout = arcmenuAndroidExampleLayout;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button6 = button6;
        // calendarView and calendarView2 are both MonthPager, so only position tells them apart in
        // the constructor call.
        this.calendarView = calendarView;
        this.calendarView2 = calendarView2;
        this.calenderBtn = calenderBtn;
        this.cancelBtn = cancelBtn;
        this.clTimecardTrack = clTimecardTrack;
        this.dateSelected = dateSelected;
        // dateSelected and dateSelected2 share the CustomTextView type; their order in bind's
        // argument list decides which field gets which view.
        this.dateSelected2 = dateSelected2;
        this.downloadReport = downloadReport;
        this.downloadReport1 = downloadReport1;
        // editSearch is the only LanguageEditText bound here, so a misplaced argument for it would
        // fail to compile rather than bind the wrong view.
        this.editSearch = editSearch;
        this.employeeList = employeeList;
        this.fabArcMenu1 = fabArcMenu1;
        this.fabArcMenu2 = fabArcMenu2;
        // fabNew is typed as the Material FloatingActionButton, so callers get that class's API
        // directly without a cast.
        this.fabNew = fabNew;
        this.filterBtn = filterBtn;
        this.filterBtn2 = filterBtn2;
        this.imgGroup = imgGroup;
        this.imgTrackPeople = imgTrackPeople;
        this.ivRefresh = ivRefresh;
        this.layoutBtn1 = layoutBtn1;
        this.layoutBtn2 = layoutBtn2;
        this.layoutBtn3 = layoutBtn3;
        this.layoutGroup = layoutGroup;
        this.layoutTrackPeople = layoutTrackPeople;
        // list and list2, like employeeList, rvOverTime and rvPeopleOverTime, are all
        // RecyclerView. The compiler cannot catch a mix-up among these five arguments.
        this.list = list;
        this.list2 = list2;
        this.llCalenderView = llCalenderView;
        this.llCalenderView2 = llCalenderView2;
        this.llEndDate = llEndDate;
        this.llFilter = llFilter;
        this.llFilterBtn = llFilterBtn;
        this.llFilterTrack = llFilterTrack;
        this.llMainView = llMainView;
        this.llStartDate = llStartDate;
        // mainview is a RelativeLayout found by id under the root. It is stored separately from
        // rootView, which is the bound root passed in by bind.
        this.mainview = mainview;
        this.peopleView = peopleView;
        // refreshEmployee is typed as the library's CustomSwipeRefreshLayout, so it exposes that
        // widget's own API rather than only the platform ViewGroup methods.
        this.refreshEmployee = refreshEmployee;
        this.rvOverTime = rvOverTime;
        this.rvPeopleOverTime = rvPeopleOverTime;
        this.searchicon = searchicon;
        this.searchlay = searchlay;
        this.text1 = text1;
        this.timeCardLayouts = timeCardLayouts;
        this.trackView = trackView;
        this.tvBubble = tvBubble;
        this.tvBubble2 = tvBubble2;
        // tvDateRange, txtStartDate and txtToDate are all CustomTextView, so their relative order
        // here must match the argument order in bind.
        this.tvDateRange = tvDateRange;
        this.tvPeopleAll = tvPeopleAll;
        this.tvPeopleOT = tvPeopleOT;
        this.tvPeopleRegular = tvPeopleRegular;
        this.tvTimeCardCounter = tvTimeCardCounter;
        this.tvTotalAll = tvTotalAll;
        this.tvTotalOT = tvTotalOT;
        this.tvTotalRegular = tvTotalRegular;
        // txtDataNotFound is a LanguageTextView, unlike the CustomTextView fields around it. The
        // field type must match the class in the layout, or the typed lookup in bind fails with a
        // cast error.
        this.txtDataNotFound = txtDataNotFound;
        this.txtMyhouerWeek = txtMyhouerWeek;
        this.txtStartDate = txtStartDate;
        this.txtToDate = txtToDate;
        this.videoplayBtn = videoplayBtn;
        this.view1 = view1;
        this.view2 = view2;
        // viewBlur is an ImageButton, the only field of that type, which sets it apart from the
        // many AppCompatImageView fields.
        this.viewBlur = viewBlur;
        // viewGroup is declared as a plain View, so callers see only View methods on it unless
        // they cast it themselves.
        this.viewGroup = viewGroup;
        this.viewProgress = viewProgress;
        // viewTrackPeople is also a plain View. This is the last of the 71 assignments, one for
        // each parameter after rootView.
        this.viewTrackPeople = viewTrackPeople;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type. Callers that hold this class get
     * the root as a RelativeLayout without casting, while code that sees only ViewBinding still
     * gets a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance on every call; nothing in this class replaces it after
        // construction.
        return rootView;
    }

    /**
     * Convenience overload for callers with no parent. With a null parent, LayoutInflater has no
     * parent from which to build layout params for the root. The root's layout_ attributes
     * therefore take effect only once the view is added to a container.
     */
    @NonNull
    public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the three-argument path never
        // calls addView here.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the method calls
     * addView on it. When attachToParent is false, parent may be null. If it is given, it only
     * supplies the layout params for the inflated root.
     */
    @NonNull
    public static TimeCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. With
        // attachToRoot true, LayoutInflater.inflate returns the parent rather than the inflated
        // root. bind would then search the parent and cast it to RelativeLayout, which is not what
        // this binding expects. Passing parent still lets the inflater build layout params from
        // the root's layout_ attributes.
        View root = inflater.inflate(R.layout.time_card_fragment, parent, false);
        // Attaching is done separately, so the value passed to bind is always the layout's own
        // root, whichever way this flag is set.
        if (attachToParent) {
            // addView appends the root as the parent's last child, using the layout params the
            // inflater set on it in the previous step.
            parent.addView(root);
        }
        // bind either returns a fully populated binding or throws. A layout without one of the
        // required ids makes the exception surface from inflate as well.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the required ids, not only on views this class
     * inflated. findViewById searches the view itself and its descendants and returns the first
     * match. If an id occurs more than once, whichever match comes first is bound. The root must
     * be a RelativeLayout, but that cast happens only after all lookups pass.
     */
    @NonNull
    public static TimeCardFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched for. It is reassigned before each lookup, so on a
        // break it still names the id that failed. It is first assigned at the first lookup,
        // before any break can run, so the read after the block is definitely assigned.
        int id;
        // Labelled block: every break jumps past the return straight to the error path below.
        // Leaving the block normally always goes through the return, so the code after the block
        // runs only when a lookup came back null.
        missingId: {
            // Worked case: if the layout has every id except button2, the first five lookups
            // succeed. id is then set to R.id.button2, that lookup returns null, and the break
            // fires. The thrown message ends with the resource name for button2, in the form
            // package:id/button2.
            id = R.id.SearchProgerss;
            // findViewById is generic, so this assignment casts the result to ProgressBar. A view
            // that has this id but is of another class throws ClassCastException here, not the
            // missing-view exception.
            ProgressBar SearchProgerss = rootView.findViewById(R.id.SearchProgerss);
            if (SearchProgerss == null) {
                break missingId;
            }

            // Each step follows the same three moves: record the id, look it up, and break on
            // null. A new view added to this method must keep that pattern so a missing view is
            // reported under its own id.
            id = R.id.arcmenu_android_example_layout;
            ArcMenu arcmenuAndroidExampleLayout = rootView.findViewById(R.id.arcmenu_android_example_layout);
            if (arcmenuAndroidExampleLayout == null) {
                break missingId;
            }

            id = R.id.button1;
            Button button1 = rootView.findViewById(R.id.button1);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            Button button2 = rootView.findViewById(R.id.button2);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            Button button3 = rootView.findViewById(R.id.button3);
            if (button3 == null) {
                break missingId;
            }

            // button6 follows button3 directly. The lookup order tracks the constructor's
            // parameter order, not the numbers in the ids.
            id = R.id.button6;
            Button button6 = rootView.findViewById(R.id.button6);
            if (button6 == null) {
                break missingId;
            }

            // When several ids are missing, only the first one reached in this order is reported.
            // Fixing it and rerunning may reveal the next one.
            id = R.id.calendar_view;
            MonthPager calendarView = rootView.findViewById(R.id.calendar_view);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.calendar_view2;
            MonthPager calendarView2 = rootView.findViewById(R.id.calendar_view2);
            if (calendarView2 == null) {
                break missingId;
            }

            id = R.id.calenderBtn;
            AppCompatImageView calenderBtn = rootView.findViewById(R.id.calenderBtn);
            if (calenderBtn == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            AppCompatImageView cancelBtn = rootView.findViewById(R.id.cancelBtn);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cl_timecard_track;
            AppCompatImageView clTimecardTrack = rootView.findViewById(R.id.cl_timecard_track);
            if (clTimecardTrack == null) {
                break missingId;
            }

            id = R.id.dateSelected;
            CustomTextView dateSelected = rootView.findViewById(R.id.dateSelected);
            if (dateSelected == null) {
                break missingId;
            }

            id = R.id.dateSelected2;
            CustomTextView dateSelected2 = rootView.findViewById(R.id.dateSelected2);
            if (dateSelected2 == null) {
                break missingId;
            }

            id = R.id.downloadReport;
            AppCompatImageView downloadReport = rootView.findViewById(R.id.downloadReport);
            if (downloadReport == null) {
                break missingId;
            }

            id = R.id.downloadReport1;
            AppCompatImageView downloadReport1 = rootView.findViewById(R.id.downloadReport1);
            if (downloadReport1 == null) {
                break missingId;
            }

            // The variable's declared type decides the cast. LanguageEditText here must match the
            // widget class actually placed under editSearch in the layout.
            id = R.id.editSearch;
            LanguageEditText editSearch = rootView.findViewById(R.id.editSearch);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.employeeList;
            RecyclerView employeeList = rootView.findViewById(R.id.employeeList);
            if (employeeList == null) {
                break missingId;
            }

            // Resource ids with underscores map to camel-case locals, here fab_arc_menu_1 to
            // fabArcMenu1. The id on this line and on the next must name the same resource.
            id = R.id.fab_arc_menu_1;
            LanguageTextView fabArcMenu1 = rootView.findViewById(R.id.fab_arc_menu_1);
            if (fabArcMenu1 == null) {
                break missingId;
            }

            id = R.id.fab_arc_menu_2;
            LanguageTextView fabArcMenu2 = rootView.findViewById(R.id.fab_arc_menu_2);
            if (fabArcMenu2 == null) {
                break missingId;
            }

            id = R.id.fab_new;
            FloatingActionButton fabNew = rootView.findViewById(R.id.fab_new);
            if (fabNew == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            AppCompatImageView filterBtn = rootView.findViewById(R.id.filterBtn);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.filterBtn2;
            AppCompatImageView filterBtn2 = rootView.findViewById(R.id.filterBtn2);
            if (filterBtn2 == null) {
                break missingId;
            }

            id = R.id.imgGroup;
            AppCompatImageView imgGroup = rootView.findViewById(R.id.imgGroup);
            if (imgGroup == null) {
                break missingId;
            }

            id = R.id.imgTrackPeople;
            AppCompatImageView imgTrackPeople = rootView.findViewById(R.id.imgTrackPeople);
            if (imgTrackPeople == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            AppCompatImageView ivRefresh = rootView.findViewById(R.id.iv_refresh);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.layoutBtn1;
            LinearLayout layoutBtn1 = rootView.findViewById(R.id.layoutBtn1);
            if (layoutBtn1 == null) {
                break missingId;
            }

            id = R.id.layoutBtn2;
            LinearLayout layoutBtn2 = rootView.findViewById(R.id.layoutBtn2);
            if (layoutBtn2 == null) {
                break missingId;
            }

            id = R.id.layoutBtn3;
            LinearLayout layoutBtn3 = rootView.findViewById(R.id.layoutBtn3);
            if (layoutBtn3 == null) {
                break missingId;
            }

            id = R.id.layoutGroup;
            LinearLayout layoutGroup = rootView.findViewById(R.id.layoutGroup);
            if (layoutGroup == null) {
                break missingId;
            }

            id = R.id.layoutTrackPeople;
            LinearLayout layoutTrackPeople = rootView.findViewById(R.id.layoutTrackPeople);
            if (layoutTrackPeople == null) {
                break missingId;
            }

            // list is searched by its bare id. The first view with that id anywhere under rootView
            // is the one bound.
            id = R.id.list;
            RecyclerView list = rootView.findViewById(R.id.list);
            if (list == null) {
                break missingId;
            }

            id = R.id.list2;
            RecyclerView list2 = rootView.findViewById(R.id.list2);
            if (list2 == null) {
                break missingId;
            }

            id = R.id.ll_calender_view;
            LinearLayout llCalenderView = rootView.findViewById(R.id.ll_calender_view);
            if (llCalenderView == null) {
                break missingId;
            }

            id = R.id.ll_calender_view2;
            LinearLayout llCalenderView2 = rootView.findViewById(R.id.ll_calender_view2);
            if (llCalenderView2 == null) {
                break missingId;
            }

            id = R.id.llEndDate;
            LinearLayout llEndDate = rootView.findViewById(R.id.llEndDate);
            if (llEndDate == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_filterBtn;
            LinearLayout llFilterBtn = rootView.findViewById(R.id.ll_filterBtn);
            if (llFilterBtn == null) {
                break missingId;
            }

            id = R.id.ll_filter_track;
            LinearLayout llFilterTrack = rootView.findViewById(R.id.ll_filter_track);
            if (llFilterTrack == null) {
                break missingId;
            }

            id = R.id.ll_main_view;
            LinearLayout llMainView = rootView.findViewById(R.id.ll_main_view);
            if (llMainView == null) {
                break missingId;
            }

            id = R.id.llStartDate;
            LinearLayout llStartDate = rootView.findViewById(R.id.llStartDate);
            if (llStartDate == null) {
                break missingId;
            }

            // This searches for a RelativeLayout named mainview under rootView. If the root itself
            // carried this id, findViewById would return the root, since the search includes the
            // view it is called on.
            id = R.id.mainview;
            RelativeLayout mainview = rootView.findViewById(R.id.mainview);
            if (mainview == null) {
                break missingId;
            }

            id = R.id.peopleView;
            LinearLayout peopleView = rootView.findViewById(R.id.peopleView);
            if (peopleView == null) {
                break missingId;
            }

            // The assignment casts to CustomSwipeRefreshLayout. The layout must use that exact
            // library class, or a subclass of it, for this id.
            id = R.id.refreshEmployee;
            CustomSwipeRefreshLayout refreshEmployee = rootView.findViewById(R.id.refreshEmployee);
            if (refreshEmployee == null) {
                break missingId;
            }

            id = R.id.rvOverTime;
            RecyclerView rvOverTime = rootView.findViewById(R.id.rvOverTime);
            if (rvOverTime == null) {
                break missingId;
            }

            id = R.id.rvPeopleOverTime;
            RecyclerView rvPeopleOverTime = rootView.findViewById(R.id.rvPeopleOverTime);
            if (rvPeopleOverTime == null) {
                break missingId;
            }

            id = R.id.searchicon;
            AppCompatImageView searchicon = rootView.findViewById(R.id.searchicon);
            if (searchicon == null) {
                break missingId;
            }

            id = R.id.searchlay;
            RelativeLayout searchlay = rootView.findViewById(R.id.searchlay);
            if (searchlay == null) {
                break missingId;
            }

            id = R.id.text1;
            LanguageTextView text1 = rootView.findViewById(R.id.text1);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.timeCardLayouts;
            LinearLayout timeCardLayouts = rootView.findViewById(R.id.timeCardLayouts);
            if (timeCardLayouts == null) {
                break missingId;
            }

            id = R.id.trackView;
            LinearLayout trackView = rootView.findViewById(R.id.trackView);
            if (trackView == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            CustomTextView tvBubble = rootView.findViewById(R.id.tv_bubble);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.tv_bubble2;
            CustomTextView tvBubble2 = rootView.findViewById(R.id.tv_bubble2);
            if (tvBubble2 == null) {
                break missingId;
            }

            id = R.id.tvDateRange;
            CustomTextView tvDateRange = rootView.findViewById(R.id.tvDateRange);
            if (tvDateRange == null) {
                break missingId;
            }

            id = R.id.tvPeopleAll;
            LanguageTextView tvPeopleAll = rootView.findViewById(R.id.tvPeopleAll);
            if (tvPeopleAll == null) {
                break missingId;
            }

            id = R.id.tvPeopleOT;
            LanguageTextView tvPeopleOT = rootView.findViewById(R.id.tvPeopleOT);
            if (tvPeopleOT == null) {
                break missingId;
            }

            id = R.id.tvPeopleRegular;
            LanguageTextView tvPeopleRegular = rootView.findViewById(R.id.tvPeopleRegular);
            if (tvPeopleRegular == null) {
                break missingId;
            }

            id = R.id.tvTimeCardCounter;
            CustomTextView tvTimeCardCounter = rootView.findViewById(R.id.tvTimeCardCounter);
            if (tvTimeCardCounter == null) {
                break missingId;
            }

            id = R.id.tvTotalAll;
            LanguageTextView tvTotalAll = rootView.findViewById(R.id.tvTotalAll);
            if (tvTotalAll == null) {
                break missingId;
            }

            id = R.id.tvTotalOT;
            LanguageTextView tvTotalOT = rootView.findViewById(R.id.tvTotalOT);
            if (tvTotalOT == null) {
                break missingId;
            }

            id = R.id.tvTotalRegular;
            LanguageTextView tvTotalRegular = rootView.findViewById(R.id.tvTotalRegular);
            if (tvTotalRegular == null) {
                break missingId;
            }

            id = R.id.txtDataNotFound;
            LanguageTextView txtDataNotFound = rootView.findViewById(R.id.txtDataNotFound);
            if (txtDataNotFound == null) {
                break missingId;
            }

            id = R.id.txtMyhouerWeek;
            CustomTextView txtMyhouerWeek = rootView.findViewById(R.id.txtMyhouerWeek);
            if (txtMyhouerWeek == null) {
                break missingId;
            }

            id = R.id.txtStartDate;
            CustomTextView txtStartDate = rootView.findViewById(R.id.txtStartDate);
            if (txtStartDate == null) {
                break missingId;
            }

            id = R.id.txtToDate;
            CustomTextView txtToDate = rootView.findViewById(R.id.txtToDate);
            if (txtToDate == null) {
                break missingId;
            }

            id = R.id.videoplayBtn;
            AppCompatImageView videoplayBtn = rootView.findViewById(R.id.videoplayBtn);
            if (videoplayBtn == null) {
                break missingId;
            }

            id = R.id.view1;
            LinearLayout view1 = rootView.findViewById(R.id.view1);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            LinearLayout view2 = rootView.findViewById(R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.viewBlur;
            ImageButton viewBlur = rootView.findViewById(R.id.viewBlur);
            if (viewBlur == null) {
                break missingId;
            }

            // The variable is typed as plain View, so any widget class under this id passes the
            // implicit cast.
            id = R.id.viewGroup;
            View viewGroup = rootView.findViewById(R.id.viewGroup);
            if (viewGroup == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            LinearLayout viewProgress = rootView.findViewById(R.id.viewProgress);
            if (viewProgress == null) {
                break missingId;
            }

            // Last lookup. Getting past this check means all 71 views were found, and only the
            // root's type can still fail.
            id = R.id.viewTrackPeople;
            View viewTrackPeople = rootView.findViewById(R.id.viewTrackPeople);
            if (viewTrackPeople == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only at this point. A root of another type that
            // holds every id throws ClassCastException here rather than the missing-view
            // exception. Arguments go in the constructor's parameter order, and same-typed
            // neighbours rely on that order alone.
            return new TimeCardFragmentBinding((RelativeLayout) rootView, SearchProgerss,
                    arcmenuAndroidExampleLayout, button1, button2, button3, button6, calendarView,
                    calendarView2, calenderBtn, cancelBtn, clTimecardTrack, dateSelected,
                    dateSelected2, downloadReport, downloadReport1, editSearch, employeeList,
                    fabArcMenu1, fabArcMenu2, fabNew, filterBtn, filterBtn2, imgGroup,
                    imgTrackPeople, ivRefresh, layoutBtn1, layoutBtn2, layoutBtn3, layoutGroup,
                    layoutTrackPeople, list, list2, llCalenderView, llCalenderView2, llEndDate,
                    llFilter, llFilterBtn, llFilterTrack, llMainView, llStartDate, mainview,
                    peopleView, refreshEmployee, rvOverTime, rvPeopleOverTime, searchicon,
                    searchlay, text1, timeCardLayouts, trackView, tvBubble, tvBubble2, tvDateRange,
                    tvPeopleAll, tvPeopleOT, tvPeopleRegular, tvTimeCardCounter, tvTotalAll,
                    tvTotalOT, tvTotalRegular, txtDataNotFound, txtMyhouerWeek, txtStartDate,
                    txtToDate, videoplayBtn, view1, view2, viewBlur, viewGroup, viewProgress,
                    viewTrackPeople);
        }
        // Reached only through a break, so id names the first required view that was not found.
        // getResourceName turns it into the full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException carrying the resource name rather than returning a partly
        // filled binding. No caller can therefore receive an instance whose NonNull fields hold
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
