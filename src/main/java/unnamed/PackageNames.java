package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks through the package manager whether a package is installed.
 */
public final class PackageNames {
    private PackageNames() {
    }

    /** The package name if that package is installed, null otherwise. */
    public static String resolve(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(packageName, 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
