package unnamed;

public final class ConfigHolder {
    public static volatile ConfigStore instance;

    private ConfigHolder() {
    }
}
