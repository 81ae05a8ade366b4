package com.norvirex.norvirex.model

/** A way of getting out (caught, bowled, ...) from the dismiss-type table. */
class DismissType {
    var dismissTypeId = 0
    var type: String? = null
}
