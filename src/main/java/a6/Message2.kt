package a6

/** A message the Vidaa TV publishes (MQTT 5). */
typealias Message2 = com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
