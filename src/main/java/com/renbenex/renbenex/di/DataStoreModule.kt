/*
 * Provides one app-wide Preferences DataStore, named "appium_session_id", to any class that
 * injects it.
 */
package com.renbenex.renbenex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    @Provides
    @Singleton
    fun provideDatastoreSessionId(@ApplicationContext context: Context): DataStore<Preferences> {
        // Built from the application context, so the store is not tied to any activity's lifetime.
        return context.createDataStore(name = "appium_session_id")
    }

}
