package unnamed;

/** The codec and message form of pigeon channels; plain until the video plugin is built. */
final class LauncherCodec {
    private LauncherCodec() {
    }

    static StandardCodec codec() {
        return StandardCodec.INSTANCE;
    }

    static Object message(String channel, Object json) {
        return json;
    }
}
