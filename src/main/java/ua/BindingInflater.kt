package ua

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A binding's inflate(inflater, parent, attachToParent) as a function value. */
typealias BindingInflater = (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
