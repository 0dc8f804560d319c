/*
 * ViewEvent reporting a reconnection attempt by its number. Attempts with the same number are
 * equal.
 */
package app.callbacks;

public final class TryingToReconnect extends ViewEvent {
    public final int tryNumber;

    public TryingToReconnect(int tryNumber) {
        this.tryNumber = tryNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TryingToReconnect)) {
            return false;
        } else {
            TryingToReconnect other = (TryingToReconnect) o;
            return this.tryNumber == other.tryNumber;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so attempt 3 hashes to 3.
        return Integer.hashCode(tryNumber);
    }

    @Override
    public String toString() {
        return "TryingToReconnect(tryNumber=" + this.tryNumber + ')';
    }

}
