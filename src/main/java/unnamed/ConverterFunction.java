/*
 * One ObjectFunction type serves four unrelated conversions, chosen by the integer passed at
 * construction, and any kind outside 0 to 2 takes the last branch. Kind 0 maps a Context to a
 * package name that is resolved once and cached in a static field of MeasurementConfig, shared by
 * every instance. Kind 1 maps a Context to an empty string. Kind 2 copies a ConfigSnapshot, its
 * flags and its tokens into a ConfigMessage. The default kind turns one specific StatusException
 * into an empty CachedState and rethrows every other exception.
 */
package unnamed;

import android.content.Context;

/** Function whose behaviour is selected by {@link #kind}. */
public final class ConverterFunction implements ObjectFunction {
    public static final ConverterFunction MEASUREMENT_PACKAGE = new ConverterFunction(0);
    public static final ConverterFunction EMPTY_STRING = new ConverterFunction(1);
    public static final ConverterFunction SNAPSHOT_TO_MESSAGE = new ConverterFunction(2);
    public static final ConverterFunction RECOVER_STATUS = new ConverterFunction(3);
    /**
     * Selects the branch in apply; every value other than 0, 1 and 2 takes the default branch, so
     * 3 and, for example, 7 behave the same.
     */
    public final int kind;

    public ConverterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // The argument must have the type that the chosen branch casts it to, otherwise a
        // ClassCastException is thrown before any work is done.
        switch (kind) {
            case 0:
                {
                    Context context = (Context) o;
                    // Lazily resolved once and cached.
                    String packageName = MeasurementConfig.packageName;
                    // The unlocked read skips the lock once a value is cached; the re-read under
                    // the class lock stops a thread that waited from resolving again after another
                    // thread stored a value. If resolve returns null, nothing is cached and the
                    // next call resolves again.
                    if (packageName == null) {
                        synchronized (MeasurementConfig.class) {
                            packageName = MeasurementConfig.packageName;
                            if (packageName == null) {
                                packageName = PackageNames.resolve(context, "com.google.android.gms.measurement");
                                MeasurementConfig.packageName = packageName;
                            }
                        }
                    }
                    return packageName;
                }
            case 1:
                {
                    Context context = (Context) o;
                    // The argument is still cast, so a non-Context fails, but its value plays no
                    // part in the result.
                    return "";
                }
            case 2:
                {
                    ConfigSnapshot snapshot = (ConfigSnapshot) o;
                    MessageBuilder snapshotBuilder = ConfigMessage.newBuilder();
                    ConfigMessage message;
                    // A null snapshot yields a message built with no fields set, rather than null.
                    if (snapshot == null) {
                        message = (ConfigMessage) snapshotBuilder.build();
                    } else {
                        for (FlagEntry flag : (Iterable<FlagEntry>) snapshot.getFlags()) {
                            MessageBuilder flagBuilder = FlagMessage.newBuilder();
                            String name = flag.getName();
                            flagBuilder.ensureMutable();
                            ((FlagMessage) flagBuilder.instance).setName(name);
                            int valueType = flag.getValueType();
                            // Value types are 1-based and the branch uses valueType - 1: 1 long, 2
                            // boolean, 3 double, 4 string, 5 bytes; for example valueType 3 gives
                            // typeIndex 2 and reaches the double branch.
                            int typeIndex = valueType - 1;
                            if (valueType == 0) {
                                // A value type of zero raises a NullPointerException through throw
                                // null, instead of taking the unknown-type path below.
                                throw null;
                            }
                            if (typeIndex != 0) {
                                if (typeIndex != 1) {
                                    if (typeIndex != 2) {
                                        if (typeIndex != 3) {
                                            if (typeIndex != 4) {
                                                // Any other type, such as 6 or a negative value,
                                                // abandons the whole conversion: null is returned
                                                // and the flags built so far are dropped with the
                                                // builder.
                                                LogUtil.log("No known flag type");
                                                return null;
                                            }
                                            ByteData bytes = flag.getBytesValue();
                                            flagBuilder.ensureMutable();
                                            ((FlagMessage) flagBuilder.instance).setBytesValue(bytes);
                                        } else {
                                            String stringValue = flag.getStringValue();
                                            flagBuilder.ensureMutable();
                                            ((FlagMessage) flagBuilder.instance).setStringValue(stringValue);
                                        }
                                    } else {
                                        double doubleValue = flag.getDoubleValue();
                                        flagBuilder.ensureMutable();
                                        ((FlagMessage) flagBuilder.instance).setDoubleValue(doubleValue);
                                    }
                                } else {
                                    boolean boolValue = flag.getBoolValue();
                                    flagBuilder.ensureMutable();
                                    ((FlagMessage) flagBuilder.instance).setBoolValue(boolValue);
                                }
                            } else {
                                long longValue = flag.getLongValue();
                                flagBuilder.ensureMutable();
                                ((FlagMessage) flagBuilder.instance).setLongValue(longValue);
                            }
                            // Each flag becomes its own message appended in turn, so the message
                            // keeps the snapshot's iteration order of flags.
                            FlagMessage flagMessage = (FlagMessage) flagBuilder.build();
                            snapshotBuilder.ensureMutable();
                            ((ConfigMessage) snapshotBuilder.instance).addFlag(flagMessage);
                        }
                        String snapshotToken = snapshot.getSnapshotToken();
                        snapshotBuilder.ensureMutable();
                        ((ConfigMessage) snapshotBuilder.instance).setSnapshotToken(snapshotToken);
                        String serverToken = snapshot.getServerToken();
                        snapshotBuilder.ensureMutable();
                        ((ConfigMessage) snapshotBuilder.instance).setServerToken(serverToken);
                        long timestamp = snapshot.getTimestamp();
                        snapshotBuilder.ensureMutable();
                        ((ConfigMessage) snapshotBuilder.instance).setTimestamp(timestamp);
                        // Extra data is copied only when present, so when it is absent the message
                        // field is left untouched.
                        if (snapshot.hasExtraData()) {
                            ByteData extraData = snapshot.getExtraData();
                            snapshotBuilder.ensureMutable();
                            ((ConfigMessage) snapshotBuilder.instance).setExtraData(extraData);
                        }
                        message = (ConfigMessage) snapshotBuilder.build();
                    }
                    return message;
                }
            default:
                {
                    StatusException exception = (StatusException) o;
                    // Only status code 29514 is recovered; any other code rethrows the same
                    // exception object to the caller.
                    if (exception.statusCode != 29514) {
                        throw exception;
                    }
                    // For this status code an empty state stamped with the current time is returned.
                    MessageBuilder stateBuilder = CachedState.newBuilder();
                    MessageBuilder entryBuilder = StateEntry.newBuilder();
                    // The wall-clock time at recovery becomes the timestamp of the single entry in
                    // the returned state.
                    long currentTimeMillis = System.currentTimeMillis();
                    entryBuilder.ensureMutable();
                    ((StateEntry) entryBuilder.instance).setTimestamp(currentTimeMillis);
                    stateBuilder.ensureMutable();
                    ((CachedState) stateBuilder.instance).setEntry((StateEntry) entryBuilder.build());
                    return (CachedState) stateBuilder.build();
                }
        }
    }
}
