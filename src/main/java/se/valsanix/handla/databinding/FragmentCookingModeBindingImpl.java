/*
 * Binds the cooking-mode screen to a RecipeDetailViewModel and a RecipeTimer, and passes the timer
 * on to an included timer-sheet binding. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values whose source bits are set, and writes them to the portion views. The view
 * model's recipe and selectedPortion LiveData are observed as local fields 1 and 2, and the
 * included timerDrawer binding is local field 0. Invalidation, lifecycle owner and pending work
 * are all forwarded to timerDrawer, so the two bindings stay in step.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.timer.RecipeTimer;
import se.valsanix.handla.recipes.ui.CustomDrawerLayout;

public class FragmentCookingModeBindingImpl extends FragmentCookingModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots in all; the cooking_timer_sheet layout is included at
        // slot 5 inside the root view at slot 0, and mapBindings puts its binding object in that
        // slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"cooking_timer_sheet"},
            new int[] {5},
            new int[] {R.layout.cooking_timer_sheet});
        // Views found by id rather than by binding tag go in slots 6 to 11; slots 1 to 4 hold the
        // views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cookingStepsLinear, 6);
        sViewsWithIds.put(R.id.label_title, 7);
        sViewsWithIds.put(R.id.steps, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.ingredients, 10);
        sViewsWithIds.put(R.id.imageClose, 11);
    }
    // views
    @NonNull
    private final TextView mboundView4;
    /**
     * Bits: 0x1 timerDrawer changed, 0x2 recipe LiveData changed, 0x4 selectedPortion changed, 0x8
     * timer set, 0x10 view model set, 0x20 full invalidation. Every read and write of this field
     * happens inside synchronized(this), and the constructor's invalidateAll replaces the all-ones
     * start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCookingModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-element array indexed by the
        // slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCookingModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange; the
        // casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[6]
            , (ImageButton) bindings[1]
            , (CustomDrawerLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (CookingTimerSheetBinding) bindings[5]
            );
        // Binding tags are only needed so that mapBindings can find these views, so they are
        // cleared once the views are held in fields.
        this.decrement.setTag(null);
        this.drawerLayout.setTag(null);
        this.increment.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.portionText.setTag(null);
        // Makes this binding the container of timerDrawer, so a rebind requested by the sheet is
        // carried out through this binding.
        setContainedBinding(this.timerDrawer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings (0x36,
                // 0x32, 0x34, 0x28) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included sheet keeps its own flags, so it has to be invalidated separately.
        timerDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the sheet also counts, because executeBindings ends by running the
        // sheet's bindings.
        if (timerDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29 and 33 go to the typed setters; any other id leaves the binding unchanged and
        // returns false.
        if (29 == variableId) {
            setTimer((RecipeTimer) variable);
        }
        else if (33 == variableId) {
            setViewModel((RecipeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimer(@Nullable RecipeTimer Timer) {
        this.mTimer = Timer;
        synchronized(this) {
            // Only bit 0x8 is set, and it matches only the 0x28 mask, so the timer is pushed to
            // timerDrawer again without recomputing any portion values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RecipeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all three portion masks, so a new view model causes both LiveData
            // objects and every portion value to be read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The sheet gets the same owner, so any LiveData it observes follows the same lifecycle.
        timerDrawer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the included sheet, 1 the recipe LiveData and 2 the selectedPortion LiveData.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerDrawer((CookingTimerSheetBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((LiveData<RecipeV2.Recipe>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedPortion((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerDrawer(CookingTimerSheetBinding TimerDrawer, int fieldId) {
        // A fieldId of 0 is the all-properties id; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(LiveData<RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPortion(LiveData<Integer> ViewModelSelectedPortion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecipeTimer timer = mTimer;
        LiveData<RecipeV2.Recipe> viewModelRecipe = null;
        LiveData<Integer> viewModelSelectedPortion = null;
        RecipeDetailViewModel viewModel = mViewModel;
        String recipeDetailsPortionsDescription = null;
        RecipeV2.Recipe viewModelRecipeGetValue = null;
        Integer viewModelSelectedPortionGetValue = null;
        RecipeV2.RecipeDetail recipeDetails = null;
        boolean portionsChanged = false;
        boolean selectedPortionPositive = false;
        boolean selectedPortionZero = false;
        String portionsQuantityString = null;
        String portionsContentDescription = null;
        int portionsTextColor = 0;

        // 0x36 covers invalidation, a new view model and either LiveData changing; a change to the
        // timer alone skips all portion work.
        if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recipe()
                    viewModelRecipe = viewModel.recipe();

                    // read viewModel.selectedPortion()
                    viewModelSelectedPortion = viewModel.selectedPortion();
                }
            // Registering the current LiveData objects drops observation of those from an earlier
            // view model; passing null unregisters the slot.
            updateLiveDataRegistration(1, viewModelRecipe);
            updateLiveDataRegistration(2, viewModelSelectedPortion);


            if (viewModelRecipe != null) {
                // read viewModel.recipe().getValue()
                viewModelRecipeGetValue = viewModelRecipe.getValue();
            }
            if (viewModelSelectedPortion != null) {
                // read viewModel.selectedPortion().getValue()
                viewModelSelectedPortionGetValue = viewModelSelectedPortion.getValue();
            }
            if (viewModelRecipeGetValue != null) {
                // read viewModel.recipe().getValue().getDetails()
                recipeDetails = viewModelRecipeGetValue.getDetails();
            }

            // The portions description depends only on the recipe, so a change to selectedPortion
            // alone (0x4) leaves it unchanged.
            if ((dirtyFlags & 0x32L) != 0) {
                if (recipeDetails != null) {
                    // read viewModel.recipe().getValue().getDetails().getPortionsDescription()
                    recipeDetailsPortionsDescription = recipeDetails.getPortionsDescription();
                }
            }

                // read viewModel.selectedPortion().getValue() != viewModel.recipe().getValue().getDetails().getPortions()
                portionsChanged = viewModelSelectedPortionGetValue != ((recipeDetails != null) ? recipeDetails.getPortions() : null);
            if((dirtyFlags & 0x36L) != 0) {
                if(portionsChanged) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the portion count is highlighted when it differs from the recipe's own
                portionsTextColor = portionsChanged ? getColorFromResource(portionText, R.color.ica_red_dark) : getColorFromResource(portionText, R.color.ica_brown_dark);

            // The portion text and flags depend on selectedPortion but not on the recipe, so this
            // mask is 0x34 without 0x2.
            if ((dirtyFlags & 0x34L) != 0) {
                // safeUnbox turns null into 0. For example, a selectedPortion with no value yet
                // gives 0, so selectedPortionZero is true and selectedPortionPositive is false.
                int selectedPortion = ViewDataBinding.safeUnbox(viewModelSelectedPortionGetValue);

                // The unboxed count chooses the plural form and the boxed value fills the format
                // argument; for 4, the form for 4 is chosen and 4 is shown.
                portionsQuantityString =
                        portionText.getResources().getQuantityString(
                                R.plurals.recipe_portions,
                                selectedPortion,
                                viewModelSelectedPortionGetValue
                        );

                // read viewModel.selectedPortion().getValue() == 0
                selectedPortionZero = selectedPortion == 0;
                // read viewModel.selectedPortion().getValue() > 0
                selectedPortionPositive = selectedPortion > 0;

                // read formatted accessibility string
                portionsContentDescription =
                        String.format(
                                portionText.getResources().getString(R.string.accessibility_recipe_ingredient_portions),
                                portionsQuantityString
                        );
            }
        }


        // Each write uses the same mask as the computation it depends on, so a view is only
        // touched when its inputs may have changed.
        if ((dirtyFlags & 0x34L) != 0) {
            // Content descriptions are set only when the build SDK level is 4 or above.
            if(getBuildSdkInt() >= 4) {
                // api target 4

                    portionText.setContentDescription(portionsContentDescription);
            }

            // decrement, increment and portionText are given selectedPortionPositive, while
            // mboundView4 is given selectedPortionZero. The third argument is true for the buttons
            // and false for the text views.
            BindingAdapters.bindVisibility(this.decrement, selectedPortionPositive, true);
            BindingAdapters.bindVisibility(this.increment, selectedPortionPositive, true);
            BindingAdapters.bindVisibility(this.mboundView4, selectedPortionZero, false);
            TextViewBindingAdapter.setText(this.portionText, portionsQuantityString);
            BindingAdapters.bindVisibility(this.portionText, selectedPortionPositive, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // mboundView4 shows the recipe's portions description, read in the 0x32 block; it
            // stays null while the recipe or its details are missing.
            TextViewBindingAdapter.setText(this.mboundView4, recipeDetailsPortionsDescription);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.portionText.setTextColor(portionsTextColor);
        }
        // The timer reaches the sheet only after invalidation or setTimer.
        if ((dirtyFlags & 0x28L) != 0) {
            this.timerDrawer.setTimer(timer);
        }
        // The sheet's own bindings run last, after it has received the timer.
        executeBindingsOn(timerDrawer);
    }
}
