package deferred

import deserialized.DeserializedClass

/** A deferred load of a deserialized class; case 20 (the one used) gives the annotations of an enum entry proto. */
class DeferredLambda(val caseId: Int, val owner: DeserializedClass, val proto: Any) : () -> Any? {
    override fun invoke(): Any? = owner.enumEntryAnnotations(proto)
}
