/*
 * Wraps the platform NumberPicker wheel in Compose through AndroidView, so numbers, labels, on/off
 * choices and minute-plus-second durations can be picked. StringPicker maps wheel positions to
 * labels. BooleanPicker feeds it two localized labels. DurationPicker places two numeric wheels
 * side by side and combines them into seconds. Each wheel is configured only inside its
 * AndroidView factory, and every user change is passed back through onSelection.
 */
package at.solmebex.bigtimer.ui.customview

import android.widget.EditText
import android.widget.NumberPicker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import at.solmebex.bigtimer.R

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    range: IntRange,
    selectedIndex: Int = 0,
    prefix: String? = null,
    prefixSingular: String? = prefix,
    postfix: String? = null,
    postfixSingular: String? = postfix,
    onSelection: (selection: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = { context ->
                NumberPicker(context).apply {
                    minValue = range.first
                    maxValue = range.last
                    // selectedIndex is used as the wheel value itself, not as an offset from
                    // range.first.
                    value = selectedIndex
                    // The singular affixes are used only when the value is exactly 1. For example,
                    // with postfix " min", 2 shows "2 min". A null affix becomes an empty string.
                    setFormatter { i ->
                        if (i == 1) "${prefixSingular ?: ""}$i${postfixSingular ?: ""}"
                        else "${prefix ?: ""}$i${postfix ?: ""}"
                    }
                    (getChildAt(0) as? EditText)?.apply {
                        filters = arrayOf()
                    }
                    // Reports the new value, not a position. The value set above does not trigger
                    // this listener.
                    setOnValueChangedListener { _, _, newVal ->
                        onSelection(newVal)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun StringPicker(
    modifier: Modifier = Modifier,
    strings: List<String>,
    selectedIndex: Int = 0,
    onSelection: (selection: Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = { context ->
                NumberPicker(context).apply {
                    minValue = 0
                    // The last position is the last list index, so strings must not be empty.
                    maxValue = strings.size - 1
                    value = selectedIndex
                    // Keeps focus away from the inner text field, so the wheel can only be
                    // scrolled, not typed into.
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                    // Position i shows strings[i].
                    setFormatter { strings[it] }
                    (getChildAt(0) as? EditText)?.apply {
                        filters = arrayOf()
                    }
                    setOnValueChangedListener { _, _, newVal ->
                        onSelection(newVal)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun BooleanPicker(
    modifier: Modifier = Modifier,
    initialValue: Boolean,
    onSelection: (selection: Boolean) -> Unit
) {
    val values = listOf(
        stringResource(id = R.string.on),
        stringResource(id = R.string.off)
    )
    // "On" sits at position 0 and "off" at position 1. The callback maps position 0 back to true.
    val idx = if (initialValue) 0 else 1
    StringPicker(modifier, values, idx) {
        onSelection(it == 0)
    }
}

@Composable
fun DurationPicker(
    modifier: Modifier = Modifier,
    initialDuration: Int,
    onSelection: (selection: Int) -> Unit
) {
    // Splits total seconds into wheel values; for example, 125 becomes 2 minutes and 5 seconds.
    // Both callbacks capture these locals, so each change is combined with the other wheel's
    // latest pick.
    var selMinutes = initialDuration / 60
    var selSeconds = initialDuration % 60
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Caps the combined duration at 90 * 60 + 59 = 5459 seconds.
        NumberPicker(
            modifier = Modifier.weight(1f),
            range = 0..90,
            selectedIndex = selMinutes,
            postfix = " ${LocalContext.current.getString(R.string.minute_short)}",
            onSelection = {
                selMinutes = it
                onSelection(selMinutes * 60 + selSeconds)
            }
        )
        // No singular postfix is given, so it defaults to the same " s" postfix for a value of 1.
        NumberPicker(
            modifier = Modifier.weight(1f),
            range = 0..59,
            selectedIndex = selSeconds,
            postfix = " s",
            onSelection = {
                selSeconds = it
                onSelection(selMinutes * 60 + selSeconds)
            }
        )
    }
}
