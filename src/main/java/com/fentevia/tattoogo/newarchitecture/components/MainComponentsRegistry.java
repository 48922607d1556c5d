package com.fentevia.tattoogo.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

/**
 * Class responsible to load the custom Fabric Components.
 *
 * <p>This class has a native method that is responsible to create and register the Fabric
 * Components to the ComponentFactory instance received as a parameter.
 */
public class MainComponentsRegistry {
  static {
    // The fabricjni library must be loaded before initHybrid runs, so it is loaded once when the
    // class is first used.
    SoLoader.loadLibrary("fabricjni");
  }

  @SuppressWarnings({"NullableProblems", "FieldCanBeLocal"})
  private final HybridData mHybridData;

  // Native method that registers the Components with the given factory
  private native HybridData initHybrid(ComponentFactory componentFactory);

  @SuppressWarnings("SameReturnValue")
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    // Registration happens in native code during construction; the returned HybridData ties the
    // native side to this instance.
    mHybridData = initHybrid(componentFactory);
  }

  @SuppressWarnings("unused")
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
