package connection

import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew

/**
 * Content that the instructions screen loads once its component is connected.
 */
fun interface ComponentConnectionRequest {
    suspend fun execute(activity: InstructionsActivityNew)
}
