package com.ralsalor.wink.extensions;

/**
 * Register JAX-RS application on the server.
 */
@Deprecated
public class MFPJAXRSApplication extends com.ibm.mfp.adapter.api.MFPJAXRSApplication {
}
