/*
 * Forwards a service query to the current connector, skipped when none exists.
 */
package remoteconfig

internal suspend fun ConnectionPresenter.connectCoroutine(
    serviceName: String,
    resultCallback: ResultCallback
) {
    connectionManager.connector?.query(serviceName, resultCallback)
}
