/*
 * Hosts the app's Compose UI and keeps the screen on while its window is shown. onCreate adds the
 * window flag before setting AppRelease as the content. The companion object supplies four
 * navigation transition lambdas that share one 500 ms tween. Forward navigation slides both the
 * entering and the exiting screen to the left, and back (pop) navigation slides them to the right,
 * so the motion matches the direction of the stack change.
 */
package at.solmebex.bigtimer.ui.root

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.AndroidEntryPoint

@ExperimentalAnimationApi
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_KEEP_SCREEN_ON keeps the display awake only while this window is visible, so no
        // wake lock is needed.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            AppRelease()
        }
    }

    companion object {
        /**
         * LinearOutSlowInEasing starts fast and then slows down; sharing this one spec keeps every
         * enter and exit slide in step.
         */
        private val screenAnimationSpec: FiniteAnimationSpec<IntOffset> = tween(
            durationMillis = 500,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )

        val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = screenAnimationSpec
            )
        }

        val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = screenAnimationSpec
            )
        }

        /**
         * Pop transitions reverse the direction, so going back slides the previous screen in from
         * the left.
         */
        val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
            {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = screenAnimationSpec
                )
            }

        val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = screenAnimationSpec
            )
        }
    }
}
