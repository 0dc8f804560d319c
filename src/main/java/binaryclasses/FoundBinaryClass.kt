package binaryclasses

import reflectclasses.ReflectBinaryClass

/** The result of a class lookup that found a compiled class. */
class FoundBinaryClass(val binaryClass: ReflectBinaryClass)
