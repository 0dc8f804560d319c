package app.remote

import androidx.lifecycle.lifecycleScope

/**
 * Each click builds a new RemoteBtnClickJob for the clicked button name.
 */
class RemoteBtnClickRef(private val receiver: RemoteFragment) : (String) -> Unit {
    // Handles the clicked remote button in the fragment's lifecycle scope.
    override fun invoke(btnName: String) {
        com.bumptech.glide.c.Q(receiver.lifecycleScope, null, RemoteBtnClickJob(receiver, btnName, null), 3)
    }
}
