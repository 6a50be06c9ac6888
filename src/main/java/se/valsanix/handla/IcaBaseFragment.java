package se.valsanix.handla;

import androidx.fragment.app.Fragment;
import se.valsanix.handla.analytics.Tracker;
import se.valsanix.handla.analytics.TrackerHolder;

/**
 * Base of the app's fragments: each names its screen for analytics. The screen view is logged when the fragment
 * resumes; a subclass that sets its screen again later (setActiveScreen(false)) makes it the active screen without
 * logging a second view.
 */
public abstract class IcaBaseFragment extends Fragment {

  /** The analytics name of this screen; null for a fragment that reports none. */
  public String getScreenName() {
    return null;
  }

  @Override
  public void onResume() {
    super.onResume();
    setActiveScreen(true);
  }

  /** Makes this fragment's screen the active one; with log, a screen view is logged too. */
  public void setActiveScreen(boolean log) {
    String name = getScreenName();
    Tracker tracker = TrackerHolder.INSTANCE.get();
    if (name == null || tracker == null) return;
    if (log) {
      tracker.setActiveScreen(name, null);
    } else {
      tracker.setActiveScreenNoLog(name);
    }
  }
}
