package intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.ClickLambda
import app.ui.touch.DragTouchListener
import com.bravovik.remotefortoshiba.R

/**
 * The smart-TV page of learn more: how the network mode works, and a button that switches to it.
 */
class IntroFragment : Fragment() {

    private val touchListener = DragTouchListener(ClickLambda(this, 20))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_intro, container, false)
        view.findViewById<View>(R.id.useSmartButton).setOnTouchListener(touchListener)
        return view
    }
}
