/*
 * Launches MainActivity, dumps the semantics tree of the first screen to standard output and saves
 * a PNG of the window. It asserts nothing, so it passes whenever the app starts and the file can
 * be written.
 */
package at.solmebex.bigtimer

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.ui.root.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, kept out of the normal test run: starts the app as Android does,
 * prints every text and content description on its first screen and writes a screenshot to
 * target/app-start.png.
 */
@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * The rule launches MainActivity before the test runs.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waiting for idle lets the first composition and any pending recompositions finish before
        // anything is read or drawn.
        compose.waitForIdle()
        // The unmerged tree keeps every text as its own node, so labels merged into a clickable
        // parent are still printed one by one.
        printTree(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's measured size, so it covers the whole window.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing has to run on the UI thread. Native graphics mode makes the draw produce real
        // pixels.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream throws. PNG is lossless, so the quality value 100 has no
        // effect.
        File("target/app-start.png").outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        println("Screenshot: target/app-start.png")
    }

    /**
     * Walks the tree depth first, printing a node's texts and descriptions before those of its
     * children.
     */
    private fun printTree(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("text: $it") }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("description: $it") }
        node.children.forEach(::printTree)
    }
}
