/*
 * Shows a recipe comment and an optional reply in a list row, with a selection background and an
 * edit icon. Each of the four setters sets its own dirty bit and requests a rebind.
 * executeBindings takes a snapshot of the bits and computes values in stages. Some stages add
 * derived bits (0x20 and up) recording which way a boolean went, so later stages read only what
 * that branch needs. The edit icon combines three inputs: the edit flag, whether the comment is by
 * the current user, and whether the comment has no replies. The mask is shared state guarded by
 * synchronizing on the binding.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ListItemRecipeCommentBindingImpl extends ListItemRecipeCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding expression, so it is found by id and put in slot 10, the last
        // of eleven.
        sViewsWithIds.put(R.id.divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemRecipeCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are: 0 root, 1 commentLayout, 2 commenter, 3 editCommentIcon, 4 commentDate, 5
        // recipeComment, 6 replyGroup, 7 replyer, 8 replyDate, 9 commentReply, 10 divider. The
        // casts below depend on this mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemRecipeCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.commentDate.setTag(null);
        this.commentLayout.setTag(null);
        this.commentReply.setTag(null);
        this.commenter.setTag(null);
        this.editCommentIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recipeComment.setTag(null);
        this.replyDate.setTag(null);
        this.replyGroup.setTag(null);
        this.replyer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so backgrounds, colours and visibility are set before any
        // variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the invalidate bit. Every stage mask below (0x11, 0x12, 0x14, 0x1a)
                // contains it, so this bit alone recomputes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted ids are 18 for isSelected, 5 for comment, 23 for reply and 17 for
        // isEditable, matching each setter's notifyPropertyChanged call. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setComment((se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment) variable);
        }
        else if (23 == variableId) {
            setReply((se.valsanix.handla.recipes.api2.RecipeV2.RecipeCommentReply) variable);
        }
        else if (17 == variableId) {
            setIsEditable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Each setter owns one input bit: 0x1 isSelected, 0x2 comment, 0x4 reply and 0x8
            // isEditable. Each is OR-ed in so that other pending bits are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setComment(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setReply(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.RecipeCommentReply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setIsEditable(@Nullable java.lang.Boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock lets a setter that runs during this
            // pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment comment = mComment;
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeCommentReply reply = mReply;
        java.lang.Boolean isEditable = mIsEditable;
        android.graphics.drawable.Drawable bg = null;
        boolean commentIsByCurrentUser = false;
        java.lang.String commentText = null;
        java.lang.String commentCreated = null;
        int commenterTextColor = 0;
        int commentDateTextColor = 0;
        java.lang.String replyCreated = null;
        java.lang.String replyText = null;
        java.lang.String replyCommenter = null;
        boolean replyNotNull = false;
        boolean isEditableUnboxed = false;
        boolean isEditableAndByCurrentUser = false;
        java.lang.String commentCommenter = null;
        boolean commentRepliesEmpty = false;

        // The mask 0x11 means isSelected or invalidate. safeUnbox turns a null Boolean into false,
        // so a null selection gets the not-selected background.
        if ((dirtyFlags & 0x11L) != 0) {
                // read isSelected
                boolean isSelectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if ((dirtyFlags & 0x11L) != 0) {
                if (isSelectedUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read isSelected ? @drawable/bg_recipe_comment_selected : @drawable/bg_recipe_comment_not_selected
                bg = androidx.appcompat.content.res.AppCompatResources.getDrawable(commentLayout.getContext(),
                        isSelectedUnboxed ? R.drawable.bg_recipe_comment_selected : R.drawable.bg_recipe_comment_not_selected);
        }

        // The mask 0x12 means comment or invalidate. A null comment leaves isByCurrentUser false
        // and the text and date null, so the row is styled as another user's comment.
        if ((dirtyFlags & 0x12L) != 0) {

                if (comment != null) {
                    // read comment.isByCurrentUser()
                    commentIsByCurrentUser = comment.isByCurrentUser();
                    // read comment.text
                    commentText = comment.getText();
                    // read comment.created
                    commentCreated = comment.getCreated();
                }
            if ((dirtyFlags & 0x12L) != 0) {
                if (commentIsByCurrentUser) {
                        // The current-user branch sets 0x4140 (0x4000|0x100|0x40), and the other
                        // branch sets 0x20a0 (0x2000|0x80|0x20). Of these bits, only 0x80 is
                        // tested later, where it gates reading the commenter's name.
                        dirtyFlags |= 0x4140L;
                }
                else {
                        dirtyFlags |= 0x20a0L;
                }
            }

                // read comment.isByCurrentUser() ? @color/ica_red_dark : @color/ica_grey_dark
                commenterTextColor = commentIsByCurrentUser ? getColorFromResource(this.commenter, R.color.ica_red_dark) : getColorFromResource(this.commenter, R.color.ica_grey_dark);
                commentDateTextColor = commentIsByCurrentUser ? getColorFromResource(this.commentDate, R.color.ica_red_dark) : getColorFromResource(this.commentDate, R.color.ica_grey_dark);
        }

        // The mask 0x14 means reply or invalidate. replyNotNull drives the reply group's
        // visibility, so a null reply hides the group and its texts are set to null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (reply != null) {
                    // read reply.created
                    replyCreated = reply.getCreated();
                    // read reply.text
                    replyText = reply.getText();
                    // read reply.commenter
                    replyCommenter = reply.getCommenter();
                }

                // read reply != null
                replyNotNull = (reply) != (null);
        }

        // The mask 0x1a is comment 0x2, isEditable 0x8 and invalidate 0x10, so a change to either
        // input recomputes the edit icon. A null isEditable unboxes to false. True adds 0x400 and
        // false adds 0x200.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read isEditable
                isEditableUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isEditable);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (isEditableUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // isByCurrentUser is also needed when only isEditable changed
        if ((dirtyFlags & 0x400L) != 0) {

                if (comment != null) {
                    // read comment.isByCurrentUser()
                    commentIsByCurrentUser = comment.isByCurrentUser();
                }
            if ((dirtyFlags & 0x12L) != 0) {
                if (commentIsByCurrentUser) {
                        dirtyFlags |= 0x4140L;
                }
                else {
                        dirtyFlags |= 0x20a0L;
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

                // read isEditable ? comment.isByCurrentUser() : false
                isEditableAndByCurrentUser = isEditableUnboxed ? commentIsByCurrentUser : false;
            if ((dirtyFlags & 0x1aL) != 0) {
                if (isEditableAndByCurrentUser) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // The mask 0x10080 runs this block when the commenter's name is needed (0x80, another
        // user's comment) or when the replies must be counted (0x10000).
        if ((dirtyFlags & 0x10080L) != 0) {

            if ((dirtyFlags & 0x80L) != 0) {
                if (comment != null) {
                    // read comment.commenter
                    commentCommenter = comment.getCommenter();
                }
            }
            // Replies are counted only when the comment is editable and by the current user.
            // Otherwise commentRepliesEmpty stays false, and the icon condition is already false
            // anyway.
            if ((dirtyFlags & 0x10000L) != 0) {
                    java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeCommentReply> commentReplies = null;
                    if (comment != null) {
                        // read comment.replies
                        commentReplies = comment.getReplies();
                    }

                    // read comment.replies.size == 0
                    commentRepliesEmpty = ((commentReplies != null) ? commentReplies.size() : 0) == 0;
            }
        }

        // read comment.isByCurrentUser() ? "Din kommentar" : comment.commenter
        java.lang.String commenterText = ((dirtyFlags & 0x12L) != 0) ? (commentIsByCurrentUser ? "Din kommentar" : commentCommenter) : null;
        // read isEditable && comment.isByCurrentUser() && comment.replies.size == 0
        boolean editCommentIconVisible = ((dirtyFlags & 0x1aL) != 0) ? (isEditableAndByCurrentUser && commentRepliesEmpty) : false;

        // The comment views are updated only on the comment or invalidate bit. The raw created
        // string is handed to formatUtcTimeToDate for display.
        if ((dirtyFlags & 0x12L) != 0) {

            this.commentDate.setTextColor(commentDateTextColor);
            se.valsanix.handla.BindingAdapters.formatUtcTimeToDate(this.commentDate, commentCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commenter, commenterText);
            this.commenter.setTextColor(commenterTextColor);
            se.valsanix.handla.BindingAdapters.setText(this.recipeComment, commentText, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The background was resolved in the isSelected stage from commentLayout's context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.commentLayout, bg);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            se.valsanix.handla.BindingAdapters.setText(this.commentReply, replyText, false);
            se.valsanix.handla.BindingAdapters.formatUtcTimeToDate(this.replyDate, replyCreated);
            // Visibility follows replyNotNull alone. The reply texts are set even when they are
            // null.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.replyGroup, replyNotNull, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyer, replyCommenter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The icon visibility is recomputed whenever comment, isEditable or invalidate is
            // dirty, but not when only the reply changes.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.editCommentIcon, editCommentIconVisible, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked (the local field count passed to super is 0), so only the
        // setters and invalidateAll trigger rebinds.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): comment
        flag 2 (0x4L): reply
        flag 3 (0x8L): isEditable
        flag 4 (0x10L): null
        flags 5, 7, 13 (0x20L, 0x80L, 0x2000L): !comment.isByCurrentUser()
        flags 6, 8, 14 (0x40L, 0x100L, 0x4000L): comment.isByCurrentUser()
        flag 9 (0x200L): !isEditable
        flag 10 (0x400L): isEditable
        flag 11 (0x800L): !isSelected
        flag 12 (0x1000L): isSelected
        flag 15 (0x8000L): !(isEditable && comment.isByCurrentUser())
        flag 16 (0x10000L): isEditable && comment.isByCurrentUser()
    flag mapping end*/
}
