/*
 * Gives the Dagger graph the Application passed to its constructor.
 */
package com.selvavan.kopfrechner2.config

import android.app.Application

import dagger.Module
import dagger.Provides

@Module
open class AppModule(private val app: Application) {

    @Provides
    fun app() = app

}
