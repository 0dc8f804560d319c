package util

/** The same executor as [PermitExecutor]: tasks pass on to its base while fewer than maxConcurrent run there. */
typealias ThrottledExecutor = PermitExecutor
