/*
 * No-op view callback, passed to DragTouchListener for the header icon.
 */
package headset

import android.view.View

public val ViewConsumer: (View) -> Unit = { _ -> }
