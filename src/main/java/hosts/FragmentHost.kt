package hosts

/**
 * An activity that hosts a HostedFragment.
 */
interface FragmentHost
