package location;

import com.google.protobuf.F_2;
import com.google.protobuf.G_2;
import com.google.protobuf.i0_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.t0_2;

import animation.EncodingHelper;

public final class Location extends G_2 implements i0_2 {
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static final Location DEFAULT_INSTANCE;
    private static volatile p0_2 PARSER;
    private double latitude_;
    private double longitude_;

    static {
        Location location = new Location();
        DEFAULT_INSTANCE = location;
        G_2.t(Location.class, location);
    }

    public static LocationBuilder newBuilder() {
        return (LocationBuilder) DEFAULT_INSTANCE.g();
    }

    public static void resetLatitude(Location location) {
        location.latitude_ = -90.0d;
    }

    public static void resetLongitude(Location location) {
        location.longitude_ = -180.0d;
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getLongitude() {
        return this.longitude_;
    }

    @Override // com.google.protobuf.G_2
    public final Object h(int methodId) {
        switch (EncodingHelper.d(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"latitude_", "longitude_"};
                Location location = DEFAULT_INSTANCE;
                return new t0_2(location, "", objects);
            case 3:
                return new Location();
            case 4:
                return new LocationBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                p0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new F_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final double getLatitude() {
        return this.latitude_;
    }
}
