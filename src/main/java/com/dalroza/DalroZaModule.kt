/*
 * The native module that DalroZaPackage supplies to JavaScript under the name "DalroZa".
 */
package com.dalroza

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class DalroZaModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DalroZa"
}
