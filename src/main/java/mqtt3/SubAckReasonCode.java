/*
 * MQTT subscribe acknowledgement results: maximum QoS 0, 1 or 2, or failure.
 */
package mqtt3;

public enum SubAckReasonCode {
    SUCCESS_MAXIMUM_QOS_0(0),
    SUCCESS_MAXIMUM_QOS_1(1),
    SUCCESS_MAXIMUM_QOS_2(2),
    FAILURE(128);

    SubAckReasonCode(int i) {}
}
