/*
 * Connects to a service matched during discovery, as a suspendable block that SearchCallback
 * schedules on the main dispatcher. It builds a session listener suited to the service's concrete
 * type and stores it as the session manager's delegate. It then binds the listener to the
 * manager's connection state and connects it with the context of the ConnectionViewModel adapter.
 * A missing manager, adapter holder or context, or an existing delegate, leaves everything
 * unchanged.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;

import remote.RemoteSession;

import app.cast2.CastDeviceManager;
import app.cast2.CastSessionListener;
import app.cast2.CastSessionManager;

import discovery.PlaceholderSource;

import app.util.ResultUtils;

import net.ixvito.ResolvedService;

import ssdp.SsdpDevice;

import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.adapter.AdapterHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import app.device.connect.ConnectionViewModel;

public final class ServiceSearchHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaceholderSource service;
    public final SearchController owner;

    public ServiceSearchHandler(SearchController searchController, PlaceholderSource discoveredService, Continuation continuation) {
        super(2, continuation);
        this.service = discoveredService;
        this.owner = searchController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceSearchHandler(this.owner, this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceSearchHandler handler = (ServiceSearchHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CastSessionManager castSessionManager = this.owner.activityProvider;
        if (castSessionManager != null) {
            PlaceholderSource service = this.service;
            Intrinsics.checkNotNullParameter(service, "service");
            AdapterHolder adapterHolder = castSessionManager.recyclerView;
            if (adapterHolder != null) {
                // The adapter is cast to ConnectionViewModel, so a holder with another adapter
                // type fails here with a ClassCastException.
                Context context = ((ConnectionViewModel) adapterHolder.getAdapter()).context;
                // only connect once, when no session is active yet
                if (context != null && castSessionManager.delegate == null) {
                    // An SsdpDevice gets a RemoteSession and a ResolvedService gets a
                    // CastDeviceManager; any other type yields null.
                    CastSessionListener deviceSession = service instanceof SsdpDevice ? new RemoteSession(adapterHolder, (SsdpDevice) service) : service instanceof ResolvedService ? new CastDeviceManager(adapterHolder, (ResolvedService) service) : null;
                    // Stored even when null, so an unsupported service leaves delegate empty and a
                    // later match can still connect.
                    castSessionManager.delegate = deviceSession;
                    if (deviceSession != null) {
                        // bindState receives the manager's connectionState before connect is
                        // called on the same listener.
                        deviceSession.bindState(castSessionManager.connectionState);
                    }
                    // Read back from the delegate field rather than the local, and connect is
                    // skipped when it is null.
                    CastSessionListener connectionCallback = castSessionManager.delegate;
                    if (connectionCallback != null) {
                        connectionCallback.connect(context);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
