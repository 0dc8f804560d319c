package javascope

import descriptorcore.ClassModel
import lookup.ClassLookupResult

class ClassLookupFound(val descriptor: ClassModel) : ClassLookupResult

object ClassLookupSynthetic : ClassLookupResult

object ClassLookupNotFound : ClassLookupResult
