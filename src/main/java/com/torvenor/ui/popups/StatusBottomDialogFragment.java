/*
 * Bottom sheet that lists ModuleStatus entries through StatusDialogAdaptor and opens fully
 * expanded. Tapping a row dismisses the sheet and then passes the chosen status to the
 * OnItemClickListener given to the constructor. The title and list live only in fields set by the
 * constructor. The title is hidden when it is empty.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.BottomStatusLayoutBinding;
import com.torvenor.model.ModuleStatus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class StatusBottomDialogFragment extends BaseFilterBottomDialogFragment implements StatusDialogAdaptor.ItemClickListener {
    BottomStatusLayoutBinding binding;
    StatusDialogAdaptor actionDialogAdaptor;
    private ArrayList<ModuleStatus> actionViews;
    private OnItemClickListener onItemClickListener;
    private Context context;
    String title = "";


    /**
     * An instance built with this constructor has a null list, which the adapter counts as zero
     * rows, plus an empty title and no listener.
     */
    public StatusBottomDialogFragment() {
    }

    public StatusBottomDialogFragment(String title, ArrayList<ModuleStatus> actionViews, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.actionViews = actionViews;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for onViewCreated, which runs after onAttach and needs a Context for the adapter
        // and the layout manager.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomStatusLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The adapter is created once per fragment instance and reused if the view is rebuilt
        // while the fragment is still alive.
        if (actionDialogAdaptor == null)
            actionDialogAdaptor = new StatusDialogAdaptor(actionViews, this, context);

        binding.rvStatus.setLayoutManager(new LinearLayoutManager(context));
        binding.rvStatus.setAdapter(actionDialogAdaptor);

        setTitle(title);
    }

    public interface OnItemClickListener {
        void onClick(ModuleStatus onClick);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a row tapped after detach is not forwarded; onCLick checks for null
        // before calling it.
        onItemClickListener = null;
    }

    @Override
    public void onCLick(ModuleStatus onClick) {
        // The sheet is dismissed before the callback, so the callback runs while the sheet is
        // already closing.
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(onClick);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when this fragment is already added, is being removed, or the manager is
        // destroyed, so the same instance is not added twice.
        if (!isAdded() && !isRemoving() && !manager.isDestroyed()) {
            super.show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The container is looked up only once the dialog is shown. Setting it to STATE_EXPANDED
        // opens the whole sheet at once instead of at its peek height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    /**
     * Uses the view binding, so it works only after onCreateView has run.
     */
    public void setTitle(String title) {
        if (BaseActivity.checkIsEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }
}
