/*
 * Builder for the Location protobuf message; the constructor only passes the instance to the lite
 * builder base.
 */
package location;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LocationBuilder extends GeneratedMessageLite.Builder<Location, LocationBuilder> implements MessageLiteOrBuilder {
    public LocationBuilder(Location instance) {
        super(instance);
    }
}
