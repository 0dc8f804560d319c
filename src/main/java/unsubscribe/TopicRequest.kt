package unsubscribe

import userprops.UserProperties

/** An unsubscribe from the topic filters of the list. */
class TopicRequest(@JvmField val topicFilters: List<*>, @JvmField val userProperties: UserProperties)
