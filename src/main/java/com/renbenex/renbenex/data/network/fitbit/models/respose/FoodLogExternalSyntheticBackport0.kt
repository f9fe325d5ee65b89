package com.renbenex.renbenex.data.network.fitbit.models.respose

class FoodLogExternalSyntheticBackport0
