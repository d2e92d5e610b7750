/*
 * A Robolectric runner that diverts Runtime.exit calls in one app class to a static method, which
 * records the status instead of ending the JVM. createClassLoaderConfig adds that class to the
 * instrumented set, and findInterceptors registers ExitInterceptor for Runtime.exit. The
 * interceptor's method handle points at ExitInterceptor.exit, which stores the status in a system
 * property that later steps can read.
 */
package com.brivetor.streamla

import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.util.Function

/**
 * Robolectric's runner for the start: where the app ends its own process to start again (SettingsViewModel.restartApp
 * after a restore calls Runtime.exit), the call is caught instead of ending the test JVM. The host records it in the
 * system property [EXIT_PROPERTY]; the start's `restart` step is then the next launch (the alarm's relaunch).
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Robolectric's own interceptors are kept, and this one is added alongside them.
     */
    override fun findInterceptors(): Collection<Interceptor> = super.findInterceptors() + ExitInterceptor()

    /**
     * Robolectric rewrites calls only inside classes it instruments, so naming EXITING_CLASS here
     * is what lets its Runtime.exit calls reach the interceptor.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedClass(EXITING_CLASS)
            .build()

    /** Runtime.exit called from the app's code: recorded, and the process (the test JVM) keeps running. */
    class ExitInterceptor : Interceptor(MethodRef("java.lang.Runtime", "exit")) {
        // The function returned here does nothing and yields null, so an exit intercepted along
        // this path has no effect.
        override fun handle(signature: MethodSignature): Function<Any?, Any?> = Function { _, _, _ -> null }

        // The handle's type is void (Runtime, int): the receiver of the rewritten instance call
        // comes first, then the status passed to exit.
        override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle =
            MethodHandles.lookup().findStatic(ExitInterceptor::class.java, "exit",
                MethodType.methodType(Void.TYPE, Runtime::class.java, Int::class.javaPrimitiveType))

        companion object {
            @JvmStatic
            fun exit(runtime: Runtime, status: Int) {
                println("app: exit($status) asked for; the start keeps running (a `restart` step is the next launch)")
                // A status of 0 is stored as the string 0, and every later call overwrites the
                // previous value.
                System.setProperty(EXIT_PROPERTY, status.toString())
            }
        }
    }

    companion object {
        /** Set to the status the app's code passed to Runtime.exit, once it did. */
        const val EXIT_PROPERTY = "streamla.app.exit"

        /** The app's class that ends its process (its calls are the only ones rewritten). */
        const val EXITING_CLASS = "com.brivetor.streamla.ui.screen.settings.SettingsViewModel"
    }
}
