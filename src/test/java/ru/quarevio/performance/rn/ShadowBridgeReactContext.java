/*
 * Robolectric shadow for BridgeReactContext: getCatalystInstance returns one shared
 * CatalystInstance whose methods all have empty bodies. Void methods do nothing, and lookups
 * return null, false or an empty list. Code that asks the context for its bridge gets an object it
 * can call without a JavaScript engine, but each JS module, native module, executor or holder it
 * asks for comes back null. The shadow applies where Robolectric is configured to use it.
 */
package ru.quarevio.performance.rn;

import android.content.res.AssetManager;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.internal.turbomodule.core.interfaces.TurboModuleRegistry;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;

import java.util.Collection;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * React Native's bridge where its JavaScript runtime cannot load (Hermes is native): the
 * context's CatalystInstance takes what the native side hands it (React Native's frame counter
 * adds and removes its bridge-idle listener) and does nothing with it; no JavaScript runs.
 */
@Implements(BridgeReactContext.class)
public class ShadowBridgeReactContext {
  /**
   * Has no fields, so one static instance serves every context and test.
   */
  private static final CatalystInstance NO_BRIDGE = new NoBridge();

  /**
   * Replaces the real method on each shadowed context, so whatever instance the context would
   * otherwise return is never reached.
   */
  @Implementation
  protected CatalystInstance getCatalystInstance() {
    return NO_BRIDGE;
  }

  private static final class NoBridge implements CatalystInstance {
    @Override public void handleMemoryPressure(int level) {}
    @Override public void invokeCallback(int callbackId, NativeArrayInterface arguments) {}
    /**
     * Script loading is accepted and dropped, and with runJSBundle doing nothing, hasRunJSBundle
     * stays false.
     */
    @Override public void loadScriptFromAssets(AssetManager assetManager, String assetUrl, boolean loadSynchronously) {}
    @Override public void loadScriptFromFile(String fileName, String sourceUrl, boolean loadSynchronously) {}
    @Override public void loadSplitBundleFromFile(String fileName, String sourceUrl) {}
    @Override public void setSourceURLs(String deviceURL, String remoteURL) {}
    @Override public void runJSBundle() {}
    @Override public boolean hasRunJSBundle() { return false; }
    @Override public String getSourceURL() { return null; }
    /**
     * The call is discarded, so anything sent to JavaScript through this bridge goes nowhere.
     */
    @Override public void callFunction(String module, String method, NativeArray arguments) {}
    @Override public void destroy() {}
    /**
     * destroy does nothing and isDestroyed stays false, so callers that check it keep treating the
     * bridge as live.
     */
    @Override public boolean isDestroyed() { return false; }
    @Override public void initialize() {}
    /**
     * Returns null, so callers must not reach the bridge's queue threads through this instance.
     */
    @Override public ReactQueueConfiguration getReactQueueConfiguration() { return null; }
    @Override public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) { return null; }
    /**
     * Module lookups find none: hasNativeModule is false, the getters return null and
     * getNativeModules gives an empty immutable list.
     */
    @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) { return false; }
    @Override public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) { return null; }
    @Override public NativeModule getNativeModule(String moduleName) { return null; }
    @Override public Collection<NativeModule> getNativeModules() { return Collections.emptyList(); }
    @Override public void extendNativeModules(NativeModuleRegistry modules) {}
    /**
     * Listeners are accepted and not kept, so add and remove may come in any order and any number
     * of times.
     */
    @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
    @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {}
    @Override public void registerSegment(int segmentId, String path) {}
    @Override public void setGlobalVariable(String propName, String jsonValue) {}
    @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
    /**
     * Executor, scheduler and call-invoker holders are null, since there is no JavaScript runtime
     * behind them.
     */
    @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
    @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
    @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
    @Override public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() { return null; }
    @Override public void setTurboModuleRegistry(TurboModuleRegistry turboModuleRegistry) {}
    @Override public void setFabricUIManager(UIManager fabricUIManager) {}
    /**
     * The setters keep nothing, so this returns null even after setFabricUIManager.
     */
    @Override public UIManager getFabricUIManager() { return null; }
  }
}
