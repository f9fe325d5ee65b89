package com.renbenex.renbenex.ui.planner;

public interface PlannerFragment_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of PlannerFragment.
   */
  void injectPlannerFragment(PlannerFragment plannerFragment);
}
