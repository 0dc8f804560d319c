/*
 * Immutable MQTT 5 DISCONNECT message for the HiveMQ client. It adds a session expiry interval and
 * an optional server reference to the reason code, reason string and user properties held by the
 * superclass. equals, hashCode and toString cover both the inherited and the added fields.
 */
package app.mqtt2;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;
import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode;


import h3.e_2;

import java.util.Objects;

public final class MqttDisconnect extends MqttMessageWithUserProperties.WithReason.WithCode implements Z5.a {

	/**
	 * Shared default built with expiry -1, no server reference, no reason string and no user
	 * properties.
	 */
	public static final MqttDisconnect EMPTY =
			new MqttDisconnect(Z5.a.a_2, -1, null, null, MqttUserPropertiesImpl.NO_USER_PROPERTIES);

	/**
	 * -1 means no interval was given, and toString leaves the interval out in that case.
	 */
	public final long sessionExpiryInterval;

	public final MqttUtf8StringImpl serverReference;

	public MqttDisconnect(
			final Mqtt5DisconnectReasonCode reasonCode,
			final long sessionExpiryInterval,
			final MqttUtf8StringImpl serverReference,
			final MqttUtf8StringImpl reasonString,
			final MqttUserPropertiesImpl userProperties) {

		super(reasonCode, reasonString, userProperties);

		this.sessionExpiryInterval = sessionExpiryInterval;
		this.serverReference = serverReference;
	}

	@Override
	public final Mqtt5MessageType getType() {
		return Mqtt5MessageType.DISCONNECT;
	}

	@Override
	public final int hashCode() {
		int result = partialHashCode();

		// Long.hashCode(-1) is 0 and Objects.hashCode(null) is 0, so EMPTY hashes to 961 times the
		// partial hash.
		result = 31 * result + Long.hashCode(sessionExpiryInterval);
		result = 31 * result + Objects.hashCode(serverReference);

		return result;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof MqttDisconnect)) return false;

		MqttDisconnect that = (MqttDisconnect) obj;

		// The inherited part is compared through partialEquals before the two added fields.
		// Objects.equals lets two null server references match.
		return partialEquals(that) &&
				sessionExpiryInterval == that.sessionExpiryInterval &&
				Objects.equals(serverReference, that.serverReference);
	}

	@Override
	public final String toString() {
		// Optional parts appear only when set. The inherited attribute string, passed through
		// e_2.s1, is appended last.
		return "MqttDisconnect{" +
				"reasonCode=" + getReasonCode() +
				(sessionExpiryInterval == -1 ? "" : ", sessionExpiryInterval=" + sessionExpiryInterval) +
				(serverReference != null ? ", serverReference=" + serverReference : "") +
				e_2.s1(super.toAttributeString()) +
				'}';
	}
}
