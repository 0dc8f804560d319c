package codes

/** Error codes of the sync code: Firestore's. */
typealias ErrorCode = com.google.firebase.firestore.FirebaseFirestoreException.Code
