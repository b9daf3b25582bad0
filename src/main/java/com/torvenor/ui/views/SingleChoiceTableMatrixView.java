/*
 * Builds a vertical question widget: an optional title and description above a grid where each row
 * offers one radio button per column, and records the chosen column key for each row key. Callers
 * chain setters, then call build, which checks rows and columns, seeds the answers from the
 * default map, adds the text views and attaches a RecyclerView wrapped in a HorizontalScrollView.
 * The adapter draws position 0 as a header of column labels and each later position as a row label
 * followed by a RadioGroup. Display texts are turned back into keys by reverse lookup in the row
 * and column value-text maps. The shared answerMap records each check and also decides which
 * button is checked when a row is bound again.
 */
package com.torvenor.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SingleChoiceTableMatrixView extends LinearLayout {
    private String question;
    /**
     * answerMap maps a row key to the chosen column key; build replaces it with a fresh map seeded
     * from defaultMap, and getAnswerMap hands out this same live instance.
     */
    private HashMap<String, String> answerMap = new HashMap<>(), defaultMap = new HashMap<>();
    /**
     * columnMap and rowsMap map keys to display texts and are searched by value in getKeyFrom, so
     * each display text should appear once per map.
     */
    private HashMap<String, String> columnMap = new HashMap<>();
    private HashMap<String, String> rowsMap = new HashMap<>();
    /**
     * Display texts in the order shown; rows gives one adapter item each, columns give one header
     * cell and one radio button per row.
     */
    private ArrayList<String> rows;
    private ArrayList<String> columns;
    private RecyclerView recyclerView;
    private String description;
    private DataAdapter dataAdapter;
    private final Context context;
    private String title;
    /**
     * Both values are only stored; the getter exposes isAllRowRequired, and isRequired is never
     * read in this class.
     */
    private int isAllRowRequired, isRequired;
    /**
     * Heights are passed straight to LayoutParams, so they are pixels: 80 px unless set.
     */
    int cellHeight = 80;
    int headerHeight = 80;
    /**
     * Both widths default to 0, which gives every cell zero width unless setColumnWidth and
     * setFirstColumnWidth are called before binding.
     */
    private int columnWidth = 0;
    private int rowWidth = 0;
    /**
     * Applied through TextView.setTextSize(float), so the value is in scaled pixels.
     */
    private int textSize = 16;
    private int headerBackground = Color.parseColor("#EBEBF1");
    private int tableBackground = Color.parseColor("#ffffff");
    private LinearLayoutManager mLayoutManager;
    /**
     * Read each time a body row is bound, so it has to be set before build for every row to come
     * out disabled.
     */
    private boolean isLocked;
    public SingleChoiceTableMatrixView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The constructor used for XML inflation; onFinishInflate then creates the table container
     * before build runs.
     */
    public SingleChoiceTableMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SingleChoiceTableMatrixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SingleChoiceTableMatrixView setDescription(String description) {
        this.description = description;
        return this;
    }

    public SingleChoiceTableMatrixView setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }

    public SingleChoiceTableMatrixView setAllRowRequired(int allRowRequired) {
        isAllRowRequired = allRowRequired;
        return this;
    }

    /**
     * Must be non-null and non-empty by the time build is called, or build throws.
     */
    public SingleChoiceTableMatrixView setRowTableData(ArrayList<String> rows) {
        this.rows = rows;
        return this;
    }

    public SingleChoiceTableMatrixView setColumnTableData(ArrayList<String> columns) {
        this.columns = columns;
        return this;
    }

    /**
     * Expected to map row keys to column keys, the same shape as answerMap; build copies its
     * entries rather than keeping the map.
     */
    public SingleChoiceTableMatrixView setDefaultChoiceMap(HashMap<String, String> defaultMap) {
        this.defaultMap = defaultMap;
        return this;
    }

    public SingleChoiceTableMatrixView setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        return this;
    }

    /**
     * Width of the leading label column, shared by the row labels and the blank header cell so the
     * columns line up.
     */
    public SingleChoiceTableMatrixView setFirstColumnWidth(int rowWidth) {
        this.rowWidth = rowWidth;
        return this;
    }

    public SingleChoiceTableMatrixView setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        return this;
    }

    public SingleChoiceTableMatrixView setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public SingleChoiceTableMatrixView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * @param headerBackground - Header column background color
     */
    public SingleChoiceTableMatrixView setHeaderBackgroundColor(int headerBackground) {
        this.headerBackground = headerBackground;
        return this;
    }

    /**
     * @param tableBackground - Table background color
     */
    public SingleChoiceTableMatrixView setTableBackgroundColor(int tableBackground) {
        this.tableBackground = tableBackground;
        return this;
    }

    /**
     * Row key to row display text; a row whose text is not a value here resolves to the empty key
     * "".
     */
    public SingleChoiceTableMatrixView setRowValueTextMap(HashMap<String, String> rowsMap) {
        this.rowsMap = rowsMap;
        return this;
    }

    public SingleChoiceTableMatrixView setColumnValueTextMap(HashMap<String, String> columnMap) {
        this.columnMap = columnMap;
        return this;
    }

    /**
     * Only disables views; it does not clear or freeze answerMap.
     */
    public SingleChoiceTableMatrixView setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    /**
     * Build single choice table
     *
     * @throws Exception - Row/Column data is null or empty
     */
    public SingleChoiceTableMatrixView build() throws Exception {
        // Validation happens before any view is added, so a failed build leaves the layout
        // unchanged.
        if (rows == null || rows.isEmpty()) {
            throw new Exception("Table row can not null or empty");
        }
        if (columns == null || columns.isEmpty()) {
            throw new Exception("Table row can not null or empty");
        }
        // A new map is created on every build, so a map obtained earlier from getAnswerMap no
        // longer receives later checks.
        answerMap = new HashMap<>();
        if (defaultMap != null && !defaultMap.isEmpty())
            answerMap.putAll(defaultMap);
        // title and description must have been set non-null before this call, because their
        // isEmpty checks run on them.
        createSingleChoiceTableMatrix();
        return this;
    }


    /**
     * Adds the title, the description and the table list to this view.
     */
    @SuppressLint("SetTextI18n")
    private void createSingleChoiceTableMatrix() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins come from dimension resources and are converted to whole pixels by the int cast.
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._10sdp), (int) context.getResources().getDimension(R.dimen._10sdp), (int) context.getResources().getDimension(R.dimen._10sdp), 0);
        // An empty title adds no view; the description below follows the same rule.
        if (!title.isEmpty()) {
            TextView titleTextView = new TextView(context);
            titleTextView.setText(title);
            titleTextView.setTag(0);
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setTextColor(Color.BLACK);
            this.addView(titleTextView);
        }
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins((int) context.getResources().getDimension(R.dimen._10sdp), 0, (int) context.getResources().getDimension(R.dimen._10sdp), 0);
        if (!description.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(description);
            textView.setTag(0);
            textView.setLayoutParams(layoutParams1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
            textView.setVisibility(VISIBLE);
            textView.setTextColor(Color.BLACK);
            this.addView(textView);
        }
        // Views are appended in call order. When built in code the table follows the title and
        // description; when inflated from XML, onFinishInflate has already added the table, so the
        // texts land below it.
        setDataAdapter();

        // Hands the current lists to the adapter and triggers a full rebind; an empty rows list is
        // never reached here because build rejects it.
        dataAdapter.doRefresh(rows, columns);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Creates the scroll view and list early for XML inflation; the null checks in
        // setDataAdapter stop build from adding a second one.
        setDataAdapter();
    }

    private void setDataAdapter() {
        // Both checks make this idempotent: the adapter and the RecyclerView are each created once
        // per view instance.
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            mLayoutManager = new LinearLayoutManager(context);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    mLayoutManager.getOrientation());
            recyclerView.setLayoutManager(mLayoutManager);
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with an enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(dataAdapter);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
            // The list sits inside a HorizontalScrollView, so a table wider than the screen
            // scrolls sideways while the rows still stack vertically.
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setLayoutParams(layoutParams);
            scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            // A scroll bar size of 0 hides the bar, and OVER_SCROLL_NEVER turns off the edge glow.
            scrollView.setScrollBarSize(0);
            scrollView.addView(recyclerView);
            addView(scrollView);
        }
    }


    /**
     * Reverse lookup: returns the first key in the map's iteration order whose value matches,
     * ignoring case, so {"r1":"Speed"} with "speed" gives "r1".
     */
    private String getKeyFrom(HashMap<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            if (val.equalsIgnoreCase(value)) {
                return key;
            }
        }
        // Texts with no match give "", so such rows or columns all share the empty key in
        // answerMap.
        return "";
    }

    /**
     * @return Answer Map
     */
    public HashMap<String, String> getAnswerMap() {
        return answerMap;
    }

    public String getQuestion() {
        return question;
    }

    public SingleChoiceTableMatrixView setQuestion(String question) {
        this.question = question;
        return this;
    }


    /**
     * @return Required status
     */
    public int getIsAllRowRequired() {
        return isAllRowRequired;
    }

    public String getTitle() {
        return title;
    }

    public SingleChoiceTableMatrixView setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Position 0 is the header row and position n is rowsData.get(n - 1); doRefresh has to supply
     * the lists before the list is laid out.
     */
    class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        ArrayList<String> rowsData, columnsData;

        public void doRefresh(ArrayList<String> rowsData, ArrayList<String> columnsData) {
            this.rowsData = rowsData;
            this.columnsData = columnsData;
            // Redraws every item, including the header, since the column count may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SingleChoiceTableMatrixView.DataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each item inflates row_linear_layout and fills its R.id.linear container with cells
            // in code.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_linear_layout, parent, false);
            return new SingleChoiceTableMatrixView.DataAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleChoiceTableMatrixView.DataAdapter.ViewHolder holder, int position) {
            // position is not passed on; the holder reads getAdapterPosition itself.
            holder.setSingleChoiceDataToItem();
        }

        @Override
        public int getItemCount() {
            // One extra item for the header: 3 rows give 4 items.
            return rowsData.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout;

            ViewHolder(View view) {
                super(view);

                linearLayout = view.findViewById(R.id.linear);
            }

            /**
             * Set data into single choice
             */
            public void setSingleChoiceDataToItem() {
                // Holders are recycled between the header and body rows, so previous cells are
                // removed before new ones are added.
                linearLayout.removeAllViews();
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(rowWidth, cellHeight);
                titleParams.gravity = Gravity.CENTER;
                LinearLayout.LayoutParams rowParms = new LinearLayout.LayoutParams(columnWidth, cellHeight);
                rowParms.gravity = Gravity.CENTER;
                // The header gets headerHeight, while body rows use cellHeight.
                if (getAdapterPosition() == 0) {
                    LinearLayout.LayoutParams firstColParams = new LinearLayout.LayoutParams(rowWidth, headerHeight);
                    firstColParams.gravity = Gravity.CENTER;

                    LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(columnWidth, headerHeight);
                    columnParams.gravity = Gravity.CENTER;

                    // A blank cell as wide as the label column; its transparent text colour keeps
                    // it empty so the column labels start over the radio buttons.
                    TextView textView = new TextView(context);
                    textView.setLayoutParams(firstColParams);
                    textView.setTextColor(Color.TRANSPARENT);
                    linearLayout.addView(textView);
                    linearLayout.setBackgroundColor(headerBackground);
                    for (int i = 0; i < columnsData.size(); i++) {
                        TextView textView1 = new TextView(context);
                        textView1.setText(columnsData.get(i));
                        textView1.setTag(0);
                        textView1.setLayoutParams(columnParams);
                        textView1.setGravity(Gravity.CENTER_VERTICAL);
                        // Padding is in raw pixels: 20 px on the left only, so labels sit
                        // left-aligned inside their cells.
                        textView1.setPadding(20, 0, 0, 0);
                        textView1.setTypeface(textView1.getTypeface(), Typeface.BOLD);
                        textView1.setTextSize(textSize);
                        textView1.setVisibility(VISIBLE);
                        textView1.setTextColor(Color.BLACK);
                        linearLayout.addView(textView1);
                    }

                } else {
                    // Body row: the label uses rowWidth and cellHeight, followed by one radio
                    // button per column.
                    TextView textView = new TextView(context);
                    textView.setText(rowsData.get(getAdapterPosition() - 1));
                    textView.setTag(getAdapterPosition() - 1);
                    textView.setLayoutParams(titleParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setTextSize(textSize);

                    linearLayout.addView(textView);
                    // One RadioGroup per row holds that row's buttons side by side.
                    RadioGroup radioGroup = new RadioGroup(context);
                    radioGroup.setOrientation(HORIZONTAL);
                    for (int j = 0; j < columnsData.size(); j++) {
                        CustomLanguageRadioButton radioButton = new CustomLanguageRadioButton(context);
                        // The tag stores the column index so the listener can find the column text
                        // without capturing the loop variable.
                        radioButton.setTag(j);
                        // The checked state is set before the listener is attached, so restoring a
                        // saved choice during binding does not write to answerMap.
                        radioButton.setChecked(getDefaultValue(getKeyFrom(rowsMap, rowsData.get(getAdapterPosition() - 1)), getKeyFrom(columnMap, columnsData.get(j))));
                        radioButton.setLayoutParams(rowParms);
                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // A holder that has been removed or is no longer bound reports
                                // NO_POSITION; without this guard the lookup at -2 would go out of
                                // range.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                try {
                                    // Only a newly checked button writes; unchecking leaves the
                                    // entry, and the next check in the same row overwrites it
                                    // because the row key is the same.
                                    if (radioButton.isChecked()) {
                                        // Stores rowKey to columnKey. With rowsMap {"r1":"Speed"}
                                        // and columnMap {"c2":"Good"}, checking Good in the Speed
                                        // row puts "r1" → "c2".
                                        answerMap.put(getKeyFrom(rowsMap, rowsData.get(getAdapterPosition() - 1)), getKeyFrom(columnMap, columnsData.get((int) radioButton.getTag())));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        radioGroup.addView(radioButton);

                    }
                    linearLayout.addView(radioGroup);
                    linearLayout.setBackgroundColor(tableBackground);
                    // Applied after the row is built, so the whole subtree of the row, including
                    // every radio button, is disabled.
                    if (isLocked)
                        disable(linearLayout);
                }


            }

            /**
             * @param rowValueKey - Row key
             * @return Default value
             */
            private boolean getDefaultValue(String rowValueKey, String colValuKey) {
                // Compares the stored column key with this button's column key, ignoring case, so
                // a default or an earlier answer is checked again after the row is recycled.
                if (answerMap.containsKey(rowValueKey)) {
                    String value = answerMap.get(rowValueKey);
                    if (value != null) {
                        return value.equalsIgnoreCase(colValuKey);
                    }
                }
                return false;
            }


        }
    }

    /**
     * Walks the tree depth-first, disabling each nested ViewGroup and each leaf view.
     */
    private void disable(ViewGroup v) {
        v.setEnabled(false);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                disable((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }
}
