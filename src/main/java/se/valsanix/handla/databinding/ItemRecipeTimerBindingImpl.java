/*
 * Binds one RecipeTimer to a timer row: the time text shows the remaining milliseconds, the open
 * button shows the timer length, the icon and two visibilities follow the timer state, and the
 * action button reads pause, reset or start. setTimer and the LiveData callbacks OR bits into
 * mDirtyFlags (0x1 remaining time, 0x2 state, 0x4 timer replaced, 0x8 everything) and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose masks match. While binding it registers the timer's two LiveData in slots 0 and 1,
 * so their changes come back through onFieldChange. Clicks on the action button arrive through
 * mCallback1 at _internalCallbackOnClick, which picks pause, reset or start by the same rules that
 * choose the button label.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

/**
 * Implementing the Listener interface lets mCallback1 hand clicks back to this binding's
 * _internalCallbackOnClick.
 */
public class ItemRecipeTimerBindingImpl extends ItemRecipeTimerBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds no included layouts and no views reached only by id;
     * every bound view comes from the six tagged slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A Group, so one visibility call shows or hides all the views it references together; it is
     * visible whenever the state is not STOPPED.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1;

    public ItemRecipeTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: index 0 root, 1 group, 2 icon, 3 time, 4 action, 5
        // open.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRecipeTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 holds remaining time and slot 1 holds state,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free for
        // other uses.
        this.action.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.open.setTag(null);
        this.time.setTag(null);
        // Ties this binding to the root view so a later bind or lookup on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        // Must run last, after the views and the callback are set, because the first
        // executeBindings attaches mCallback1 and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone matches every mask used in
                // executeBindings (0xf, 0xd, 0xe, 0xc), so the other bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags stay nonzero from any change until executeBindings copies them and resets the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 29, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 29 is the id of the timer variable
        if (29 == variableId) {
            setTimer((se.valsanix.handla.recipes.timer.RecipeTimer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimer(@Nullable se.valsanix.handla.recipes.timer.RecipeTimer Timer) {
        // 0x4 lies in all four masks, so a new timer refreshes every view and re-registers both
        // LiveData slots against the new object, or against null.
        this.mTimer = Timer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies anyone observing this binding's timer property, separately from the rebind of
        // its own views.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return marks a rebind as needed; an unknown slot returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerRemainingTimeMillis((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeTimerState((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerRemainingTimeMillis(androidx.lifecycle.LiveData<java.lang.Long> TimerRemainingTimeMillis, int fieldId) {
        switch (fieldId) {
            // 0 means the whole value changed
            case 0: {
                synchronized(this) {
                        // 0x1 matches masks 0xd and 0xf only, so a tick refreshes the time text
                        // and the action label but not the icon, the visibilities or the length.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimerState(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> TimerState, int fieldId) {
        switch (fieldId) {
            // 0 means the whole value changed
            case 0: {
                synchronized(this) {
                        // 0x2 matches 0xe and 0xf, so a state change refreshes the icon, both
                        // visibilities and the action label but not the time text.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during binding sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long timerRemainingTimeMillisInt0 = null;
        boolean timerStateInt1Boolean5 = false;
        se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;
        androidx.lifecycle.LiveData<java.lang.Long> timerRemainingTimeMillis = null;
        boolean timerStateInt1Boolean1 = false;
        java.lang.String actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_start = null;
        long timerLength = 0;
        android.graphics.drawable.Drawable iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_time = null;
        boolean timerIsRunning = false;
        boolean timerStateInt1Boolean = false;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> timerState = null;
        boolean timerStateInt1Boolean6 = false;
        android.graphics.drawable.Drawable iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_timeInt1IcTimerRingingIcTimer = null;
        se.valsanix.handla.recipes.timer.RecipeTimer.State timerState___int1 = null;
        boolean timerIsRunningTimerRemainingTimeMillisInt1 = false;
        java.lang.String actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_startInt1CookingTimerPauseInt2Null4 = null;
        long timerRemainingTimeMillisInt1 = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd means remaining time changed, a new timer, or everything.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (timer != null) {
                        // read timer.remainingTimeMillis
                        timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                    }
                // Registering slot 0 links this LiveData to onFieldChange case 0; with a null
                // timer it registers null.
                updateLiveDataRegistration(0, timerRemainingTimeMillis);


                    // safeUnbox turns a null timer or a null value into 0, so the time view then
                    // shows a zero duration.
                    if (timerRemainingTimeMillis != null) {
                        // read timer.remainingTimeMillis.getValue()
                        timerRemainingTimeMillisInt0 = timerRemainingTimeMillis.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(timer.remainingTimeMillis.getValue())
                    timerRemainingTimeMillisInt1 = androidx.databinding.ViewDataBinding.safeUnbox(timerRemainingTimeMillisInt0);
            }

                // State is read on any dirty bit, because the icon, both visibilities and the
                // action label all depend on it.
                if (timer != null) {
                    // read timer.state
                    timerState = timer.getState();
                }
            updateLiveDataRegistration(1, timerState);


                if (timerState != null) {
                    // read timer.state.getValue()
                    timerState___int1 = timerState.getValue();
                }


                // read timer.state.getValue() == State.STOPPED
                timerStateInt1Boolean1 = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.STOPPED);

            if ((dirtyFlags & 0xeL) != 0) {

                    // read timer.state.getValue() != State.STOPPED
                    timerStateInt1Boolean = !timerStateInt1Boolean1;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read timer.state.getValue() == State.STOPPED
                    timerStateInt1Boolean5 = timerStateInt1Boolean1;
            }

                // read timer.state.getValue() == State.MISSED
                timerStateInt1Boolean6 = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.MISSED);
            // 0x20 means MISSED, so the icon is ic_timer_ringing; 0x10 means the icon falls back
            // to the isRunning choice below.
            if ((dirtyFlags & 0xeL) != 0) {
                if (timerStateInt1Boolean6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read timer.state.getValue() == State.RUNNING
                timerIsRunning = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.RUNNING);
            // 0x800 marks RUNNING. 0x400 marks not running, which makes the MISSED check below
            // decide whether the label is still pause.
            if ((dirtyFlags & 0xfL) != 0) {
                if (timerIsRunning) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // Length depends only on which timer is bound, so it is read only for a new timer or a
            // full refresh (mask 0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (timer != null) {
                        // read timer.length
                        timerLength = timer.getLength();
                    }
            }
        }

        // Repeats the MISSED test for the not-running branch; it gives the same value as the
        // earlier test.
        if ((dirtyFlags & 0x400L) != 0) {

                // read timer.state.getValue() == State.MISSED
                timerStateInt1Boolean6 = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.MISSED);
            if ((dirtyFlags & 0xeL) != 0) {
                if (timerStateInt1Boolean6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Running or missed selects the pause label (0x80); any other state, including a null
        // state value, selects reset or start (0x40).
        if ((dirtyFlags & 0xfL) != 0) {

                // read timer.state.getValue() == State.RUNNING || timer.state.getValue() == State.MISSED
                timerIsRunningTimerRemainingTimeMillisInt1 = timerIsRunning || timerStateInt1Boolean6;
            if ((dirtyFlags & 0xfL) != 0) {
                if (timerIsRunningTimerRemainingTimeMillisInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Only when the state is not MISSED: the icon comes from timer.isRunning(), ic_timer if
        // true and ic_time if false. A null timer gives false and so ic_time.
        if ((dirtyFlags & 0x10L) != 0) {

                boolean timerRunning = false;
                if (timer != null) {
                    // read timer.isRunning()
                    timerRunning = timer.isRunning();
                }
            if ((dirtyFlags & 0x10L) != 0) {
                if (timerRunning) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read timer.isRunning() ? @drawable/ic_timer : @drawable/ic_time
                iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_time = ((timerRunning) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_timer)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_time)));
        }
        // Reached only when neither running nor missed. The remaining time is read again and the
        // label is chosen from its sign: for example -500 gives reset and 60000 gives start. A
        // null value unboxes to 0 and gives start.
        if ((dirtyFlags & 0x40L) != 0) {

                if (timer != null) {
                    // read timer.remainingTimeMillis
                    timerRemainingTimeMillis = timer.getRemainingTimeMillis();
                }
            updateLiveDataRegistration(0, timerRemainingTimeMillis);


                if (timerRemainingTimeMillis != null) {
                    // read timer.remainingTimeMillis.getValue()
                    timerRemainingTimeMillisInt0 = timerRemainingTimeMillis.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(timer.remainingTimeMillis.getValue())
                timerRemainingTimeMillisInt1 = androidx.databinding.ViewDataBinding.safeUnbox(timerRemainingTimeMillisInt0);


                // read androidx.databinding.ViewDataBinding.safeUnbox(timer.remainingTimeMillis.getValue()) < 0
                boolean timerRemainingTimeMillisIntBoolean0 = (timerRemainingTimeMillisInt1) < (0);
            if ((dirtyFlags & 0x40L) != 0) {
                if (timerRemainingTimeMillisIntBoolean0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                if (timerRemainingTimeMillisIntBoolean0) {
                    // read @string/cooking_timer_reset
                    actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_start = action.getResources().getString(R.string.cooking_timer_reset);
                }
                else {
                    // read @string/cooking_timer_start
                    actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_start = action.getResources().getString(R.string.cooking_timer_start);
                }
        }
        // MISSED overrides everything with the ringing drawable; otherwise the icon chosen from
        // isRunning is used.
        if ((dirtyFlags & 0xeL) != 0) {

                // read timer.state.getValue() == State.MISSED ? @drawable/ic_timer_ringing : iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_time
                iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_timeInt1IcTimerRingingIcTimer = ((timerStateInt1Boolean6) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_timer_ringing)) : (iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_time));
        }

        // Pause wins over the reset or start text chosen above, so a missed timer also shows
        // pause.
        if ((dirtyFlags & 0xfL) != 0) {

                // read running or missed ? @string/cooking_timer_pause : reset/start text
                actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_startInt1CookingTimerPauseInt2Null4 = ((timerIsRunningTimerRemainingTimeMillisInt1) ? (action.getResources().getString(R.string.cooking_timer_pause)) : (actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_start));
        }
        // The listener is attached only on a full refresh (0x8). It is the same object every time,
        // so later passes need not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.action.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, actionContextGetResourcesGetStringTimerIsRunningTimerCooking_timer_resetTimerCooking_timer_startInt1CookingTimerPauseInt2Null4);
        }
        // The group and the open button are shown in opposite cases: the group when the state is
        // not STOPPED, the open button only when it is STOPPED.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconIntTimerIsRunningTimer9TimerIc_timerTimerIc_timeInt1IcTimerRingingIcTimer);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView1, timerStateInt1Boolean, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.open, timerStateInt1Boolean5, false);
        }
        // The open button displays the timer's length; with a null timer the length is 0.
        if ((dirtyFlags & 0xcL) != 0) {

            se.valsanix.handla.recipes.RecipeBindingAdapters.bindTimerLength(this.open, timerLength);
        }
        // Uses the unboxed remaining time, so a null timer or null value shows 0.
        if ((dirtyFlags & 0xdL) != 0) {

            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDuration(this.time, timerRemainingTimeMillisInt1);
        }
    }
    /**
     * Mirrors the label logic: RUNNING or MISSED calls pause, otherwise a negative remaining time
     * calls reset and any other value calls start. A null timer, null state LiveData or null
     * remaining-time LiveData makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // timer.state.getValue() == State.RUNNING
        boolean timerIsRunning = false;
        se.valsanix.handla.recipes.timer.RecipeTimer timer = mTimer;
        // timer.state
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.timer.RecipeTimer.State> timerState = null;
        // timer.remainingTimeMillis
        androidx.lifecycle.LiveData<java.lang.Long> timerRemainingTimeMillis = null;
        // timer.state.getValue()
        se.valsanix.handla.recipes.timer.RecipeTimer.State timerState___int1 = null;
        // timer != null
        boolean timerJavaLangObjectNull = false;



        timerJavaLangObjectNull = (timer) != (null);
        if (timerJavaLangObjectNull) {

            // read timer.state
            timerState = timer.getState();

            // A null state value is neither RUNNING nor MISSED, so it falls through to the
            // remaining-time check.
            if (timerState != null) {
                // read timer.state.getValue()
                timerState___int1 = timerState.getValue();


                // read timer.state.getValue() == State.RUNNING
                timerIsRunning = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.RUNNING);
                if(timerIsRunning) {
                    // read timer.pause()
                    timer.pause();
                }
                else {


                    // read timer.state.getValue() == State.MISSED
                    boolean timerStateInt1Boolean0 = false;

                    // read timer.state.getValue() == State.MISSED
                    timerStateInt1Boolean0 = (timerState___int1) == (se.valsanix.handla.recipes.timer.RecipeTimer.State.MISSED);
                    if(timerStateInt1Boolean0) {
                        // read timer.pause()
                        timer.pause();
                    }
                    else {
                        // read timer.remainingTimeMillis
                        timerRemainingTimeMillis = timer.getRemainingTimeMillis();

                        if (timerRemainingTimeMillis != null) {
                            // read timer.remainingTimeMillis.getValue()
                            java.lang.Long timerRemainingTimeMillisTimerRemainingTimeMillisGetValue = timerRemainingTimeMillis.getValue();
                            // read timer.remainingTimeMillis.getValue() < 0
                            boolean timerRemainingTimeMillisTimerRemainingTimeMillisGetValueLong0 = false;

                            // A null remaining value unboxes to 0, which is not negative, so start
                            // is called, matching the start label shown in that case.
                            timerRemainingTimeMillisTimerRemainingTimeMillisGetValueLong0 = androidx.databinding.ViewDataBinding.safeUnbox(timerRemainingTimeMillisTimerRemainingTimeMillisGetValue) < 0;
                            if(timerRemainingTimeMillisTimerRemainingTimeMillisGetValueLong0) {
                                // read timer.reset()
                                timer.reset();
                            }
                            else {
                                // read timer.start()
                                timer.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
