package A3

import controllers.Controller

/** Runnable whose case decides what it does; 13 prepares the controller again on its frame. */
class b_2(private val target: Any?, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            13 -> (target as Controller).prepare()
        }
    }
}
