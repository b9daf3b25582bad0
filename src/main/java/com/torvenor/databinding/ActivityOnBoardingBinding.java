/*
 * Gives typed access to the onboarding screen's views. inflate inflates activity_on_boarding and
 * passes the root to bind, which resolves a fragment container, an included header wrapped as
 * OnboardingHeaderBinding, a RecyclerView and a CustomViewPager, and throws naming the first id it
 * cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public final class ActivityOnBoardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * A nested binding for the included header; its inner views are resolved by
     * OnboardingHeaderBinding.bind.
     */
    @NonNull
    public final OnboardingHeaderBinding incHeader;

    @NonNull
    public final RecyclerView rvSlider;

    @NonNull
    public final CustomViewPager vvSlider;

    private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull OnboardingHeaderBinding incHeader, @NonNull RecyclerView rvSlider,
            @NonNull CustomViewPager vvSlider) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.incHeader = incHeader;
        this.rvSlider = rvSlider;
        this.vvSlider = vvSlider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, and addView
        // attaches it by hand. A true attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.fragment_container;
            // The fragment container only has to exist under this id; nothing here places a
            // fragment in it.
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.incHeader;
            View incHeader = ViewBindings.findChildViewById(rootView, id);
            if (incHeader == null) {
                break missingId;
            }
            // Built before rvSlider and vvSlider are checked, so a missing later view still throws
            // after the header binding exists.
            OnboardingHeaderBinding binding_incHeader = OnboardingHeaderBinding.bind(incHeader);

            id = R.id.rvSlider;
            RecyclerView rvSlider = ViewBindings.findChildViewById(rootView, id);
            if (rvSlider == null) {
                break missingId;
            }

            // Both slider views are required. If only vvSlider is absent, id ends as R.id.vvSlider
            // and the message names it.
            id = R.id.vvSlider;
            CustomViewPager vvSlider = ViewBindings.findChildViewById(rootView, id);
            if (vvSlider == null) {
                break missingId;
            }

            return new ActivityOnBoardingBinding((ConstraintLayout) rootView, fragmentContainer,
                    binding_incHeader, rvSlider, vvSlider);
        }
        // Reached only through a break. The message carries the resource name of the missing id,
        // and no partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
