package com.norvirex.norvirex.user;

import com.norvirex.norvirex.BaseActivity;

/** The QR-code scanner screen that hosts the change-scorer sheet; its own screen is not part of this project yet. */
public class BarcodeScannerActivityKt extends BaseActivity {
}
