package com.renbenex.renbenex.data.network.models.analyzed_steps

/**
 * Stands in for the missing Spoonacular analyzedInstructions response: a JSON array of
 * instruction groups.
 */
class AnalyzedSteps : ArrayList<AnalyzedStepsItem>()
