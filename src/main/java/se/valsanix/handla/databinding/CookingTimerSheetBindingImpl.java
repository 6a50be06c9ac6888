/*
 * Drives the cooking timer sheet from a RecipeTimer: the duration text, the visibility of the
 * decrement button and of textView3, and the action button's label are computed in executeBindings
 * from the timer's remaining-time and state LiveData. Both LiveData are observed, in slots 0 and
 * 1; their changes, like setTimer, set bits in mDirtyFlags, and executeBindings reads and clears
 * those bits to choose which views to update. Clicks on increment, decrement and textView3 go
 * through three listeners that call _internalCallbackOnClick with ids 1, 2 and 3, which extend,
 * shorten or reset the current timer.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.timer.RecipeTimer;

public class CookingTimerSheetBindingImpl extends CookingTimerSheetBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 6 to 8 are found by id; the views at lower indices have their tags cleared in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timer_title, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.timerIcon, 8);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener forwards its click to _internalCallbackOnClick with its own source id:
     * mCallback3 uses 1, mCallback4 uses 2, mCallback5 uses 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CookingTimerSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CookingTimerSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: remaining time in slot 0 and state in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.button.setTag(null);
        this.decrement.setTag(null);
        this.duration.setTag(null);
        this.increment.setTag(null);
        this.recipeTimerRoot.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new se.valsanix.handla.generated.callback.OnClickListener(this, 3);
        mCallback4 = new se.valsanix.handla.generated.callback.OnClickListener(this, 2);
        mCallback3 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        // Flag 3 also makes the first bind attach the click listeners, which only happens on full
        // invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is accepted; a value that is not a RecipeTimer throws ClassCastException.
        if (29 == variableId) {
            setTimer((se.valsanix.handla.recipes.timer.RecipeTimer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimer(@Nullable se.valsanix.handla.recipes.timer.RecipeTimer Timer) {
        this.mTimer = Timer;
        synchronized(this) {
            // Flag 2 lies in both 0xd and 0xf, so a new timer refreshes every data-driven view but
            // not the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings.
                return onChangeTimerRemainingTimeMillis((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeTimerState((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerRemainingTimeMillis(androidx.lifecycle.LiveData<java.lang.Long> TimerRemainingTimeMillis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimerState(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> TimerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps flags set during this bind for the next
            // pass.
            mDirtyFlags = 0;
        }
        RecipeTimer timer = mTimer;
        LiveData<Long> timerRemainingTimeMillis = null;
        Long timerRemainingTimeMillisGetValue = null;
        long timerRemainingTimeMillisGetValueLong = 0;
        boolean hasTimeLeft = false;
        LiveData<RecipeTimer.State> timerState = null;
        RecipeTimer.State timerStateGetValue = null;
        boolean isRunning = false;
        boolean isPaused = false;
        boolean isPausedWithTimeLeft = false;
        boolean isRunningOrMissed = false;
        String buttonText = null;
        boolean textView3Visible = false;

        // 0xf is any of the four flags; button text and textView3 depend on the state, so any
        // change recomputes them.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers flags 0, 2 and 3; a state change alone (0x2) skips reloading remaining
            // time here.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (timer != null) {
                        // read timer.remainingTimeMillis
                        timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                    }
                    updateLiveDataRegistration(0, timerRemainingTimeMillis);

                    if (timerRemainingTimeMillis != null) {
                        // read timer.remainingTimeMillis.getValue()
                        timerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
                    }

                    // read safeUnbox(timer.remainingTimeMillis.getValue())
                    timerRemainingTimeMillisGetValueLong = ViewDataBinding.safeUnbox(timerRemainingTimeMillisGetValue);

                // Example: 0 ms left gives false, so decrement is bound with false; a null value
                // unboxes to 0 and also gives false.
                hasTimeLeft = timerRemainingTimeMillisGetValueLong > 0L;
            }
                if (timer != null) {
                    // read timer.state
                    timerState = timer.getState();
                }
                // With a null timer this registers null, so slot 1 stops watching the previous
                // timer's state.
                updateLiveDataRegistration(1, timerState);

                if (timerState != null) {
                    // read timer.state.getValue()
                    timerStateGetValue = timerState.getValue();
                }

                isRunning = timerStateGetValue == RecipeTimer.State.RUNNING;
                isPaused = timerStateGetValue == RecipeTimer.State.PAUSED;

                // paused timers with time left and stopped timers that were changed can be reset
                if (isPaused) {
                    // Uses getRemainingTime rather than the LiveData; a null timer counts as 0 and
                    // gives false.
                    isPausedWithTimeLeft = (timer != null ? timer.getRemainingTime() : 0L) > 0L;
                }
                // MISSED shares the pause label with RUNNING.
                isRunningOrMissed = isRunning || timerStateGetValue == RecipeTimer.State.MISSED;

                if (isRunningOrMissed) {
                    buttonText = button.getResources().getString(R.string.cooking_timer_pause_long);
                } else {
                    // Remaining time is re-read here because a state-only change skipped the
                    // earlier load. Example: -5000 picks the reset label; 0 or 120000 picks the
                    // start label.
                    if (timer != null) {
                        timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                    }
                    updateLiveDataRegistration(0, timerRemainingTimeMillis);

                    if (timerRemainingTimeMillis != null) {
                        timerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
                    }
                    timerRemainingTimeMillisGetValueLong = ViewDataBinding.safeUnbox(timerRemainingTimeMillisGetValue);

                    buttonText = button.getResources().getString(timerRemainingTimeMillisGetValueLong < 0L
                            ? R.string.cooking_timer_reset_long : R.string.cooking_timer_start_long);
                }

                // Example: STOPPED with length 300000 and 270000 remaining shows textView3; 300000
                // remaining hides it. A null state or RUNNING matches neither branch, leaving
                // false.
                if (isPausedWithTimeLeft) {
                    textView3Visible = true;
                } else if (timerStateGetValue == RecipeTimer.State.STOPPED) {
                    long timerGetLength = 0;
                    if (timer != null) {
                        // read timer.length
                        timerGetLength = timer.getLength();
                        timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                    }
                    updateLiveDataRegistration(0, timerRemainingTimeMillis);

                    if (timerRemainingTimeMillis != null) {
                        timerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
                    }
                    timerRemainingTimeMillisGetValueLong = ViewDataBinding.safeUnbox(timerRemainingTimeMillisGetValue);

                    textView3Visible = timerRemainingTimeMillisGetValueLong != timerGetLength;
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.button, buttonText);
            BindingAdapters.bindVisibility(this.textView3, textView3Visible, true);
        }
        // Listeners are attached only on full invalidation, that is the first bind or a later
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.decrement.setOnClickListener(mCallback4);
            this.increment.setOnClickListener(mCallback3);
            this.textView3.setOnClickListener(mCallback5);
        }
        // Only when remaining time, timer or full invalidation is flagged; duration is given the
        // unboxed millis, 0 when the value is null.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindVisibility(this.decrement, hasTimeLeft, false);
            RecipeBindingAdapters.bindDuration(this.duration, timerRemainingTimeMillisGetValueLong);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from increment, 2 from decrement and 3 from textView3, per the listeners set
        // in executeBindings.
        switch(sourceId) {
            case 1: {
                // Reads mTimer at click time, so the timer current when the click arrives is
                // changed; a null timer makes the click do nothing.
                se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;

                if ((timer) != (null)) {
                    // read timer.extend(30000L)
                    timer.extend(30000L);
                }
                break;
            }
            case 2: {
                se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;

                // Shortens by the same 30000 that increment extends by.
                if ((timer) != (null)) {
                    // read timer.shorten(30000L)
                    timer.shorten(30000L);
                }
                break;
            }
            case 3: {
                se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;

                // Resets from textView3, the view that executeBindings shows for paused timers
                // with time left or stopped timers whose remaining time differs from their length.
                if ((timer) != (null)) {
                    // read timer.reset()
                    timer.reset();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timer.remainingTimeMillis
        flag 1 (0x2L): timer.state
        flag 2 (0x4L): timer
        flag 3 (0x8L): null
    flag mapping end*/
}
