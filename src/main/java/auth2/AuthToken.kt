/*
 * Value holder for a nullable token string whose equality, hash and text form depend only on that
 * token, so two instances with null tokens compare equal.
 */
package auth2

import app.tostring.ToStringHelper as ToStringFormatter
import java.util.Arrays

class AuthToken {
    @JvmField
    var token: String? = null

    override fun equals(other: Any?): Boolean {
        if (other !is AuthToken) {
            return false
        }
        return token == other.token
    }

    override fun hashCode(): Int = Arrays.hashCode(arrayOf<Any?>(token))

    override fun toString(): String {
        val helper = ToStringFormatter(this)
        helper.add(token, "token")
        return helper.toString()
    }
}
