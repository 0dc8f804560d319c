package app.remote.discovery;

import Kb.CoroutineScope;

import C6.RemoteSession;

import D6.CastDeviceManager;
import D6.CastSessionManager;
import D6.DeviceSession;

import F6.DiscoveredService;

import H3.ResultUtils;

import L6.ConnectionCallback;

import Q6.ResolvedService;

import T6.SsdpDevice;

import android.content.Context;

import ja.Unit;

import ma.Continuation;

import na.CoroutineSingletons;

import oa.SuspendLambda;

import t6.AdapterHolder;

import remoteconfig.Intrinsics;

import ua.Function2;

import app.device.connect.ConnectionViewModel;

/**
 * Opens a device session for a service whose name matched requiredIp; it runs on the main
 * dispatcher after the search was stopped.
 */
public final class ServiceSearchHandler extends SuspendLambda implements Function2 {
    public final DiscoveredService service;
    public final SearchController owner;

    public ServiceSearchHandler(SearchController searchController, DiscoveredService discoveredService, Continuation continuation) {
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
        // Without a session manager, an adapter holder or a context, the service is dropped
        // silently.
        CastSessionManager castSessionManager = this.owner.activityProvider;
        if (castSessionManager != null) {
            DiscoveredService service = this.service;
            Intrinsics.checkNotNullParameter(service, "service");
            AdapterHolder adapterHolder = castSessionManager.recyclerView;
            if (adapterHolder != null) {
                Context context = ((ConnectionViewModel) adapterHolder.getAdapter()).context;
                // only connect once, when no session is active yet
                if (context != null && castSessionManager.delegate == null) {
                    // SSDP devices get a RemoteSession and resolved NSD services a
                    // CastDeviceManager; any other type leaves delegate null, and nothing
                    // connects.
                    DeviceSession deviceSession = service instanceof SsdpDevice ? new RemoteSession(adapterHolder, (SsdpDevice) service) : service instanceof ResolvedService ? new CastDeviceManager(adapterHolder, (ResolvedService) service) : null;
                    castSessionManager.delegate = deviceSession;
                    if (deviceSession != null) {
                        // Binding comes before connect, so connectionState is attached when
                        // connecting begins.
                        deviceSession.bindState(castSessionManager.connectionState);
                    }
                    ConnectionCallback connectionCallback = castSessionManager.delegate;
                    if (connectionCallback != null) {
                        connectionCallback.connect(context);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
