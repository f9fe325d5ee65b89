package com.renbenex.renbenex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object DataStoreModule {

    @Provides
    fun provideDatastoreSessionId(@ApplicationContext context: Context): DataStore<Preferences> {
        // The name identifies the preferences file on disk; changing it starts with an empty
        // store.
        return context.createDataStore(name = "appium_session_id")
    }

}
