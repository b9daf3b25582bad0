/*
 * Shows image choices in a RecyclerView inside this LinearLayout and lets the user select one of
 * them. Callers configure it with the chainable setters and then call build(), which checks the
 * choices, creates the list and applies the enabled state. Each image comes from an http link
 * through GlideHelper or from Base64 text, and a tap marks that choice selected, clears the others
 * and tells the DataChangeListener. isNotValid and getSelectedItem read the selection back from
 * the isSelected flags of the ValueTextModel list the adapter holds.
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.form_checklist.DataChangeListener;
import com.torvenor.model.ValueTextModel;

import java.util.ArrayList;

public class ImagePicker extends LinearLayout {

    private final Context context;
    private PickerAdapter pickerAdapter;
    private RecyclerView recyclerView;
    private int columCount;
    private DataChangeListener dataChangeListener;
    /**
     * False by default, so without setEnable(true) rows get no tap listener and the picker is
     * read-only.
     */
    private boolean enable;
    /**
     * Only the value 1 makes a selection required in isNotValid.
     */
    private int isRequired;
    private ArrangeOrder arrangeOrder;
    private ArrayList<ValueTextModel> choices;

    public ImagePicker(Context context) {
        super(context);
        this.context = context;
    }

    public ImagePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImagePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ImagePicker setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public ImagePicker setChoices(ArrayList<ValueTextModel> choices) {
        this.choices = choices;
        return this;
    }

    public ImagePicker setIsRequired(int isRequired) {
        this.isRequired = isRequired;
        return this;
    }

    public ImagePicker setColumCount(int columCount) {
        this.columCount = columCount;
        return this;
    }

    public ImagePicker setArrangeOrder(ArrangeOrder arrangeOrder) {
        this.arrangeOrder = arrangeOrder;
        return this;
    }

    public ImagePicker setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
        return this;
    }

    /**
     * Throws on null or empty choices. Call it after the setters: columCount picks the layout
     * manager here and enable is applied here.
     */
    public ImagePicker build() {
        if(choices==null || choices.isEmpty()) {
            throw new RuntimeException("Choice can't ne null or empty!");
        }

        createRecyclerView();
        checkEnableDisable(this);
        return this;
    }

    private void createRecyclerView()
    {
        // The adapter and list are made only on the first call, so the adapter keeps the choices
        // set at that time.
        if(pickerAdapter==null) {
            pickerAdapter=new PickerAdapter(choices);
        }
        if(recyclerView==null) {
            recyclerView=new RecyclerView(context);

            // Zero columns gives one horizontal row; any other count gives a grid with that many
            // columns.
            if(columCount==0)
            {
                recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));   //setting the layout manager to recyclerview
            }
            else
            {
                recyclerView.setLayoutManager(new GridLayoutManager(context,columCount));   //setting the layout manager to recyclerview
            }

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(pickerAdapter);
        }

        addView(recyclerView);
    }

    /**
     * True only when required, after build(), with no choice selected; before build() it returns
     * false.
     */
    public boolean isNotValid() {
        if (isRequired == 1) {
            boolean noneSelected = false;
            if (pickerAdapter != null) {
                noneSelected = true;
                for (int i = 0; i < pickerAdapter.getChoices().size(); i++) {
                    if (pickerAdapter.getChoices().get(i).isSelected) {
                        noneSelected = false;
                        break;
                    }
                }
            }
            return noneSelected;
        } else {
            return false;
        }
    }

    /**
     * Sets enable on this view and each descendant, recursing into groups; tap listeners are
     * decided separately in onBindViewHolder.
     */
    private void checkEnableDisable(ViewGroup parent) {
        parent.setEnabled(enable);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                checkEnableDisable((ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    /**
     * Needs build() first, since pickerAdapter is created there.
     */
    public String getSelectedItem() {
        return pickerAdapter.getSelectedItem();
    }

    /**
     * Matches the exact lower-case names; anything else gives none, and a null string throws
     * NullPointerException, as any switch on a String does.
     */
    public static ArrangeOrder getArrangeOrder(String arrangeOrder) {
        switch (arrangeOrder) {
            case "asc":
                return ArrangeOrder.asc;
            case "desc":
                return ArrangeOrder.desc;
            case "random":
                return ArrangeOrder.random;
            case "none":
            default:
                return ArrangeOrder.none;
        }
    }


    class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> {
        ArrayList<ValueTextModel> choices;

        public PickerAdapter(ArrayList<ValueTextModel> choices) {
            this.choices = choices;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_picker_item, parent, false);
            return new ViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ValueTextModel model = choices.get(position);
            // In a grid each image is a square of (screen width minus the _10sdp dimension) /
            // columCount, e.g. (1080 - 30) / 3 = 350 px. context must be an Activity here.
            if(columCount!=0)
            {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = (int) (displayMetrics.widthPixels-context.getResources().getDimension(R.dimen._10sdp));
                int itemSize = width / columCount;
                holder.image.getLayoutParams().height = itemSize;
                holder.image.getLayoutParams().width = itemSize;
            }
            if(model.imageLink!=null && !model.imageLink.isEmpty()) {
                // Also matches https links.
                if (model.imageLink.startsWith("http") ){
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, model.imageLink, holder.image, null);
                }
                else
                {
                    try {
                        // Keeps the text after the first comma, which drops any header before
                        // it. imageLink is overwritten in place, so later binds see the shortened
                        // string. With no comma, indexOf returns -1 and the whole string is
                        // decoded.
                        model.imageLink= model.imageLink.substring(model.imageLink.indexOf(",") + 1).trim();
                        byte[] b = Base64.decode(model.imageLink, Base64.DEFAULT);
                        Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
                        holder.image.setImageBitmap(bmp);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        holder.image.setImageResource(R.drawable.ic_placeholder);
                    }
                }
            }
            else
            {
                holder.image.setImageResource(R.drawable.ic_placeholder);
            }
            // A selected image is inset by 5 px and shows the check mark; others are full size
            // without it.
            if (model.isSelected) {
                holder.image.setPadding(5,5,5,5);
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.image.setPadding(0,0,0,0);
                holder.iv_select.setVisibility(View.GONE);
            }
            if (enable) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is told before the selection changes; then only this
                        // position stays selected and notifyDataSetChanged rebinds every row, so
                        // the old mark disappears.
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataChange(true);
                        }
                        for (int i = 0; i < choices.size(); i++) {
                            choices.get(i).isSelected = false;
                        }
                        choices.get(position).isSelected = true;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Value of the first selected choice, or "" when none is selected.
         */
        String getSelectedItem() {
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).isSelected) {
                    return choices.get(i).value;
                }
            }
            return "";
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }

        public ArrayList<ValueTextModel> getChoices() {
            return choices;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            PickerAdapter checkBoxRadioAdapter;
            AppCompatImageView image;
            AppCompatImageView iv_select;

            public ViewHolder(PickerAdapter checkBoxRadioAdapter, @NonNull View itemView) {
                super(itemView);
                this.checkBoxRadioAdapter = checkBoxRadioAdapter;
                image = itemView.findViewById(R.id.image);
                iv_select = itemView.findViewById(R.id.iv_select);
            }
        }
    }

    enum ArrangeOrder {
        none,
        asc,
        desc,
        random
    }
}
