package images

/**
 * What a tap on a media cover does, kept as the cover's Int tag (code): PLAY resumes, PAUSE
 * pauses, DEFAULT is the placeholder art, which does neither. fromCode finds a state by its tag.
 */
enum class ImageShowState(@JvmField val code: Int) {
    NONE(0),
    PLAY(1),
    PAUSE(2),
    DEFAULT(3),
}
