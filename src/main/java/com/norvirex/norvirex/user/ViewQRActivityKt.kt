package com.norvirex.norvirex.user

import com.norvirex.norvirex.BaseActivity

/** Shows a QR code to scan (barcodeScanType, cricket_star_user_id, barcodeScanURL, barcodeNote). A plain screen: the app only opens it. */
class ViewQRActivityKt : BaseActivity()
