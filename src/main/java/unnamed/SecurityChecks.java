/*
 * Runs local checks and returns every finding in one SecurityCheckResult: root (only for
 * non-debuggable apps), an attached or awaited debugger, and Frida. Root is flagged by test-keys
 * in the build tags, a listed su or magisk path, an installed listed package, or "which su"
 * exiting 0, and each stage runs only while the earlier ones found nothing. Frida is flagged by a
 * successful local connect to a listed port, else by a listed name in this process's memory map or
 * in any thread's status file. Each check swallows its own errors, so a failure counts as not
 * detected.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Detects root, an attached debugger and a Frida instrumentation runtime. */
public abstract class SecurityChecks {
    public static final List<String> ROOT_PATHS = CollectionUtil.listOf(new String[]{
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/sbin/magisk",
            "/data/adb/magisk"
    });

    public static final List<String> ROOT_PACKAGES = CollectionUtil.listOf(new String[]{
            "com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser",
            "com.thirdparty.superuser"
    });

    public static final List<Integer> FRIDA_PORTS = CollectionUtil.listOf(new Integer[]{
            27042, 27043
    });

    public static final List<String> FRIDA_NAMES = CollectionUtil.listOf(new String[]{
            "frida", "gum-js-loop", "gmain", "linjector", "re.frida.server", "frida-agent"
    });

    public static SecurityCheckResult scan(Context context) {
        // Findings are added in the order root, debugger, Frida; an empty list means no check
        // matched.
        ArrayList detections = new ArrayList();
        // Root checks are skipped for debuggable builds.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            boolean rooted = false;
            String buildTags = Build.TAGS;
            if (buildTags != null && StringUtil.contains(buildTags, "test-keys", false)) {
                rooted = true;
            }
            if (!rooted) {
                List<String> rootPaths = ROOT_PATHS;
                for (String path : rootPaths) {
                    if (new File(path).exists()) {
                        rooted = true;
                        break;
                    }
                }
            }
            if (!rooted) {
                List<String> rootPackages = ROOT_PACKAGES;
                for (String packageName : rootPackages) {
                    // getPackageInfo throws when the package is not installed, so reaching the
                    // next line means it is present; the exception is swallowed and the loop tries
                    // the next name.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        packageManager.getPackageInfo(packageName, 0);
                        rooted = true;
                        break;
                    } catch (Throwable ignored) {
                    }
                }
            }
            if (!rooted) {
                try {
                    Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/which", "su"});
                    // When waitForExit returns false the process is destroyed and not counted as
                    // root; otherwise exit code 0 from which means su was found.
                    if (!ProcessUtil.waitForExit(process)) {
                        process.destroy();
                    } else if (process.exitValue() == 0) {
                        rooted = true;
                    }
                } catch (Throwable ignored) {
                }
            }
            if (rooted) {
                detections.add(new SecurityFinding("root", "Root access detected."));
            }
        }

        // Unlike the root checks, this runs for debuggable builds too.
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            detections.add(new SecurityFinding("debugger", "Debugger detected."));
        }

        boolean fridaFound = false;
        List<Integer> ports = FRIDA_PORTS;
        for (Integer port : ports) {
            try {
                Socket socket = new Socket();
                try {
                    // A connect that succeeds within 150 ms means something listens on the port; a
                    // refusal or timeout throws and the loop moves on, so two closed ports cost at
                    // most about 300 ms.
                    socket.connect(new InetSocketAddress("127.0.0.1", port), 150);
                } catch (Throwable e) {
                    // The socket is closed with the failure attached and the exception rethrown to
                    // the outer catch, which treats the port as closed.
                    LangUtils.closeFinally(socket, e);
                    throw e;
                }
                socket.close();
                fridaFound = true;
                break;
            } catch (Throwable ignored) {
            }
        }
        if (!fridaFound) {
            File maps = new File("/proc/self/maps");
            List<String> fridaNames = FRIDA_NAMES;
            // Thread status files are read only when the memory map shows no match, and the loop
            // stops at the first thread that matches.
            if (!fileContainsAnyOf(maps, fridaNames)) {
                File[] taskEntries = new File("/proc/self/task").listFiles();
                // listFiles returns null when the directory cannot be listed; then only the
                // memory-map result counts.
                if (taskEntries != null) {
                    for (File task : taskEntries) {
                        if (fileContainsAnyOf(new File(task, "status"), fridaNames)) {
                            fridaFound = true;
                            break;
                        }
                    }
                }
            } else {
                fridaFound = true;
            }
        }
        if (fridaFound) {
            detections.add(new SecurityFinding("frida", "Frida runtime hook detected."));
        }
        return new SecurityCheckResult(detections);
    }

    /**
     * Reads the whole file as text, lowercases it with Locale.US and returns true as soon as any
     * needle occurs in it; a failure to open, read or scan returns false.
     */
    public static boolean fileContainsAnyOf(File file, List<String> needles) {
        InputStreamReader reader;
        try {
            reader = new InputStreamReader(new FileInputStream(file), TextCharsets.DEFAULT);
        } catch (Throwable ignored) {
            return false;
        }
        String haystack;
        try {
            // A read failure closes the reader with the error attached, ignores anything thrown
            // while closing and returns false.
            haystack = IoUtil.readText(reader);
        } catch (Throwable e) {
            try {
                LangUtils.closeFinally(reader, e);
            } catch (Throwable ignored) {
            }
            return false;
        }
        try {
            // The reader is closed before scanning, so it is released whether or not a needle
            // matches.
            reader.close();
            String haystackLower = haystack.toLowerCase(Locale.US);
            for (String needle : needles) {
                if (StringUtil.contains(haystackLower, needle, false)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
