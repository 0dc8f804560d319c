package lookup

/** What looking a class up in a package gives: found, synthetic (no class to build) or not found. */
interface ClassLookupResult
