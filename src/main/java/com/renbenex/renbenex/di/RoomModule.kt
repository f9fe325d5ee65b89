/*
 * Creates the single Room database and hands out its DAOs for injection. Every DAO provider takes
 * the same singleton database, so all of them work on one connection pool and one schema.
 * Repositories depend on these DAOs rather than on the database itself.
 */
package com.renbenex.renbenex.di

import android.content.Context
import androidx.room.Room
import com.renbenex.renbenex.data.local.room.daos.CalendarEventsDao
import com.renbenex.renbenex.data.local.room.daos.CartItemDao
import com.renbenex.renbenex.data.local.room.daos.StoreLocationDao
import com.renbenex.renbenex.data.local.room.daos.StoreSelectionDao
import com.renbenex.renbenex.data.local.room.database.RenbeNexDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {

    /**
     * Opens the database under the name kept in RenbeNexDatabase.DATABASE_NAME.
     */
    @Provides
    @Singleton
    fun provideRenbeNexDb(
        @ApplicationContext context: Context
    ): RenbeNexDatabase = Room.databaseBuilder(
        context,
        RenbeNexDatabase::class.java,
        RenbeNexDatabase.DATABASE_NAME
    ).fallbackToDestructiveMigration().build()

    /**
     * Each DAO is fetched from the database instance and cached as a singleton.
     */
    @Provides
    @Singleton
    fun provideCartItemDao(renbeNexDatabase: RenbeNexDatabase): CartItemDao = renbeNexDatabase.cartItemDao()


    @Provides
    @Singleton
    fun provideStoreSelectionDao(renbeNexDatabase: RenbeNexDatabase): StoreSelectionDao = renbeNexDatabase.storeSelectionDao()

    @Provides
    @Singleton
    fun provideCalendarEventsDao(renbeNexDatabase: RenbeNexDatabase): CalendarEventsDao = renbeNexDatabase.calendarEventsDao()

    @Provides
    @Singleton
    fun provideStoreLocationDao(renbeNexDatabase: RenbeNexDatabase): StoreLocationDao = renbeNexDatabase.storeLocationDao()
}
