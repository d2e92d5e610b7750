/*
 * A Runnable that makes one H.264 decoder query through MediaCodecUtil, which keeps the results; a
 * failed query is ignored.
 */
package com.brivetor.streamla

import android.content.Context
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** Looks up the video decoders once, so the first playback finds them cached. */
class DecoderWarmup(private val context: Context) : Runnable {
    override fun run() {
        try {
            // Only the non-secure, non-tunnelled H.264 list is looked up here.
            MediaCodecUtil.getDecoderInfos(MimeTypes.VIDEO_H264, false, false)
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // Nothing cached; playback queries the decoders itself.
        }
    }
}
