package app.functional;

/** Spreads the hash of a key over the slots of a hash table (app.remote3.ChainedHashTable). */
public interface ValueHasher {
    int a(Object key);
}
