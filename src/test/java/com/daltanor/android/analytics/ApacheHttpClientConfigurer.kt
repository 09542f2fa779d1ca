package com.daltanor.android.analytics

import org.robolectric.config.AndroidConfigurer
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptors
import org.robolectric.internal.bytecode.ShadowProviders

/**
 * Robolectric's set-up of every sandbox (named in META-INF/services), with `org.apache.http` loaded whole from
 * the Apache HttpClient jar that the AWS SDK's Kinesis client runs on: android-all's few legacy classes of that
 * package (an AllowAllHostnameVerifier without INSTANCE, ...) would otherwise stand over the jar's.
 */
class ApacheHttpClientConfigurer(shadowProviders: ShadowProviders) : AndroidConfigurer(shadowProviders) {
    override fun configure(builder: InstrumentationConfiguration.Builder, interceptors: Interceptors) {
        super.configure(builder, interceptors)
        builder.doNotAcquirePackage("org.apache.http.")
    }
}
