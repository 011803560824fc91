/*
 * Opens MainActivity straight away and finishes itself, so going back from MainActivity does not
 * return here.
 */
package com.dranevan.android.mehndidesign

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 31 and newer, the always-true condition keeps the system splash screen shown
        // until this activity finishes.
        if (Build.VERSION.SDK_INT >= 31)
            installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            delay(Duration.ZERO)
            // The block runs once the lifecycle has reached at least the created state.
            lifecycle.withCreated {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }
}
