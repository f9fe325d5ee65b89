package com.renbenex.renbenex.ui.planner.dining;

public interface IngredientsAndInstructionsActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of IngredientsAndInstructionsActivity.
   */
  void injectIngredientsAndInstructionsActivity(
      IngredientsAndInstructionsActivity ingredientsAndInstructionsActivity);
}
