/*
 * Gson keeps none of the giftOptions object's keys, since this type declares no properties.
 */
package com.renbenex.renbenex.data.network.models.walmart

class GiftOptions
