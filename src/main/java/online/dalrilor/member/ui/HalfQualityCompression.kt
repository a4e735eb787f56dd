/*
 * Compressor configuration block that sets the output quality to 50 and adds no other constraint.
 */
package online.dalrilor.member.ui

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

object HalfQualityCompression : (Compression) -> Unit {
    override fun invoke(compression: Compression) {
        compression.quality(50)
    }
}
