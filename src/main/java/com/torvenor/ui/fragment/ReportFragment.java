package com.torvenor.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvenor.databinding.ReportFragmentBinding;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.common.LanguageHelper;

/**
 * The Reports menu entry: reports are run in the web panel, so the screen says so and its button
 * opens the web panel in the browser.
 */
public class ReportFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ReportFragmentBinding binding = ReportFragmentBinding.inflate(inflater, container, false);
        LanguageHelper languageHelper = new LanguageHelper(requireContext(), getClass());
        binding.txtTitle.setText(languageHelper.getStringFromString(message()));
        binding.AccessWebPanelBtn.setText(languageHelper.getStringFromString("Access Web Panel"));
        binding.AccessWebPanelBtn.setOnClickListener(v -> openWebPanel());
        return binding.getRoot();
    }

    /**
     * The text shown above the button.
     */
    protected String message() {
        return "Reports are available in the web panel.";
    }

    private void openWebPanel() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyBuildConfig.APP_URL)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
