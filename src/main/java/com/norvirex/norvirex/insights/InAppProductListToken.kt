/*
 * Declares the Gson type token that deserializes a cached list of InAppProduct.
 */
package com.norvirex.norvirex.insights

import com.norvirex.norvirex.model.InAppProduct
import com.google.gson.reflect.TypeToken

class InAppProductListToken : TypeToken<List<InAppProduct>>()
