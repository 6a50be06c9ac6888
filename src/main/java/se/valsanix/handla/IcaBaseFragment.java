package se.valsanix.handla;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import se.valsanix.handla.analytics.Tracker;
import se.valsanix.handla.analytics.TrackerHolder;

/**
 * Base of the app's fragments: each names its screen for analytics. The screen view is logged when the fragment
 * resumes (a screen with arguments: once they are set); a subclass that sets its screen again later (setActiveScreen(false)) makes it the active screen without
 * logging a second view.
 */
public abstract class IcaBaseFragment extends Fragment {

  private boolean hasScreenArguments = false;
  private Bundle screenArguments = null;

  /** True for a screen whose view is logged only once its arguments are known (see setScreenArguments). */
  public boolean getHasScreenArguments() {
    return hasScreenArguments;
  }

  public void setHasScreenArguments(boolean hasScreenArguments) {
    this.hasScreenArguments = hasScreenArguments;
  }

  /** The arguments sent with this screen's view; null until the screen sets them. */
  public Bundle getScreenArguments() {
    return screenArguments;
  }

  /** Keeps the arguments for the screen view; a resumed screen that waited for them logs its view now. */
  public void setScreenArguments(Bundle screenArguments) {
    this.screenArguments = screenArguments;
    if (hasScreenArguments && isResumed()) setActiveScreen(true);
  }

  /** The analytics name of this screen; null for a fragment that reports none. */
  public String getScreenName() {
    return null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // A screen with arguments waits for them (setScreenArguments logs its view then).
    if (!hasScreenArguments || screenArguments != null) setActiveScreen(true);
  }

  /** Makes this fragment's screen the active one; with log, a screen view is logged too. */
  public void setActiveScreen(boolean log) {
    String name = getScreenName();
    Tracker tracker = TrackerHolder.INSTANCE.get();
    if (name == null || tracker == null) return;
    if (log) {
      tracker.setActiveScreen(name, screenArguments);
    } else {
      tracker.setActiveScreenNoLog(name);
    }
  }
}
