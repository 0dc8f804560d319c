package location;

import com.google.protobuf.E_2;
import com.google.protobuf.G_2;
import com.google.protobuf.i0_2;

public final class LocationBuilder extends E_2 implements i0_2 {
    public LocationBuilder(G_2 instance) {
        super(instance);
    }
}
