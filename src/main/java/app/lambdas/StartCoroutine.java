/*
 * Body of SsdpService.start, run on the IO dispatcher. It first clears the service's sockets, jobs
 * and channel, then looks up the device's local IP address. If there is none, or no network
 * interface owns it, it prints an error and stops the service. Otherwise it launches the receive
 * and notify jobs in the scope handed to create and stores them on the service, so clearSockets
 * can later cancel them.
 */
package app.lambdas;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

import app.network3.NetworkUtils;

import app.util.ResultUtils;

public final class StartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SsdpService service;
    public final Context context;

    public StartCoroutine(SsdpService service, Context context, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartCoroutine startCoroutine = new StartCoroutine(this.service, this.context, continuation);
        // The scope passed to create is kept so invokeSuspend can launch child jobs in it.
        startCoroutine.scope = obj;
        return startCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.checkResult(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            SsdpService service = this.service;

            // Resetting first means a repeated start never leaves earlier jobs or sockets running
            // beside the new ones.
            service.clearSockets();

            Context context = this.context;
            InetAddress ipAddress = NetworkUtils.INSTANCE.getLocalIpAddress(context);
            if (ipAddress == null || NetworkInterface.getByInetAddress(ipAddress) == null) {
                System.out.println("Error: Can't get inet address from ip!!");
                service.stop();
            } else {
                // Both jobs are children of the same scope and run concurrently on the IO
                // dispatcher.
                service.receiveJob = com.bumptech.glide.c.Q(coroutineScope, Dispatchers.getIO(), new ServiceStarter(service, context, null), 2);
                service.notifyJob = com.bumptech.glide.c.Q(coroutineScope, Dispatchers.getIO(), new ConnectionState(service, null), 2);
            }
            return Unit.INSTANCE;
        } catch (SocketException e) {
            // getByInetAddress can throw SocketException, which is rethrown unchecked through the
            // coroutine.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
