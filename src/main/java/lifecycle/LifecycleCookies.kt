package lifecycle

/** Storage's activity lifecycle listener, whose registrations (cookies) a listener's removal drops. */
typealias LifecycleCookies = storagetask.ActivityRegistry
