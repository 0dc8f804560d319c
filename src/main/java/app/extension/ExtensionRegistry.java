/*
 * Collects extensions keyed by object identifier, storing each one's flag and its raw bytes
 * wrapped as a DER octet string, while a parallel vector keeps insertion order.
 */
package app.extension;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;

import entry.PlaceholderSource;

import java.util.Hashtable;
import java.util.Vector;

public final class ExtensionRegistry {
    public final Hashtable extensions = new Hashtable();
    public final Vector order = new Vector();

    public final void addExtension(ASN1ObjectIdentifier extension, boolean flag, byte[] valueBytes) {
        // A second add of the same identifier throws instead of replacing, so order never holds a
        // duplicate.
        if (!this.extensions.containsKey(extension)) {
            this.order.addElement(extension);
            DEROctetString value = new DEROctetString(valueBytes);
            PlaceholderSource record = new PlaceholderSource();
            record.flag = flag;
            record.value = value;
            this.extensions.put(extension, record);
            return;
        }
        throw new IllegalArgumentException("extension " + extension + " already added");
    }
}
