/*
 * Binds the layout activity_gw_add_senario_step3_forces_senario, whose only bound view is its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which checks for
 * null, casts, and stores the same reference as both rootView and main.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.luxsmart.R;

public final class ActivityGwAddSenarioStep3ForcesSenarioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    private ActivityGwAddSenarioStep3ForcesSenarioBinding(@NonNull ConstraintLayout rootView,
                                                          @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwAddSenarioStep3ForcesSenarioBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwAddSenarioStep3ForcesSenarioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root itself is returned; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_gw_add_senario_step3_forces_senario, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGwAddSenarioStep3ForcesSenarioBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected
        // explicitly, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are needed, so apart from null the only failure is a ClassCastException
        // when the root is not a ConstraintLayout.
        ConstraintLayout main = (ConstraintLayout) rootView;
        return new ActivityGwAddSenarioStep3ForcesSenarioBinding((ConstraintLayout) rootView, main);
    }
}
