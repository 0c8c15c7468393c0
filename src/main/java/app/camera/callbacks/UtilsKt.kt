/*
 * Stateless top-level helpers. They join strings with + or StringBuilder, map small type codes to
 * fixed values, and convert dimensions to pixels. They also compute a linear offset, build a
 * Firebase protobuf field descriptor and pass a sum to a callback.
 */
package app.camera.callbacks

import android.content.res.Resources
import android.graphics.Canvas
import android.util.TypedValue
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

fun concat(first: String, second: String): String {
    return first + second
}

fun restoreCanvasCount(saveCount1: Int, saveCount2: Int, dummy: Int, canvas: Canvas) {
    // Restores the canvas to the depth recorded by saveCount2, undoing any later save calls.
    canvas.restoreToCount(saveCount2)
}

fun appendInt(tag: Int, prefix: String): String {
    return StringBuilder(prefix).append(tag).toString()
}

fun appendIntAndSuffix(tag: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(tag).append(suffix).toString()
}

fun concat3(first: String, second: String, third: String): String {
    return first + second + third
}

fun joinThree(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

fun appendTwo(builder: StringBuilder, first: String, second: String): String {
    // The caller's builder is changed and its whole content is returned. For example, a builder
    // holding "a" with "b" and "c" returns "abc" and keeps "abc".
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun buildTriple(s1: String, s2: String, s3: String): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3)
}

/**
 * Codes 1 and 2 map to bytes 1 and 2; any other code, including 0, throws NullPointerException.
 */
fun resolveByteCode(type: Int): Byte {
    return when (type) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}

/**
 * Codes 4 and 5 give true and codes 1 to 3 give false; any other code throws NullPointerException.
 */
fun isDeferred(type: Int): Boolean {
    return when (type) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

fun resolveBitCount(type: Int): Int {
    return when (type) {
        1 -> 16
        2 -> 32
        else -> throw NullPointerException()
    }
}

fun appendLong(prefix: String, tag: Long): String {
    return StringBuilder(prefix).append(tag).toString()
}

/**
 * value is the unit for applyDimension and resId is the magnitude, scaled by the given resources'
 * display metrics. A null Resources throws at !!. For example, TypedValue.COMPLEX_UNIT_DIP with 8
 * on a density-2 display gives 16f.
 */
fun dimenToPixels(context: Resources?, value: Int, resId: Number): Float {
    return TypedValue.applyDimension(value, resId.toFloat(), context!!.getDisplayMetrics())
}

fun appendLongAndText(builder: StringBuilder, tag: Long, prefix: String): String {
    // The number goes before the text, so a builder holding "id=" with tag 7 and prefix "s"
    // returns "id=7s".
    builder.append(tag)
    builder.append(prefix)
    return builder.toString()
}

/**
 * Subtracts b from a, scales by c and shifts by d. For example, a=5, b=2, c=3, d=1 gives 1 + 3*3 =
 * 10.
 */
fun scaleOffset(a: Float, b: Float, c: Float, d: Float): Float {
    return d + c * (a - b)
}

fun buildMixed(s1: String, s2: Int, s3: String, s4: Int, s5: String): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
}

fun buildQuint(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
}

fun withProtoTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    // A new AtProtobuf annotation carrying the tag is attached as a property before the descriptor
    // is built.
    return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
}

fun joinFive(s1: String, s2: String, s3: String, s4: String, s5: String): String {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()
}

fun appendCharAndGet(builder: StringBuilder, char: Char, requiredPrefix: String): String {
    builder.append(char)
    return builder.toString()
}

fun newBuilderWithInt(a: Int, s1: String, s2: String): StringBuilder {
    return StringBuilder(s1).append(a).append(s2)
}

fun newBuilderPair(first: String, second: String): StringBuilder {
    return StringBuilder(first).append(second)
}

fun newBuilderOf(first: String): StringBuilder {
    return StringBuilder(first)
}

fun appendString(prefix: String, tag: String): String {
    return StringBuilder(prefix).append(tag).toString()
}

fun appendIntAndText(builder: StringBuilder, prefix: String, tag: Int): String {
    // The same order as appendLongAndText: the number goes first, then the string named prefix.
    builder.append(tag)
    builder.append(prefix)
    return builder.toString()
}

fun newBuilderChecked(
    cs1: CharSequence,
    name1: String,
    cs2: (Any?) -> Any?,
    name2: String,
    result: CharSequence): StringBuilder {
    return StringBuilder().append(result)
}

fun newBuilderCheckedWith(
    cs1: CharSequence,
    name1: String,
    cs2: (Any?, Any?) -> Any?,
    name2: String,
    result: CharSequence): StringBuilder {
    return StringBuilder().append(result)
}

fun newBuilderCheckedSeq(
    cs1: CharSequence,
    name1: String,
    cs2: CharSequence,
    name2: String,
    result: CharSequence): StringBuilder {
    return StringBuilder().append(result)
}

fun applySum(a: Int, b: Int, callback: (Any?) -> Any?) {
    // The sum is an Int and wraps on overflow, so Int.MAX_VALUE plus 1 passes Int.MIN_VALUE; the
    // callback's result is dropped.
    callback.invoke(a + b)
}
