/*
 * Turns session lifecycle callbacks into queued operations. On start and while active it records
 * the current time zone in the user properties. On start and on end it enqueues an operation
 * carrying the app id and both identity ids from the identity model. start() must run first,
 * because it subscribes this listener to the session service. The end callback sends the duration
 * in whole seconds and also runs a follow-up task.
 */
package unnamed;

public final class SessionListener implements SessionLifecycleHandler, StartableService {
    public final OperationRepo operationRepo;
    public final SessionService sessionService;
    public final ConfigStore appConfig;
    public final IdentityStore identityProvider;
    public final PropertiesStore userStore;
    public final DeviceService deviceInfo;

    static {
        new Companion(null);
    }

    public SessionListener(OperationRepo operationRepo, SessionService sessionService, ConfigStore appConfig, IdentityStore identityProvider, PropertiesStore userStore, DeviceService deviceInfo) {
        super();

        // The getClass() calls are null checks, so all six dependencies are required.
        operationRepo.getClass();
        sessionService.getClass();
        appConfig.getClass();
        identityProvider.getClass();
        userStore.getClass();
        deviceInfo.getClass();

        this.operationRepo = operationRepo;
        this.sessionService = sessionService;
        this.appConfig = appConfig;
        this.identityProvider = identityProvider;
        this.userStore = userStore;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSessionStarted() {
        PropertiesModel properties = (PropertiesModel)this.userStore.model();

        // The time zone is refreshed on every start and active callback, so a change of zone is
        // recorded at the next one.
        ModelProps.setString(properties, "timezone", TimeZones.currentTimeZoneId(), null, 12);

        String appId = ((ConfigModel)this.appConfig.model()).getAppId();
        String id = ((IdentityModel)this.identityProvider.model()).getOnesignalId();
        String externalId = ((IdentityModel)this.identityProvider.model()).getExternalId();

        // The ids are read at this moment, so the operation carries whatever identity is current
        // when the session starts.
        SessionStartedOperation request = new SessionStartedOperation(appId, id, externalId);

        ((OperationQueue)this.operationRepo).enqueue(request, true);
    }

    @Override
    public void onSessionActive() {
        PropertiesModel properties = (PropertiesModel)this.userStore.model();

        ModelProps.setString(properties, "timezone", TimeZones.currentTimeZoneId(), null, 12);
    }

    @Override
    public void onSessionEnded(long durationMs) {

        // Integer division truncates: 1999 ms becomes 1 second and 999 ms becomes 0.
        long seconds = durationMs / 1000;
        // Durations under one second or over a day (86400 s) are only logged; the operation is
        // still enqueued with that value.
        if (seconds < 1 || seconds > 86400) {
            String message = "SessionListener.onSessionEnded sending duration of " + seconds + " seconds";
            Logger.log(LogLevel.INFO, message, null);
        }

        String appId = ((ConfigModel)this.appConfig.model()).getAppId();
        String id = ((IdentityModel)this.identityProvider.model()).getOnesignalId();
        String externalId = ((IdentityModel)this.identityProvider.model()).getExternalId();

        long dur = seconds;

        SessionEndedOperation endReq = new SessionEndedOperation(appId, id, externalId, dur);

        QueueHelpers.enqueue(this.operationRepo, endReq);

        // Runs SessionEndedTask with the same whole-second duration after the end operation is
        // enqueued.
        ThreadRunner.run(true, new SessionEndedTask(this, seconds, null));
    }

    @Override
    public void start() {
        ((SessionTracker)this.sessionService).subscribe(this);
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
