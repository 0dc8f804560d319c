/*
 * Exposes XmlParser.typeToString as a function value over reflection types.
 */
package app.reflect

import java.lang.reflect.Type

object TypeToStringFunction : (Type) -> String {
    override fun invoke(type: Type) = XmlParser.typeToString(type)
}
