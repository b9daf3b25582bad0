package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.ActionMenuBottomDialogBinding;
import com.torvenor.databinding.ActionMenuItemBinding;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The action menu of a record (share, e-mail PDF, delete, ...) as a bottom sheet: one row per
 * visible ActionView with its icon and translated name, in list order; disabled actions are shown
 * dimmed and do nothing. A tap closes the sheet and then tells the listener, which tells actions
 * apart by their id: OnItemClickListener gets the ActionView, ActionClickListener and
 * CatgoryClickCallBack get the tapped row, whose view id is the action's id.
 */
public class ActionBottomDialogFragment extends BottomSheetDialogFragment {

    private ActionMenuBottomDialogBinding binding;
    private String title = "";
    private ArrayList<ActionView> actionViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private ActionClickListener actionClickListener;
    private CatgoryClickCallBack catgoryClickCallBack;

    public ActionBottomDialogFragment() {
    }

    public ActionBottomDialogFragment(ArrayList<ActionView> actionViews, OnItemClickListener onItemClickListener) {
        this.actionViews = visibleOnly(actionViews);
        this.onItemClickListener = onItemClickListener;
    }

    public ActionBottomDialogFragment(ArrayList<ActionView> actionViews, CatgoryClickCallBack catgoryClickCallBack) {
        this.actionViews = visibleOnly(actionViews);
        this.catgoryClickCallBack = catgoryClickCallBack;
    }

    public ActionBottomDialogFragment(String title, ArrayList<ActionView> actionViews, ActionClickListener actionClickListener) {
        this.title = title == null ? "" : title;
        this.actionViews = visibleOnly(actionViews);
        this.actionClickListener = actionClickListener;
    }

    private static ArrayList<ActionView> visibleOnly(ArrayList<ActionView> all) {
        ArrayList<ActionView> visible = new ArrayList<>();
        if (all != null) {
            for (ActionView actionView : all) {
                if (actionView != null && actionView.isVisible()) {
                    visible.add(actionView);
                }
            }
        }
        return visible;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActionMenuBottomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LanguageHelper languageHelper = new LanguageHelper(requireContext(), getClass());
        if (title.isEmpty()) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(languageHelper.getStringFromString(title));
        }
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvMenu.setAdapter(new ActionAdapter(languageHelper));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens fully expanded, so long menus are not cut off at the peek height.
        dialog.setOnShowListener(shown -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) shown).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Skips the call when this sheet is already shown or the manager is gone, so one tap twice
     * never adds it twice.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!isAdded() && !isRemoving() && !manager.isDestroyed()) {
            super.show(manager, tag);
        }
    }

    private void onActionClicked(ActionView actionView, View row) {
        dismiss();
        menuClosed();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(actionView);
        }
        if (actionClickListener != null) {
            actionClickListener.onClick(row);
        }
        if (catgoryClickCallBack != null) {
            catgoryClickCallBack.CatClick(row);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        menuClosed();
    }

    /** The screen that opened the menu (guarded by its isBaseOpen against a second one) may open it again. */
    private void menuClosed() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).isBaseOpen = false;
        }
    }

    private class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
        private final LanguageHelper languageHelper;

        ActionAdapter(LanguageHelper languageHelper) {
            this.languageHelper = languageHelper;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ActionMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ActionView actionView = actionViews.get(position);
            holder.binding.tvActionName.setText(languageHelper.getStringFromString(actionView.getActionName()));
            holder.binding.ivActionIcon.setImageResource(actionView.getResId());
            // The action's padding (-8 to 8 dp) is added to a base of 8 dp around the icon, so a
            // positive value draws the icon smaller and a negative one larger; never below 0.
            float density = getResources().getDisplayMetrics().density;
            int padding = Math.max(0, Math.round((8 + actionView.getPadding()) * density));
            holder.binding.ivActionIcon.setPadding(padding, padding, padding, padding);
            View row = holder.binding.getRoot();
            row.setId(actionView.getId());
            row.setEnabled(actionView.isEnable());
            row.setAlpha(actionView.isEnable() ? 1f : 0.4f);
            row.setOnClickListener(v -> {
                if (actionView.isEnable()) {
                    onActionClicked(actionView, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return actionViews.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ActionMenuItemBinding binding;

            ViewHolder(ActionMenuItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(ActionView actionView);
    }

    public interface ActionClickListener {
        void onClick(View view);
    }

    /**
     * An abstract class rather than an interface, so a lambda passed with an action list always
     * means OnItemClickListener.
     */
    public abstract static class CatgoryClickCallBack {
        public abstract void CatClick(View view);
    }
}
