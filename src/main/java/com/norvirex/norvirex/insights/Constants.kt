package com.norvirex.norvirex.insights

/** Links of the live-stream app, used by the payment screen's live-stream success views. */
object Constants {
    const val SHARE_APP = "share_app"
    const val LIVE_STREAM_APP_SCHEME_LINK = "norvirexstreaming://match/"
    const val LIVE_STREAM_APP_LINK = "https://streaming.app.example/download"
    const val LIVE_STREAM_APP_DOWNLOAD_LINK = "Download the streaming app"
}
