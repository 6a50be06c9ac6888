/*
 * Keeps the recipe timer bottom sheet in step with a RecipeTimer. setTimer and changes to the
 * timer's remaining-time and state LiveData set bits in mDirtyFlags, and requestRebind later runs
 * executeBindings. executeBindings reads the timer, works out the button text, reset label
 * visibility, decrement visibility and duration, and pushes them to the views. Click callbacks
 * route decrement, increment and the reset label to shorten, extend and reset the same timer. Bit
 * 0x1 marks a remaining-time change, 0x2 a state change, 0x4 a new timer and 0x8 a full
 * invalidation; higher bits live only inside one executeBindings pass.
 */
package se.valsanix.handla.databinding;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.generated.callback.OnClickListener;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.timer.RecipeTimer;

public class RecipeTimerBottomSheetBindingImpl extends RecipeTimerBottomSheetBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that carry an id but no binding expression, placed in slots 6 to 8 of the bindings
    // array; slots 0 to 5 are found through their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timer_title, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.timerIcon, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.TextView resetLabel;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public RecipeTimerBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover the root, the five views with expressions and the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private RecipeTimerBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: slot 0 observes remaining time and slot 1 observes the state
    // LiveData.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageButton) bindings[1]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.button.setTag(null);
    this.decrement.setTag(null);
    this.duration.setTag(null);
    this.increment.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.resetLabel = (android.widget.TextView) bindings[5];
    this.resetLabel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    // Source ids 2, 3 and 1 select the increment, reset and decrement branches of
    // _internalCallbackOnClick.
    mCallback3 = new OnClickListener(this, 3);
    mCallback1 = new OnClickListener(this, 1);
    // Forces the first executeBindings to attach the click listeners and set every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, but 0x8 alone still enables every block in executeBindings,
        // since each mask it tests contains 0x8.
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
    // 29 is the only variable id accepted here; any other id returns false and nothing is stored.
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
      // Bit 0x4 makes the next pass re-read remaining time and state and re-register the LiveData
      // observers on the new timer.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for remaining time, 1 for
    // state.
    switch (localFieldId) {
      case 0 :
        return onChangeTimerRemainingTimeMillis((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
      case 1 :
        return onChangeTimerState((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTimerRemainingTimeMillis(androidx.lifecycle.LiveData<java.lang.Long> TimerRemainingTimeMillis, int fieldId) {
    // Returning true makes ViewDataBinding request a rebind; the change is recorded in bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTimerState(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> TimerState, int fieldId) {
    // Same as the remaining-time handler, recorded in bit 0x2.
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
      // Copying and clearing under the lock means changes made during this pass land in
      // mDirtyFlags for the next pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecipeTimer Timer = mTimer;
    String buttonText = null;
    String startOrResetText = null;
    LiveData<Long> TimerRemainingTimeMillis = null;
    Long TimerRemainingTimeMillisGetValue = null;
    LiveData<RecipeTimer.State> TimerState = null;
    RecipeTimer.State TimerStateGetValue = null;
    long remainingMillis = 0;
    boolean hasTimeLeft = false;
    boolean isPaused = false;
    boolean isRunning = false;
    boolean isPausedWithTimeLeft = false;
    boolean isRunningOrMissed = false;
    boolean isStopped = false;
    boolean resetVisible = false;

    // Any of the four external bits recomputes the state; mask 0xd (remaining time, new timer or
    // invalidation) also re-reads remaining time, which a state-only change skips.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (Timer != null) {
          TimerRemainingTimeMillis = Timer.getRemainingTimeMillis();
        }
        // With a null timer this unregisters the previous LiveData, so an old timer stops
        // triggering rebinds.
        updateLiveDataRegistration(0, TimerRemainingTimeMillis);
        if (TimerRemainingTimeMillis != null) {
          TimerRemainingTimeMillisGetValue = TimerRemainingTimeMillis.getValue();
        }
        // safeUnbox turns a missing value into 0, so a null timer or unset LiveData gives
        // hasTimeLeft false.
        remainingMillis = ViewDataBinding.safeUnbox(TimerRemainingTimeMillisGetValue);
        hasTimeLeft = remainingMillis > 0;
      }
      if (Timer != null) {
        TimerState = Timer.getState();
      }
      updateLiveDataRegistration(1, TimerState);
      if (TimerState != null) {
        TimerStateGetValue = TimerState.getValue();
      }
      isPaused = TimerStateGetValue == RecipeTimer.State.PAUSED;
      isRunning = TimerStateGetValue == RecipeTimer.State.RUNNING;
      // Bits 0x400 to 0x8000 record which branch was taken, so each later value is computed only
      // when it is needed.
      if (isPaused) {
        dirtyFlags |= 0x800L;
      }
      else {
        dirtyFlags |= 0x400L;
      }
      if (isRunning) {
        dirtyFlags |= 0x8000L;
      }
      else {
        dirtyFlags |= 0x4000L;
      }
    }
    if ((dirtyFlags & 0x800L) != 0) {
      isPausedWithTimeLeft = (Timer != null ? Timer.getRemainingTime() : 0L) > 0;
    }
    if ((dirtyFlags & 0x4000L) != 0) {
      isRunningOrMissed = TimerStateGetValue == RecipeTimer.State.MISSED;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Example: PAUSED with time left gives isPausedWithTimeLeft true and bit 0x200; RUNNING or
      // MISSED gives isRunningOrMissed true and bit 0x2000.
      isPausedWithTimeLeft = isPaused && isPausedWithTimeLeft;
      isRunningOrMissed = isRunning || isRunningOrMissed;
      if (isPausedWithTimeLeft) {
        dirtyFlags |= 0x200L;
      }
      else {
        dirtyFlags |= 0x100L;
      }
      if (isRunningOrMissed) {
        dirtyFlags |= 0x2000L;
      }
      else {
        dirtyFlags |= 0x1000L;
      }
    }
    else {
      isPausedWithTimeLeft = false;
      isRunningOrMissed = false;
    }
    // The start-or-reset text is needed only when the timer is neither running nor missed; a
    // negative remaining time picks the reset string, zero or more picks the start string.
    if ((dirtyFlags & 0x1000L) != 0) {
      if (Timer != null) {
        TimerRemainingTimeMillis = Timer.getRemainingTimeMillis();
      }
      updateLiveDataRegistration(0, TimerRemainingTimeMillis);
      if (TimerRemainingTimeMillis != null) {
        TimerRemainingTimeMillisGetValue = TimerRemainingTimeMillis.getValue();
      }
      remainingMillis = ViewDataBinding.safeUnbox(TimerRemainingTimeMillisGetValue);
      boolean isOverdue = remainingMillis < 0;
      dirtyFlags |= isOverdue ? 0x20L : 0x10L;
      startOrResetText = button.getResources()
          .getString(isOverdue ? R.string.cooking_timer_reset_long : R.string.cooking_timer_start_long);
    }
    // Reached only when the timer is not paused with time left, so STOPPED is tested just on that
    // branch.
    if ((dirtyFlags & 0x100L) != 0) {
      isStopped = TimerStateGetValue == RecipeTimer.State.STOPPED;
      if (isStopped) {
        dirtyFlags |= 0x80L;
      }
      else {
        dirtyFlags |= 0x40L;
      }
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Running or missed shows the pause string; otherwise the start-or-reset text chosen above
      // is used.
      buttonText = isRunningOrMissed ? button.getResources().getString(R.string.cooking_timer_pause_long) : startOrResetText;
    }
    // For a stopped timer the label shows when remaining time differs from the length: with length
    // 120000, a remaining time of 60000 shows it and 120000 hides it.
    if ((dirtyFlags & 0x80L) != 0) {
      long length = 0;
      if (Timer != null) {
        TimerRemainingTimeMillis = Timer.getRemainingTimeMillis();
        length = Timer.getLength();
      }
      updateLiveDataRegistration(0, TimerRemainingTimeMillis);
      remainingMillis = ViewDataBinding.safeUnbox(TimerRemainingTimeMillis != null ? TimerRemainingTimeMillis.getValue() : TimerRemainingTimeMillisGetValue);
      resetVisible = remainingMillis != length;
    }
    // reset label: paused with time left, or stopped away from the full length
    if ((dirtyFlags & 0x100L) == 0 || !isStopped) {
      resetVisible = false;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // A paused timer with time left shows the label whatever its length.
      if (isPausedWithTimeLeft) {
        resetVisible = true;
      }
    }
    else {
      resetVisible = false;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      TextViewBindingAdapter.setText(this.button, buttonText);
      BindingAdapters.bindVisibility(this.resetLabel, resetVisible, true);
    }
    // Listeners are attached only on full invalidation; they read mTimer at click time, so a later
    // setTimer needs no re-attach.
    if ((dirtyFlags & 0x8L) != 0) {
      this.decrement.setOnClickListener(mCallback1);
      this.increment.setOnClickListener(mCallback2);
      this.resetLabel.setOnClickListener(mCallback3);
    }
    // Decrement visibility and the duration depend only on remaining time, so a state-only change
    // leaves them as they were.
    if ((dirtyFlags & 0xdL) != 0) {
      BindingAdapters.bindVisibility(this.decrement, hasTimeLeft, false);
      RecipeBindingAdapters.bindDuration(this.duration, remainingMillis);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Clicks are ignored while no timer is set; each step is 30 * 1000 = 30000 ms.
    switch(sourceId) {
      case 2: {
        // Timer
        se.valsanix.handla.recipes.timer.RecipeTimer Timer = mTimer;
        // Timer != null
        boolean TimerJavaLangObjectNull = false;

        TimerJavaLangObjectNull = (Timer) != (null);
        if (TimerJavaLangObjectNull) {

          // Increment adds thirty seconds to the timer.
          Timer.extend(30 * DateUtils.SECOND_IN_MILLIS);
        }
        break;
      }
      case 3: {
        // Timer
        se.valsanix.handla.recipes.timer.RecipeTimer Timer = mTimer;
        // Timer != null
        boolean TimerJavaLangObjectNull = false;

        TimerJavaLangObjectNull = (Timer) != (null);
        if (TimerJavaLangObjectNull) {

          // The reset label resets the timer.
          Timer.reset();
        }
        break;
      }
      case 1: {
        // Timer
        se.valsanix.handla.recipes.timer.RecipeTimer Timer = mTimer;
        // Timer != null
        boolean TimerJavaLangObjectNull = false;

        TimerJavaLangObjectNull = (Timer) != (null);
        if (TimerJavaLangObjectNull) {

          // Decrement removes thirty seconds from the timer.
          Timer.shorten(30 * DateUtils.SECOND_IN_MILLIS);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
