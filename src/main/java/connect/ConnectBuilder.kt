package connect

import simpleauth.SimpleAuthData

/** Builds a connect message; simpleAuth is the user name and password it carries. */
abstract class ConnectBuilder {
    @JvmField
    var simpleAuth: SimpleAuthData? = null
}
