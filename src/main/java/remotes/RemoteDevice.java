package remotes;

/**
 * A bundled remote: its name (also the folder of its assets under remotes/) and its category.
 */
public final class RemoteDevice {
    private String name = "";
    private RemoteCategory category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RemoteCategory getCategory() {
        return category;
    }

    public void setCategory(RemoteCategory category) {
        this.category = category;
    }

    public String getId() {
        return name;
    }
}
