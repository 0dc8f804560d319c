package app.mqtt2;

import Z5.b_2;

import e5.g_2;
import e5.i_2;

import h3.e_2;

import java.util.Objects;

import s5.f_2;

public final class MqttDisconnect extends f_2 implements Z5.a {

	/**
	 * Shared default instance: sessionExpiryInterval of -1 marks it absent, and it has no server
	 * reference or reason string.
	 */
	public static final MqttDisconnect EMPTY =
			new MqttDisconnect(Z5.a.a_2, -1, null, null, g_2.c);

	public final long sessionExpiryInterval;

	public final i_2 serverReference;

	public MqttDisconnect(
			final b_2 reasonCode,
			final long sessionExpiryInterval,
			final i_2 serverReference,
			final i_2 reasonString,
			final g_2 userProperties) {

		super(reasonCode, reasonString, userProperties);

		this.sessionExpiryInterval = sessionExpiryInterval;
		this.serverReference = serverReference;
	}

	@Override
	public final V5.b_2 getType() {
		return V5.b_2.DISCONNECT;
	}

	@Override
	public final int hashCode() {
		int result = d();

		// hashCode and equals both cover the inherited fields plus the two declared here; keep
		// them in step when adding fields.
		result = 31 * result + Long.hashCode(sessionExpiryInterval);
		result = 31 * result + Objects.hashCode(serverReference);

		return result;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof MqttDisconnect)) return false;

		MqttDisconnect that = (MqttDisconnect) obj;

		return e(that) &&
				sessionExpiryInterval == that.sessionExpiryInterval &&
				Objects.equals(serverReference, that.serverReference);
	}

	@Override
	public final String toString() {
		return "MqttDisconnect{" +
				"reasonCode=" + f +
				(sessionExpiryInterval == -1 ? "" : ", sessionExpiryInterval=" + sessionExpiryInterval) +
				(serverReference != null ? ", serverReference=" + serverReference : "") +
				e_2.s1(super.c()) +
				'}';
	}
}
