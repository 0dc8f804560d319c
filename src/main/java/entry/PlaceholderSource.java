package entry;

import org.bouncycastle.asn1.DEROctetString;

/** One entry of app.extension.ExtensionRegistry: an X.509 extension's critical flag and its encoded value. */
public final class PlaceholderSource {
    public boolean flag;
    public DEROctetString value;
}
