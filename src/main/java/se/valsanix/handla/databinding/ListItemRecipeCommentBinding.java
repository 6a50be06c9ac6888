/*
 * Declares the views and four bindable variables of a recipe comment row: a selection flag, an
 * edit flag, the comment and one reply. A concrete subclass implements the setters and the view
 * updates. Callers inflate or bind the layout and set the variables in any order; the row changes
 * when the pending binding runs. Static factories wrap inflation of
 * R.layout.list_item_recipe_comment.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

public abstract class ListItemRecipeCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentDate;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commenter;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editCommentIcon;

  @NonNull
  public final TextView recipeComment;

  @NonNull
  public final TextView replyDate;

  /**
   * This is a ConstraintLayout Group, so its visibility applies to every view it references.
   */
  @NonNull
  public final Group replyGroup;

  @NonNull
  public final TextView replyer;

  /**
   * The flag is boxed, so it can be null. The subclass unboxes null as false.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected RecipeV2.RecipeComment mComment;

  /**
   * The reply is set separately from the comment and is not taken from the comment's replies list.
   */
  @Bindable
  protected RecipeV2.RecipeCommentReply mReply;

  @Bindable
  protected Boolean mIsEditable;

  /**
   * The parameter order must match the casts in the subclass constructor. Each view is stored once
   * and never replaced.
   */
  protected ListItemRecipeCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentDate, ConstraintLayout commentLayout, TextView commentReply, TextView commenter,
      View divider, ImageView editCommentIcon, TextView recipeComment, TextView replyDate,
      Group replyGroup, TextView replyer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDate = commentDate;
    this.commentLayout = commentLayout;
    this.commentReply = commentReply;
    this.commenter = commenter;
    this.divider = divider;
    this.editCommentIcon = editCommentIcon;
    this.recipeComment = recipeComment;
    this.replyDate = replyDate;
    this.replyGroup = replyGroup;
    this.replyer = replyer;
  }

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  /**
   * The subclass setters store the value and request a rebind. The getters return the stored value
   * and never read the views.
   */
  public abstract void setIsSelected(@Nullable Boolean IsSelected);

  @Nullable
  public Boolean getIsEditable() {
    return mIsEditable;
  }

  public abstract void setIsEditable(@Nullable Boolean IsEditable);

  @Nullable
  public RecipeV2.RecipeComment getComment() {
    return mComment;
  }

  public abstract void setComment(@Nullable RecipeV2.RecipeComment Comment);

  @Nullable
  public RecipeV2.RecipeCommentReply getReply() {
    return mReply;
  }

  public abstract void setReply(@Nullable RecipeV2.RecipeCommentReply Reply);

  @NonNull
  public static ListItemRecipeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecipeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRecipeCommentBinding>inflateInternal(inflater, R.layout.list_item_recipe_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecipeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecipeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<ListItemRecipeCommentBinding>inflateInternal(inflater, R.layout.list_item_recipe_comment, null, false, component);
  }

  @NonNull
  public static ListItemRecipeCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecipeCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.list_item_recipe_comment.
    return (ListItemRecipeCommentBinding)bind(component, view, R.layout.list_item_recipe_comment);
  }
}
