/*
 * Runs one small action over data, chosen by caseId, and casts data to the type that case expects,
 * so a wrong type throws ClassCastException. Cases 0 to 11 go through runCase, which only has side
 * effects and yields Unit. Cases 25 and 26 go through classMapping, which yields a one-entry map
 * or an empty one. Every other case computes its value inline. Both fields are fixed at
 * construction, so an instance runs the same branch each time it is invoked.
 */
package app.evtavan

import Da.I_2
import Da.L_2
import Da.M_2
import Da.N_2
import Da.O_2
import Da.P_2
import Da.Q_2
import Da.t0_2
import Da.u0_2
import Da.w0_2
import Ga.p_2
import Ga.q_2
import Ja.T_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention as n_2
import Pa.w_2
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel as H_2
import Sa.l_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as C_2
import activities.HostActivity
import adapters.ItemsAdapter
import android.view.View
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callbacks.CallbackForwarder
import cells.CellProvider
import com.bravovik.remotefortoshiba.startup.RootActivity
import config.ConfigKeys
import controllers.Controller
import fragments.HostedFragment
import app.slideshow.ui.SlideshowSettingsFragment
import hosts.FragmentHost
import java.net.SocketException
import jb.m_2
import jb.s_2
import kotlin.jvm.internal.Lambda
import refresh.Refresher
import screens.ListScreen
import app.ui2.BaseScreen as SourceSelector
import categories.CategoryType as SourceType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as r_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as f0_2

// Runs one of several small closures over data, chosen by caseId.
class ClosureFunction(val data: Any?, val caseId: Int) : Lambda<Any?>(0), () -> Any? {

	/**
	 * Any caseId above 28, or a negative one, falls to the last branch.
	 */
	override fun invoke(): Any? = when (caseId) {
		0 -> runCase()
		1 -> runCase()
		2 -> runCase()
		3 -> runCase()
		4 -> runCase()
		5 -> runCase()
		6 -> runCase()
		7 -> runCase()
		8 -> runCase()
		9 -> runCase()
		10 -> runCase()
		11 -> runCase()
		12 -> (data as Array<*>).iterator()
		13 -> (data as Iterable<*>).iterator()
		14 -> w0_2.a((data as I_2).c())
		15 -> L_2(data as M_2)
		16 -> N_2(data as O_2)
		17 -> P_2(data as Q_2)
		18 -> (data as u0_2).a.upperBounds.map { t0_2(it, null) }
		19 -> {
			// Adds up, for each entry, the value's hash xor 127 times the key's hash, which is the
			// formula Annotation.hashCode specifies; * binds tighter than infix xor. Arrays use
			// content hashes. For key "a" (hash 97) with an empty IntArray (content hash 1):
			// 97*127 = 12319, and 1 xor 12319 = 12318. An empty map yields 0.
			var hash = 0
			for ((key, value) in data as Map<String, Any>) {
				hash += when (value) {
					is BooleanArray -> value.contentHashCode()
					is CharArray -> value.contentHashCode()
					is ByteArray -> value.contentHashCode()
					is ShortArray -> value.contentHashCode()
					is IntArray -> value.contentHashCode()
					is FloatArray -> value.contentHashCode()
					is LongArray -> value.contentHashCode()
					is DoubleArray -> value.contentHashCode()
					is Array<*> -> value.contentHashCode()
					else -> value.hashCode()
				} xor key.hashCode() * 127
			}
			hash
		}
		20 -> ((data as kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor).getPackage(q_2.i) as kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor).memberScope
		21 -> {
			val builtIns = data as Ia.k_2
			// f is consumed once: a second call on the same instance finds null and throws.
			val initializer = builtIns.f
				?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
			val result = initializer.invoke() as Ia.i_2
			// f is cleared only after invoke returns, so if the initializer throws, f keeps it.
			builtIns.f = null
			result
		}
		22 -> {
			val holder = data as T_2
			holder.b.invoke(holder.c) as kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
		}
		23 -> {
			val holder = data as Ka.k_2
			holder.a.getBuiltInClassByFqName(holder.b).defaultType
		}
		24 -> {
			val info = data as kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
			// Order is fixed: the global level first, then the under-migration entry only if a
			// migration level is set, then one "@key:level" entry per annotation. With a migration
			// level and two annotations the result has four strings.
			buildList<String> {
				add(info.globalLevel.description)
				val migration = info.migrationLevel
				if (migration != null) {
					add("under-migration:" + migration.description)
				}
				for ((key, value) in info.userDefinedLevelForSpecificAnnotation) {
					add("@" + key + ":" + (value as H_2).description)
				}
			}.toTypedArray()
		}
		25 -> classMapping()
		26 -> classMapping()
		27 -> {
			val scope = data as Va.d_2
			val values = (u3.j_2.x0(scope.c_2.z, Va.q_2.M[0]) as Map<*, *>).values
			val list = ArrayList<r_2>()
			// Items that resolve to null are dropped, so the result can be shorter than the map.
			for (item in values as Iterable<C_2>) {
				val resolved = (scope.b.b as Ua.a).d.a(scope.c_2, item)
				if (resolved != null) {
					list.add(resolved)
				}
			}
			com.bumptech.glide.f_2.E(list).toTypedArray<kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope>()
		}
		28 -> {
			val renderer = data as m_2
			val options = renderer.a_2
			val copy = s_2()
			// Copies every non-static delegated option into a fresh options object.
			for (field in s_2::class.java.declaredFields) {
				// Static fields are not copied.
				if ((field.modifiers and java.lang.reflect.Modifier.STATIC) == 0) {
					field.isAccessible = true
					// Fields that do not hold a delegated option keep the value the fresh copy
					// started with.
					val property = field.get(options) as? wa.a<*> ?: continue
					field.name.startsWith("is")
					val kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(s_2::class.java)
					kotlin.jvm.internal.PropertyReference1Impl(kClass, field.name, "get" + field.name.replaceFirstChar { it.uppercaseChar() })
					// Each option gets a new wrapper bound to the copy rather than to the source
					// options.
					field.set(copy, jb.q_2(property.a, copy))
				}
			}
			// This runs after all fields are copied, so the appended entries and the flag land on
			// the copy.
			copy.o(copy.n() + listOf(p_2.p, p_2.q))
			copy.a_2 = true
			m_2(copy)
		}
		else -> (data as f0_2).type
	}

	fun classMapping(): Map<kotlin.reflect.jvm.internal.impl.name.Name, Any> {
		// Case 25 maps an enum argument's name through a lookup table. Any other case reads an
		// array or enum argument. A missing argument, an unknown name or an unsupported kind gives
		// null, which becomes an empty map.
		val map: Map<kotlin.reflect.jvm.internal.impl.name.Name, Any>? = when (caseId) {
			25 -> {
				val argument = (data as Sa.k_2).d as? kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
				val entry = if (argument != null) {
					Sa.e_2.b[kotlin.reflect.jvm.internal.impl.name.Name.identifier((argument as w_2).b.name).asString()] as n_2?
				} else {
					null
				}
				val value = if (entry != null) {
					kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue(kotlin.reflect.jvm.internal.impl.name.ClassId.topLevel(p_2.v), kotlin.reflect.jvm.internal.impl.name.Name.identifier(entry.name))
				} else {
					null
				}
				value?.let { mapOf(Sa.c.c to it) }
			}
			else -> {
				val argument = (data as l_2).d
				val value = when (argument) {
					is kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument -> Sa.e_2.a((argument as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument).elements)
					is kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument -> Sa.e_2.a(u3.j_2.N0(argument))
					else -> null
				}
				value?.let { mapOf(Sa.c.b to it) }
			}
		}
		return map ?: emptyMap()
	}

	@Throws(SocketException::class)
	fun runCase() {
		when (caseId) {
			0 -> {
				val socket = data as SsdpSocket
				// This runs from the timeout observer after the new value is stored, so the new
				// timeout is applied. !! throws if the unicast socket is null.
				socket.unicastSocket!!.soTimeout = socket.timeout
			}
			1 -> with(data as CallbackForwarder) {
				param.callback = callback
			}
			2 -> {
				val fragment: Fragment = data as HostedFragment
				val activity: FragmentActivity? = fragment.activity
				val host = activity as? FragmentHost
				if (host != null) {
					// The flag is set before onTrigger, so that call already sees it as true.
					HostActivity.triggered = true
					(host as HostActivity).onTrigger()
				}
			}
			3 -> (data as SlideshowSettingsFragment).balloon = null
			4 -> {
				val controller = data as Controller
				controller.prepare()
				val target = controller.getTarget()
				if (target != null) {
					h3.e_2.b0(target, A3.b_2(controller, 13))
				}
			}
			5 -> (data as kotlinx.coroutines.CompletableDeferred<Unit>).complete(Unit)
			6 -> (data as SourceSelector).selectSource(SourceType.EXTERNAL_TV)
			7 -> {
				val list = (data as ListScreen).list
				if (list != null) {
					(list.adapter as ItemsAdapter).listener?.notifyChanged()
				}
			}
			8 -> {
				val activity = data as RootActivity
				val holder = CellProvider.getCell()
				// Any empty value means the required configuration is not there yet.
				for (key in ConfigKeys.keys) {
					if (holder.config.getValue(key).asString() == "") {
						// The first empty value returns at once, which skips the update and the
						// fragment change below.
						activity.showFragmentLoadingLogin()
						return
					}
				}
				CellProvider.getCell().update(null)
				activity.marketDontShowCellFragment()
			}
			9 -> (data as Refresher).update(true, true, true)
			10 -> (data as WebChromeClient.CustomViewCallback).onCustomViewHidden()
			else -> (data as View).invalidate()
		}
	}
}
