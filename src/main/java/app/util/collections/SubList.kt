/*
 * Presents the range of a ReadOnlyList from offset up to toIndex, exclusive. Each index is shifted
 * by offset and every get reads the parent list.
 */
package app.util.collections

import java.util.RandomAccess

class SubList<E>(
    @JvmField val list: ReadOnlyList<E>,
    @JvmField val offset: Int,
    toIndex: Int
) : ReadOnlyList<E>(), RandomAccess {

    @JvmField
    val length: Int

    init {
        com.bumptech.glide.d.d(
            offset,
            toIndex,
            list.size
        )
        // For example, offset 2 and toIndex 5 give length 3, so indexes 0 to 2 map to parent
        // indexes 2 to 4.
        length = toIndex - offset
    }

    override val size: Int
        get() = length

    override operator fun get(index: Int): E {
        val i = length
        if (index < 0 || index >= i) {
            throw IndexOutOfBoundsException(androidx.databinding.a_2.i("index: ", index, ", size: ", i))
        }
        val ind = offset + index
        return list.get(
            ind
        )
    }
}
