/*
 * Builds a matrix-style form question as a vertical LinearLayout: an optional title and
 * description, then a sideways-scrollable RecyclerView. The list's first item is a header of
 * column titles, and each later item is one row: a label followed by one input cell per column.
 * Setters store configuration and return the view for chaining. build() checks that rows, columns
 * and choices all have entries, and only then creates the child views and hands the lists to the
 * row adapter. Each column's cell type picks its widget, and checkbox or radio selections live in
 * per-cell copies of the choice models kept in cellChoices, so they survive rebinding.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.activity.form_checklist.MultiChoiceColumn;
import com.torvenor.model.ValueTextModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiChoiceTableMatrixView extends LinearLayout {

    /**
     * Kept so child views can be created and dimension resources read after construction.
     */
    private final Context context;
    /**
     * Minimum height in raw pixels for row labels, text boxes, comment boxes and spinners;
     * headerHeight below is the exact pixel height of the header row.
     */
    int cellHeight = 80;
    int headerHeight = 80;
    private String title, description, question;
    private int isRequired, isAllRowRequired;
    private final HashMap<String,String> answerMap = new HashMap<>();
    /**
     * Row models. The row adapter shows the header at item 0, so item p displays rows.get(p - 1).
     */
    private ArrayList<ValueTextModel> rows;
    private ArrayList<ValueTextModel> choices;
    /**
     * Every data row gets one cell per entry here, and each cell reads its width from
     * columnWidthList at the same index, so that list needs at least as many entries as there are
     * columns.
     */
    private ArrayList<MultiChoiceColumn> columns;
    private HashMap<String,String> defaultMap = new HashMap<>();
    /**
     * The choices of each checkbox or radio cell, keyed by adapter position and column index.
     */
    private final HashMap<String,ArrayList<ValueTextModel>> cellChoices = new HashMap<>();
    /**
     * Pixel widths by column index. The header titles and the cells use the same value for index
     * i, which keeps each title aligned over its column.
     */
    private ArrayList<Integer> columnWidthList;
    /**
     * Exact pixel width of the row-label column, also used for the empty header spacer above it.
     */
    private int rowWidth = 0;
    private RecyclerView recyclerView;
    private DataAdapter dataAdapter;
    private LinearLayoutManager mLayoutManager;
    private int textSize = 16;
    private int headerBackground = Color.parseColor("#EBEBF1"); // "#EBEBF1"
    private int tableBackground = Color.WHITE;
    /**
     * Used for any column whose cellType is none, so untyped columns render as a spinner of the
     * choices.
     */
    private final MultiChoiceColumn.CellType defaultCellType = MultiChoiceColumn.CellType.dropdown;
    /**
     * Read only when a row or option is bound, through disable(). Views already on screen keep
     * their state until they are bound again.
     */
    private boolean isLocked = false;

    public MultiChoiceTableMatrixView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor used when the view is inflated from XML; onFinishInflate then creates the list
     * before build() is called.
     */
    public MultiChoiceTableMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MultiChoiceTableMatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MultiChoiceTableMatrixView setDescription(String description) {
        this.description = description;
        return this;
    }

    public MultiChoiceTableMatrixView setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }

    public MultiChoiceTableMatrixView setAllRowRequired(int isAllRowRequired) {
        this.isAllRowRequired = isAllRowRequired;
        return this;
    }

    public MultiChoiceTableMatrixView setRowTableData(ArrayList<ValueTextModel> rows) {
        this.rows = rows;
        return this;
    }

    public MultiChoiceTableMatrixView setColumnTableData(ArrayList<MultiChoiceColumn> columns) {
        this.columns = columns;
        return this;
    }

    public MultiChoiceTableMatrixView setChoiceList(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public MultiChoiceTableMatrixView setDefaultChoiceMap(HashMap<String,String> defaultMap) {
        this.defaultMap = defaultMap;
        return this;
    }

    /**
     * Pixel widths in the same order as the columns passed to setColumnTableData.
     */
    public MultiChoiceTableMatrixView setColumnWidth(ArrayList<Integer> columnWidthList) {
        this.columnWidthList = columnWidthList;
        return this;
    }

    public MultiChoiceTableMatrixView setFirstColumnWidth(int rowWidth) {
        this.rowWidth = rowWidth;
        return this;
    }
    public MultiChoiceTableMatrixView setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        return this;
    }

    public MultiChoiceTableMatrixView setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public MultiChoiceTableMatrixView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public MultiChoiceTableMatrixView setHeaderBackgroundColor(int headerBackground) {
        this.headerBackground = headerBackground;
        return this;
    }

    public MultiChoiceTableMatrixView setTableBackgroundColor(int tableBackground) {
        this.tableBackground = tableBackground;
        return this;
    }

    /**
     * Takes effect for views bound after this call, so it should be set before build() for the
     * whole table to be disabled.
     */
    public MultiChoiceTableMatrixView setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    /**
     * Checks rows, then columns, then choices, and throws on the first that is null or empty, so
     * nothing is added to the layout unless all three have entries. Each successful call appends
     * the title and description views again, while the list itself is created only once.
     */
    public MultiChoiceTableMatrixView build() throws Exception {
        if (rows == null || rows.isEmpty()) {
            throw new Exception("Table row can not null or empty");
        } else if (columns == null || columns.isEmpty()) {
            throw new Exception("Table row can not null or empty");
        } else if (choices == null || choices.isEmpty()) {
            throw new Exception("Table row can not null or empty");
        } else {
            createMultiChoiceTableMatrix();
        }
        return this;
    }

    /**
     * setTitle and setDescription must have been called with non-null strings first, because
     * isEmpty() is called on both; an empty string just skips that text view. Children stack in
     * addView order. When the view came from XML, the scroll view was already added in
     * onFinishInflate, so the title and description end up below it.
     */
    private void createMultiChoiceTableMatrix() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The title gets 10sdp margins on left, top and right only.
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._10sdp), (int) context.getResources().getDimension(R.dimen._10sdp), (int) context.getResources().getDimension(R.dimen._10sdp), 0);
        if (!title.isEmpty()) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTag(0);
            tvTitle.setLayoutParams(layoutParams);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setTextColor(Color.BLACK);
            this.addView(tvTitle);
        }

        // A new params object is needed because the title view keeps the first one. The
        // description gets side margins only, so it sits directly under the title.
        layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._10sdp), 0, (int) context.getResources().getDimension(R.dimen._10sdp), 0);
        if (!description.isEmpty()) {
            TextView tvDesc = new TextView(context);
            tvDesc.setText(description);
            tvDesc.setTag(0);
            tvDesc.setLayoutParams(layoutParams);
            tvDesc.setGravity(Gravity.CENTER_VERTICAL);
            tvDesc.setTypeface(tvDesc.getTypeface(), Typeface.NORMAL);
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setTextColor(Color.BLACK);
            this.addView(tvDesc);
        }

        // Ensures the adapter and list exist, then gives the adapter its data; until doRefresh
        // runs, the adapter reports zero items.
        setDataAdapter();
        dataAdapter.doRefresh(rows, columns, choices);
    }

    /**
     * For XML inflation, creates the adapter and list as soon as children are inflated. The null
     * checks in setDataAdapter keep build() from creating a second list later.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setDataAdapter();
    }

    /**
     * Safe to call more than once: the adapter and list are each created only while still null.
     */
    private void setDataAdapter() {
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            mLayoutManager = new LinearLayoutManager(context);
            // The divider follows the layout manager's orientation, which is vertical by default,
            // so a line is drawn between rows.
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    mLayoutManager.getOrientation());
            recyclerView.setLayoutManager(mLayoutManager);
            // Keeps the list out of nested scrolling with an enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(mDividerItemDecoration);
            recyclerView.setAdapter(dataAdapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
            // The list sits inside a HorizontalScrollView so a row wider than the screen (rowWidth
            // plus all column widths) scrolls sideways with the header as one block. The scroll
            // bar has zero size and overscroll is off, so neither is drawn.
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setLayoutParams(layoutParams);
            scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            scrollView.setScrollBarSize(0);
            scrollView.addView(recyclerView);
            this.addView(scrollView);
        }
    }

    private String getKeyFrom(HashMap<String,String> map,String value) {
        for (Map.Entry<String,String> mapElement : map.entrySet()) {
            String key = mapElement.getKey();
            if (mapElement.getValue().equalsIgnoreCase(value)) {
                return key;
            }
        }
        return "";
    }

    public HashMap<String, String> getAnswerMap() {
        return answerMap;
    }

    public String getQuestion() {
        return question;
    }

    public MultiChoiceTableMatrixView setQuestion(String question) {
        this.question = question;
        return this;
    }

    public int getIsAllRowRequired() {
        return isAllRowRequired;
    }

    public String getTitle() {
        return title;
    }

    public MultiChoiceTableMatrixView setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Does nothing unless locked. Otherwise it walks the tree depth-first, disabling each
     * ViewGroup and every leaf view. It runs after every bind because binding creates fresh
     * widgets, which start out enabled.
     */
    private void disable(ViewGroup layout) {
        if (!isLocked) return;
        layout.setEnabled(false);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disable((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * Adapter for the outer list: item 0 is the header and items 1..n are the rows. doRefresh
     * stores its own list references, which after build() point to the same lists as the outer
     * rows, columns and choices fields that the holder also reads.
     */
    class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

        ArrayList<ValueTextModel> rowsData;
        ArrayList<MultiChoiceColumn> columnsData;
        ArrayList<ValueTextModel> choicesData;

        /**
         * Replaces all three lists at once and rebinds every visible item.
         */
        public void doRefresh(ArrayList<ValueTextModel> rows, ArrayList<MultiChoiceColumn> columns, ArrayList<ValueTextModel> choices) {
            this.rowsData = rows;
            this.columnsData = columns;
            this.choicesData = choices;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the empty row container is inflated here; all cells are created at bind time.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_linear_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Recycled holders still hold the previous row's cells. Clearing first keeps cells
            // from piling up across binds.
            holder.linearLayout.removeAllViews();
            holder.setMultiChoiceDataToItem();
        }

        @Override
        public int getItemCount() {
            // One extra item for the header, e.g. 3 rows give 4 items. Before doRefresh it reports
            // 0, so nothing is drawn.
            return rowsData == null ? 0 : rowsData.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout;
            /**
             * Display labels for the spinner cells of the bound row, rebuilt on each bind.
             */
            ArrayList<String> choices = new ArrayList<>();

            ViewHolder(View itemView) {
                super(itemView);
                linearLayout = itemView.findViewById(R.id.linear);
            }

            /**
             * Reads the position from getAdapterPosition rather than the bind argument. Position 0
             * builds the header, and any other position builds row (position - 1). The locked
             * state is applied to the finished row at the end.
             */
            public void setMultiChoiceDataToItem() {
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(rowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleParams.gravity = Gravity.CENTER;
                int position = getAdapterPosition();
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            rowWidth, headerHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    TextView tvTitle = new TextView(context);
                    tvTitle.setLayoutParams(layoutParams);
                    // An empty spacer of rowWidth by headerHeight fills the row-label column, so
                    // each column title lines up above its cells.
                    tvTitle.setTextColor(Color.TRANSPARENT);
                    linearLayout.addView(tvTitle);

                    linearLayout.setBackgroundColor(headerBackground);
                    for (int i = 0; i < columns.size(); i++) {
                        layoutParams = new LinearLayout.LayoutParams(
                                columnWidthList.get(i), headerHeight);
                        tvTitle = new TextView(context);
                        // Falls back to the column name when its title is empty.
                        tvTitle.setText(columns.get(i).title.isEmpty() ? columns.get(i).name : columns.get(i).title);
                        tvTitle.setTag(0);
                        tvTitle.setLayoutParams(layoutParams);
                        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
                        tvTitle.setSingleLine(true);
                        tvTitle.setMaxLines(1);
                        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                        // Column titles are one line, ellipsized at the end, with 20px of left
                        // padding.
                        tvTitle.setPadding(20, 0, 0, 0);
                        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
                        tvTitle.setVisibility(VISIBLE);
                        tvTitle.setTextColor(Color.BLACK);
                        linearLayout.addView(tvTitle);
                    }
                } else {
                    // Add each rows with title & choices
                    TextView tvTitle = new TextView(context);
                    // Falls back to the row's value when its text is empty. The tag holds the
                    // zero-based row index.
                    tvTitle.setText(rows.get(position - 1).text.isEmpty() ? rows.get(position - 1).value : rows.get(position - 1).text);
                    tvTitle.setTag(position - 1);
                    tvTitle.setLayoutParams(titleParams);
                    tvTitle.setGravity(Gravity.CENTER);
                    tvTitle.setTextColor(Color.BLACK);
                    tvTitle.setMinHeight(cellHeight);
                    tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
                    linearLayout.addView(tvTitle);

                    // Labels keep choicesData order, text falling back to value, so spinner index
                    // i matches choicesData.get(i).
                    choices = new ArrayList<>();
                    for (int i = 0; i < choicesData.size(); i++) {
                        choices.add(choicesData.get(i).text.isEmpty() ? choicesData.get(i).value : choicesData.get(i).text);
                    }

                    // Update cell values
                    for (int cellPos = 0; cellPos < columnsData.size(); cellPos++) {
                        MultiChoiceColumn column = columnsData.get(cellPos);
                        // Each case adds exactly one cell view to the row in column order. The
                        // codes passed to setCheckboxRadio are 2 for radio and 1 for checkbox;
                        // CheckBoxRadioAdapter treats 1 as checkbox and any other value as radio.
                        MultiChoiceColumn.CellType type =
                                column.cellType == MultiChoiceColumn.CellType.none ? defaultCellType : column.cellType;
                        switch (type) {
                            case radiogroup:
                                setCheckboxRadio(cellPos, 2);
                                break;
                            case checkbox:
                                setCheckboxRadio(cellPos, 1);
                                break;
                            case comment:
                                setCommentsType(cellPos);
                                break;
                            case text:
                                setTextType(cellPos);
                                break;
                            case dropdown:
                                setDropDownSpinner(cellPos);
                                break;
                            case bool:
                                setBooleanType(cellPos);
                                break;
                        }
                    }
                    linearLayout.setBackgroundColor(tableBackground);
                }
                disable((ViewGroup) linearLayout);
            }

            /**
             * A single unlabeled checkbox in a column-width wrapper. It is created unchecked on
             * every bind.
             */
            private void setBooleanType(int cellPos) {
                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(
                        columnWidthList.get(cellPos), LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setGravity(Gravity.START);
                linearLayout1.setLayoutParams(layoutParams);
                final CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
                checkBox.setChecked(false);
                linearLayout1.addView(checkBox);
                linearLayout.addView(linearLayout1);
            }

            /**
             * A five-line comment box taking 80% of the column width with 8sdp top and bottom
             * margins; e.g. a 300px column gives a 240px box.
             */
            private void setCommentsType(int cellPos) {
                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(
                        columnWidthList.get(cellPos), LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setGravity(Gravity.TOP | Gravity.START);
                linearLayout1.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (columnWidthList.get(cellPos) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.START;
                params.setMargins(0, (int) context.getResources().getDimension(R.dimen._8sdp), 0, (int) context.getResources().getDimension(R.dimen._8sdp));
                CustomEditText editText = new CustomEditText(context);
                editText.setBackgroundResource(R.drawable.searchback);
                editText.setLayoutParams(params);
                editText.setMinimumHeight(cellHeight);
                editText.setHint("Enter comment here");
                editText.setLines(5);
                editText.setGravity(Gravity.TOP);
                editText.setTextColor(Color.BLACK);
                editText.setPadding(10, 0, 10, 0);
                editText.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // The request goes to the row container and, through ViewGroup's upward
                        // propagation, to the list and scroll views, so they stop stealing drags
                        // while the box scrolls its own lines. On ACTION_UP the release is sent
                        // from the box's wrapper, which propagates upward the same way.
                        view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false lets the EditText still handle the touch itself for
                        // focus, cursor and scrolling.
                        return false;
                    }
                });
                linearLayout1.addView(editText);
                linearLayout.addView(linearLayout1);
            }

            /**
             * A single-line text box at 80% of the column width, centered vertically with 8sdp
             * margins. It is recreated empty on each bind.
             */
            private void setTextType(int cellPos) {
                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(
                        columnWidthList.get(cellPos), LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setGravity(Gravity.START);
                linearLayout1.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (columnWidthList.get(cellPos) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                params.setMargins(0, (int) context.getResources().getDimension(R.dimen._8sdp), 0, (int) context.getResources().getDimension(R.dimen._8sdp));
                CustomEditText tvText1 = new CustomEditText(context);
                tvText1.setBackgroundResource(R.drawable.searchback);
                tvText1.setSingleLine(true);
                tvText1.setLayoutParams(params);
                tvText1.setMinimumHeight(cellHeight);
                tvText1.setHint("Enter text here");
                tvText1.setTextColor(Color.BLACK);
                tvText1.setPadding(10, 0, 10, 0);
                linearLayout1.addView(tvText1);
                linearLayout.addView(linearLayout1);
            }

            /**
             * Shows the choices as a two-span grid of checkboxes (type 1) or radio buttons (type
             * 2) inside a column-width nested list.
             */
            private void setCheckboxRadio(int cellPos, int type) {
                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(
                        columnWidthList.get(cellPos), LinearLayout.LayoutParams.WRAP_CONTENT);
                RecyclerView recyclerView1 = new RecyclerView(context);
                // Selection is stored in the isSelected flags of the ValueTextModel objects passed
                // in, not in the adapter. Each cell, by row and column, keeps its own copies of the
                // choices, so a rebind shows the cell's own selection and no other cell's.
                String cellKey = getAdapterPosition() + ":" + cellPos;
                if (!cellChoices.containsKey(cellKey)) {
                    ArrayList<ValueTextModel> copies = new ArrayList<>();
                    for (ValueTextModel choice : choicesData) {
                        ValueTextModel copy = new ValueTextModel();
                        copy.value = choice.value;
                        copy.text = choice.text;
                        copies.add(copy);
                    }
                    cellChoices.put(cellKey, copies);
                }
                MultiChoiceTableMatrixView.CheckBoxRadioAdapter adapter = new MultiChoiceTableMatrixView.CheckBoxRadioAdapter(cellChoices.get(cellKey), type);
                // Two spans put the options two per line, e.g. 5 choices take 3 lines.
                recyclerView1.setLayoutManager(new GridLayoutManager(context, 2));
                recyclerView1.setAdapter(adapter);
                recyclerView1.setLayoutParams(layoutParams);
                linearLayout.addView(recyclerView1);
            }

            /**
             * A spinner over the row's label list, centered in a column-width wrapper and tagged
             * with its column index. Spinner shows the first choice until the user picks another.
             */
            private void setDropDownSpinner(int cellPos) {
                ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
                        context, android.R.layout.simple_spinner_item, choices);
                areaAdapter.setDropDownViewResource(R.layout.spinner_text);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidthList.get(cellPos),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams spinnerParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                spinnerParam.gravity = Gravity.CENTER;
                Spinner spinner = new Spinner(context);
                spinner.setTag(cellPos);
                spinner.setMinimumHeight(cellHeight);
                spinner.setLayoutParams(spinnerParam);
                spinner.setAdapter(areaAdapter);
                layout.addView(spinner);
                linearLayout.addView(layout);
            }
        }
    }

    /**
     * Adapter for one checkbox or radio cell. It changes the isSelected flags directly on the list
     * it was given, which is that cell's copy list from cellChoices, so the selection outlives the
     * adapter.
     */
    class CheckBoxRadioAdapter extends RecyclerView.Adapter<CheckBoxRadioAdapter.ViewHolder> {

        ArrayList<ValueTextModel> choices;

        int type;

        public CheckBoxRadioAdapter(ArrayList<ValueTextModel> choices, int type) {
            this.choices = choices;
            this.type = type;
        }

        @Override
        public CheckBoxRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_linear_layout, parent, false);
            return new CheckBoxRadioAdapter.ViewHolder(this, v);
        }

        @Override
        public void onBindViewHolder(CheckBoxRadioAdapter.ViewHolder holder, final int position) {
            // Type 1 renders checkboxes, and any other value renders radio buttons.
            if (type == 1) {
                holder.setCheckBoxDataItem(choices.get(position));
            } else {
                holder.setRadioDataItem(choices.get(position));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1) {
                        // A checkbox click toggles only its own flag. A radio click clears every
                        // flag and sets the clicked one, so at most one stays selected; e.g.
                        // clicking index 2 of 3 leaves false, false, true.
                        choices.get(position).isSelected = !choices.get(position).isSelected;
                    } else {
                        for (int i = 0; i < choices.size(); i++) {
                            choices.get(i).isSelected = false;
                        }
                        choices.get(position).isSelected = true;
                    }
                    // Radio rows need a full refresh so the previously checked button redraws
                    // unchecked; a checkbox only needs its own box updated.
                    holder.notifyDataSetChanged(holder,choices.get(position).isSelected);
                }
            });
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }

        /**
         * Holds one option row. The owning adapter is kept so a radio click can refresh every
         * option in the cell.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout mainLayout;
            CheckBoxRadioAdapter checkBoxRadioAdapter;

            public ViewHolder(CheckBoxRadioAdapter checkBoxRadioAdapter, View itemView) {
                super(itemView);
                this.checkBoxRadioAdapter = checkBoxRadioAdapter;
                mainLayout = itemView.findViewById(R.id.linear);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mainLayout.setLayoutParams(layoutParams);
                // Blocking descendant focus and making the widgets non-clickable routes every tap
                // to the item view's click listener, which updates the model.
                mainLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                mainLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                mainLayout.setPadding((int) context.getResources().getDimension(R.dimen._2sdp),
                        (int) context.getResources().getDimension(R.dimen._2sdp),
                        (int) context.getResources().getDimension(R.dimen._2sdp),
                        (int) context.getResources().getDimension(R.dimen._2sdp));
            }


            /**
             * Creates a fresh checkbox on each bind, checked from the model and labeled with text
             * or else value. Clearing the container first leaves exactly one widget as child 0,
             * which notifyDataSetChanged relies on.
             */
            void setCheckBoxDataItem(final ValueTextModel choice) {
                CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(context);
                checkBox.setText(choice.text.isEmpty() ? choice.value : choice.text);
                checkBox.setChecked(choice.isSelected);
                checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                checkBox.setClickable(false);
                mainLayout.removeAllViews();
                mainLayout.addView(checkBox);
                disable(mainLayout);
            }

            /**
             * Same as the checkbox case but with a radio button, so notifyDataSetChanged can tell
             * the two apart by the child's type.
             */
            void setRadioDataItem(final ValueTextModel choice) {
                AppCompatRadioButton checkBox = new AppCompatRadioButton(context);
                checkBox.setText(choice.text.isEmpty() ? choice.value : choice.text);
                checkBox.setChecked(choice.isSelected);
                checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                checkBox.setClickable(false);
                mainLayout.removeAllViews();
                mainLayout.addView(checkBox);
                disable(mainLayout);
            }

            /**
             * Looks at the holder's first child. A radio button triggers a full refresh of the
             * owning adapter, and an AppCompatCheckBox gets isSelected set directly without a
             * rebind. Any other child is left alone, and exceptions are printed and swallowed so a
             * click never crashes the screen.
             */
            public void notifyDataSetChanged(final MultiChoiceTableMatrixView.CheckBoxRadioAdapter.ViewHolder holder,boolean isSelected) {
                try {
                    View view1 = holder.mainLayout.getChildAt(0);
                    if (view1 instanceof AppCompatRadioButton) {
                        checkBoxRadioAdapter.notifyDataSetChanged();
                    } else if (view1 instanceof AppCompatCheckBox) {
                        AppCompatCheckBox b = (AppCompatCheckBox) view1;
                        b.setChecked(isSelected);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
