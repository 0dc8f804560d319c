package com.bravovik.remotefortoshiba.cast.castmedia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import media.CastMediaPreviewBinding

/** Horizontal strip of the picked items under the cast media preview. */
class CastMediaLayoutManager(context: Context, private val binding: CastMediaPreviewBinding) :
    LinearLayoutManager(context, HORIZONTAL, false)
