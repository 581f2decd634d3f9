/*
 * Builds the app-wide Dagger component once, when the Application object is created.
 */
package com.selvavan.kopfrechner2.config

import android.app.Application

open class DaggerApplication : Application() {

    val appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
}
