package unnamed;

import java.util.Map;

/** Stand-in for Flutter's method call: a method name and its arguments. */
public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        // Non-map arguments give null here; Flutter's MethodCall throws ClassCastException for
        // them.
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
