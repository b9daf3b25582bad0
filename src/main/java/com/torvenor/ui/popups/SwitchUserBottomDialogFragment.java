/*
 * The constructor's accounts and listener are bound by an anonymous RecyclerView adapter created
 * in onViewCreated. Each row is a DialogRowBinding with its second text and check button hidden,
 * so only the company name shows. The overridden show ignores a call while the sheet is already
 * added or being removed, so a repeated tap opens a single sheet.
 */
package com.torvenor.ui.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.DialogRowBinding;
import com.torvenor.databinding.SwitchAccountBottomDialogBinding;
import com.torvenor.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "Switch account": a bottom sheet listing the user's other company accounts by company name. A
 * tap closes the sheet and hands the chosen account to the listener, which signs in with it.
 */
public class SwitchUserBottomDialogFragment extends BottomSheetDialogFragment {

    private SwitchAccountBottomDialogBinding binding;
    private List<AccountModel> accounts = new ArrayList<>();
    private OnAccountSelected listener;

    /**
     * Used when the system recreates the fragment: the list is then empty and the listener null,
     * so the sheet shows only its title.
     */
    public SwitchUserBottomDialogFragment() {
    }

    public SwitchUserBottomDialogFragment(List<AccountModel> accounts, OnAccountSelected listener) {
        // A null list becomes empty, so getItemCount never dereferences null. Otherwise the
        // caller's list is kept as given, not copied.
        this.accounts = accounts == null ? new ArrayList<>() : accounts;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SwitchAccountBottomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTitle.setText("Switch Account");
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvMenu.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                DialogRowBinding row = DialogRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The anonymous ViewHolder has no field for the binding, so it is kept on the
                // row's tag and read back in onBindViewHolder.
                row.getRoot().setTag(row);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DialogRowBinding row = (DialogRowBinding) holder.itemView.getTag();
                AccountModel account = accounts.get(position);
                row.txtname.setText(account.getCompany_name());
                row.txt2.setVisibility(View.GONE);
                row.checkBtn.setVisibility(View.GONE);
                // The sheet is dismissed first, so it is already closing when the listener acts on
                // the chosen account.
                row.getRoot().setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(account);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return accounts.size();
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A call while the fragment is added or being removed, or after the manager is destroyed,
        // is ignored rather than adding the sheet a second time.
        if (!isAdded() && !isRemoving() && !manager.isDestroyed()) {
            super.show(manager, tag);
        }
    }

    /**
     * Receives the AccountModel of the tapped row, once for each tap.
     */
    public interface OnAccountSelected {
        void onSelected(AccountModel account);
    }
}
