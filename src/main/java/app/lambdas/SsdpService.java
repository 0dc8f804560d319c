/*
 * Drives SSDP discovery as a DiscoveryService. It owns an SsdpClient that searches for ssdp:all
 * with this service as packet handler, an SsdpParser built on the service, and a rendezvous
 * channel for received packets. start runs StartCoroutine on the IO dispatcher, which resets
 * everything and then launches the receive and notify jobs. clearSockets tears down jobs, sockets,
 * channel and device map, and it runs both at each start and inside stop. stop also notifies the
 * callback, drops queued handler messages and cancels the discovery job.
 */
package app.lambdas;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import discovery.DiscoveryCallback;
import discovery.DiscoveryService;
import service.ServiceType;

import app.evtavan.SsdpClient;
import app.evtavan.SsdpPacketHandler;
import app.evtavan.SsdpSocket;

public final class SsdpService extends DiscoveryService implements SsdpPacketHandler {
    public final SsdpClient searcher;
    /**
     * Returned by getTimeoutMillis as the discovery timeout.
     */
    public final long timeoutMillis = 7200;
    public Channel scope;

    /** The channel the received packets go through (scope). */
    public final Channel getPacketChannel() {
        return scope;
    }

    public final ArrayList pending = new ArrayList();
    public final ConcurrentHashMap devices = new ConcurrentHashMap();
    public final SsdpParser listener;
    public Job receiveJob;
    public Job notifyJob;

    public SsdpService() {
        SsdpClient client = new SsdpClient();
        client.handler = this;
        client.searchTargets = CollectionsKt.listOf("ssdp:all");
        client.filters = CollectionsKt.emptyList();
        this.searcher = client;
        this.listener = new SsdpParser(this);
        // Capacity 0 with SUSPEND makes a rendezvous channel: a sender waits until a receiver
        // takes the packet.
        this.scope = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        ServiceType type = ServiceType.NSD;
    }

    @Override
    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override
    public final Object start(Context context, Continuation continuation) {
        // If the call suspends, the marker is passed up so the caller resumes later; otherwise
        // completion is reported as Unit.
        Object outcome = com.bumptech.glide.c.f0(new StartCoroutine(this, context, null), Dispatchers.getIO(), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void stop() {
        clearSockets();
        // The callback is notified before running is reset and the field cleared, so this is the
        // last notification it receives.
        DiscoveryCallback callback = this.callback;
        if (callback != null) {
            callback.onDiscovererChanged(this);
        }
        this.handler.removeCallbacksAndMessages(null);
        this.running = false;
        this.callback = null;
        Job job = this.discoveryJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    public final void clearSockets() {
        this.pending.clear();
        SsdpClient client = this.searcher;
        // One try covers the client cleanup, so a failure there skips its remaining steps, but the
        // service jobs, channel and device map below are still reset.
        try {
            Job job = client.searchJob;
            if (job != null) {
                job.cancel(null);
            }
            Job job2 = client.listenJob;
            if (job2 != null) {
                job2.cancel(null);
            }
            Job job3 = client.responseJob;
            if (job3 != null) {
                job3.cancel(null);
            }
            SsdpSocket socket = client.socket;
            if (socket != null) {
                MulticastSocket multicastSocket = socket.multicastSocket;
                if (multicastSocket != null) {
                    try {
                        // Leaves the multicast group only while the socket is open; a failed leave
                        // is printed and the socket is closed anyway.
                        if (!multicastSocket.isClosed()) {
                            multicastSocket.leaveGroup(socket.multicastAddress, socket.networkInterface);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    multicastSocket.close();
                }
                DatagramSocket unicastSocket = socket.unicastSocket;
                if (unicastSocket != null) {
                    unicastSocket.close();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Job job4 = this.receiveJob;
        if (job4 != null) {
            job4.cancel(null);
        }
        Job job5 = this.notifyJob;
        if (job5 != null) {
            job5.cancel(null);
        }
        // Only a channel still open for sending is closed, and a failure while closing is printed
        // and ignored.
        if (!this.scope.isClosedForSend()) {
            try {
                this.scope.close(null);
            } catch (Exception e3) {
                String localizedMessage = e3.getLocalizedMessage();
                System.out.println(localizedMessage);
            }
        }
        // A new channel replaces the closed one so a later start can send again; anything holding
        // the old reference must fetch the new one through getPacketChannel.
        this.scope = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.devices.clear();
    }
}
