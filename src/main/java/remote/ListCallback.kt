/*
 * Handles one of the two lists a source load waits for. Each call sets the flag it holds as
 * inputReady, turns every entry that has an id into an entry item, and calls back only if the flag
 * it holds as setSentFlag is already set. The two instances share the done flag, so the list that
 * arrives second delivers the map, and it does so once. The variant picks the source and category
 * for the entries.
 */
package remote

import apps.AppEntry
import kotlin.jvm.internal.Ref
import topstrip.Category
import topstrip.EntryItem
import topstrip.Item
import topstrip.Source

// Adds the received entries to the map and delivers it once the other list has arrived too.
class ListCallback(
    private val inputReady: Ref.BooleanRef,
    private val resultMap: HashMap<Source, ArrayList<Item>>,
    private val setSentFlag: Ref.BooleanRef,
    private val setDoneFlag: Ref.BooleanRef,
    private val owner: RemoteSourceImpl,
    private val callback: (HashMap<Source, ArrayList<Item>>) -> Unit,
    private val variant: Int
) : (ArrayList<AppEntry>?) -> Unit {

    override fun invoke(apps: ArrayList<AppEntry>?) {
        // Variant 0 tags entries as apps and swaps underscores for spaces, so Live_TV becomes Live
        // TV. Any other variant tags entries as input and keeps the name.
        when (variant) {
            0 -> {
                inputReady.element = true
                if (apps != null) {
                    for (app in apps) {
                        // An entry without an id is skipped, since the id becomes the item's
                        // intent.
                        val intent = app.id ?: continue
                        com.bumptech.glide.f_2.b(resultMap, Source.app, EntryItem(Category.APP, app.name.replace("_", " "), intent))
                    }
                }
                // Apps deliver even when their own list is null, once the input list has arrived.
                if (setSentFlag.element && !setDoneFlag.element) {
                    // The done flag is set before calling back, so a later call finds it true and
                    // does not deliver again.
                    setDoneFlag.element = true
                    callback.invoke(resultMap)
                }
            }
            else -> {
                inputReady.element = true
                if (apps != null) {
                    for (app in apps) {
                        val intent = app.id ?: continue
                        com.bumptech.glide.f_2.b(resultMap, Source.input, EntryItem(Category.INPUT, app.name, intent))
                    }
                }
                if (setSentFlag.element && !setDoneFlag.element) {
                    setDoneFlag.element = true
                    callback.invoke(resultMap)
                }
            }
        }
    }
}
