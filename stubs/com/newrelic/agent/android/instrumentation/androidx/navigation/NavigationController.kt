// Stand-in for com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController (New Relic
// Android agent, not served): the instrumented navigation calls, which navigate with the NavController (nothing
// is recorded).
package com.newrelic.agent.android.instrumentation.androidx.navigation

import androidx.navigation.NavController

object NavigationController {
    @JvmStatic
    fun navigate(navController: NavController, route: String) {
        navController.navigate(route)
    }

    @JvmStatic
    fun navigateUp(navController: NavController): Boolean = navController.navigateUp()
}
