package core;

/**
 * The loggers used while checking a database's tables.
 */
public final class DbContext {
    public final DbLogger dbLogger = new DbLogger("Database");
    public final DbLogger verificationLogger = new DbLogger("DatabaseVerification");
}
