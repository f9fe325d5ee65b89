package com.renbenex.renbenex.data.network.models.analyzed_steps

/**
 * The Spoonacular analyzedInstructions response: a JSON array of
 * instruction groups.
 */
class AnalyzedSteps : ArrayList<AnalyzedStepsItem>()
