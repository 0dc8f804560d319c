/*
 * Packs many unrelated jobs into one class: an int type tag plus four untyped slots (primary to
 * quaternary) whose meaning is set by whichever constructor filled them. Each method casts the
 * slots to the types it expects, so calling a method on an instance built by a different
 * constructor fails with ClassCastException or NullPointerException. The jobs include connecting
 * an MQTT 5 client to a TV and publishing actions, null-checking builders for small value records,
 * and iterated keyed-hash chains. They also include a serial task queue, storing a Bundle as JSON
 * in SharedPreferences, a reCAPTCHA retry Continuation for Firebase Auth, a finite-field squaring
 * matrix with its inverse, and EGL surface setup.
 */
package app.connection;

import app.network.AllowAllHostnameVerifier;
import app.network.RemoteSession;

import app.util2.CommonUtils;

import Aa.G_2;

import G9.X_2;

import I9.f1_2;
import I9.s_2;


import Q2.n_2;
import Q2.o_2;

import S2.L_2;


import animation.x_2;

import kotlin.collections.CollectionsKt;

import l1.A_2;
import l1.a2_2;

import app.task2.B_2;
import app.task2.I_2;

import remoteconfig.j_2;

import app.codec.A0_2;
import app.codec.Q_2;
import app.codec.W_2;
import app.codec.Z_2;
import app.codec.c0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.adapters.smart.connect.types.toshiba.connectors.vidaa.DisconnectedException;

import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.MqttClientSslConfig;
import com.hivemq.client.mqtt.MqttClientState;
import com.hivemq.client.mqtt.MqttClientTransportConfig;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client;
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAck;
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish;
import com.hivemq.client.mqtt.mqtt5.message.subscribe.suback.Mqtt5SubAck;
import com.hivemq.client.mqtt.mqtt5.message.subscribe.suback.Mqtt5SubAckReasonCode;

import io.netty.util.NetUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import java9.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Continuation so instances can be chained onto Task results; then gives type 5 the
 * fallback branch and every other type the token-refresh branch.
 */
public final class TvSessionHelper implements Continuation
{

    /**
     * What a PIN check led to.
     */
    public enum ConnectState {
        NEW_CONNECTION,
        NEEDS_USER_APPROVAL,
        ERROR,
        KICKED_OUTSIDE_CALLBACK
    }

    /**
     * Chooses the branch in then; constructors set 3, 4, 15, 16, 19, 26, 27 or 29 themselves, and
     * the other constructors take the value from the caller.
     */
    public int type;
    /**
     * The four slots are reused per constructor. For example, the MQTT path keeps a
     * TrustManagerFactory in secondary, a KeyManagerFactory in tertiary and the client in
     * quaternary. The hash-chain path keeps the parameters, the hash functions and the two seeds
     * in primary to quaternary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Delegates to the RemoteSession constructor with null, so type becomes 26 and primary is
     * null; connect fills the other slots later.
     */
    public TvSessionHelper() {
        this((RemoteSession)null);

    }

    /**
     * Reads the last EGL error code once and turns any value other than EGL_SUCCESS into a
     * RuntimeException naming the operation, e.g. code 12291 gives "eglCreateContext: EGL error:
     * 0x3003".
     */
    public static void checkEglError(String operation) {
        int error = EGL14.eglGetError();
        if(error != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(operation + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Splits the topic on '/' and returns the last segment, not the first. For example, a/b/c
     * gives c, a/b/ gives the empty string, and a topic with no slash comes back whole.
     */
    public static String firstSegment(Mqtt5Publish topicHolder) {
        String topic = topicHolder.getTopic().toString();
        ArrayList<String> segments = new ArrayList<>();
        int start = 0;

        while(true) {
            int slash = topic.indexOf(47, start);
            if(slash == -1) {
                segments.add(topic.substring(start));
                return (String)CollectionsKt.last(segments);
            }

            segments.add(topic.substring(start, slash));
            start = slash + 1;
        }
    }

    /**
     * True only when filter is non-null, filter.c equals segment.a_2, and the array-ness of the
     * operator matches x_2.b(segment.b, 3). A null segment with a non-null filter throws
     * NullPointerException.
     */
    public static boolean matchesCondition(o_2 filter, T2.d_2 segment) {
        boolean matches = false;
        if(filter != null && filter.c.equals(segment.a_2)) {
            n_2 arrayContains = n_2.ARRAY_CONTAINS;
            n_2 operator = filter.a;
            boolean isArrayOperator;
            // ARRAY_CONTAINS and ARRAY_CONTAINS_ANY count as array operators; every other operator
            // does not.
            if(!operator.equals(arrayContains) && !operator.equals(n_2.ARRAY_CONTAINS_ANY)) {
                isArrayOperator = false;
            } else {
                isArrayOperator = true;
            }

            // An array operator needs x_2.b to return true, and any other operator needs it to
            // return false.
            if(x_2.b(segment.b, 3) == isArrayOperator) {
                matches = true;
            }
        }

        return matches;
    }

    /**
     * Requires rule.b to equal segment.a_2. It then accepts when x_2.b holds with argument 1 for
     * both segment.b and rule.a, or with argument 2 for both; any mixed or other combination gives
     * false.
     */
    public static boolean matchesRule(Q2.x_2 rule, T2.d_2 segment) {
        if(!rule.b.equals(segment.a_2)) {
            return false;
        } else {
            int kind = segment.b;
            boolean isFirstKind = x_2.b(kind, 1);
            if((isFirstKind && x_2.b(rule.a, 1)) || (x_2.b(kind, 2) && x_2.b(rule.a, 2))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Blocks until the broker answers a QoS 2 subscribe and maps the first reason code to a
     * result. Any granted QoS (0, 1 or 2) gives null, any other code gives an Error 35 exception,
     * and a SubAck with no codes gives ERROR 34. Errors are returned, not thrown, though send
     * itself can still throw.
     */
    public static Exception subscribeTopic(Mqtt5Client client, String subTopic) {
        // The topic filter, including a shared one ($share/name/filter), is checked by the builder.
        Mqtt5SubAck subAck = client.toBlocking().subscribeWith()
                .topicFilter(subTopic)
                .qos(MqttQos.EXACTLY_ONCE)
                .send();
        List<Mqtt5SubAckReasonCode> reasonCodes = subAck.getReasonCodes();
        // Only the first code is read, which covers the single filter sent above.
        Mqtt5SubAckReasonCode reasonCode = (Mqtt5SubAckReasonCode) CollectionsKt.firstOrNull(reasonCodes);
        if(reasonCode == null) {
            return new Exception("ERROR 34: No response code!");
        } else {
            return reasonCode != Mqtt5SubAckReasonCode.GRANTED_QOS_0 && reasonCode != Mqtt5SubAckReasonCode.GRANTED_QOS_1 && reasonCode != Mqtt5SubAckReasonCode.GRANTED_QOS_2?new Exception("Error 35: Subscribe failed!"):null;
        }
    }

    /**
     * Collects the name of every null required slot before failing, so a missing size and name
     * give "Missing required properties: size name". quaternary is optional and may be null.
     */
    public final Q_2 build() {
        String missing;
        // Casting happens before the null test, so a slot holding a wrong type throws
        // ClassCastException instead of being reported as missing.
        if(((Long)this.primary) == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }

        if(((Long)this.secondary) == null) {
            missing = missing.concat(" size");
        }

        if(((String)this.tertiary) == null) {
            missing = missing + " name";
        }

        if(missing.isEmpty()) {
            return new Q_2((Long)this.primary, (Long)this.secondary, (String)this.tertiary, (String)this.quaternary);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Same pattern as build, but all four slots are required; missing pid and defaultProcess give
     * "Missing required properties: pid defaultProcess".
     */
    public final W_2 buildProcessInfo() {
        String missing;
        if(((String)this.primary) == null) {
            missing = " processName";
        } else {
            missing = "";
        }

        if(((Integer)this.secondary) == null) {
            missing = missing.concat(" pid");
        }

        if(((Integer)this.tertiary) == null) {
            missing = missing + " importance";
        }

        if(((Boolean)this.quaternary) == null) {
            missing = missing + " defaultProcess";
        }

        if(missing.isEmpty()) {
            return new W_2((String)this.primary, (Integer)this.secondary, (Integer)this.tertiary, (Boolean)this.quaternary);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * All four slots are required, checked in the order rolloutVariant, parameterKey,
     * parameterValue, templateVersion, which is also the order of names in the message.
     */
    public final Z_2 buildRolloutAssignment() {
        String missing;
        if(((A0_2)this.primary) == null) {
            missing = " rolloutVariant";
        } else {
            missing = "";
        }

        if(((String)this.secondary) == null) {
            missing = missing.concat(" parameterKey");
        }

        if(((String)this.tertiary) == null) {
            missing = missing + " parameterValue";
        }

        if(((Long)this.quaternary) == null) {
            missing = missing + " templateVersion";
        }

        if(missing.isEmpty()) {
            return new Z_2((A0_2)this.primary, (String)this.secondary, (String)this.tertiary, (Long)this.quaternary);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * All four slots are required; a null platform alone gives "Missing required properties:
     * platform".
     */
    public final c0_2 buildPlatformInfo() {
        String missing;
        if(((Integer)this.primary) == null) {
            missing = " platform";
        } else {
            missing = "";
        }

        if(((String)this.secondary) == null) {
            missing = missing.concat(" version");
        }

        if(((String)this.tertiary) == null) {
            missing = missing + " buildVersion";
        }

        if(((Boolean)this.quaternary) == null) {
            missing = missing + " jailbroken";
        }

        if(missing.isEmpty()) {
            return new c0_2((Integer)this.primary, (String)this.secondary, (String)this.tertiary, (Boolean)this.quaternary);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Applies the keyed chain step steps times to startHash. It first recurses to get the value
     * after steps-1 steps, then applies one more step keyed by position steps-1, so recursion
     * depth equals steps. Requires startHash to be primary.a bytes long and steps to be at most
     * primary.b - 1. steps 0 returns startHash itself, the same array.
     */
    public final byte[] computeChain(byte[] startHash, int steps, E4.l_2 address) {
        if (startHash.length != ((E4.n_2) this.primary).a) {
            throw new IllegalArgumentException("startHash needs to be " + ((E4.n_2) this.primary).a + "bytes");
        } else {
            address.a();
            // With primary.b equal to 16, steps may be 0 to 15; anything larger fails before any
            // hashing.
            if (steps > ((E4.n_2) this.primary).b - 1) {
                throw new IllegalArgumentException("max chain length must not be greater than w");
            } else if (steps == 0) {
                return startHash;
            } else {
                // The recursion runs before this level's address work, so positions are used in
                // increasing order from 0.
                byte[] previous = computeChain(startHash, steps - 1, address);
                E4.k_2 addressBuilder = new E4.k_2();
                addressBuilder.c = address.a;
                addressBuilder.b = address.b;
                addressBuilder.e = address.e;
                addressBuilder.f = address.f;
                // Position g is steps-1, so the step from the value at i to the value at i+1 uses
                // position i. d selects the key derivation (0) here and the bitmask derivation (1)
                // below.
                addressBuilder.g = steps - 1;
                addressBuilder.d = 0;
                E4.l_2 chainAddress = new E4.l_2(addressBuilder);
                // The key comes from secondary.a applied to the seed in quaternary and the
                // serialized position address.
                byte[] key = ((I_2) this.secondary).a((byte[]) this.quaternary, chainAddress.a());
                addressBuilder = new E4.k_2();
                addressBuilder.c = chainAddress.a;
                addressBuilder.b = chainAddress.b;
                addressBuilder.e = chainAddress.e;
                addressBuilder.f = chainAddress.f;
                addressBuilder.g = chainAddress.g;
                addressBuilder.d = 1;
                // Rebuilt from chainAddress with only d changed, so key and bitmask differ in that
                // one field.
                chainAddress = new E4.l_2(addressBuilder);
                byte[] bitmask = ((I_2) this.secondary).a((byte[]) this.quaternary, chainAddress.a());
                byte[] mask = new byte[((E4.n_2) this.primary).a];

                // XOR runs over primary.a bytes, so both previous and bitmask must be at least
                // that long.
                for (int i = 0; i < mask.length; ++i) {
                    mask[i] = (byte) (previous[i] ^ bitmask[i]);
                }

                I_2 hashFunctions = (I_2) this.secondary;
                // Both the key and the masked value must be exactly hashFunctions.b bytes before
                // the final keyed call to d.
                if (key.length != hashFunctions.b) {
                    throw new IllegalArgumentException("wrong key length");
                } else if (mask.length != hashFunctions.b) {
                    throw new IllegalArgumentException("wrong in length");
                } else {
                    return hashFunctions.d(key, 0, mask);
                }
            }
        }
    }

    /**
     * Loads a gzipped BKS trust store and a gzipped PKCS12 key store from app assets, using asset
     * names and one password from the H3.e_2.c() config. It builds an MQTT 5 client with a random
     * remoteClient/ identifier and connects with a blocking call. It returns null on success and
     * an Exception with fail_to_connect_tv_msg on failure. Keystore or asset errors are not
     * returned; they escape unchecked through sneakyThrow.
     */
    public final Exception connect(Context ctx, String server, boolean fallback) {
        try {
            // Create a unique UUID
            String uuid = UUID.randomUUID().toString();

            // All three values come from the same config lookup; the one password opens both
            // stores and the key entries.
            String password = H3.e_2.c().c("vidaa_bks_and_p12_pass");
            String fc_p_p_file_path = H3.e_2.c().c("vidaa_fcp");
            String skb_file_path = H3.e_2.c().c("vidaa_skb");

            KeyStore trustStore = KeyStore.getInstance("BKS");

            char[] password_chars = password.toCharArray();

            // try-with-resources closes both streams even when load throws; the asset is
            // gzip-compressed, so it is unwrapped before load.
            try (InputStream trustInputStream = ctx.getAssets().open(skb_file_path);
                 InputStream gzipTrustInputStream = new GZIPInputStream(trustInputStream)) {
                trustStore.load(gzipTrustInputStream, password_chars);
            }

            // Kept in a slot so the TLS branch can read it. It is rebuilt on every call, including
            // the retry.
            secondary = TrustManagerFactory.getInstance("X509");

            ((TrustManagerFactory) this.secondary).init(trustStore);

            KeyStore keyStore = KeyStore.getInstance("PKCS12");

            char[] password_chars_key = password.toCharArray();

            try (InputStream keyInputStream = ctx.getAssets().open(fc_p_p_file_path);
                 InputStream gzipKeyInputStream = new GZIPInputStream(keyInputStream)) {
                keyStore.load(gzipKeyInputStream, password_chars_key);
            }

            tertiary = KeyManagerFactory.getInstance("X509");

            char[] password_chars_key_manager = password.toCharArray();

            ((KeyManagerFactory) tertiary).init(keyStore, password_chars_key_manager);

            String clientIdentifier = "remoteClient/" + uuid;

            String serverHost = server;

            MqttClientSslConfig sslConfig = null;
            // Only the retry call (fallback true) sets sslConfig; the first attempt passes null
            // and connects without TLS.
            if (fallback) {
                TrustManagerFactory trustManagerFactory = (TrustManagerFactory) secondary;
                KeyManagerFactory keyManagerFactory = (KeyManagerFactory) tertiary;
                sslConfig = MqttClientSslConfig.builder()
                        .keyManagerFactory(keyManagerFactory)
                        .trustManagerFactory(trustManagerFactory)
                        .hostnameVerifier(new AllowAllHostnameVerifier())
                        .build();
            }

            InetSocketAddress serverAddress;

            if ((Object) serverHost instanceof InetAddress) {
                InetAddress inetAddress = (InetAddress) (Object) serverHost;
                serverAddress = new InetSocketAddress(inetAddress, 36669);
            } else {
                byte[] addrBytes = NetUtil.createByteArrayFromIpAddressString(serverHost);
                if (addrBytes != null) {
                    try {
                        InetAddress ip = InetAddress.getByAddress(addrBytes);
                        // getByAddress throws only for a byte array of the wrong length; that case
                        // falls back to an unresolved address with the same port.
                        serverAddress = new InetSocketAddress(ip, app.util.HostOverrides.port(36669));
                    } catch (UnknownHostException unknownHost) {
                        serverAddress = InetSocketAddress.createUnresolved(serverHost, app.util.HostOverrides.port(36669));
                    }
                } else {
                    serverAddress = InetSocketAddress.createUnresolved(serverHost, app.util.HostOverrides.port(36669));
                }
            }

            // Socket connect may take up to 10 s and the MQTT CONNECT/CONNACK exchange up to 60 s
            // before failing.
            MqttClientTransportConfig endpoint = MqttClientTransportConfig.builder()
                    .serverAddress(serverAddress)
                    .sslConfig(sslConfig)
                    .socketConnectTimeout(10000, TimeUnit.MILLISECONDS)
                    .mqttConnectTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();

            Mqtt5Client client = MqttClient.builder()
                    .useMqttVersion5()
                    .identifier(clientIdentifier)
                    .transportConfig(endpoint)
                    .build();
            // Stored before connecting so getConnectedClient and sendAction can reach it. A failed
            // connect leaves it set but not in the CONNECTED state.
            quaternary = client;

            try {
                byte[] passwordBytes = "MQTT_PASSWORD_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
                // Clean start with session expiry 0 keeps no broker session after disconnect;
                // keepAlive is 60 seconds.
                Mqtt5ConnAck connAck = client.toBlocking().connectWith()
                        .keepAlive(60)
                        .cleanStart(true)
                        .sessionExpiryInterval(0L)
                        .simpleAuth()
                        .username("hisenseservice")
                        .password(passwordBytes)
                        .applySimpleAuth()
                        .send();

                // A blocking connect that returns without throwing counts as success.
                if ((Mqtt5Client) quaternary != null) {
                    return null;
                }

                return new Exception(ctx.getString(R.string.fail_to_connect_tv_msg));
            } catch (Exception ex) {
                // The plain connection failed, retry once with the SSL configuration
                if (!fallback) {
                    // The nested call passes fallback true, so there are at most two attempts and
                    // the recursion ends there.
                    return connect(ctx, server, true);
                }

                System.out.println("Failed all connections!");
                return new Exception(ctx.getString(R.string.fail_to_connect_tv_msg));
            }
        } catch (Throwable thrown) {
            // Rethrows checked keystore and I/O exceptions as they are, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the client only while its state is CONNECTED. It returns null when no client was
     * built or the client is connecting, reconnecting or disconnected.
     */
    public final Mqtt5Client getConnectedClient() {
        Mqtt5Client client = (Mqtt5Client)this.quaternary;
        MqttClientState state;
        if(client != null) {
            state = client.getState();
        } else {
            state = null;
        }

        return state == MqttClientState.CONNECTED?(Mqtt5Client)this.quaternary:null;
    }

    /**
     * Builds primary.c chains, one per index. For each index, the address is copied from privId
     * with f set to that index. The start value is secondary.a of the seed in tertiary and
     * H3.d_2.H(32, index), and it is run through the full primary.b - 1 steps of computeChain. The
     * chains are wrapped with the parameters in L_2.
     */
    public final L_2 generatePublicKey(E4.l_2 privId) {
        byte[][] chains = new byte[((E4.n_2)this.primary).c][];

        for(int index = 0; index < ((E4.n_2)this.primary).c; ++index) {
            E4.k_2 addressBuilder = new E4.k_2();
            addressBuilder.c = privId.a;
            addressBuilder.b = privId.b;
            addressBuilder.e = privId.e;
            addressBuilder.f = index;
            addressBuilder.g = privId.g;
            addressBuilder.d = privId.d;
            E4.l_2 newId = new E4.l_2(addressBuilder);
            if(index < 0 || index >= ((E4.n_2)this.primary).c) {
                throw new IllegalArgumentException("index out of bounds");
            }

            // The secret seed in tertiary must already be set by setSeeds; the zero-filled default
            // from the constructor is used otherwise.
            chains[index] = this.computeChain(((I_2)this.secondary).a((byte[])this.tertiary, H3.d_2.H(32, index)), ((E4.n_2)this.primary).b - 1, newId);
        }

        return new L_2((E4.n_2)this.primary, chains);
    }

    /**
     * Copies only fields a, b and e of address into a fresh one, leaving the other fields at the
     * builder defaults. It passes the serialized result with input to secondary.a. The caller's
     * address object is not changed.
     */
    public final byte[] computePrf(byte[] input, E4.l_2 address) {
        E4.k_2 addressBuilder = new E4.k_2();
        addressBuilder.c = address.a;
        addressBuilder.b = address.b;
        addressBuilder.e = address.e;
        address = new E4.l_2(addressBuilder);
        return ((I_2)this.secondary).a(input, address.a());
    }

    /**
     * Both seeds must be exactly primary.a bytes. On a mismatch neither slot changes. The arrays
     * are stored by reference, so later edits by the caller show up in computeChain and
     * generatePublicKey.
     */
    public final void setSeeds(byte[] secretKeySeed, byte[] publicSeed) {
        int secretLength = secretKeySeed.length;
        int digestSize = ((E4.n_2)this.primary).a;
        if(secretLength != digestSize) {
            throw new IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest");
        } else if(publicSeed.length != digestSize) {
            throw new IllegalArgumentException("size of publicSeed needs to be equal to size of digest");
        } else {
            this.tertiary = secretKeySeed;
            this.quaternary = publicSeed;
        }

    }

    /**
     * Publishes payload as UTF-8 to the action topic and blocks until the publish call completes.
     * When no CONNECTED client exists, it returns a new DisconnectedException instead of throwing;
     * after a publish it returns null. Exceptions from the publish itself still propagate.
     */
    public final DisconnectedException sendAction(String tvId, String action, String payload) {
        Mqtt5Client client = this.getConnectedClient();
        if(client == null) {
            return new DisconnectedException();
        } else {
            String topic = getChannelName(tvId, action);

            byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);

            client.toBlocking().publishWith().topic(topic).payload(payloadBytes).send();
            return null;
        }
    }

    /**
     * The topic of an action sent to the TV.
     */
    public final String getChannelName(String tvId, String action) {
        // For example, tvId abc and action power give /remoteapp/tv/abc/<id>/actions/power, where
        // <id> comes from CommonUtils.getMqttIdentifier(). Inputs are not escaped, so a '/' inside
        // tvId or action adds topic levels.
        return "/remoteapp/tv/" + tvId + "/" + CommonUtils.getMqttIdentifier() + "/actions/" + action;
    }

    /**
     * Chains callable after the current tail Task in secondary on the executor in primary, so
     * queued work runs one at a time in submission order. The lock on tertiary makes reading and
     * replacing the tail atomic. The instance must come from the type 8 constructor, which sets up
     * the tail, the lock and the executor.
     */
    public final Task enqueue(Callable callable) {
        synchronized(this.tertiary) {
            Task tail = (Task)this.secondary;
            Executor executor = (Executor)this.primary;
            R0.i_2 continuation = new R0.i_2(17, this, callable);
            Task task = tail.continueWith(executor, continuation);
            // The tail becomes a continuation of the returned task, so the next enqueue waits for
            // this one whether it succeeds or fails.
            this.secondary = task.continueWith((Executor)this.primary, new Z0.b_2(this, 24));
            return task;
        }
    }

    /**
     * Same as enqueue, but uses continueWithTask. The continuation's result is itself a Task, and
     * the queue waits for that Task to finish, not just for the callable to return.
     */
    public final Task enqueueTask(Callable callable) {
        synchronized(this.tertiary) {
            Task tail = (Task)this.secondary;
            Executor executor = (Executor)this.primary;
            R0.i_2 continuation = new R0.i_2(17, this, callable);
            Task task = tail.continueWithTask(executor, continuation);
            this.secondary = task.continueWith((Executor)this.primary, new Z0.b_2(this, 24));
            return task;
        }
    }

    /**
     * Lazily parses the JSON stored under the key in primary from the owner's preferences and
     * caches the Bundle in tertiary; later calls return the cache without reading preferences. A
     * top-level parse error drops everything and falls back to the default Bundle in secondary.
     */
    public final Bundle loadBundle() {
        if((Bundle)this.tertiary == null) {
            String stored = ((a2_2)this.quaternary).z().getString((String)this.primary, (String)null);
            if(stored != null) {
                try {
                    Bundle bundle = new Bundle();
                    // Stored as a JSON array of {"n": name, "t": type, "v": value} entries
                    JSONArray entries = new JSONArray(stored);

                    // Each entry has its own try, so one bad entry, such as type l with value abc,
                    // is logged and skipped while the rest still load.
                    for(int i = 0; i < entries.length(); ++i) {
                        try {
                            JSONObject entry = entries.getJSONObject(i);
                            String name = entry.getString("n");
                            String valueType = entry.getString("t");
                            switch(valueType) {
                                case "s":
                                    bundle.putString(name, entry.getString("v"));
                                    break;
                                case "d":
                                    bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(name, Long.parseLong(entry.getString("v")));
                                    break;
                                case "ia":
                                    // ia and la entries are read only when both zzpy.zza() and the
                                    // A_2.G0 check pass; otherwise they are skipped without a log.
                                    if(zzpy.zza() && ((a2_2)this.quaternary).m().B((String)null, A_2.G0)) {
                                        // The value is itself a JSON array string such as [1, 2,
                                        // 3], which is the form saveBundle writes with
                                        // Arrays.toString.
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        int[] ints = new int[length];

                                        for(int j = 0; j < length; ++j) {
                                            // optInt gives 0 for an element that is not a number
                                            // instead of failing the entry.
                                            ints[j] = values.optInt(j);
                                        }

                                        bundle.putIntArray(name, ints);
                                    }
                                    break;
                                case "la":
                                    if(zzpy.zza() && ((a2_2)this.quaternary).m().B((String)null, A_2.G0)) {
                                        JSONArray values = new JSONArray(entry.getString("v"));
                                        int length = values.length();
                                        long[] longs = new long[length];

                                        for(int j = 0; j < length; ++j) {
                                            longs[j] = values.optLong(j);
                                        }

                                        bundle.putLongArray(name, longs);
                                    }
                                    break;
                                default:
                                    ((a2_2)this.quaternary).zzj().x.c("Unrecognized persisted bundle type. Type", valueType);
                                    break;
                            }
                        } catch (JSONException | NumberFormatException readError) {
                            ((a2_2)this.quaternary).zzj().x.b("Error reading value from SharedPreferences. Value dropped");
                        }
                    }

                    // The result is cached only after the whole array parses; on a top-level
                    // JSONException tertiary stays null, and the default below is used.
                    this.tertiary = bundle;
                } catch (JSONException loadError) {
                    ((a2_2)this.quaternary).zzj().x.b("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }

            // Also reached when nothing is stored. The default Bundle from secondary is shared,
            // not copied, so edits to the returned Bundle change it.
            if((Bundle)this.tertiary == null) {
                this.tertiary = (Bundle)this.secondary;
            }
        }

        return (Bundle)this.tertiary;
    }

    /**
     * Writes the Bundle as a JSON array of n/t/v entries under the key in primary, or removes the
     * key for a null or empty Bundle. Null values are skipped. String, Long and Double are always
     * written, and int[] and long[] only when the array gate passes; other types are logged and
     * dropped. The write is applied asynchronously with apply().
     */
    public final void saveBundle(Bundle eventBundle) {
        if(eventBundle == null) {
            eventBundle = new Bundle();
        }

        SharedPreferences.Editor editor = ((a2_2)this.quaternary).z().edit();
        if(eventBundle.size() == 0) {
            editor.remove((String)this.primary);
        } else {
            String key = (String)this.primary;
            JSONArray entries = new JSONArray();
            Iterator keys = eventBundle.keySet().iterator();

            // The outer loop runs once: the inner loop drains all keys through continue, and the
            // break after putString ends it.
            while(true) {
                while(keys.hasNext()) {
                    String name = (String)keys.next();
                    Object value = eventBundle.get(name);
                    if(value != null) {
                        try {
                            JSONObject entry = new JSONObject();
                            entry.put("n", name);
                            // When both gates pass, all five types are handled here and every path
                            // continues; only when a gate fails do values reach the three-type
                            // code below.
                            boolean arraysSupported = zzpy.zza();
                            if(arraysSupported) {
                                if(((a2_2)this.quaternary).m().B((String)null, A_2.G0)) {
                                    if (value instanceof String) {
                                        entry.put("v", String.valueOf(value));
                                        entry.put("t", "s");
                                        entries.put(entry);
                                        continue;
                                    }

                                    if (value instanceof Long) {
                                        entry.put("v", String.valueOf(value));
                                        entry.put("t", "l");
                                        entries.put(entry);
                                        continue;
                                    }

                                    if (value instanceof int[]) {
                                        // Arrays.toString produces a form like [1, 2, 3] that
                                        // loadBundle parses back as a JSON array.
                                        entry.put("v", Arrays.toString((int[]) value));
                                        entry.put("t", "ia");
                                        entries.put(entry);
                                        continue;
                                    }

                                    if (value instanceof long[]) {
                                        entry.put("v", Arrays.toString((long[]) value));
                                        entry.put("t", "la");
                                        entries.put(entry);
                                        continue;
                                    }


                                    if (value instanceof Double) {
                                        entry.put("v", String.valueOf(value));
                                        entry.put("t", "d");
                                        entries.put(entry);
                                        continue;
                                    }

                                    ((a2_2)this.quaternary).zzj().x.c("Cannot serialize bundle value to SharedPreferences. Type", value.getClass());
                                    continue;
                                }
                            }

                            // v is set before the type test, but an unsupported value is never
                            // added to entries, so that v is discarded.
                            entry.put("v", String.valueOf(value));
                            if (value instanceof String) {
                                entry.put("t", "s");
                                entries.put(entry);
                                continue;
                            }

                            if (value instanceof Long) {
                                entry.put("t", "l");
                                entries.put(entry);
                                continue;
                            }

                            if(value instanceof Double) {
                                entry.put("t", "d");
                                entries.put(entry);
                                continue;
                            }

                            ((a2_2)this.quaternary).zzj().x.c("Cannot serialize bundle value to SharedPreferences. Type", value.getClass());
                            continue;
                        } catch (JSONException serializeError) {
                            ((a2_2)this.quaternary).zzj().x.c("Cannot serialize bundle value to SharedPreferences", serializeError);
                            continue;
                        }
                    }
                }

                editor.putString(key, entries.toString());
                break;
            }
        }

        editor.apply();
        // The caller's Bundle, or the new empty one, becomes the cache, including values that
        // could not be serialized. loadBundle on this instance can therefore return keys that a
        // fresh instance would not find in preferences.
        this.tertiary = eventBundle;
    }


    /**
     * For type 5, a successful source result passes through. A failure that zzach.zzc accepts
     * creates the reCAPTCHA config holder on the FirebaseAuth if missing, calls k(str, false,
     * action) on it, runs the continuation in quaternary, and chains a type 6 helper. Other
     * failures become a failed Task. Every other type returns the source task, unless its failure
     * passes zzach.zzb; then it calls k again with true and reruns the continuation.
     */
    @Override
    public final Object then(Task sourceTask) {
        switch(type) {
            case 5:
                RecaptchaAction recaptchaAction = (RecaptchaAction) primary;
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.secondary;
                String str = (String) tertiary;
                Continuation executor = (Continuation) this.quaternary;

                Task task;
                if (sourceTask.isSuccessful()) {
                    task = Tasks.forResult(sourceTask.getResult());
                } else  {
                    Exception executor2 = sourceTask.getException();
                    G_2.k(executor2);
                    if (zzach.zzc(executor2)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4))
                            Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action " + recaptchaAction);
                        // The holder is created at most once per FirebaseAuth; an existing one
                        // from h() is reused.
                        if (firebaseAuth.h() == null) {
                            o.i_2 recaptcha_initial_config = new o.i_2(firebaseAuth.a, firebaseAuth);
                            synchronized (firebaseAuth) {
                                firebaseAuth.j = recaptcha_initial_config;
                            }
                        }

                        o.i_2 recaptcha_info = firebaseAuth.h();
                        Task recaptchaEnterpriseInit = recaptcha_info.k(str, false, recaptchaAction);
                        // The new helper stores str, the config, the action and the continuation
                        // in exactly the slots the default branch reads: primary, secondary,
                        // tertiary and quaternary.
                        task = recaptchaEnterpriseInit.continueWithTask(executor).continueWithTask(new TvSessionHelper(str, recaptcha_info, recaptchaAction, executor, 6));
                    } else {
                        Log.e("RecaptchaCallWrapper", "Initial task failed for action " + recaptchaAction + "with exception - " + executor2.getMessage());
                        task = Tasks.forException(executor2);
                    }
                }

                return task;

            default:
                if(!sourceTask.isSuccessful()) {
                    Exception failure = sourceTask.getException();
                    G_2.k(failure);
                    if(zzach.zzb(failure)) {
                        if(Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + (String)this.primary);
                        }

                        // The second argument is true here, against false in the first attempt;
                        // the retried Task replaces sourceTask and is returned.
                        sourceTask = ((o.i_2)this.secondary).k((String)this.primary, true, (RecaptchaAction)this.tertiary).continueWithTask((Continuation)this.quaternary);
                    }
                }

                return sourceTask;
        }
    }

    /**
     * Types 9 to 12 and 28 leave every slot null. Any other type starts with primary and tertiary
     * null, an empty list in secondary and an empty string in quaternary.
     */
    public TvSessionHelper(int type) {
        this.type = type;
        switch(type) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 28:
                break;
            default:
                this.primary = null;
                this.secondary = new ArrayList();
                this.tertiary = null;
                this.quaternary = "";
        }

    }

    /**
     * Type 8 builds the serial queue for enqueue and enqueueTask: an already completed tail Task,
     * a private lock object and a ThreadLocal, then hands B_2(this, 18) to the executor at once.
     * Any other type gets two empty lists and q2.f_2.H.
     */
    public TvSessionHelper(int type, Executor executor) {
        this.type = type;
        if(type != 8) {
            this.secondary = new ArrayList();
            this.tertiary = new ArrayList();
            this.quaternary = q2.f_2.H;
            this.primary = executor;
        } else {
            this.secondary = Tasks.forResult(null);
            this.tertiary = new Object();
            this.quaternary = new ThreadLocal();
            this.primary = executor;
            executor.execute(new B_2(this, 18));
        }

    }

    /**
     * Keeps only the owner; the other three slots start null.
     */
    public TvSessionHelper(M1.o_2 owner, int type) {
        this.type = type;
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = null;
        this.primary = owner;
    }

    /**
     * Type 19: for a modulus over the field in primary, it stores the table of x^(2i) reduced by
     * the modulus in tertiary and its inverse matrix in quaternary. The degree is the index of the
     * top coefficient, or -1 when that coefficient is zero, which makes the array allocation throw
     * NegativeArraySizeException.
     */
    public TvSessionHelper(M4.b_2 field, M4.e_2 modulus) {
        this.type = 19;
        this.primary = field;
        this.secondary = modulus;
        int[] modulusCoefficients = modulus.c;
        int degree = modulusCoefficients.length - 1;
        if (modulusCoefficients[degree] == 0) {
            degree = -1;
        }
        this.tertiary = new M4.e_2[degree];

        // Rows of the squaring matrix: x^(2i) reduced modulo the field polynomial
        int row;
        // For rows below degree/2, 2*row is below the degree, so x^(2*row) needs no reduction.
        // With degree 4, rows 0 and 1 hold x^0 and x^2, and rows 2 and 3 (x^4 and x^6) go through
        // the division below.
        for (row = 0; row < degree >> 1; row++) {
            int exponent = row << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            ((M4.e_2[]) this.tertiary)[row] = new M4.e_2((M4.b_2) this.primary, monomial);
        }
        for (; row < degree; row++) {
            int exponent = row << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            M4.b_2 gf = (M4.b_2) this.primary;
            M4.e_2 power = new M4.e_2(gf, monomial);
            M4.e_2[] squaringRows = (M4.e_2[]) this.tertiary;
            M4.e_2 divisor = (M4.e_2) this.secondary;
            int[] dividend = power.c;
            int[] divisorCoefficients = divisor.c;
            int divisorDegree = M4.e_2.b(divisorCoefficients);
            // A zero modulus has degree -1 and is rejected before the division loop.
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = dividend.length;
            int[] remainder = new int[length];
            int leadIndex = M4.e_2.b(divisorCoefficients);
            int leadInverse = gf.a(leadIndex == -1 ? 0 : divisorCoefficients[leadIndex]);
            System.arraycopy(dividend, 0, remainder, 0, length);
            int factor;
            int[] shifted;
            // Repeats while the remainder's degree is at least the divisor's. Each pass shifts the
            // divisor up by the degree gap, scales it by factor, and combines it into the
            // remainder in the loop header. For example, gap 2 turns coefficients [c0, c1, c2]
            // into [0, 0, c0, c1, c2].
            for (; divisorDegree <= M4.e_2.b(remainder); remainder = power.a(power.f(factor, shifted), remainder)) {
                int remainderDegree = M4.e_2.b(remainder);
                factor = j_2.S0(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse, gf.b);
                int shift = M4.e_2.b(remainder) - divisorDegree;
                int topDegree = M4.e_2.b(divisorCoefficients);
                if (topDegree == -1) {
                    shifted = new int[1];
                } else {
                    shifted = new int[topDegree + shift + 1];
                    topDegree++;
                    System.arraycopy(divisorCoefficients, 0, shifted, shift, topDegree);
                }
            }
            squaringRows[row] = new M4.e_2(gf, remainder);
        }

        // size repeats the degree computation above.
        int[] coefficients = ((M4.e_2) this.secondary).c;
        int size = coefficients.length - 1;
        if (coefficients[size] == 0) {
            size = -1;
        }
        M4.e_2[] matrix = new M4.e_2[size];
        int last = size - 1;
        // The rows are deep copies, so elimination leaves the squaring table in tertiary intact.
        for (int i = last; i >= 0; i--) {
            M4.e_2 source = ((M4.e_2[]) this.tertiary)[i];
            M4.e_2 copy = new M4.e_2();
            copy.a = source.a;
            copy.b = source.b;
            int[] sourceCoefficients = source.c;
            int[] copied = new int[sourceCoefficients.length];
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.length);
            copy.c = copied;
            matrix[i] = copy;
        }

        // Start the inverse from the identity matrix
        this.quaternary = new M4.e_2[size];
        // Row last starts as the monomial x^last, a single 1 in column last, so quaternary begins
        // as the identity.
        for (; last >= 0; last--) {
            M4.e_2[] inverse = (M4.e_2[]) this.quaternary;
            M4.b_2 gf = (M4.b_2) this.primary;
            M4.e_2 unit = new M4.e_2();
            unit.a = gf;
            unit.b = last;
            (unit.c = new int[last + 1])[last] = 1;
            inverse[last] = unit;
        }

        // Gauss-Jordan elimination
        for (int i = 0; i < size; i++) {
            // When the pivot entry is zero, the first lower row with a nonzero entry in that
            // column is swapped in, along with the matching inverse row. No such row means the
            // matrix cannot be inverted.
            if (matrix[i].d(i) == 0) {
                boolean found = false;
                for (int j = i + 1; j < size; j++) {
                    if (matrix[j].d(i) != 0) {
                        M4.e_2 temp = matrix[i];
                        matrix[i] = matrix[j];
                        matrix[j] = temp;
                        M4.e_2[] inverse = (M4.e_2[]) this.quaternary;
                        M4.e_2 temp2 = inverse[i];
                        inverse[i] = inverse[j];
                        inverse[j] = temp2;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // pivotInverse, from the field's a, scales both the pivot row and the matching inverse
            // row; each scaling first checks that the value belongs to the row's field.
            int pivot = matrix[i].d(i);
            int pivotInverse = ((M4.b_2) this.primary).a(pivot);
            M4.e_2 pivotRow = matrix[i];
            if (!pivotRow.a.b(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            pivotRow.c = pivotRow.f(pivotInverse, pivotRow.c);
            pivotRow.c();
            M4.e_2 inversePivotRow = ((M4.e_2[]) this.quaternary)[i];
            if (!inversePivotRow.a.b(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            inversePivotRow.c = inversePivotRow.f(pivotInverse, inversePivotRow.c);
            inversePivotRow.c();
            // Every other row with a nonzero entry in column i gets the pivot row, scaled by that
            // entry, combined into it, and the same is done to the inverse rows. After all
            // columns, quaternary holds the inverse.
            for (int j = 0; j < size; j++) {
                if (j != i) {
                    int coefficient = matrix[j].d(i);
                    if (coefficient != 0) {
                        M4.e_2 sourceRow = matrix[i];
                        M4.b_2 rowField = sourceRow.a;
                        if (!rowField.b(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaled = sourceRow.f(coefficient, sourceRow.c);
                        M4.e_2 scaledRow = new M4.e_2(rowField, scaled);
                        M4.e_2 inverseSourceRow = ((M4.e_2[]) this.quaternary)[i];
                        M4.b_2 inverseField = inverseSourceRow.a;
                        if (!inverseField.b(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledInverse = inverseSourceRow.f(coefficient, inverseSourceRow.c);
                        M4.e_2 scaledInverseRow = new M4.e_2(inverseField, scaledInverse);
                        M4.e_2 targetRow = matrix[j];
                        targetRow.c = targetRow.a(targetRow.c, scaledRow.c);
                        targetRow.c();
                        M4.e_2 inverseTargetRow = ((M4.e_2[]) this.quaternary)[j];
                        inverseTargetRow.c = inverseTargetRow.a(inverseTargetRow.c, scaledInverseRow.c);
                        inverseTargetRow.c();
                    }
                }
            }
        }
    }

    /**
     * Type 27: creates an EGL display, an ES2 context that shares sharedContext if one is given,
     * and a window surface on surface. Display, context and surface go into primary, secondary and
     * tertiary, and the Surface into quaternary. Each failed step throws RuntimeException.
     */
    public TvSessionHelper(Surface surface, EGLContext sharedContext) {
            type = 27;
            // The slots start at the EGL "none" values, so each holds a defined value until its
            // step replaces it.
            primary = EGL14.EGL_NO_DISPLAY;
            secondary = EGL14.EGL_NO_CONTEXT;
            tertiary = EGL14.EGL_NO_SURFACE;

            Objects.requireNonNull(surface);
            quaternary = surface;
            primary = EGL14.eglGetDisplay(0);
            if ((EGLDisplay) primary == EGL14.EGL_NO_DISPLAY) {
                throw new RuntimeException("unable to get EGL14 display");
            } else {
                int[] version = new int[2];
                // The major and minor versions are written into version[0] and version[1].
                boolean initialized = EGL14.eglInitialize((EGLDisplay) primary, version, 0, version, 1);


                if (!initialized) {
                    primary = null;
                    throw new RuntimeException("unable to initialize EGL14");
                } else {
                    // RGB888, ES2 renderable, recordable, EGL_NONE-terminated
                    int[] configAttributes = new int[11];
                    configAttributes[0] = 12324;
                    configAttributes[1] = 8;
                    configAttributes[2] = 12323;
                    configAttributes[3] = 8;
                    configAttributes[4] = 12322;
                    configAttributes[5] = 8;
                    configAttributes[6] = 12352;
                    configAttributes[7] = 4;
                    configAttributes[8] = 12610;
                    configAttributes[9] = 1;
                    configAttributes[10] = 12344;
                    // Only one matching config is requested, and configs[0] is used for both the
                    // context and the surface.
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] configCount = new int[1];
                    if (!EGL14.eglChooseConfig((EGLDisplay) primary, configAttributes, 0, configs, 0, configs.length, configCount, 0)) {
                        throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
                    } else {
                        // Client version 2, EGL_NONE-terminated
                        int[] contextAttributes = new int[3];
                        contextAttributes[0] = 12440;
                        contextAttributes[1] = 2;
                        contextAttributes[2] = 12344;

                        // A null sharedContext is passed as EGL_NO_CONTEXT, so the new context
                        // shares nothing.
                        secondary = EGL14.eglCreateContext(
                                (EGLDisplay) primary,
                                configs[0],
                                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext,
                                contextAttributes,
                                0
                        );


                        // Checked right after the call, because the error code only reflects the
                        // most recent EGL call.
                        checkEglError("eglCreateContext");
                        if ((EGLContext) secondary == null) {
                            throw new RuntimeException("null context");
                        } else {
                            int[] surfaceAttributes = new int[1];
                            surfaceAttributes[0] = 12344;
                            // The attribute list holds only the terminator, so default
                            // window-surface attributes apply.
                            tertiary = EGL14.eglCreateWindowSurface((EGLDisplay) primary, configs[0], (Surface) quaternary, surfaceAttributes, 0);

                            checkEglError("eglCreateWindowSurface");
                            if (tertiary == null) {
                                throw new RuntimeException("surface was null");
                            }
                        }
                    }
                }
            }
    }



    /**
     * Fills all slots directly. then relies on this for types 5 and 6, with the slot order
     * described there.
     */
    public TvSessionHelper(Object primary, Object secondary, Object tertiary, Object quaternary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Type 4: registers an i2.c listener through source.a.zza and keeps it in quaternary, with
     * callback in secondary, source in tertiary and a new HashSet in primary.
     */
    public TvSessionHelper(k1.a source, R0.i_2 callback) {
        this.type = 4;
        this.secondary = callback;
        this.tertiary = source;
        i2.c listener = new i2.c(this, 0);
        this.quaternary = listener;
        source.a.zza(listener);
        this.primary = (new HashSet());
    }

    /**
     * Type 26: only primary is set here; connect fills secondary to quaternary later.
     */
    public TvSessionHelper(RemoteSession session)
    {
        this.type = 26;
        this.primary = session;
    }

    /**
     * Type 16 for the hash-chain methods. primary holds the parameters, and secondary an I_2 built
     * from the digest size and the digest in params.g. tertiary and quaternary are zero-filled
     * arrays of digestSize bytes until setSeeds replaces them.
     */
    public TvSessionHelper(E4.n_2 params) {
        this.type = 16;
        this.primary = params;
        O3.a digest = (O3.a)params.g;
        int digestSize = params.a;
        this.secondary = (new I_2(digestSize, digest));
        this.tertiary = (new byte[digestSize]);
        this.quaternary = (new byte[digestSize]);
    }

    /**
     * Type 15: quaternary is a set backed by a ConcurrentHashMap, so threads can add and remove
     * entries concurrently.
     */
    public TvSessionHelper(h3.g_2 owner, S2.A_2 handler, ScheduledExecutorService scheduler) {
        this.type = 15;
        this.quaternary = Collections.newSetFromMap(new ConcurrentHashMap());
        this.primary = owner;
        this.secondary = handler;
        this.tertiary = scheduler;
    }

    /**
     * Type 29: looks up the provider for the chosen policy name in the registry and throws
     * IllegalStateException when none is registered. Otherwise the provider's U0 result for helper
     * goes into secondary.
     */
    public TvSessionHelper(s_2 policySelection, f1_2 helper) {
        this.type = 29;
        this.quaternary = policySelection;
        this.primary = helper;
        X_2 registry = policySelection.a;
        String policyName = policySelection.b;
        j_2 provider = registry.c(policyName);
        this.tertiary = provider;
        if(provider == null) {
            throw new IllegalStateException("Could not find policy '" + policyName + "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files.");
        } else {
            this.secondary = provider.U0(helper);
        }
    }

    /**
     * Type 3, used by loadBundle and saveBundle: key becomes the preferences key, and a fresh
     * empty Bundle is the default returned when nothing is stored.
     */
    public TvSessionHelper(a2_2 owner, String key) {
        this.type = 3;
        this.quaternary = owner;
        G_2.g(key);
        this.primary = key;
        this.secondary = new Bundle();
    }

    /**
     * The unchecked cast lets the compiler infer an unchecked type at the call site, so a checked
     * Throwable is thrown as it is. The return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
