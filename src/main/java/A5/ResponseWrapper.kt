package A5

/** A response the Vidaa TV publishes (MQTT 5). */
typealias ResponseWrapper = com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
