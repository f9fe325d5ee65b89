/*
 * Declares an empty class with no members, state or behavior.
 */
package com.renbenex.renbenex.data.local.room.entities

class StoreLocationExternalSyntheticBackport0 {
}
