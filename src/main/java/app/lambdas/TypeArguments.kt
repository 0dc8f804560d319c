package app.lambdas

import app.types.MutableSetView
import app.types.ResolvedType
import app.types.TypeConstructor
import app.types.TypeOperations
import app.types.TypedElement

// The type walks of LambdaDispatch kind 14 over TypeOperations.

/** The constructor of a resolved type; null for a type that has none. */
fun TypeOperations.constructorOf(type: MutableSetView): TypeConstructor? = (type as? ResolvedType)?.typeConstructor()

fun TypeOperations.parametersOf(constructor: TypeConstructor): List<*> = getParameters(constructor)

fun TypeOperations.argumentsOf(type: MutableSetView): List<*> = getTypeArguments(type)

/** A star projection is an argument without a type. */
fun TypeOperations.isStarProjection(argument: TypedElement): Boolean = argument.type == null

fun TypeOperations.typeOf(argument: TypedElement): ResolvedType = argument.type!!
