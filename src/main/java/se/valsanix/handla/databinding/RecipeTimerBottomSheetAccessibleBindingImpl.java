/*
 * Keeps the accessible timer-edit bottom sheet in step with a RecipeTimer: the remaining time
 * drives the duration text and the decrement button's visibility, and the timer state picks the
 * main button's label and whether the reset view shows. setTimer and changes in the two observed
 * LiveData values (remaining milliseconds and state) set bits in mDirtyFlags. executeBindings
 * takes those bits, derives extra local bits for the state branches it follows, and updates only
 * the views those bits cover. Clicks on decrement, increment and the reset view come back through
 * _internalCallbackOnClick with source ids 1, 2 and 3, which act on the timer held at click time.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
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

public class RecipeTimerBottomSheetAccessibleBindingImpl extends RecipeTimerBottomSheetAccessibleBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id alone sit at indices 6 to 8; indices 0 to 5 are the root and the views
        // this class binds or gives listeners.
        sViewsWithIds.put(R.id.timer_title, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.timerIcon, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View at index 5 acts as the reset control: it gets mCallback15, whose click resets the
     * timer, and its visibility follows resetVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: mCallback13 uses
     * 1 (decrement), mCallback14 uses 2 (increment), mCallback15 uses 3 (reset view).
     */
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;

    public RecipeTimerBottomSheetAccessibleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecipeTimerBottomSheetAccessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: remaining milliseconds as field 0 and state as field 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.button.setTag(null);
        this.decrement.setTag(null);
        this.duration.setTag(null);
        this.increment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new se.valsanix.handla.generated.callback.OnClickListener(this, 3);
        mCallback13 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        mCallback14 = new se.valsanix.handla.generated.callback.OnClickListener(this, 2);
        // Ends construction with a full rebind so text, visibility and click listeners are all set
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it lies in both 0xf and 0xd, and is the only bit
                // that attaches click listeners.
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
            // 29 is the variable id this binding uses for timer, matching notifyPropertyChanged in
            // setTimer; other ids return false.
            if (29 == variableId) {
                setTimer((se.valsanix.handla.recipes.timer.RecipeTimer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTimer(@Nullable se.valsanix.handla.recipes.timer.RecipeTimer Timer) {
        this.mTimer = Timer;
        synchronized(this) {
            // Bit 0x4 lies in 0xd and 0xf, so both the remaining time and the state are re-read
            // and re-registered from the new timer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field ids match the registrations in executeBindings: 0 for remaining
                // milliseconds, 1 for state.
                return onChangeTimerRemainingTimeMillis((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeTimerState((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerRemainingTimeMillis(androidx.lifecycle.LiveData<java.lang.Long> TimerRemainingTimeMillis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in both 0xd and 0xf, so a new remaining time refreshes the duration
                    // text as well as the button label and reset view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimerState(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> TimerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in 0xf but not 0xd, so a state change alone leaves decrement
                    // visibility and duration text alone.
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
            // Takes and clears the flags under the lock; any change during the pass sets new bits
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecipeTimer timer = mTimer;
        String buttonText = null;
        LiveData<Long> timerRemainingTimeMillis = null;
        Long timerRemainingTimeMillisGetValue = null;
        long timerRemainingTimeMillisUnboxed = 0;
        RecipeTimer.State timerStateGetValue = null;
        boolean isTimerPaused = false;
        boolean isTimerRunning = false;
        boolean decrementVisible = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means remaining time, timer or full rebind; a state-only change skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (timer != null) {
                    timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                }
                updateLiveDataRegistration(0, timerRemainingTimeMillis);
                if (timerRemainingTimeMillis != null) {
                    timerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
                }
                timerRemainingTimeMillisUnboxed = ViewDataBinding.safeUnbox(timerRemainingTimeMillisGetValue);
                // Decrement shows only with time strictly above zero; at 0 or overrun below zero
                // it is hidden.
                decrementVisible = timerRemainingTimeMillisUnboxed > 0;
            }
            LiveData<RecipeTimer.State> timerState = null;
            if (timer != null) {
                timerState = timer.getState();
            }
            // Moves observation of field 1 to the current timer's state, or drops it when there is
            // no timer.
            updateLiveDataRegistration(1, timerState);
            if (timerState != null) {
                timerStateGetValue = timerState.getValue();
            }
            isTimerPaused = timerStateGetValue == RecipeTimer.State.PAUSED;
            isTimerRunning = timerStateGetValue == RecipeTimer.State.RUNNING;
            // Bits from 0x10 upward never go back into mDirtyFlags; they only record, within this
            // pass, which side of each test was taken so later steps can branch on them.
            if (isTimerPaused) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (isTimerRunning) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // 0x800 was set above only for PAUSED, and getRemainingTime() must also be above zero for
        // this to hold.
        boolean isTimerPausedWithTimeLeft = (dirtyFlags & 0x800L) != 0
                && (timer != null ? timer.getRemainingTime() : 0L) > 0;
        // Covers MISSED when not running; the running case is folded in just below.
        boolean isTimerRunningOrMissed = (dirtyFlags & 0x4000L) != 0
                && timerStateGetValue == RecipeTimer.State.MISSED;
        if ((dirtyFlags & 0xfL) != 0) {
            if (!isTimerPaused) {
                isTimerPausedWithTimeLeft = false;
            }
            if (isTimerRunning) {
                isTimerRunningOrMissed = true;
            }
            if (isTimerPausedWithTimeLeft) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (isTimerRunningOrMissed) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            // With no relevant bit both results are forced false, so later steps see no stale
            // values.
            isTimerPausedWithTimeLeft = false;
            isTimerRunningOrMissed = false;
        }
        // Neither running nor missed: the button offers reset once the time has run past zero, otherwise start
        String startOrResetText = null;
        // Example: STOPPED with remainingTimeMillis -5000 gets the reset label; with 0 or more it
        // gets the start label.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (timer != null) {
                timerRemainingTimeMillis = timer.getRemainingTimeMillis();
            }
            // Registers field 0 here too, so remaining time stays observed even on a pass started
            // by a state change.
            updateLiveDataRegistration(0, timerRemainingTimeMillis);
            if (timerRemainingTimeMillis != null) {
                timerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
            }
            timerRemainingTimeMillisUnboxed = ViewDataBinding.safeUnbox(timerRemainingTimeMillisGetValue);
            boolean isTimeOverrun = timerRemainingTimeMillisUnboxed < 0;
            dirtyFlags |= isTimeOverrun ? 0x20L : 0x10L;
            startOrResetText = button.getResources()
                    .getString(isTimeOverrun ? R.string.cooking_timer_reset_long : R.string.cooking_timer_start_long);
        }
        boolean isTimerStopped = false;
        // Stopped is tested only when not paused with time left (0x100); a match sets 0x80 for the
        // reset check below.
        if ((dirtyFlags & 0x100L) != 0) {
            isTimerStopped = timerStateGetValue == RecipeTimer.State.STOPPED;
            if (isTimerStopped) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Running or missed gives the pause label; any other state uses the start-or-reset
            // label chosen above.
            buttonText = isTimerRunningOrMissed
                    ? button.getResources().getString(R.string.cooking_timer_pause_long) : startOrResetText;
        }
        // The reset view shows when paused with time left, or when stopped away from the full length
        boolean resetVisible = false;
        // Example: STOPPED with remainingTimeMillis 300000 and getLength() 300000 hides the reset
        // view; 120000 against 300000 shows it.
        if ((dirtyFlags & 0x80L) != 0) {
            long timerLength = 0;
            if (timer != null) {
                timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                timerLength = timer.getLength();
            }
            updateLiveDataRegistration(0, timerRemainingTimeMillis);
            timerRemainingTimeMillisUnboxed = ViewDataBinding.safeUnbox(timerRemainingTimeMillis != null
                    ? timerRemainingTimeMillis.getValue() : timerRemainingTimeMillisGetValue);
            resetVisible = timerRemainingTimeMillisUnboxed != timerLength;
        }
        // Drops the result unless the stopped branch was really taken this pass.
        if ((dirtyFlags & 0x100L) == 0 || !isTimerStopped) {
            resetVisible = false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Paused with time left shows the reset view regardless of the stopped check.
            if (isTimerPausedWithTimeLeft) {
                resetVisible = true;
            }
        } else {
            resetVisible = false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Button label and reset view visibility follow any change in 0xf, including a state
            // change alone.
            TextViewBindingAdapter.setText(this.button, buttonText);
            BindingAdapters.bindVisibility(this.mboundView5, resetVisible, true);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Attached only on a full rebind; each click reads mTimer afresh, so a later
                // setTimer needs no re-attaching.
                this.decrement.setOnClickListener(mCallback13);
                this.increment.setOnClickListener(mCallback14);
                this.mboundView5.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both use the remaining milliseconds read in this pass, so they update only under
            // 0xd.
            BindingAdapters.bindVisibility(this.decrement, decrementVisible, false);
            RecipeBindingAdapters.bindDuration(this.duration, timerRemainingTimeMillisUnboxed);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor: 1 decrement, 2 increment, 3
        // reset view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;
                // timer != null
                boolean TimerJavaLangObjectNull = false;

                TimerJavaLangObjectNull = (timer) != (null);
                if (TimerJavaLangObjectNull) {

                    // Shortens by 30_000, the same step the increment case extends by; nothing
                    // happens while no timer is set.
                    timer.shorten(30_000);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                se.valsanix.handla.recipes.timer.RecipeTimer timer1 = mTimer;
                // timer != null
                boolean TimerJavaLangObjectNull1 = false;

                TimerJavaLangObjectNull1 = (timer1) != (null);
                if (TimerJavaLangObjectNull1) {

                    // Reset likewise does nothing while no timer is set.
                    timer1.reset();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                se.valsanix.handla.recipes.timer.RecipeTimer timer2 = mTimer;
                // timer != null
                boolean TimerJavaLangObjectNull2 = false;

                TimerJavaLangObjectNull2 = (timer2) != (null);
                if (TimerJavaLangObjectNull2) {

                    timer2.extend(30_000);
                }
                break;
            }
            // Unknown source ids are ignored.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
