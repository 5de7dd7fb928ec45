/*
 * Exposes one React Native native module to the host. getModule builds a DalroZaModule
 * only when asked for the exact name "DalroZa", and the info provider describes that same
 * name so the host can find it before creating it.
 */
package com.dalroza

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

import java.util.HashMap

class DalroZaPackage : BaseReactPackage() {
	override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
		// Any other name gives null, which tells the host this package does not supply that
		// module.
		if (name == "DalroZa") {
			return DalroZaModule(reactContext)
		} else {
			return null
		}
	}

	override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
		return ReactModuleInfoProvider {
			val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
			// The map key and both name arguments must match the string checked in getModule.
			moduleInfos["DalroZa"] = ReactModuleInfo(
				"DalroZa",
				"DalroZa",
				false,  // canOverrideExistingModule
				false,  // needsEagerInit
				true,  // hasConstants
				false,  // isCxxModule
				false // isTurboModule
			)
			moduleInfos
		}
	}
}
