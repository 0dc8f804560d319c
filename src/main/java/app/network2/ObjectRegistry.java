/*
 * Puts several unrelated roles on one class. The untyped primary, secondary and flag fields mean
 * different things depending on type. For request tracking, primary is a weakly held request set,
 * secondary the pending set and flag the paused state. For logging, secondary caches loggers by
 * name and primary is their shared queue. For type 4, secondary maps types to creators, primary
 * holds filters and flag allows unsafe allocation. Each method casts the fields for its own role,
 * so calling it on an instance built for another role throws ClassCastException.
 */
package app.network2;

import app.shared.StreamChannel;
import app.shared.StreamSequence;
import app.shared.SwitchFactory;

import app.descriptors.Classifier;
import app.descriptors.ObjectKey;
import app.descriptors.ParameterClassifier;

import app.creators.ConstructorCreator;
import app.creators.ReflectiveCreator;

import android.content.Context;
import android.os.Build;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.ILoggerFactory;

import app.task2.MessageTask;
import app.task2.TaskHandle;

import app.types.ClassDescriptor;

import app.checks.Checks;
import app.construct.EnumFactory;
import app.construct.FailingFactory;
import app.construct.InstanceFactory;
import app.construct.KeyedMapFactory;
import app.construct.StringMapFactory;
import app.construct.TypeUtils;
import app.deferred.DeferredLogger;
import app.device.connect.ConnectionCallbacks;
import app.equivalence.DescriptorEquivalence;
import app.factories.IndexedCreator;
import app.guard.Guards;
import com.bumptech.glide.util.GlideSuppliers;
import app.listing.IndexVisitor;
import app.listing.IndexedEntry;
import app.listing.IndexedList;
import app.logging.LoggerHandle;
import app.plan.Plan;
import app.plan.PlanBuilder;
import app.reflection.ReflectionHelper;
import app.reflectmeta.TypeDescriptor;
import app.request.TrackedRequest;
import app.schema.SchemaAccessor;
import app.schema.SchemaField;
import app.schema.SchemaSet;
import app.streams.StreamBatch;
import com.bumptech.glide.util.Util;
import app.typecheck.TypeMatcher;

public class ObjectRegistry implements IndexVisitor, StreamSequence, TypeMatcher, ILoggerFactory {

    /**
     * Built lazily by getInstance with double-checked locking. volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    public static volatile ObjectRegistry instance;

    public Object primary;
    public Object secondary;
    public boolean flag;
    // Selects which role this instance plays; fields are interpreted accordingly.
    public int type;


    /**
     * Type 2 leaves every field null. Type 9 builds a logger factory with a name-to-logger map and
     * an empty shared queue. Any other value builds request tracking: a weak-keyed set, whose
     * entries disappear once nothing else references a request, plus a strongly held pending set.
     */
    public ObjectRegistry(int type) {
        this.type = type;
        if(type != 2) {
            if(type != 9) {
                this.primary = Collections.newSetFromMap(new WeakHashMap<>());
                this.secondary = new HashSet<>();
            } else {
                this.flag = false;
                this.secondary = new HashMap<>();
                this.primary = new LinkedBlockingQueue<>();
            }
        }
    }

    /**
     * Type 4: secondary maps types to registered creators, primary holds filters, and allowUnsafe
     * decides the last fallback in createInstanceCreator.
     */
    public ObjectRegistry(Map creators, List filters, boolean allowUnsafe) {
        this.type = 4;
        this.secondary = creators;
        this.flag = allowUnsafe;
        this.primary = filters;
    }

    /**
     * Type 6, used by next(): the runnable runs once, before the first stream is taken from the
     * batch's channel.
     */
    public ObjectRegistry(StreamBatch batch, Runnable runnable) {
        this(6, batch, runnable);
    }

    /**
     * Type 8, used by matches(). keyA goes into secondary and keyB into primary, the same places
     * matches() reads them from. The flag is passed through to the equivalence check.
     */
    public ObjectRegistry(ObjectKey keyA, ObjectKey keyB, boolean flag) {
        this.type = 8;
        this.flag = flag;
        this.secondary = keyA;
        this.primary = keyB;
    }

    public ObjectRegistry(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.flag = false;
        this.secondary = secondary;
    }

    public ObjectRegistry(Object secondary) {
        this.type = 7;
        this.secondary = secondary;
    }

    /**
     * Type 3, used by appendItem(). flag starts true so that the first item gets no separator.
     */
    public ObjectRegistry(IndexedList list, StringBuilder sb) {
        this.type = 3;
        this.primary = list;
        this.secondary = sb;
        this.flag = true;
    }

    /**
     * Type 0 keeps a set in primary and picks a connectivity monitor by API level: the l_2 class
     * on 24 and above, and the broadcast-based ConnectivityMonitor below that. The connectivity
     * manager supplier is memoized, so later get calls reuse the first result.
     */
    public ObjectRegistry(Context context) {
        this.type = 0;
        this.primary = new HashSet<>();
        ConnectivityManagerSource managerSource = new ConnectivityManagerSource(this, context);
        GlideSuppliers.GlideSupplier provider = GlideSuppliers.memorize(managerSource);
        ConnectivityCallback callback =
                new ConnectivityCallback(this);
        this.secondary = (Build.VERSION.SDK_INT >= 24) ? new com.bumptech.glide.l_2(provider, callback) : new ConnectivityMonitor(context, provider, callback);
    }

    public static ObjectRegistry getInstance(Context context) {
        if(ObjectRegistry.instance == null) {
            synchronized(ObjectRegistry.class) {
                if(ObjectRegistry.instance == null) {
                    // Only the application context is kept, so the singleton does not hold on to a
                    // shorter-lived context.
                    ObjectRegistry.instance = new ObjectRegistry(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Interfaces are tested before abstract classes because interfaces also carry the abstract
     * modifier. A concrete class returns null, which callers read as no error.
     */
    public static String getInstantiationError(Class cls) {
        int i = cls.getModifiers();
        StringBuilder sb = new StringBuilder();
        if(Modifier.isInterface(i)) {
            sb.append("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ");
            sb.append(cls.getName());
            return sb.toString();
        }
        if(Modifier.isAbstract(i)) {
            sb.append("Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ");
            sb.append(cls.getName());
            return sb.toString();
        }

        return null;
    }

    @Override
    public final boolean matches(ClassDescriptor c1, ClassDescriptor c2) {
        boolean flag_ = flag;
        ObjectKey keyA = (ObjectKey) secondary;
        ObjectKey keyB = (ObjectKey) primary;
        Checks.requireNotNull(keyA, "$a");
        Checks.requireNotNull(keyB, "$b");
        Checks.requireNotNull(c1, "c1");
        Checks.requireNotNull(c2, "c2");
        // Equal descriptors match at once. Otherwise both classifiers must be ParameterClassifier
        // instances, and any other pair is a mismatch.
        if(Checks.areEqual(c1, c2)) {
            return true;
        } else {
            Classifier first = c1.getClassifier();
            Classifier second = c2.getClassifier();
            if(!(first instanceof ParameterClassifier) || !(second instanceof ParameterClassifier)) {
                return false;
            } else {
                ParameterClassifier firstParameter = (ParameterClassifier) first;
                ParameterClassifier secondParameter = (ParameterClassifier) second;
                return DescriptorEquivalence.INSTANCE.areEquivalent(
                        firstParameter,
                        secondParameter,
                        flag_,
                        new ConnectionCallbacks(2, keyA, keyB));
            }
        }

    }

    public final InstanceFactory createInstanceCreator(TypeDescriptor descriptor) {
        Constructor constructor;
        String declaringClass;
        Type type_ = descriptor.type;
        // Registered creators for both the full generic type and its raw class are looked up and
        // handed to Guards.check before any default is chosen.
        Guards.check(((Map) secondary).get(type_));
        Class class_ = descriptor.rawType;
        Guards.check(((Map) secondary).get(class_));

        InstanceFactory factory = null;
        // The order is fixed: EnumSet and EnumMap first, then a no-arg constructor, then
        // collection and map defaults, then the interface or abstract error, and last the unsafe
        // or failing fallback. Each step returns as soon as it yields a factory.
        if(EnumSet.class.isAssignableFrom(class_)) {
            factory = new EnumFactory(type_, 0);
        } else if(class_ == EnumMap.class) {
            factory = new EnumFactory(type_, 1);
        }

        if(factory != null) {
            return factory;
        }
        List filters = (List) this.primary;
        Checks.checkFilters(filters);
        // Interfaces also carry the abstract modifier, so both interfaces and abstract classes
        // skip the constructor lookup and go on to the collection and map defaults.
        if(!Modifier.isAbstract(class_.getModifiers())) {
            try {
                constructor = class_.getDeclaredConstructor();
            } catch(NoSuchMethodException e) {
                constructor = null;
            }
            if(constructor != null) {
                SchemaAccessor accessor = ReflectionHelper.ACCESSOR;
                try {
                    // If setAccessible throws, the message is kept and a MessageTask carrying it
                    // is returned instead of a ConstructorCreator. Otherwise declaringClass stays
                    // null.
                    constructor.setAccessible(true);
                    declaringClass = null;
                } catch(Exception e2) {
                    StringBuilder sb = new StringBuilder("Failed making constructor '");
                    sb.append(ReflectionHelper.describe(constructor));
                    sb.append("' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ");
                    sb.append(e2.getMessage());
                    declaringClass = sb.toString();
                }

                factory = declaringClass != null ?
                        new MessageTask(
                                declaringClass,
                                11,
                                0) :
                        new ConstructorCreator(constructor, 4);
            } else {
                factory = null;
            }
        }

        if(factory != null) {
            return factory;
        }
        if(Collection.class.isAssignableFrom(class_)) {
            // SortedSet is tested before Set, and Set before Queue, because a sorted set would
            // also pass the later tests. Any other collection, a List for example, gets
            // IndexedCreator 28.
            factory = (SortedSet.class.isAssignableFrom(class_)) ? new SwitchFactory(26) :
                    (Set.class.isAssignableFrom(class_)) ? new IndexedCreator(27) :
                            (Queue.class.isAssignableFrom(class_)) ? new SwitchFactory(27) :
                                    new IndexedCreator(28);

        } else if(Map.class.isAssignableFrom(class_)) {

            // ConcurrentNavigableMap is tested first because it is also both a ConcurrentMap and a
            // SortedMap.
            if(!ConcurrentNavigableMap.class.isAssignableFrom(class_)) {
                if(ConcurrentMap.class.isAssignableFrom(class_)) {
                    factory = new IndexedCreator(29);
                } else if(SortedMap.class.isAssignableFrom(class_)) {
                    factory = new SwitchFactory(29);
                } else if(!(type_ instanceof ParameterizedType) || String.class.isAssignableFrom(
                        TypeUtils.rawTypeOf(TypeUtils.canonicalize(((ParameterizedType) type_).getActualTypeArguments()[0])))) {
                    // A raw Map, or one whose canonical key type is String, gets StringMapFactory.
                    // For example, Map<String, Integer> lands here, while Map<Integer, String>
                    // gets KeyedMapFactory(0).
                    factory = new StringMapFactory();

                } else {
                    factory = new KeyedMapFactory(0);
                }
            } else
                factory = new SwitchFactory(28);


        }

        if(factory != null) {
            return factory;
        }

        // Reaching here means no constructor or default applied, and interfaces and abstract
        // classes fail with a message specific to their kind.
        String instantiationError = getInstantiationError(class_);
        if(instantiationError != null) {
            return new FailingFactory(instantiationError, 1);
        }

        // When unsafe allocation is allowed, the reflective creator is used. Otherwise a failing
        // factory carries a message listing the available options.
        if(flag) {
            factory = new ReflectiveCreator(this, class_, 8);
        } else {
            StringBuilder sb = new StringBuilder("Unable to create instance of ");
            sb.append(class_);
            sb.append("; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.");
            factory = new FailingFactory(sb.toString(), 0);
        }

        return factory;
    }

    /**
     * On the first call, while flag is false, the plan uses handles[0] when it has at least one
     * field and handles[1] otherwise. flag is then set, so every later call uses handles[1].
     * Example: if handles[0] has zero fields, both calls use handles[1].
     */
    public final Plan nextSpec() {
        Plan c1;
        if(flag) {
            c1 = PlanBuilder.create(((PlanBuilder) primary), ((TaskHandle[]) ((SchemaSet) secondary).handles)[1]);
        } else {
            PlanBuilder builder = (PlanBuilder) primary;
            TaskHandle[] newInputs_ = (TaskHandle[]) ((SchemaSet) secondary).handles;
            c1 = PlanBuilder.create(builder, (newInputs_.length > 0 && ((SchemaField[]) newInputs_[0].fields).length > 0) ? newInputs_[0] : newInputs_[1]);
        }

        flag = true;
        return c1;
    }

    /**
     * Iterates a snapshot, so the loop is not affected by changes to the weak set. Each request
     * that is neither done nor cleared is cleared. If not paused it is started again right away;
     * if paused it is parked in the pending set until resumeAll.
     */
    public final void cancelAll() {
        Iterator it = ((ArrayList) Util.getSnapshot((Set) primary)).iterator();
        while(it.hasNext()) {
            TrackedRequest asyncRequest = (TrackedRequest) it.next();
            if(!asyncRequest.isDone() && !asyncRequest.isCleared()) {
                asyncRequest.clear();
                if(!flag) {
                    asyncRequest.begin();
                } else {
                    ((Set) secondary).add(asyncRequest);
                }
            }
        }
    }

    /**
     * Unpauses, starts every request in the snapshot that is neither done nor running, and then
     * empties the pending set.
     */
    public final void resumeAll() {
        this.flag = false;
        Iterator it = ((ArrayList) Util.getSnapshot((Set) primary)).iterator();
        while(it.hasNext()) {
            TrackedRequest asyncRequest = (TrackedRequest) it.next();
            if(!asyncRequest.isDone() && !asyncRequest.isRunning()) {
                asyncRequest.begin();
            }
        }
        ((Set) secondary).clear();
    }

    /**
     * Synchronizes on secondary, which must therefore be non-null. The future is stored only while
     * flag is false.
     */
    public final void setFuture(ScheduledFuture scheduledFuture) {
        synchronized(secondary) {
            if(this.flag) {
                return;
            }
            this.primary = scheduledFuture;
        }
    }

    @Override
    public final synchronized LoggerHandle getLogger(String str) {
        DeferredLogger logger;
        // The method is synchronized, so two callers asking for the same new name get one shared
        // logger. Each new logger gets primary's queue and the value flag has at that moment.
        logger = (DeferredLogger) ((Map) this.secondary).get(str);
        if(logger == null) {
            logger = new DeferredLogger(
                    str,
                    (LinkedBlockingQueue) this.primary,
                    this.flag);
            ((Map) this.secondary).put(str, logger);
        }
        return logger;
    }

    public final void clearCaches() {
        ((Map) this.secondary).clear();
        ((LinkedBlockingQueue) this.primary).clear();
    }

    /**
     * A null request counts as removed. Both sets are always purged, because the pending set's
     * remove runs before the && looks at the first result. The request is cleared only when either
     * set held it.
     */
    public final boolean removeRequest(TrackedRequest asyncRequest) {
        boolean asyncRequest_;
        if(asyncRequest == null) {
            return true;
        }
        asyncRequest_ = ((Set) this.primary).remove(asyncRequest);
        if(!((Set) this.secondary).remove(asyncRequest) && !asyncRequest_) {
            asyncRequest_ = false;
        } else {
            asyncRequest_ = true;
        }

        if(asyncRequest_) {
            asyncRequest.clear();
        }
        return asyncRequest_;
    }

    @Override
    public final InputStream next() {
        // The runnable runs once, before the first poll, and never again. poll returns null once
        // the channel has no streams left.
        if(!this.flag) {
            ((Runnable) this.secondary).run();
            this.flag = true;
        }
        return (InputStream) ((StreamChannel) ((StreamBatch) this.primary).channel).streams.poll();
    }

    @Override
    public final String toString() {
        // Type 1 reports the request count and paused state, type 4 shows the creator map, and
        // every other type falls back to Object's form.
        switch(this.type) {
            case 1:
                StringBuilder b = new StringBuilder();
                b.append(super.toString());
                b.append("{numRequests=");
                b.append(((Set) primary).size());
                b.append(", isPaused=");
                b.append(this.flag);
                b.append("}");
                return b.toString();
            case 4:
                return ((Map) secondary).toString();

        }
        return super.toString();
    }

    @Override
    public final void appendItem(int i, IndexedEntry entry) {

        // Example: items 3, 5 and 7 produce "3, 5, 7", because the starting true flag suppresses
        // only the first separator.
        if(this.flag) {
            this.flag = false;
        } else {
            ((StringBuilder) this.secondary).append(", ");
        }
        ((StringBuilder) this.secondary).append(i);

    }
}
