package app.libversion;

/**
 * What DeviceFeatureProvider (kind 0) reads a device or app detail through: which detail it is
 * lies with the implementing class.
 */
public interface BaseSession {
}
