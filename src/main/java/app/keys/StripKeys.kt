package app.keys

/** A remote key put on the touch pad's strip, by its name in the key map. */
class ButtonKey(id: String) : ExternalTvCommand(id)

/** A shortcut put on the touch pad's strip, by its key name. */
class ShortcutKey(id: String) : ExternalTvCommand(id)

/** A TV app put on the touch pad's strip, by its id. */
class AppKey(id: String) : LaunchApp(id)
