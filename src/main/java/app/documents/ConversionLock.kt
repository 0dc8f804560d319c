package app.documents

import kotlinx.coroutines.sync.Mutex

/** Held while a document is converted, so one conversion runs at a time. */
class ConversionLock : Mutex by Mutex()
