/*
 * Gives typed access to the ImageView and the root FrameLayout of the app_widget_digital_id layout
 * through plain view lookups, without data binding. inflate always inflates detached and attaches
 * to the parent itself only when asked. Both inflate paths end in bind, which finds the required
 * image child by id and throws a NullPointerException naming the id when it is absent.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.valsanix.handla.R;

public final class AppWidgetDigitalIdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout root;

  private AppWidgetDigitalIdBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetDigitalIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetDigitalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the call returns the layout's own root rather than the
    // parent. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.app_widget_digital_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetDigitalIdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break to the error path below, with id still holding
    // the id of the view that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The same object serves as both rootView and root, so getRoot() and the public root field
      // return one FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new AppWidgetDigitalIdBinding((FrameLayout) rootView, image, root);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
