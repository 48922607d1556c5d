// Stand-in for react-native-fast-image, written for this JVM build; it is not the real library.
// Its only job is to make Glide's annotation processor generate GlideApp, GlideRequests and
// GlideRequest in this package, as the real library's module does.
package com.dylanvann.fastimage;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class FastImageGlideModule extends AppGlideModule {
}
