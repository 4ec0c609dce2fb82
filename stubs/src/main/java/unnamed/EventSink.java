package unnamed;

/** Stand-in for Flutter's event sink. */
public interface EventSink {
    void success(Object event);

    void error(String code, String message, Object details);
}
