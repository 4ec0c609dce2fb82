/*
 * Tests transport-side helpers under Robolectric. A caching backend registry builds each named
 * backend once, and the converter functions resolve a package name, map config snapshots to
 * messages, and recover or rethrow status errors. A delayed handler task can be rescheduled and
 * cancelled. Robolectric's package manager and main-looper clock supply installed packages and
 * simulated time.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registryCreatesBackendOnceAndUnknownIsNull() {
        // Two separate clocks let the test show which one the registry passes on as the monotonic
        // clock.
        TimeSource wall = new WallTimeClock();
        TimeSource uptime = new WallTimeClock();
        CachingBackendRegistry registry = new CachingBackendRegistry(context, new CreationInputs(context, wall, uptime));
        // A backend is created once and then cached by name. An unknown name returns null and
        // leaves no cache entry.
        TransportBackendHandle backend = registry.getBackend("cct");
        assertSame(backend, registry.getBackend("cct"));
        assertEquals("cct", backend.info.backendName);
        assertSame(context, backend.info.applicationContext);
        assertSame(uptime, backend.info.monotonicClock);
        assertNull(registry.getBackend("unknown"));
        assertFalse(registry.backendsByName.containsKey("unknown"));
    }

    @Test
    public void converterResolvesPackageOnceAndConvertsSnapshot() {
        String name = "com.google.android.gms.measurement";
        // Clears the static cache first. A null result while the package is absent is not cached,
        // but the name is cached once found, so it survives the package's removal.
        MeasurementConfig.packageName = null;
        assertNull(ConverterFunction.MEASUREMENT_PACKAGE.apply(context));
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(name, ConverterFunction.MEASUREMENT_PACKAGE.apply(context));
        shadowOf(context.getPackageManager()).deletePackage(name);
        assertEquals(name, ConverterFunction.MEASUREMENT_PACKAGE.apply(context));
        assertEquals("", ConverterFunction.EMPTY_STRING.apply(context));

        // Flag type codes 1 to 5 carry long, boolean, double, string and bytes values, in that
        // order. A null snapshot converts to a message with no flags.
        ConfigSnapshot snapshot = new ConfigSnapshot(Collections.singletonList(new FlagEntry("f", 1, 5L)), "snap", "server", 42, null);
        ConfigMessage message = (ConfigMessage) ConverterFunction.SNAPSHOT_TO_MESSAGE.apply(snapshot);
        assertEquals("snap", message.snapshotToken);
        assertEquals("server", message.serverToken);
        assertEquals(42, message.timestamp);
        assertTrue(((ConfigMessage) ConverterFunction.SNAPSHOT_TO_MESSAGE.apply(null)).flags.isEmpty());
    }

    @Test
    public void everyFlagTypeAndTheUnknownOne() {
        ByteData bytes = new ByteData(new byte[] {9});
        ConfigSnapshot snapshot = new ConfigSnapshot(Arrays.asList(new FlagEntry("l", 1, 7L), new FlagEntry("b", 2, true),
                new FlagEntry("d", 3, 0.5), new FlagEntry("s", 4, "v"), new FlagEntry("y", 5, bytes)), "", "", 0, bytes);
        ConfigMessage message = (ConfigMessage) ConverterFunction.SNAPSHOT_TO_MESSAGE.apply(snapshot);
        assertEquals(Arrays.asList(7L, true, 0.5, "v", bytes), Arrays.asList(message.flags.stream().map(f -> f.value).toArray()));
        assertSame(bytes, message.extraData);
        // Type code 6 is not handled, so the whole conversion returns null, not a partial message.
        ConfigSnapshot unknown = new ConfigSnapshot(Arrays.asList(new FlagEntry("l", 1, 7L), new FlagEntry("u", 6, null)), "", "", 0, null);
        assertNull(ConverterFunction.SNAPSHOT_TO_MESSAGE.apply(unknown));
    }

    @Test
    public void recoveredAndRethrownStatuses() {
        long before = System.currentTimeMillis();
        // For this status code the recovery returns a CachedState stamped with the current time.
        // Any other status is rethrown as the same instance.
        CachedState state = (CachedState) ConverterFunction.RECOVER_STATUS.apply(new StatusException(29514, "not found"));
        assertTrue(state.entry.timestamp >= before && state.entry.timestamp <= System.currentTimeMillis());
        StatusException other = new StatusException(8, "internal");
        try {
            ConverterFunction.RECOVER_STATUS.apply(other);
            fail();
        } catch (StatusException e) {
            assertSame(other, e);
        }
    }

    @Test
    public void delayedTaskRescheduledAndCancelled() {
        int[] runs = new int[1];
        DelayedHandlerTask task = new DelayedHandlerTask(new ServiceHost(context)) {
            @Override
            public void runTask() {
                runs[0]++;
            }
        };
        // Scheduling again at 600 ms pushes the run to 1600 ms. Nothing has run by 1200 ms; by
        // 1700 ms it has run once and lastPostTime is back to 0.
        task.schedule(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        task.schedule(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, runs[0]);
        assertTrue(task.lastPostTime != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, runs[0]);
        assertEquals(0, task.lastPostTime);

        task.schedule(100);
        // cancel removes the pending post, so a full second later the count is still 1.
        task.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, runs[0]);
    }
}
