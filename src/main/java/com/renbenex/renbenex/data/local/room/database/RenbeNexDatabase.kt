/*
 * Declares the Room database over the four entity tables and hands out one DAO per table; Room
 * generates the implementation behind the abstract getters.
 */
package com.renbenex.renbenex.data.local.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renbenex.renbenex.data.local.room.daos.CalendarEventsDao
import com.renbenex.renbenex.data.local.room.daos.CartItemDao
import com.renbenex.renbenex.data.local.room.daos.StoreLocationDao
import com.renbenex.renbenex.data.local.room.daos.StoreSelectionDao
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.local.room.entities.StoreLocation
import com.renbenex.renbenex.data.local.room.entities.StoreSelection

/**
 * At version 1 with no auto-migrations, any later entity change needs a higher version and a
 * migration, and exportSchema keeps the schema JSON for comparing versions.
 */
@Database(entities = [StoreSelection::class, CartItem::class, StoreLocation::class, Event::class], version = 1,
    autoMigrations = [],
    exportSchema = true)
abstract class RenbeNexDatabase : RoomDatabase() {
    abstract fun storeSelectionDao() : StoreSelectionDao
    abstract fun cartItemDao() : CartItemDao
    abstract fun storeLocationDao() : StoreLocationDao
    abstract fun calendarEventsDao(): CalendarEventsDao

    companion object {
        val DATABASE_NAME: String = "renbenex_db"
    }
}
