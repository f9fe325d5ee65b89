/*
 * Declares an empty class beside the Fitbit response models, with no fields or behavior.
 */
package com.renbenex.renbenex.data.network.fitbit.models.response

class FoodLogExternalSyntheticBackport0
