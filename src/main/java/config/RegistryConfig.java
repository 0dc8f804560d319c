package config;

/**
 * The settings a cached registry is created with; it has none of its own yet.
 */
public final class RegistryConfig {
}
