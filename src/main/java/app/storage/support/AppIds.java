package app.storage.support;

import java.util.UUID;

public abstract class AppIds {

    public static final UUID appId = UUID.fromString("CBBFE0E1-F7F3-4206-84E0-84CBB3D09DFC");

}
