/*
 * Looks up the chronometer and state text view in the recipe timer notification layout and keeps
 * them with its LinearLayout root; inflate builds the layout and hands it to bind, which throws
 * naming the first required view it cannot find.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.valsanix.handla.R;

/**
 * A view binding class for the recipe timer notification.
 */
public final class NotifRecipeTimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final TextView state;

    private NotifRecipeTimerBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer,
            @NonNull TextView state) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.state = state;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifRecipeTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifRecipeTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the root afterwards; parent must be non-null whenever
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.notif_recipe_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static NotifRecipeTimerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the view looked up last, so the exception names the first one missing:
        // chronometer found but state absent reports R.id.state.
        id = R.id.chronometer;
        Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
        if (chronometer != null) {
            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state != null) {
                // The cast assumes the layout's top view is a LinearLayout; any other root type
                // throws ClassCastException here.
                return new NotifRecipeTimerBinding((LinearLayout) rootView, chronometer, state);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
