/*
 * Defines a DSL marker, also readable by reflection at runtime, that stops nested builder lambdas
 * from implicitly calling outer receivers.
 */
package app.dsl

@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeDslMarker
