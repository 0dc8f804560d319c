package drawer

/**
 * The side drawer of a remote screen.
 */
interface DrawerHandler
