/*
 * Keeps three untyped fields, source, state and output, whose meaning depends on which constructor
 * built the instance, and each method casts them to the types its role needs. A method called on
 * an instance built for another role therefore fails with ClassCastException. One role reads and
 * writes framed pairing messages on streams: b parses an incoming frame into a message object, and
 * e and f serialize through the codec in state and send it with writeFrame. Other roles build
 * TokenResult and address objects, detect and create a transmitter, look up and invoke public
 * methods by reflection, keep a registry of available algorithms, and queue log events. Checked
 * exceptions reach callers undeclared through rethrow.
 */
package app.pairing;

import app.detection.Detector;
import app.detectors.ConfiguredDetector;
import app.detectors.TypedDetector;
import app.holders.ProtocolHolder;
import app.stats.ChannelHolder;
import model.Transmitter;

import I9.A1_2;
import I9.B0_2;
import I9.P1_2;
import I9.T_2;
import I9.y1_2;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.ProtocolErrorException;
import com.google.p001c.polo.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class PairingClient implements t4.a, T_2, mc.a {
    /**
     * Depending on the constructor this is an Object, an InputStream, a Context, a method name, a
     * token string, a list or a range; each method casts it to the type it expects.
     */
    public Object source;
    public Object state;
    public Object output;
    
    /**
     * The arguments are stored as source, output, state, which is not the order in which the
     * fields are declared.
     */
    public PairingClient(Object source, Object output, Object state) {
        this.source = source;
        this.output = output;
        this.state = state;
    }
    
    /**
     * Sets up the algorithm registry. state becomes an insertion-ordered map read by
     * registerAlgorithm and getKeys, and output is whatever mc.b_2.f returns for a key such as
     * "app.pairing.PairingClient->Foo", later cast to mc.a.
     */
    public PairingClient(String source, Class cls) {
        this.state = new LinkedHashMap();
        this.source = source;
        this.output = mc.b_2.f(PairingClient.class.getName() + "->" + cls.getSimpleName());
    }
    
    /**
     * Sets up reflective lookup. output is the required return type (null skips the check), source
     * is the method name and state holds the parameter types that findPublicMethod passes to
     * getMethod.
     */
    public PairingClient(Class cls, String methodName, Class... paramTypes) {
        this.output = cls;
        this.source = methodName;
        this.state = paramTypes;
    }
    
    public PairingClient(kotlin.ranges.IntRange listener, List[] elements, Method method) {
        // Each argument goes through u3.j_2.w, with its parameter name, before any field is set.
        u3.j_2.w(listener, "argumentRange");
        this.source = listener;
        this.output = elements;
        this.state = method;
    }

    /**
     * Sets up transmitter handling with a Context and a ChannelHolder. state stays null so that
     * createTransmitter can create the transmitter once. The version line goes both to the Android
     * log, under an empty tag, and to the holder.
     */
    public PairingClient(Context context, ChannelHolder holder) {
        this.source = context;
        this.output = holder;
        Log.w("", "InfraRed v3.3");
        holder.log("InfraRed v3.3");
    }

    public PairingClient(kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters classifierDescriptor, List list, PairingClient pairingClient) {
        u3.j_2.w(classifierDescriptor, "classifierDescriptor");
        u3.j_2.w(list, "arguments");
        this.source = classifierDescriptor;
        this.output = list;
        this.state = pairingClient;
    }

    // The fields are set up differently depending on the role this instance is created for.
    public PairingClient(int opcode) {
        // Opcode 9 prepares buildAddresses with an empty list, and 18 stores two A2.b_2 objects
        // that each keep a reference to this instance. Any other opcode, including the 0 passed by
        // TokenResult.newBuilder, leaves every field null.
        switch (opcode) {
            case 9 -> {
                this.source = Collections.emptyList();
                this.output = G9.c.b;
            }
            case 8 -> this.output = G9.c.b;
            case 18 -> {
                this.output = new A2.b_2(this);
                this.state = new A2.b_2(this);
            }
        }
    }

    /**
     * All three fields start null, and the caller assigns them before use.
     */
    public PairingClient() {}

    /**
     * Does nothing directly: it wraps a U0.w_2, built from this instance, the index and 4, in an
     * I.w_2 and hands it to the y1_2 held in source.
     */
    @Override
    public final void a(int index) {
        ((y1_2) this.source).a(new I.w_2(this, new U0.w_2(this, index, 4)));
    }

    /**
     * Reads exactly one frame from the InputStream in source and parses its payload into a tree.
     * It checks pairing_msg.status, maps msg_type to an r4.g_2 constant, records msg_id on the
     * codec in state, and builds the message object for that type. Parse and protocol failures
     * surface as PoloException or ProtocolErrorException, and I/O errors pass through unchanged.
     */
    @Override
    public final k.g_2 b() {
        String peerName;
        k.g_2 pairingMessage = null;
        r4.g_2 messageType = null;
        try {
            InputStream inputStream = (InputStream) source;
            // Frame header: 32-byte name, 4-byte payload length, 2 + 1 header bytes and 25 bytes of padding.
            new String(w4.a.a(32, inputStream)).replace("", "");
            byte[] lengthBytes = w4.a.a(4, inputStream);
            // Builds a big-endian unsigned 32-bit length. Each byte is masked with 0xFFL so a
            // negative byte does not sign-extend: bytes 00 00 01 2C give 300, and FF FF FF FF
            // gives 4294967295 rather than -1.
            long length = (((lengthBytes[0] & 0xFFL) << 8 | (lengthBytes[1] & 0xFFL)) << 8 | (lengthBytes[2] & 0xFFL)) << 8 | (lengthBytes[3] & 0xFFL);
            // These reads take the remaining header bytes: 32 + 4 + 2 + 1 + 25 = 64, after which
            // the stream sits at the payload.
            byte[] fieldBytes = w4.a.a(2, inputStream);
            byte fieldHigh = fieldBytes[0];
            byte fieldLow = fieldBytes[1];
            byte[] flagBytes = w4.a.a(1, inputStream);
            byte flag = flagBytes[0];
            byte[] padding = w4.a.a(25, inputStream);
            // Rejects a length such as 0x80000000 before the int cast, which would otherwise turn
            // it negative.
            if (length > Integer.MAX_VALUE) {
                throw new ProtocolErrorException("Bad message length.");
            }
            byte[] payload = readPayload((int) length, inputStream);
            // Decodes with the platform default charset.
            String xml = new String(payload);
            s.a codec = (s.a) state;
            p4.b_2 jsonObject;
            try {
                Character ignored = p4.d_2.a;
                p4.b_2 parsed = new p4.b_2();
                p4.e_2 tokener = new p4.e_2(xml);
                while (true) {
                    char next = tokener.b();
                    if (next == '\0') {
                        break;
                    }
                    tokener.a();
                    if (!tokener.i("<")) {
                        break;
                    }
                    p4.d_2.b(tokener, parsed, null);
                }
                jsonObject = parsed;
            } catch (JSONException e) {
                throw new PoloException(e);
            }
            try {
                p4.b_2 pairingMsg = jsonObject.e("pairing_msg");
                int status = pairingMsg.c("status");
                // Any status other than 1 aborts before the message type is even looked up.
                if (status != 1) {
                    throw new ProtocolErrorException("Peer reported an error.");
                }
                int msgType = pairingMsg.c("msg_type");
                // Linear search on each constant's a code; the first match wins, and no match
                // leaves messageType null and fails below.
                for (r4.g_2 msgTypeValue : r4.g_2.values()) {
                    if (msgTypeValue.a == msgType) {
                        messageType = msgTypeValue;
                        break;
                    }
                }
                if (messageType == null) {
                    throw new ProtocolErrorException("Unknown message type.");
                }
                // msg_id is read from the outer object, not from pairingMsg. If the key is present
                // but unreadable, the exception is swallowed and codec.b keeps its earlier value.
                // If the key is absent, codec.b is cleared.
                if (jsonObject.a.containsKey("msg_id")) {
                    try {
                        codec.b = jsonObject.f("msg_id");
                    } catch (JSONException e2) {
                        
                    }
                } else {
                    codec.b = null;
                }
                // Switches on the constant's ordinal, not its a code. Ordinal 0, or any ordinal
                // above 7, matches no case, and null is returned.
                switch (messageType.ordinal()) {
                    case 1 -> {
                        try {
                            p4.b_2 body = pairingMsg.e("pairing_req");
                            String value = body.f("");
                            // client_name is optional; without it peerName is null.
                            if (body.a.containsKey("client_name")) {
                                peerName = body.f("client_name");
                            } else {
                                peerName = null;
                            }
                            pairingMessage = new r4.f_2(value, peerName);
                        } catch (JSONException e2) {
                            throw new PoloException("Malformed message.", e2);
                        }
                    }
                    case 2 -> {
                        try {
                            p4.b_2 body = pairingMsg.e("pairing_req_ack");
                            // server_name is optional in the same way.
                            if (body.a.containsKey("server_name")) {
                                peerName = body.f("server_name");
                            } else {
                                peerName = null;
                            }
                            pairingMessage = new r4.e_2(peerName);
                        } catch (JSONException e2) {
                            throw new PoloException("Malformed message.", e2);
                        }
                    }
                    case 3 -> {
                        r4.d_2 optionsMessage = new r4.d_2();
                        pairingMessage = optionsMessage;
                        try {
                            p4.b_2 cfgJson = pairingMsg.e("config_options");
                            p4.b_2 inEncodings = cfgJson.e("in_encodings");
                            p4.b_2 outEncodings = cfgJson.e("out_encodings");
                            p4.a inList;
                            // Accepts encoding either as a list or as a single object. When d
                            // fails, a one-element list is built from the object, and a missing
                            // key gives an empty list, so the loop runs zero times.
                            try {
                                inList = inEncodings.d("encoding");
                            } catch (JSONException e2) {
                                inList = new p4.a();
                                if (inEncodings.a.containsKey("encoding")) {
                                    inList.c(inEncodings.e("encoding"));
                                }
                            }
                            // Entries keep their order: input encodings go to optionsMessage.d and
                            // output encodings to optionsMessage.e_3.
                            for (int i = 0; i < inList.a.size(); i++) {
                                r4.c symbolConfiguration = s.a.b(inList.b(i));
                                optionsMessage.d.add(symbolConfiguration);
                            }
                            p4.a outList;
                            try {
                                outList = outEncodings.d("encoding");
                            } catch (JSONException e2) {
                                outList = new p4.a();
                                if (outEncodings.a.containsKey("encoding")) {
                                    outList.c(outEncodings.e("encoding"));
                                }
                            }
                            for (int i = 0; i < outList.a.size(); i++) {
                                r4.c symbolConfiguration2 = s.a.b(outList.b(i));
                                optionsMessage.e_3.add(symbolConfiguration2);
                            }
                            // A missing or non-numeric pref_role, like any other JSONException in
                            // this case, becomes "Malformed message."
                            optionsMessage.c = com.google.android.recaptcha.internal.a.c(cfgJson.c("pref_role"));
                        } catch (JSONException e2) {
                            throw new PoloException("Malformed message.", e2);
                        }
                    }
                    case 4 -> {
                        try {
                            r4.c symbolConfiguration3 = s.a.b(pairingMsg.e("config").e("encoding"));
                            int role = com.google.android.recaptcha.internal.a.c(pairingMsg.e("config").c("role"));
                            pairingMessage = new r4.b_2(symbolConfiguration3, role);
                        } catch (JSONException e2) {
                            throw new PoloException("Malformed message.", e2);
                        }
                    }
                    // Message types at ordinals 5 and 7 carry no body to read.
                    case 5 -> pairingMessage = new r4.a();
                    case 6 -> {
                        try {
                            byte[] secret = x9.d_2.g(pairingMsg.e("secret").f("bytes"));
                            pairingMessage = new r4.i_2(secret);
                        } catch (JSONException e2) {
                            throw new PoloException("Malformed message.", e2);
                        }
                    }
                    case 7 -> pairingMessage = new r4.h_2(null);
                }
                return pairingMessage;
            } catch (JSONException e) {
                throw new PoloException("Bad outer message.", e);
            }
        } catch (Throwable t) {
            // Rethrows the original throwable unwrapped, checked or not.
            throw rethrow(t);
        }
    }

    /**
     * Stores the index on the A1_2 held in state.
     */
    @Override
    public final void c(int index) {
        ((A1_2) this.state).b = index;
    }

    /**
     * Sets S on the A1_2 in state before the task is handed over. x hands over the same kind of
     * task but builds I9.h_2 with 0 instead of 1.
     */
    @Override
    public final void close() {
        ((A1_2) this.state).S = true;
        ((y1_2) this.source).a(new I.w_2(this, new I9.h_2(this, 1)));
    }

    /**
     * Passes the listener into both wrapped objects before handing the combined I9.i_2 to source.
     */
    @Override
    public final void d(P1_2 listener) {
        ((y1_2) this.source).a(new I9.i_2(this, new B0_2(1, this, listener), new I9.g_2(listener)));
    }

    /**
     * Expects source to be a List and output a G9.c, as the opcode 9 constructor sets them. state
     * is passed as is, possibly null.
     */
    public final G9.S_2 buildAddresses() {
        return new G9.S_2((List) this.source, (G9.c) this.output, this.state);

    }

    /**
     * Only the expiration is required: a null output throws "Missing required properties:
     * tokenExpirationTimestamp", while a null token or response code is accepted. The Long is
     * unboxed into the constructor's long parameter.
     */
    public final TokenResult buildTokenResult() {
        String str = (Long) this.output == null ? " tokenExpirationTimestamp" : "";
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new TokenResult((String) this.source, (Long) this.output, (com.google.firebase.installations.remote.TokenResult.ResponseCode) this.state);
    }

    /**
     * Runs four detectors in a fixed order: the configured detector in mode 5, then typed
     * detectors 1, 2 and 0. The first whose detect returns true supplies the type, so earlier
     * entries take priority. If none matches, the result is 1. Start and result are logged through
     * the ChannelHolder inside the ProtocolHolder.
     */
    public final int detectTransmitterType() {
        Context context = (Context) this.source;
        ChannelHolder channelHolder = (ChannelHolder) this.output;
        ArrayList arrayList = new ArrayList();
        ProtocolHolder protocolHolder = new ProtocolHolder(16, context, channelHolder);
        channelHolder.log("Build.MANUFACTURER: " + Build.MANUFACTURER);
        ConfiguredDetector configuredDetector = new ConfiguredDetector();
        configuredDetector.mode = 5;
        arrayList.add(configuredDetector);
        arrayList.add(new TypedDetector(1));
        arrayList.add(new TypedDetector(2));
        arrayList.add(new TypedDetector(0));
        ((ChannelHolder) protocolHolder.second).log("Detection started");
        int i = 1;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Detector detector = (Detector) it.next();
            if (detector.detect(protocolHolder)) {
                i = detector.getType();
                break;
            }
        }
        ((ChannelHolder) protocolHolder.second).log("Detection result: ".concat(com.google.android.recaptcha.internal.a.A(i)));
        return i;
    }
        
    /**
     * Creates the transmitter only while state is null. A failure is logged with its type and
     * leaves state null, so a later call can retry. When a transmitter already exists, a warning
     * is logged and it is kept.
     */
    public final void createTransmitter(int i) {
        ChannelHolder channelHolder = ((ChannelHolder) this.output);
        if ((Transmitter) this.state == null) {
            try {
                Context context = (Context) this.source;
                int transmitterType = i;
                ChannelHolder channelHolder2 = (ChannelHolder) this.output;
                this.state = Transmitter.createForType(transmitterType, context, channelHolder2);
            } catch (Exception e) {
                channelHolder.error("Error on create transmitter: ".concat(com.google.android.recaptcha.internal.a.A(i)), e);
            }
        } else {
            Log.w(channelHolder.tag, "Transmitter already created!");
        }
    }
    
    // Strips the configured prefix and suffix lengths and wraps the rest in brackets.
    public final String formatInner(String str) {
        // For example, source "ab", output "c" and str "abXYZc" give start 2 and end 6 - 1 = 5, so
        // the result is "[XYZ]". The prefix and suffix are not checked, and a str shorter than
        // both together throws StringIndexOutOfBoundsException.
        int length = ((String) source).length();
        int length2 = str.length() - ((String) output).length();
        return "[" + str.substring(length, length2) + "]";
    }
    
    @Override
    public final String getName() {
        return (String) source;
    }
    
    /**
     * Serializes through the codec in state with mode 1. All newlines are removed, then one is put
     * between adjacent tags, so "<a><b/></a>" becomes "<a>\n<b/>\n</a>". The result is sent in a
     * frame named "client" with field 1 and flag byte 0.
     */
    @Override
    public final void e(k.g_2 pairingMessage) throws IOException {
        s.a codec = (s.a) state;
        byte[] bytes = codec.c(pairingMessage, 1).replace("\n", "").replace("><", ">\n<").getBytes();
        writeFrame(new w4.a("client", 1, (byte) 0, bytes));
    }

    /**
     * Builds the message with the codec in mode 2 and no message object. If the codec throws
     * PoloException, nothing is written and the method returns quietly.
     */
    @Override
    public final void f(Exception exc) throws IOException {
        String message;
        try {
            // The codec may throw this without declaring it.
            if (false) {
                throw (PoloException) null;
            }
            message = ((s.a) state).c(null, 2);
        } catch (PoloException unused) {
            return;
        }
        byte[] bytes = message.getBytes();
        writeFrame(new w4.a("client", 1, (byte) 0, bytes));
    }

    /**
     * Forwards the option to the A1_2 held in state.
     */
    @Override
    public final void m(G9.n_2 option) {
        ((A1_2) this.state).m(option);
    }

    /**
     * Every level reports itself enabled, and every logging method only queues an event through
     * logEntry. The message string and any Throwable are not passed on: single-message and
     * Throwable calls queue null arguments, and other calls queue just their argument objects.
     */
    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final void trace(String str) {
        logEntry(null);
    }

    @Override
    public final void trace(String str, Object obj1) {
        logEntry(new Object[]{obj1});
    }

    @Override
    public final void trace(String str, Object obj1, Object obj2) {
        logEntry(new Object[]{obj1, obj2});
    }

    @Override
    public final void trace(String str, Object... objects) {
        logEntry(objects);
    }

    @Override
    public final void trace(String str, Throwable th) {
        logEntry(null);
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void debug(String str) {
        logEntry(null);
    }

    @Override
    public final void debug(String str, Object obj1) {
        logEntry(new Object[]{obj1});
    }

    @Override
    public final void debug(String str, Object obj1, Object obj2) {
        logEntry(new Object[]{obj1, obj2});
    }

    @Override
    public final void debug(String str, Object... objects) {
        logEntry(objects);
    }

    @Override
    public final void debug(String str, Throwable th) {
        logEntry(null);
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void info(String str) {
        logEntry(null);
    }

    @Override
    public final void info(String str, Object obj1) {
        logEntry(new Object[]{obj1});
    }

    @Override
    public final void info(String str, Object obj1, Object obj2) {
        logEntry(new Object[]{obj1, obj2});
    }

    @Override
    public final void info(String str, Object... objects) {
        logEntry(objects);
    }

    @Override
    public final void info(String str, Throwable th) {
        logEntry(null);
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void warn(String str) {
        logEntry(null);
    }

    @Override
    public final void warn(String str, Object obj1) {
        logEntry(new Object[]{obj1});
    }

    @Override
    public final void warn(String str, Object obj1, Object obj2) {
        logEntry(new Object[]{obj1, obj2});
    }

    @Override
    public final void warn(String str, Object... objects) {
        logEntry(objects);
    }

    @Override
    public final void warn(String str, Throwable th) {
        logEntry(null);
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void error(String str) {
        logEntry(null);
    }

    @Override
    public final void error(String str, Object obj1) {
        logEntry(new Object[]{obj1});
    }

    @Override
    public final void error(String str, Object obj1, Object obj2) {
        logEntry(new Object[]{obj1, obj2});
    }

    @Override
    public final void error(String str, Object... objects) {
        logEntry(objects);
    }

    @Override
    public final void error(String str, Throwable th) {
        logEntry(null);
    }

    /**
     * Returns null when no method name is set, when no public method matches, or when output names
     * a return type the method's return type cannot be assigned to. For example, with output
     * Object.class, a method returning int is rejected, because
     * Object.class.isAssignableFrom(int.class) is false.
     */
    public final Method findMethodFor(Class<?> cls) {
        String str = (String) source;
        if (str == null) {
            return null;
        }
        Method findPublicMethod = findPublicMethod(cls, str, (Class[]) state);
        if (findPublicMethod != null) {
            Class<?> cls2 = (Class<?>) output;
            if (cls2 != null && !cls2.isAssignableFrom(findPublicMethod.getReturnType())) {
                return null;
            }
        }
        return findPublicMethod;
    }

    /**
     * Returns a read-only live view of the registry keys in registration order, so later
     * registrations show up in it.
     */
    public final Set getKeys() {
        return Collections.unmodifiableSet(((Map) state).keySet());
    }
    
    /**
     * Looks the method up again on the argument's runtime class on every call, and a null obj
     * throws NullPointerException. A missing method or an IllegalAccessException becomes an
     * AssertionError. An InvocationTargetException is passed on unwrapped of nothing, as a checked
     * exception.
     */
    public final Object invokeMethod(Object obj, Object... args) {
        try {
            Method findMethodFor = findMethodFor(obj.getClass());
            if (findMethodFor != null) {
                try {
                    return findMethodFor.invoke(obj, args);
                } catch (IllegalAccessException e) {
                    AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + findMethodFor);
                    assertionError.initCause(e);
                    throw assertionError;
                }
            } else {
                throw new AssertionError("Method " + ((String) source) + " not supported for object " + obj);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * A missing method is ignored, and so is an IllegalAccessException. An exception thrown by the
     * target is unwrapped: a RuntimeException is rethrown as is, and anything else, Errors
     * included, is wrapped in an AssertionError.
     */
    public final void invokeMethodQuietly(Object obj, Object... args) {
        try {
            Method findMethodFor = findMethodFor(obj.getClass());
            if (findMethodFor != null) {
                try {
                    findMethodFor.invoke(obj, args);
                } catch (IllegalAccessException unused) {
                } catch (InvocationTargetException e) {
                    Throwable targetException = e.getTargetException();
                    if (targetException instanceof RuntimeException) {
                        throw ((RuntimeException) targetException);
                    }
                    AssertionError assertionError = new AssertionError("Unexpected exception");
                    assertionError.initCause(targetException);
                    throw assertionError;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final Object invokeMethodOrThrow(Object obj, Object... args) {
        try {
            try {
                // invokeMethod passes this on without declaring it.
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return invokeMethod(obj, args);
            } catch (InvocationTargetException e) {
                // Unwraps the target's exception exactly as invokeMethodQuietly does.
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw ((RuntimeException) targetException);
                }
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(targetException);
                throw assertionError;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Looks the method up on the nearest public class in the hierarchy; only public methods are returned.
    public static Method findPublicMethod(Class cls, String str, Class[] paramClasses) {
        // Bit 1 of the modifiers is Modifier.PUBLIC. A non-public class defers to its superclass,
        // so a public method inherited from a public base is found on that base, where invoking it
        // does not fail on access. Walking past Object reaches null and returns null. Interfaces
        // are not searched.
        if (cls == null) {
            return null;
        }
        try {
            if ((cls.getModifiers() & 1) == 0) {
                return findPublicMethod(cls.getSuperclass(), str, paramClasses);
            }
            Method method = cls.getMethod(str, paramClasses);
            if ((method.getModifiers() & 1) != 0) {
                return method;
            }
            return null;
        } catch (NoSuchMethodException unused) {
            return null;
        }
    }

    /**
     * Each event records the logger from output and the arguments, and is appended to the Queue
     * held in state.
     */
    public final void logEntry(Object[] args) {
        nc.a event = new nc.a();
        System.currentTimeMillis();
        event.a = (oc.e_2) output;
        event.b = args;
        Thread.currentThread().getName();
        ((Queue) state).add(event);
    }

    /**
     * An availability check that throws anything is logged and treated as unavailable. An
     * available algorithm is put under its name, replacing any earlier entry with that name. An
     * unavailable one leaves the map untouched.
     */
    public final void registerAlgorithm(bc.a algorithm) {
        String name = algorithm.a();
        boolean available;
        try {
            available = algorithm.e();
        } catch (Throwable th) {
            ((mc.a) output).debug("Unexpected problem checking for availability of " + algorithm.a() + " algorithm: " + Nb.A_2.p(th));
            available = false;
        }
        if (available) {
            ((Map) state).put(name, algorithm);
            ((mc.a) output).debug("{} registered for {} algorithm {}", algorithm, (String) source, name);
            return;
        }
        ((mc.a) output).debug("{} is unavailable so will not be registered for {} algorithms.", name, (String) source);
    }

    // Writes a 64-byte header (32-byte name, 4-byte length, 2 + 1 header bytes, 25 bytes padding) followed by the payload.
    public final void writeFrame(w4.a frame) throws IOException {
        // For example, the name "client" is copied and zero-filled to 32 bytes, and a 300-byte
        // payload gets length 00 00 01 2C. Field 1 is written as 00 01, keeping only its low 16
        // bits, and frame.c as one byte. The frame is assembled in memory and written with a
        // single call, so header and payload go out together.
        OutputStream outputStream = (OutputStream) output;
        byte[] data = frame.d;
        int len = data.length;
        int totalLen = len + 64;
        // The capacity is exact: the payload plus the 64 header bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(totalLen);
        byte[] idBuf = new byte[32];
        byte[] idBytes = frame.a.getBytes();
        for (int i = 0; i < 32; i++) {
            if (i < idBytes.length) {
                idBuf[i] = idBytes[i];
            } else {
                idBuf[i] = (byte) 0;
            }
        }
        baos.write(idBuf);
        int len2 = data.length;
        byte[] len2Bytes = new byte[]{(byte) (len2 >>> 24), (byte) (len2 >>> 16), (byte) (len2 >>> 8), (byte) len2};
        baos.write(len2Bytes);
        int typeIndex = frame.b;
        byte[] typeIndexBytes = new byte[]{(byte) (typeIndex >>> 8), (byte) typeIndex};
        baos.write(typeIndexBytes);
        baos.write(frame.c);
        byte[] padding = new byte[25];
        baos.write(padding);
        baos.write(data);
        byte[] result = baos.toByteArray();
        outputStream.write(result);
    }

    @Override
    public final void x() {
        ((y1_2) this.source).a(new I.w_2(this, new I9.h_2(this, 0)));

    }
    
    /**
     * Reads in chunks of at most 8192 bytes, so a large declared length is not allocated up front.
     * For example, 20000 is read as 8192, 8192 and 3616. A length of 0 returns an empty array.
     */
    private static byte[] readPayload(int length, InputStream inputStream) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            int chunk = Math.min(remaining, 8192);
            buffer.write(w4.a.a(chunk, inputStream));
            remaining -= chunk;
        }
        return buffer.toByteArray();
    }

    /**
     * The generic cast is erased, so any throwable, checked or not, is thrown without being
     * declared. The method never returns; its return type only lets callers write "throw
     * rethrow(t)" and so need no code after it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
