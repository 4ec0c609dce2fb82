/*
 * Immutable value holder for a logger's platform settings: three required strings plus an optional
 * context and foreground callback. The second constructor fills in absent optional arguments from
 * a bit mask. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import android.content.Context;

public final class LoggerPlatformConfig {

    public final String crashStoragePath;
    public final String appPackageId;
    public final String appVersion;
    public final Context context;
    public final Func0 isInForeground;

    public LoggerPlatformConfig(String path, String id, String appVersion, Context context, Func0 isInForeground) {
        // getClass() on each string is a null check, so these three are required while context and
        // isInForeground may be null.
        path.getClass();
        id.getClass();
        appVersion.getClass();

        this.crashStoragePath = path;
        this.appPackageId = id;
        this.appVersion = appVersion;
        this.context = context;
        this.isInForeground = isInForeground;
    }

    // Bits in the mask mark arguments that take their default value.
    public LoggerPlatformConfig(String path, String id, String appVersion, Context context, Func0 isInForeground, int mask, ConstructorMarker defaultConstructorMarker) {
        // Bit 8 maps to context and bit 16 to isInForeground. For example, mask 24 nulls both and
        // mask 8 nulls only the context; other bits leave every argument as passed.
        this(
            path,
            id,
            appVersion,
            (mask & 8) != 0 ? null : context,
            (mask & 16) != 0 ? null : isInForeground
        );
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoggerPlatformConfig)) return false;
        LoggerPlatformConfig config = (LoggerPlatformConfig)other;

        // Each field is compared with ObjectChecks.areEqual, so the two nullable fields count as
        // equal when both are null.
        if (!ObjectChecks.areEqual(crashStoragePath, config.crashStoragePath)) return false;
        if (!ObjectChecks.areEqual(appPackageId, config.appPackageId)) return false;
        if (!ObjectChecks.areEqual(appVersion, config.appVersion)) return false;
        if (!ObjectChecks.areEqual(context, config.context)) return false;
        if (!ObjectChecks.areEqual(isInForeground, config.isInForeground)) return false;

        return true;
    }

    public int hashCode() {
        // crashStoragePath is never null after construction, so its hash is taken directly. The
        // nullable context and callback add 0 when absent.
        int result = crashStoragePath.hashCode() * 31;
        result = HashHelper.combine(appPackageId, result, 31);
        result = HashHelper.combine(appVersion, result, 31);
        result = (result + (context == null ? 0 : context.hashCode())) * 31;

        return result + (isInForeground == null ? 0 : isInForeground.hashCode());
    }

    public String toString() {
        return
            "LoggerPlatformProviderConfig(" +
                "crashStoragePath=" + this.crashStoragePath +
                ", appPackageId=" + this.appPackageId +
                ", appVersion=" + this.appVersion +
                ", context=" + this.context +
                ", getIsInForeground=" + this.isInForeground +
                ")";
    }
}
