/*
 * Binds the views of the store_map_help_sheet layout to typed, non-null fields, so callers can
 * reach the sheet's labels, icons, descriptions and title without looking them up again. Both
 * inflate overloads end in bind, and bind can also be called with a root that is already inflated.
 * bind looks up each required child by ID in a fixed order and builds the binding only when every
 * child is found. The first child that is missing stops the lookup and raises a
 * NullPointerException that names its resource ID. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.valsanix.handla.R;

public final class StoreMapHelpSheetBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; it is the same view that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blackIconDescription;

  @NonNull
  public final ImageView blackIconImage;

  @NonNull
  public final TextView blackIconLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView purpleMarkingDescription;

  @NonNull
  public final ImageView purpleMarkingIcon;

  @NonNull
  public final TextView purpleMarkingLabel;

  @NonNull
  public final TextView redIconDescription;

  @NonNull
  public final ImageView redIconImage;

  @NonNull
  public final TextView redIconLabel;

  @NonNull
  public final TextView redMarkingDescription;

  @NonNull
  public final ImageView redMarkingIcon;

  @NonNull
  public final TextView redMarkingLabel;

  @NonNull
  public final TextView timerTitle;

  private StoreMapHelpSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blackIconDescription, @NonNull ImageView blackIconImage,
      @NonNull TextView blackIconLabel, @NonNull View divider,
      @NonNull TextView purpleMarkingDescription, @NonNull ImageView purpleMarkingIcon,
      @NonNull TextView purpleMarkingLabel, @NonNull TextView redIconDescription,
      @NonNull ImageView redIconImage, @NonNull TextView redIconLabel,
      @NonNull TextView redMarkingDescription, @NonNull ImageView redMarkingIcon,
      @NonNull TextView redMarkingLabel, @NonNull TextView timerTitle) {
    this.rootView = rootView;
    this.blackIconDescription = blackIconDescription;
    this.blackIconImage = blackIconImage;
    this.blackIconLabel = blackIconLabel;
    this.divider = divider;
    this.purpleMarkingDescription = purpleMarkingDescription;
    this.purpleMarkingIcon = purpleMarkingIcon;
    this.purpleMarkingLabel = purpleMarkingLabel;
    this.redIconDescription = redIconDescription;
    this.redIconImage = redIconImage;
    this.redIconLabel = redIconLabel;
    this.redMarkingDescription = redMarkingDescription;
    this.redMarkingIcon = redMarkingIcon;
    this.redMarkingLabel = redMarkingLabel;
    this.timerTitle = timerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMapHelpSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned root has no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMapHelpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets the parent supply
    // layout params even when the view is not attached; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_map_help_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so lookups and error reporting behave the same whichever
    // entry point is used.
    return bind(root);
  }

  @NonNull
  public static StoreMapHelpSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this labelled block and skips the constructor call, so control falls
    // through to the error path below.
    missingId: {
      // Lookups run in this order, so the first absent ID is the one reported; for example, with
      // both blackIconLabel and divider absent, the message names blackIconLabel.
      id = R.id.blackIconDescription;
      TextView blackIconDescription = ViewBindings.findChildViewById(rootView, id);
      if (blackIconDescription == null) {
        break missingId;
      }

      id = R.id.blackIconImage;
      ImageView blackIconImage = ViewBindings.findChildViewById(rootView, id);
      if (blackIconImage == null) {
        break missingId;
      }

      id = R.id.blackIconLabel;
      TextView blackIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (blackIconLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so any view class carrying this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.purpleMarkingDescription;
      TextView purpleMarkingDescription = ViewBindings.findChildViewById(rootView, id);
      if (purpleMarkingDescription == null) {
        break missingId;
      }

      id = R.id.purpleMarkingIcon;
      ImageView purpleMarkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (purpleMarkingIcon == null) {
        break missingId;
      }

      id = R.id.purpleMarkingLabel;
      TextView purpleMarkingLabel = ViewBindings.findChildViewById(rootView, id);
      if (purpleMarkingLabel == null) {
        break missingId;
      }

      id = R.id.redIconDescription;
      TextView redIconDescription = ViewBindings.findChildViewById(rootView, id);
      if (redIconDescription == null) {
        break missingId;
      }

      id = R.id.redIconImage;
      ImageView redIconImage = ViewBindings.findChildViewById(rootView, id);
      if (redIconImage == null) {
        break missingId;
      }

      id = R.id.redIconLabel;
      TextView redIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (redIconLabel == null) {
        break missingId;
      }

      id = R.id.redMarkingDescription;
      TextView redMarkingDescription = ViewBindings.findChildViewById(rootView, id);
      if (redMarkingDescription == null) {
        break missingId;
      }

      id = R.id.redMarkingIcon;
      ImageView redMarkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (redMarkingIcon == null) {
        break missingId;
      }

      id = R.id.redMarkingLabel;
      TextView redMarkingLabel = ViewBindings.findChildViewById(rootView, id);
      if (redMarkingLabel == null) {
        break missingId;
      }

      // This lookup uses the resource ID timer_title, while the field it fills is named
      // timerTitle.
      id = R.id.timer_title;
      TextView timerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timerTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new StoreMapHelpSheetBinding((ConstraintLayout) rootView, blackIconDescription,
          blackIconImage, blackIconLabel, divider, purpleMarkingDescription, purpleMarkingIcon,
          purpleMarkingLabel, redIconDescription, redIconImage, redIconLabel, redMarkingDescription,
          redMarkingIcon, redMarkingLabel, timerTitle);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
