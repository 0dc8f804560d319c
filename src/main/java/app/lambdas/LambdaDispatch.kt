/*
 * Routes a single-argument call to one of many behaviors, chosen by the integer kind, with
 * receiver and extra holding the values each behavior casts to its own types. Some kinds resolve
 * class descriptors: names inside a reflected class scope or a deserialized enum entry table, and
 * package-level classes found through a binary finder with a reflection fallback. Other kinds
 * compute nullability qualifiers for an index or for the type arguments of a type, or decide
 * whether an annotation acts as type-use. The rest drive the UI: progress and top-strip updates,
 * merging downloaded tracks into a list, launching coroutines, and removing a pending runnable or
 * releasing a lock. findClass, applyCount and onResult are reached from invoke with the same kind
 * and branch on it again, so each kind's receiver and extra must match the casts at both levels.
 */
package app.lambdas

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import annotationmodel.AnnotationEntry
import annotationsupport.AnnotationResolution
import app.dispatch2.TaskRunnable
import app.remote.observers.BaseFragment
import app.remote5.BankItemsCoroutine
import app.remote5.TopStripCoroutine
import app.remote5.TouchPadFragment
import app.music.MusicTrack as DescriptorWithValue
import controls.ControlsView as ControlsPresenter
import app.slideshow.ui.SlideshowSettingsFragment
import app.types.ResolvedType
import app.types.TypeOperations
import app.types.TypeParameter as TypeParameterHandle
import app.types.TypedElement
import app.ui.capitalizeWords
import app.ui.connectToParentEnd
import app.ui.connectToParentStart
import app.ui.connectViews
import app.ui.binding.BottomChoiceBinding
import app.ui.binding.FloatingListLayoutBinding as TopStripBinding
import app.ui.list.BottomChoiceListView
import binaryclasses.FoundBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind as HeaderKind
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as KnownNames
import builtins.loader.LambdaDispatchLoader
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import deferred.DeferredLambda
import descriptorcore.ClassModel
import descriptorcore.NoSource
import descriptorimpl.EnumEntryClass
import descriptorimpl.PropertyModel
import descriptorutils.DescriptorKeys
import deserialized.DeferredAnnotations
import deserialized.DeserializedClass
import enumentries.EnumEntryTable
import handlers.PausingFragment
import javascope.ClassLookupFound
import javascope.ClassLookupNotFound
import javascope.ClassLookupSynthetic
import javascope.ClassMemberScope
import javascope.ClassRequest
import javascope.JavaAnnotation
import javascope.LazyClassDescriptor
import javascope.MemberScopeLambda
import javascope.PackageScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import lookup.ClassLookupResult
import metadata.FormatVersion
import naming.ClassKey
import naming.Identifier
import nullability.QualifierTable
import nullability.TypeQualifiers
import nullability.TypedQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType as ApplicabilityType
import reflectclasses.ReflectBinaryClass
import reflectclasses.ReflectBinaryFinder
import reflectclasses.ReflectSourceFactory
import reflectjava.ReflectedClass
import reflectjava.ReflectedClassKeys
import reflectjava.ReflectedField
import resolution.ResolverContext
import ssdp.SsdpDevice
import storage.LazyNotNullValue
import storage.LazyValue
import storage.LockedStorage
import kotlinx.coroutines.sync.Mutex as OwnedLock
import synthetic.SyntheticPartsProvider
import java.io.File
import app.lambdas.NotifyCoroutine as SsdpServiceStart
import kotlin.jvm.internal.Lambda

/**
 * Consolidated synthetic lambda class dispatching by [kind].
 */
class LambdaDispatch(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 10 resolves the name inside a reflected class member scope in a fixed order: nested
     * Java classes, then classes from the synthetic-parts provider, then enum entry fields. Any
     * other kind (reached from invoke as kind 15) looks the name up in a deserialized enum entry
     * table. When nothing matches, the result is null.
     */
    fun findClass(name: Identifier): ClassModel? {
        var descriptor: ClassModel? = null
        when (kind) {
            10 -> {
                val scope = receiver as ClassMemberScope
                val owner = scope.owner
                // Nested names are checked first, so a name that is both nested and generated
                // resolves to the reflected nested class.
                if ((scope.nestedClassNames.invoke() as Set<*>).contains(name)) {
                    val context = extra as ResolverContext
                    val classFinder = context.components.classFinder
                    val classKey = DescriptorKeys.classKeyOf(owner)
                    // The owner must have a class key: the !! throws if classKeyOf returns null.
                    val nestedKey = classKey!!.child(name)
                    val packageName = nestedKey.packagePath()
                    // Binary names use '$' between nesting levels. For example, package "a.b" with
                    // relative path "Outer.Inner" gives "a.b.Outer$Inner", and in the root package
                    // it gives just "Outer$Inner".
                    val relativeName = nestedKey.relativePath().text().replace('.', '$')
                    val qualified = if (!packageName.isRootPath()) packageName.text() + "." + relativeName else relativeName
                    val entry = com.bumptech.glide.c.findClass(classFinder.classLoader, qualified)
                    // A null lookup leaves descriptor null, and the method returns null even
                    // though the name was listed as nested.
                    val javaClass = if (entry != null) ReflectedClass(entry) else null
                    if (javaClass != null) {
                        descriptor = LazyClassDescriptor(context, owner, javaClass, null)
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    val context = extra as ResolverContext
                    // The provider appends its candidates to the list being built. A name the
                    // provider does not produce leaves the list empty.
                    val generated = buildList<ClassModel> {
                        (context.components.syntheticParts as SyntheticPartsProvider)
                            .addNestedClasses(context, owner, name, this)
                    }
                    // Zero candidates give null and one is returned as is. Two or more throw,
                    // because a name must identify a single class.
                    when (generated.size) {
                        0 -> {}
                        1 -> descriptor = generated.single()
                        else -> throw IllegalStateException(
                            "Multiple classes with same name are generated: $generated"
                        )
                    }
                } else {
                    // This is the last fallback. A name missing from the enum entry field map
                    // leaves the result null.
                    val field = (scope.enumEntryFields.invoke() as Map<*, *>)[name] as ReflectedField?
                    if (field != null) {
                        val context = extra as ResolverContext
                        // Member names of the enum entry are computed lazily
                        val memberNames = LazyValue(context.storage() as LockedStorage, MemberScopeLambda(scope, 2))
                        val storage = context.storage()
                        // The entry class takes its annotations and its source element from the
                        // reflected field, not from the owner class.
                        val annotations = AnnotationResolution.resolve(context, field)
                        val source = (context.components.sourceFactory as ReflectSourceFactory).sourceOf(field)
                        descriptor = EnumEntryClass.create(storage, scope.owner, name, memberNames, annotations, source)
                    }
                }
            }
            else -> {
                // Deserialized path: the name must have a proto in protosByName, otherwise the
                // result is null.
                val table = receiver as EnumEntryTable
                val proto = (table.protosByName as Map<*, *>)[name]
                if (proto != null) {
                    val owner = extra as DeserializedClass
                    // All entries share the table's memberNames value. Annotations are wrapped in
                    // DeferredAnnotations over the owner and proto, and the source is NoSource
                    // because no reflected element backs a deserialized entry.
                    descriptor = EnumEntryClass.create(
                        owner.context.storage(), owner, name, table.memberNames as LazyNotNullValue,
                        DeferredAnnotations(owner.context.storage(), DeferredLambda(20, owner, proto)),
                        NoSource.INSTANCE
                    )
                }
            }
        }
        return descriptor
    }

    /**
     * Kind 3 shows a media progress view for the track in extra, with count as its total seconds,
     * and creates the view on first use. Any other kind (reached as kind 6) fills the top strip
     * with count slots.
     */
    fun applyCount(count: Int) {
        when (kind) {
            3 -> {
                val presenter = receiver as ControlsPresenter
                val track = extra as DescriptorWithValue
                val progressView: ui.player.MediaProgressView
                // An existing progress view is reused. Otherwise one is built and attached under
                // the host fragment's root layout.
                if (presenter.currentProgressView() != null) {
                    progressView = presenter.currentProgressView()!!
                } else {
                    val host = presenter.host
                    // Without a host or a root layout only refreshState runs, so this count and
                    // track are dropped.
                    if (host == null) {
                        presenter.refreshState()
                        return
                    }
                    // The host is cast to SlideshowSettingsFragment, and any other host type
                    // throws ClassCastException here.
                    val binding = (host as SlideshowSettingsFragment).binding
                    val root = binding?.rootLayout
                    if (root == null) {
                        presenter.refreshState()
                        return
                    }
                    val ctx = root.context
                    progressView = ui.player.MediaProgressView(ctx)
                    progressView.setCallback(presenter)
                    // The new view starts fully transparent.
                    progressView.alpha = 0.0f
                    root.addView(progressView)
                    val marginPx = progressView.resources.getDimensionPixelSize(R.dimen.margin)
                    val parentView = progressView.parent as View
                    // The view's bottom is tied to the parent's bottom with the margin dimension,
                    // and its start and end sides to the parent, so it sits along the bottom edge
                    // between both sides.
                    progressView.connectViews(ConstraintSet.BOTTOM, parentView, ConstraintSet.BOTTOM, marginPx)
                    progressView.connectToParentStart()
                    progressView.connectToParentEnd()
                    com.bumptech.glide.f_2.n(progressView, 0L, null, 15)
                    // The posted task runs from the view's message queue after the current pass,
                    // not inside this call.
                    progressView.post(TaskRunnable(25, presenter, progressView))
                }
                // A reused view that is transparent or GONE gets the same call as a newly created
                // view before it is updated.
                if (progressView.alpha == 0.0f || progressView.visibility == View.GONE) {
                    com.bumptech.glide.f_2.n(progressView, 0L, null, 15)
                }
                // Every call resets the view: the new total, a restart, the track's display name
                // as title and progress 0.
                progressView.setTotalSeconds(count)
                progressView.restart()
                progressView.binding.titleText.setText(track.displayName)
                progressView.binding.progressBar.setProgress(0)
                // refreshState runs on every path through this branch, including the early
                // returns.
                presenter.refreshState()
            }
            else -> {
                val strip = receiver as TopStripView
                strip.maxStripItems = count
                strip.setRecycleView(count)
                // Each index from 0 to count - 1 gets the entity from the extra map, or a
                // placeholder when the key is missing. For example, count 3 with keys {0, 2}
                // appends entity, placeholder, entity after whatever the adapter already holds.
                for (i in 0 until count) {
                    // The cast sits inside the loop, so with count 0 extra is never cast.
                    val entities = extra as HashMap<Int, Any?>
                    if (entities.containsKey(i)) {
                        val sp = entities[i]!! as topstrip.Entity
                        val adapter = strip.listAdapter
                        adapter.items.add(sp)
                        adapter.notifyItemChanged(adapter.items.size - 1)
                    } else {
                        val adapter = strip.listAdapter
                        val sp = topstrip.StripItemPlaceHolderType()
                        adapter.items.add(sp)
                        adapter.notifyItemChanged(adapter.items.size - 1)
                    }
                }
                (strip.binding.itemsRV as RecyclerView).alpha = 0.0f
                // The list is made transparent first, and then this view is passed to the same
                // call used for the progress view.
                val itemsRV = strip.binding.itemsRV as RecyclerView
                com.bumptech.glide.f_2.n(itemsRV, 0L, null, 15)
            }
        }
    }

    /**
     * Both branches launch a coroutine on the fragment's lifecycleScope with Dispatchers.Main and
     * the result map. Kind 7 passes the callback from extra to BankItemsCoroutine. Any other kind
     * (reached as kind 8) passes the fragment and the strip binding to TopStripCoroutine.
     */
    fun onResult(p0: HashMap<*, *>) {
        when (kind) {
            7 -> {
                val lifecycleScope = (receiver as TouchPadFragment).lifecycleScope
                com.bumptech.glide.c.Q(
                    lifecycleScope, Dispatchers.Main,
                    BankItemsCoroutine(extra as Function1<*, *>, p0, null), 2
                )
            }
            else -> {
                val fragment = receiver as TouchPadFragment
                val scope = fragment.lifecycleScope
                com.bumptech.glide.c.Q(
                    scope, Dispatchers.Main,
                    TopStripCoroutine(fragment, extra as TopStripBinding, p0, null), 2
                )
                // The flag is set as soon as the launch call returns, not when the coroutine
                // finishes.
                fragment.isLoadRequested = true
            }
        }
    }

    /**
     * This is the entry point. UI kinds return Unit. Lookup kinds return a descriptor or null.
     * Kind 9 returns a collection, 12 returns qualifiers, 13 returns a Boolean and 14 returns a
     * list or null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val service = p1 as SsdpDevice
                val receiverScope = receiver as CoroutineScope
                // The device is handed to SsdpServiceStart only while the receiver scope is still
                // active. Otherwise the device is ignored and Unit is still returned.
                if (receiverScope.isActive) {
                    com.bumptech.glide.c.Q(
                        receiverScope, null,
                        SsdpServiceStart(extra as SsdpService, service, null), 3
                    )
                }
                return Unit
            }
            1 -> {
                // Kind 1 ignores p1 and does nothing when there is no current cast helper.
                val cast = BaseFragment.currentCastHelper()
                cast?.connect(extra as Context)
                return Unit
            }
            2 -> {
                // Kind 2 handles a listing Result. On success it turns each item into a track and
                // merges the tracks into the tracks panel. On failure it shows an error status in
                // the dialog.
                val platformResult = p1 as Result<*>
                val presenter = receiver as ControlsPresenter
                val dlg = extra as BottomChoiceListView
                val exception = platformResult.exceptionOrNull()
                if (exception == null) {
                    val items = platformResult.getOrNull() as List<com.google.firebase.storage.h_2>
                    val tracks = ArrayList<DescriptorWithValue>()
                    for (item in items) {
                        // For example, path "/x/my_song.mp3" gives baseName "my_song", extension
                        // "mp3" and "my song" before capitalizeWords. A file name with no dot
                        // gives an empty extension.
                        val path = item.a.path
                        val file = File(path)
                        val baseName = file.nameWithoutExtension
                        val extension = file.name.substringAfterLast('.', "")
                        val displayName = baseName.replace("_", " ").capitalizeWords()
                        val fileName = file.name
                        val track = DescriptorWithValue()
                        track.displayName = displayName
                        track.fileName = fileName
                        track.extension = extension
                        tracks.add(track)
                    }
                    val adapter = presenter.tracksPanel.adapter
                    // The new tracks come before the existing items and distinctBy keeps the first
                    // occurrence, so a downloaded track replaces an existing one with the same
                    // display name.
                    val merged = tracks + adapter.items
                    adapter.items = merged.distinctBy { it.displayName }.toMutableList() as ArrayList<DescriptorWithValue>
                    adapter.notifyDataSetChanged()
                    val itemsRv = (dlg.binding as BottomChoiceBinding).recyclerView
                    com.bumptech.glide.f_2.n(itemsRv, 0L, null, 15)
                    val msg = dlg.context.getString(R.string.anim_download_done)
                    dlg.showStatus(R.drawable.icon_checked_green, R.color.lightGreen, msg, false)
                } else {
                    // A Throwable that is not an Exception is replaced by an Exception carrying
                    // the generic error text.
                    val ex = (exception as? Exception) ?: Exception(dlg.context.getString(R.string.error_generic))
                    var errText = dlg.context.getString(R.string.error_generic)
                    val localizedMessage = ex.localizedMessage
                    if (localizedMessage != null) {
                        errText = localizedMessage
                    }
                    // Keep only the part after the first "label: " prefix
                    if (errText.contains(":")) {
                        // For example, "StorageException: Object not found" has its colon at index
                        // 16, so the text from index 18, "Object not found", is kept. minOf keeps
                        // the start within bounds when the colon is the last character, which
                        // leaves an empty message.
                        errText = errText.substring(minOf(errText.indexOf(":") + 2, errText.length))
                    }
                    dlg.showStatus(R.drawable.ic_error_red, R.color.redError, errText, false)
                }
                return Unit
            }
            3 -> {
                // Kinds 3 and 6 both call applyCount, which branches on kind again to choose the
                // progress view or the top strip.
                applyCount((p1 as Number).toInt())
                return Unit
            }
            6 -> {
                applyCount((p1 as Number).toInt())
                return Unit
            }
            7 -> {
                // Kinds 7 and 8 share onResult in the same way.
                onResult(p1 as HashMap<*, *>)
                return Unit
            }
            8 -> {
                onResult(p1 as HashMap<*, *>)
                return Unit
            }
            9 -> {
                // Kind 9 returns only the property itself when the requested name equals its own
                // name. Otherwise it returns the inherited accessors followed by the declared ones
                // from the scope in extra.
                val accessorName = p1 as Identifier
                val property = receiver as PropertyModel
                val result: Collection<Any?> = if (property.name == accessorName) {
                    listOf(property)
                } else {
                    val scope = extra as ClassMemberScope
                    val declared = ClassMemberScope.declaredAccessors(scope, accessorName)
                    ClassMemberScope.inheritedAccessors(scope, accessorName) + declared
                }
                return result
            }
            // Kinds 10 and 15 share findClass: 10 searches the member scope and 15 searches the
            // enum entry table.
            10 -> return findClass(p1 as Identifier)
            11 -> {
                // Kind 11 resolves a package-level class. It finds a binary class by the request's
                // Java class name or by the package-plus-name key, deserializes it when possible,
                // and otherwise falls back to a reflected class.
                val request = p1 as ClassRequest
                val scope = receiver as PackageScope
                val classKey = ClassKey(scope.owner.packagePath, request.name)
                val scopeContext = scope.context
                var javaClass = request.javaClass
                val lookup = if (javaClass != null) {
                    val finder = (extra as ResolverContext).components.binaryFinder as ReflectBinaryFinder
                    finder.findByName((javaClass as ReflectedClass).qualifiedName().text())
                } else {
                    val finder = (extra as ResolverContext).components.binaryFinder
                    (finder as ReflectBinaryFinder).findByKey(classKey, FormatVersion.DEFAULT)
                }
                // Only a FoundBinaryClass result supplies a binary class. Any other lookup result
                // is treated as none.
                val binaryClass = if (lookup != null) (lookup as? FoundBinaryClass)?.binaryClass else null
                val binaryKey = if (binaryClass != null) {
                    ReflectedClassKeys.keyOf((binaryClass as ReflectBinaryClass).klass)
                } else null
                var descriptor: Any? = null
                // Nested and local classes are not looked up from the package scope
                if (binaryKey == null || binaryKey.relative.enclosing().isRootPath() && !binaryKey.local) {
                    var result: ClassLookupResult = ClassLookupNotFound
                    if (binaryClass != null) {
                        val reflected = binaryClass as ReflectBinaryClass
                        // A header kind other than CLASS counts as synthetic. Synthetic ends the
                        // lookup with null and skips the reflection fallback.
                        if (reflected.header.kind == HeaderKind.CLASS) {
                            val reader = scopeContext.components.descriptorReader
                            val classData = reader.readClassData(binaryClass)
                            // Missing class data or a null deserialization leaves the result at
                            // NotFound, which still allows the reflection fallback.
                            val found = if (classData == null) null else {
                                val parts = reader.parts()
                                val ref = ReflectedClassKeys.keyOf(reflected.klass)
                                parts.classDeserializer.deserialize(ref, classData)
                            }
                            if (found != null) {
                                result = ClassLookupFound(found)
                            }
                        } else {
                            result = ClassLookupSynthetic
                        }
                    }
                    // Found returns its descriptor, Synthetic returns null and NotFound tries
                    // reflection.
                    if (result is ClassLookupFound) {
                        descriptor = result.descriptor
                    } else if (result !is ClassLookupSynthetic) {
                        if (result !is ClassLookupNotFound) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The class loader is searched only when the request carried no Java
                        // class. The binary name is built the same way as in findClass.
                        if (javaClass == null) {
                            val classFinder = (extra as ResolverContext).components.classFinder
                            val packageName = classKey.packagePath()
                            val relativeName = classKey.relativePath().text().replace('.', '$')
                            val qualified = if (!packageName.isRootPath()) packageName.text() + "." + relativeName else relativeName
                            val entry = com.bumptech.glide.c.findClass(classFinder.classLoader, qualified)
                            javaClass = if (entry != null) ReflectedClass(entry) else null
                        }
                        val foundClass = javaClass
                        if (foundClass != null) {
                            val declaredId = (foundClass as ReflectedClass).qualifiedName()
                            // The class is accepted only when its enclosing name equals this
                            // package's path. A class from another package, or one whose enclosing
                            // name is a class, yields null.
                            if (declaredId != null && !declaredId.isRootPath()) {
                                val parentName = declaredId.enclosing()
                                val owner = scope.owner
                                if (parentName == owner.packagePath) {
                                    descriptor = LazyClassDescriptor(extra as ResolverContext, owner, foundClass, null)
                                }
                            }
                        }
                    }
                }
                return descriptor
            }
            12 -> {
                // Kind 12 first checks the table's byIndex entry and then the extra array, and
                // returns NONE when neither has a value. For example, index 5 with no table entry
                // and an array of 3 returns NONE, and so does index -1.
                val index = (p1 as Number).toInt()
                val table = receiver as QualifierTable?
                if (table != null) {
                    val byIndex = table.byIndex
                    if (byIndex != null) {
                        val value = byIndex[index] as TypeQualifiers?
                        if (value != null) {
                            return value
                        }
                    }
                }
                val elementValue = extra as Array<TypeQualifiers>
                if (index >= 0) {
                    if (index <= elementValue.lastIndex) {
                        return elementValue[index]
                    }
                }
                return TypeQualifiers.NONE
            }
            13 -> {
                // Kind 13 answers true for a Java annotation marked type-use, or for any Java
                // annotation when applicability is TYPE_PARAMETER_BOUNDS. Otherwise it answers
                // true only for a type whose declaration the loader reports as a primitive array
                // and whose annotation has a Target listing "TYPE".
                val parts = receiver as EventSource
                val type = (extra as TypedQualifiers).type
                val annotation = p1 as AnnotationEntry
                if (annotation is JavaAnnotation) {
                    if (annotation.isTypeUse || parts.applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val declaration = (type as ResolvedType).typeConstructor().declaration()
                    if (declaration != null && LambdaDispatchLoader.primitiveArrayType(declaration) != null) {
                        val resolver = parts.qualifierResolver()
                        val target = resolver.findAnnotation(annotation, KnownNames.TARGET_ANNOTATION)
                        if (target != null) {
                            val targets = resolver.enumArgumentNames(target, false)
                            // Enum argument names are compared as strings, so only the exact name
                            // "TYPE" matches.
                            if (targets.any { it as String == "TYPE" }) {
                                return true
                            }
                        }
                    }
                }
                return false
            }
            14 -> {
                // Kind 14 produces one TypedQualifiers per type argument, paired with the
                // constructor's parameter at the same position. zip stops at the shorter of the
                // two lists.
                val elementDescriptor = p1 as TypedQualifiers
                val parts = receiver as EventSource
                val skipRaw = parts.skipRaw
                val type = elementDescriptor.type
                // The expansion is skipped when the type is null, or when skipRaw is set and the
                // type is raw.
                if ((!skipRaw || type == null || !(extra as TypeOperations).isRawType(type)) && type != null) {
                    val operations = extra as TypeOperations
                    val typeConstructor = operations.constructorOf(type)
                    if (typeConstructor != null) {
                        val parameters = operations.parametersOf(typeConstructor) as Iterable<*>
                        val arguments = operations.argumentsOf(type) as Iterable<*>
                        return parameters.zip(arguments) { parameter, argument ->
                            val typeArgument = argument as TypedElement
                            val typeParameter = parameter as TypeParameterHandle
                            val isStar = operations.isStarProjection(typeArgument)
                            val qualifiers = elementDescriptor.qualifiers
                            // A star projection gets a null type and keeps the parent's
                            // qualifiers. Any other argument gets its own type, with defaults
                            // extracted from the parent qualifiers and the argument's annotations.
                            if (isStar) {
                                TypedQualifiers(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = operations.typeOf(typeArgument)
                                val resolver = parts.qualifierResolver()
                                val defaults = resolver.extractDefaults(qualifiers, argumentType.annotations)
                                TypedQualifiers(argumentType, defaults, typeParameter)
                            }
                        }
                    }
                }
                // Null is returned when there is no type, when a raw type is skipped or when the
                // type has no constructor.
                return null
            }
            15 -> return findClass(p1 as Identifier)
            // Kind 16 removes the runnable in extra from the fragment's handler, so it will not
            // run if it is still pending.
            16 -> {
                when (kind) {
                    16 -> (receiver as PausingFragment).handler.removeCallbacks(extra as Runnable)
                    else -> (receiver as OwnedLock).release(extra)
                }
                return Unit
            }
            else -> {
                when (kind) {
                    16 -> (receiver as PausingFragment).handler.removeCallbacks(extra as Runnable)
                    else -> (receiver as OwnedLock).release(extra)
                }
                return Unit
            }
        }
    }
}
