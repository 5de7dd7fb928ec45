/*
 * Stand-in for expo-modules-core's Record and @Field: a function argument that JavaScript passes
 * as an object; each @Field property is filled from the entry of the same name.
 */
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field
