/*
 * Lists-adapter for signature rows: each row shows an employee's name and, when a signature URL is
 * set, loads that image with Glide, trying the "large/" variant first and falling back to the
 * original URL. The list is the same instance the owning activity holds, so the activity's
 * setSignature edits appear after notifyDataSetChanged. Taps on Sign and Clear are routed back to
 * the activity, which opens the signature screen or posts the cleared signature. The isView flag
 * decides whether those controls appear at all.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.Employee;

import java.util.ArrayList;

public class GroupSignaterAdepter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, so the adapter reads and writes the caller's list
     * rather than a copy.
     */
    private ArrayList<Employee> employeesList = new ArrayList<>();
    private final Context context;
    private final GroupSignatureActivity groupSignatureActivity;
    /**
     * True shows the Sign, Clear and Save controls; false makes every row read-only.
     */
    private final boolean isView;

    GroupSignaterAdepter(GroupSignatureActivity context, ArrayList<Employee> engineList1, boolean isView) {
        this.context = context;
        groupSignatureActivity = context;
        employeesList = engineList1;
        this.isView = isView;
    }

    @Override
    public int getCount() {
        return employeesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled through the view tag, so every call must reset all visibility, listeners
     * and image state for the current position; leftovers from a previous employee would otherwise
     * show.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder vh;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.group_signater_row, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.txtName.setText(employeesList.get(position).getDisplay_name());//Employee Name
        vh.ivSignature.setMaxWidth(3);
        // Clearing blanks the image and empties the signature in the shared list, redraws, then
        // lets the activity post the change to the server.
        vh.txtClear.setOnClickListener(view1 -> {
            vh.ivSignature.setImageBitmap(null);
            employeesList.get(position).setSignature("");
            GroupSignaterAdepter.this.notifyDataSetChanged();
            groupSignatureActivity.clearSign(employeesList.get(position));
        });

        ((ViewHolder) view.getTag()).ivSignature.setEnabled(false);
        // Visibility table: isView with a signature shows image, Clear and Save; isView without
        // one shows only Sign; read-only shows the image only when signed and hides all buttons.
        if (isView) {
            vh.txtSign.setVisibility(View.VISIBLE);
            // getSignature must not be null here, since equalsIgnoreCase is called on it.
            if (!employeesList.get(position).getSignature().equalsIgnoreCase("")) {
                vh.layoutSingLayout.setVisibility(View.VISIBLE);
                vh.txtSign.setVisibility(View.GONE);
                vh.txtClear.setVisibility(View.VISIBLE);
                vh.txtSave.setVisibility(View.VISIBLE);
            } else {
                vh.layoutSingLayout.setVisibility(View.GONE);
                vh.txtSign.setVisibility(View.VISIBLE);
                vh.txtClear.setVisibility(View.GONE);
                vh.txtSave.setVisibility(View.GONE);
            }
        } else {
            vh.txtSign.setVisibility(View.GONE);
            if (!employeesList.get(position).getSignature().equalsIgnoreCase("")) {
                vh.layoutSingLayout.setVisibility(View.VISIBLE);
                vh.txtSign.setVisibility(View.GONE);
                vh.txtClear.setVisibility(View.GONE);
                vh.txtSave.setVisibility(View.GONE);
            } else {
                vh.layoutSingLayout.setVisibility(View.GONE);
                vh.txtSign.setVisibility(View.GONE);
                vh.txtClear.setVisibility(View.GONE);
                vh.txtSave.setVisibility(View.GONE);
            }
        }

        vh.txtSign.setOnClickListener(view1 -> {
            groupSignatureActivity.setSignaterDaulog(view1, position);
        });

        // Records which URL this holder is showing now, so the delayed fallback below can tell if
        // the recycled row has since been bound to another employee.
        vh.boundSignature = employeesList.get(position).getSignature();
        final String signature = vh.boundSignature;
        if (!employeesList.get(position).getSignature().equalsIgnoreCase("")) {
            vh.progressBar.setVisibility(View.VISIBLE);
            // Example: a stored URL ".../thumb/a.png" is first loaded as ".../large/a.png"; the
            // progress bar stays visible until one of the listeners hides it.
            Glide.with(context).load(employeesList.get(position).getSignature().replace("thumb/", "large/")).fitCenter().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        // The retry is posted as a later main-thread message instead of being
                        // started inside the callback of the request that is still completing.
                        Handler mainHandler = new Handler(Looper.getMainLooper());

                        // Fall back to the thumbnail when the large image can't be loaded
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Skips the retry when the row now shows a different signature, so
                                // an old image cannot land in a reused view.
                                if (!signature.equals(vh.boundSignature)) {
                                    return;
                                }
                                // signature is the unmodified stored URL, so in the example above
                                // the fallback loads ".../thumb/a.png" again.
                                Glide.with(context)
                                        .load(signature.replace("large/", "thumb/")).fitCenter().dontTransform().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Both outcomes hide the spinner; returning false
                                                // leaves Glide's normal handling of the target in
                                                // place.
                                                vh.progressBar.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                vh.progressBar.setVisibility(View.GONE);
                                                return false;
                                            }
                                        })
                                        .into(vh.ivSignature);
                            }
                        };
                        mainHandler.post(myRunnable);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Returning false still lets Glide apply its own failure handling to the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    vh.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(vh.ivSignature);

            // Save is green when the row has a signature, and the primary colour otherwise.
            vh.txtSave.setBackground(context.getResources().getDrawable(R.drawable.rounded_btn_green_color));
        } else {
            vh.txtSave.setBackground(context.getResources().getDrawable(R.drawable.rounded_btn_primary_color));
        }
        return view;
    }


    /**
     * Butter Knife fills the annotated views; boundSignature is plain state that getView sets on
     * each bind.
     */
    class ViewHolder {
        @BindView(R.id.txtName)
        CustomTextView txtName;
        @BindView(R.id.txtSign)
        CustomTextView txtSign;
        @BindView(R.id.txtSave)
        CustomTextView txtSave;
        @BindView(R.id.txtClear)
        CustomTextView txtClear;
        @BindView(R.id.iv_signature)
        AppCompatImageView ivSignature;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.layoutSingLayout)
        LinearLayout layoutSingLayout;
        String boundSignature;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
