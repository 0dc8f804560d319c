package platform

/**
 * The TV platform a connection was made with. platformName is the value kept with a saved device,
 * so that the next wake-up and connection go to the same platform.
 */
enum class Platform(val platformName: String) {
    USER_PLATFORM_ANDROID_TV_POLO("android_tv_polo"),
    USER_PLATFORM_GOOGLE_TV_1("google_tv_1"),
    USER_PLATFORM_VIDAA("vidaa")
}
