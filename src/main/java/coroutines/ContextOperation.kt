/*
 * Packs several unrelated two-argument functions into one class, and arg chooses the body. Values
 * 0 and 1 serve context folding, building toString text and merging for plus. Values 2 and 3
 * compare events and cameras, and 4 and any other value resolve something for a class from a list
 * of type arguments through PhoneFormatter. Each branch casts its arguments to the types it
 * expects, so values of other types throw ClassCastException.
 */
package coroutines

import ru.renrador.myalarm.utils.DateUtil

import alarmui.PhoneFormatter
import app.serialization.TypeArgumentsFunction
import app.serialization.modules.EmptyModule
import ru.renrador.myalarm.network.input.CameraObj
import ru.renrador.myalarm.network.input.Event
import kotlin.reflect.KClass

/** Two-argument operation; [arg] selects which one runs. */
class ContextOperation(val arg: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (arg) {
            0 -> {
                val acc = first as String
                val element = second as CoroutineContextElement
                // Folding A then B builds "" to "A" to "A, B", with no leading separator.
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            1 -> {
                val acc = first as CoroutineContext
                val element = second as CoroutineContextElement
                var result: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyContext) {
                    // The interceptor element is always kept last.
                    val interceptor = removed.get(InterceptorKey) as InterceptorElement?
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(InterceptorKey)
                        result = if (left === EmptyContext) {
                            CombinedContext(result, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }

            2 -> {
                val event = first as Event
                // The second event's time is compared with the first's, so sorting puts events in
                // descending order of the value parsed from datetime.
                return DateUtil.getTimestampFullFromDateString((second as Event).datetime)
                    .compareTo(DateUtil.getTimestampFullFromDateString(event.datetime))
            }

            3 -> {
                val camera = first as CameraObj
                val otherCamera = second as CameraObj
                // Orders cameras by ascending id.
                return camera.id.compareTo(otherCamera.id)
            }

            4 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                // !! throws if resolving the type list yields null.
                val arguments = PhoneFormatter.resolveTypeArguments(EmptyModule, types, true)!!
                return PhoneFormatter.resolveForClass(clazz, arguments, TypeArgumentsFunction(types, 0))
            }

            else -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val arguments = PhoneFormatter.resolveTypeArguments(EmptyModule, types, true)!!
                val resolved = PhoneFormatter.resolveForClass(clazz, arguments, TypeArgumentsFunction(types, 1))
                // A null result is returned as null without the extra call.
                return if (resolved != null) com.bumptech.glide.d.i(resolved) else null
            }
        }
    }
}
