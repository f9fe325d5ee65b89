package com.renbenex.renbenex.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * A preferences DataStore kept in the file of that name, as Context.createDataStore(name) of the
 * datastore-preferences alpha releases made it.
 */
fun Context.createDataStore(name: String): DataStore<Preferences> =
    PreferenceDataStoreFactory.create { preferencesDataStoreFile(name) }
