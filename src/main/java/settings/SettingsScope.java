package settings;

import shared.ScopeOwner;

/**
 * Marker type for the settings scope. It adds nothing to ScopeOwner.
 */
public interface SettingsScope extends ScopeOwner {
}
