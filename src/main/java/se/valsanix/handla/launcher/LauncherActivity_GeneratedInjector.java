package se.valsanix.handla.launcher;

// Hilt entry point that injects the members of LauncherActivity.
public interface LauncherActivity_GeneratedInjector {
  /**
   * The activity passes itself in to have its injected fields set.
   */
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
