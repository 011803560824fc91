/*
 * Application class whose Hilt annotation makes Hilt generate the app-wide dependency container.
 */
package com.dranevan.android.mehndidesign

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApplication : Application() {

}
